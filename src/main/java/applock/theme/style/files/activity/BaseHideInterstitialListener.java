/*
 * Interstitial ad callback for the hide activity. When loading ends and the ad reports itself
 * ready, it is displayed immediately. Failures are silently dropped.
 */
package applock.theme.style.files.activity;

import com.google.android.gms.ads.AdListener;

class BaseHideInterstitialListener extends AdListener {
    final BaseHideActivity activity;

    BaseHideInterstitialListener(BaseHideActivity baseHideActivity) {
        activity = baseHideActivity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }

    @Override
    public void onAdLoaded() {
        if (activity.interstitialAd.isLoaded()) {
            activity.interstitialAd.show();
        }
    }
}
