/*
 * Stand-in for the ad service's interstitial (Google Mobile Ads), which is not rebuilt here.
 * It never has an ad loaded, so show() is never reached from the app and does nothing.
 */
package com.google.android.gms.ads;

public final class InterstitialAd {

    public boolean isLoaded() {
        // Always false here; the real ad reports true once loaded.
        return false;
    }

    public void show() {
    }
}
