// Stand-in: Facebook Audience Network Ad (ad service, not rebuilt): the type every ad callback receives.
package com.facebook.ads;

/**
 * Empty here; the library's Ad declares methods such as destroy and getPlacementId.
 */
public interface Ad {
}
