// Stand-in: StartApp Ad (ad service, not rebuilt): the type every StartApp display callback receives.
package com.startapp.android.publish.adsCommon;

public abstract class Ad {
}
