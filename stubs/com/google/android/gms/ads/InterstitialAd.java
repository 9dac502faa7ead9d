// Stand-in for the Google Mobile Ads InterstitialAd: it loads no ad, so it never reports a load and is never loaded.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
    }

    public void loadAd(AdRequest adRequest) {
        // No ad is loaded: nothing is reported and isLoaded() stays false.
    }

    public boolean isLoaded() {
        return false;
    }

    /**
     * Does nothing here; the library's show() displays a loaded ad full-screen.
     */
    public void show() {
    }
}
