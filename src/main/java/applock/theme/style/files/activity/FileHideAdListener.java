/*
 * Shows the activity's interstitial ad the moment it finishes loading, if it reports itself
 * loaded; a failed load does nothing.
 */
package applock.theme.style.files.activity;

import com.google.android.gms.ads.AdListener;

class FileHideAdListener extends AdListener
{
	final FileHideActivity activity;
	
	FileHideAdListener(FileHideActivity activity)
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
