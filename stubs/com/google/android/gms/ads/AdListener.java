// Stand-in for the Google Mobile Ads AdListener: callbacks an ad reports to; all do nothing by default.
package com.google.android.gms.ads;

/**
 * Only these two callbacks exist here; the library's AdListener also has others, such as
 * onAdOpened and onAdClosed.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
