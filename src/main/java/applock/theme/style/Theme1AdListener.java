/*
 * Shows Theme_final1's interstitial as soon as it finishes loading; a failed load is ignored, so
 * the screen stays without an ad.
 */
package applock.theme.style;

import com.google.android.gms.ads.AdListener;

class Theme1AdListener extends AdListener {

    final Theme_final1 activity;

    Theme1AdListener(Theme_final1 themeFinal1) {
        activity = themeFinal1;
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
