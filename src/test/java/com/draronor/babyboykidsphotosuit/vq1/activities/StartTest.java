package com.draronor.babyboykidsphotosuit.vq1.activities;

import static org.junit.Assert.assertTrue;

import app.ads.listeners.HomeFragment;

import com.draronor.babyboykidsphotosuit.vq1.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void onlineStartGoesFromSplashToHome() throws Exception {
        MainActivity home = AppDriver.startAtHome();
        assertTrue(home.getSupportFragmentManager().findFragmentById(com.draronor.babyboykidsphotosuit.vq1.R.id.MainContainer) instanceof HomeFragment);
    }
}
