/*
 * Shows Theme_final's interstitial as soon as it finishes loading; a failed load is ignored, so
 * the screen stays without an ad.
 */
package applock.theme.style;

import com.google.android.gms.ads.AdListener;

class ThemeFinalAdListener extends AdListener {

    final Theme_final activity;

    ThemeFinalAdListener(Theme_final themeFinal) {
        activity = themeFinal;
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
