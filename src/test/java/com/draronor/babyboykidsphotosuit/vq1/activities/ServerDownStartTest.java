/*
 * Checks that Splash still reaches Home when the catalogue request fails because no content server
 * is running. Setting the system property named after ContentServer before startAtHome keeps
 * AppDriver from starting one.
 */
package com.draronor.babyboykidsphotosuit.vq1.activities;

import static org.junit.Assert.assertTrue;

import com.draronor.babyboykidsphotosuit.vq1.AppDriver;

import contentserver.ContentServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A first launch online while the content server does not answer (a class of its own: a new JVM, no server in it). */
@RunWith(RobolectricTestRunner.class)
public class ServerDownStartTest {
    @Test
    public void failingCatalogueRequestStillGoesFromSplashToHome() throws Exception {
        System.setProperty(ContentServer.class.getName(), "not started"); // AppDriver then starts no server
        assertTrue(StartTest.onHome(AppDriver.startAtHome()));
    }
}
