/*
 * Ad callback for the audio hide screen. When the activity's interstitial ad finishes loading and
 * reports itself loaded, it is shown at once. A failed load is ignored.
 */
package applock.theme.style.files.activity;

import com.google.android.gms.ads.AdListener;

class AudioHideAdListener extends AdListener {
    final AudioHideActivity activity;

    AudioHideAdListener(AudioHideActivity audioHideActivity) {
        activity = audioHideActivity;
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
