/*
 * When the interstitial ad finishes loading and reports loaded, the activity shows it straight
 * away; a load failure is ignored.
 */
package applock.theme.style.files.activity;

import com.google.android.gms.ads.AdListener;

class VideoHideAdListener extends AdListener
{
	final VideoHideActivity activity;
	
	VideoHideAdListener(VideoHideActivity activity)
	{
		this.activity = activity;
	}
	
	public void onAdLoaded() 
	{
		if (activity.interstitialAd.isLoaded())
			activity.interstitialAd.show();
	}
	
	public void onAdFailedToLoad(int errorCode) {} 
	
}
