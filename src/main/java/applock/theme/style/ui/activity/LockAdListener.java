/*
 * Shows LockMainActivity's interstitial ad as soon as it has loaded, once isLoaded confirms it; a
 * failed load is ignored.
 */
package applock.theme.style.ui.activity;

import com.google.android.gms.ads.AdListener;

class LockAdListener extends AdListener {
    final LockMainActivity activity;

    LockAdListener(LockMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        if (this.activity.interstitialAd.isLoaded()) {
            this.activity.interstitialAd.show();
        }
    }

    @Override
    public void onAdFailedToLoad(int errorcode) {
    }
}
