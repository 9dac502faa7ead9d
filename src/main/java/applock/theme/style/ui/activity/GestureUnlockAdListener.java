/*
 * Shows the unlock screen's interstitial ad as soon as it finishes loading.
 */
package applock.theme.style.ui.activity;

import com.google.android.gms.ads.AdListener;

class GestureUnlockAdListener extends AdListener {
	final GestureUnlockActivity activity;

	GestureUnlockAdListener(GestureUnlockActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAdLoaded() {
		// Checked again so show is only called on an ad the SDK reports as loaded.
		if (activity.interstitialAd.isLoaded()) {
			activity.interstitialAd.show();
		}
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
	}
}
