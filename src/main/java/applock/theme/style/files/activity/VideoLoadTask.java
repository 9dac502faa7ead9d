/*
 * The UI-thread hooks bracket the background load. onPreExecute finds the progress bar, shows it
 * and attaches the adapter, and onPostExecute hides the bar before giving the adapter the new
 * list. The videos field carries the result from the worker thread to the UI thread and starts as
 * an empty list.
 */
package applock.theme.style.files.activity;

import android.os.AsyncTask;
import android.widget.LinearLayout;

import applock.theme.style.model.FileEntity;
import applock.theme.style.files.entity.SizedFileEntity;
import applock.theme.vault.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the device's videos in doInBackground and hands them to the activity's adapter in
 * onPostExecute.
 */
class VideoLoadTask extends AsyncTask<String, Void, String>
{
	final VideoPreViewActivity activity;
	LinearLayout progressBar;
	List<SizedFileEntity> videos = new ArrayList<SizedFileEntity>();
	
	VideoLoadTask(VideoPreViewActivity activity)
	{
		this.activity = activity;
	}
	
	protected String loadVideos(String... params)
	{
		// The service result is cast to a FileEntity list and converted to sized entries,
		// replacing the initial empty list.
		videos = SizedFileEntity.fromFileEntities((List<FileEntity>) activity.hideVideoService.getLocalVideos());
		
		return "Executed";
	}
	
	protected void showVideos(String result)
	{
		// progressBar is assigned in onPreExecute.
		progressBar.setVisibility(LinearLayout.GONE);
		
		activity.videoAdapter.setData(videos);
	}
	
	@Override
	protected String doInBackground(String... params)
	{
		return loadVideos(params);
	}

	@Override
	protected void onPreExecute()
	{
		progressBar = (LinearLayout)activity.findViewById(R.id.progressBar1);
		progressBar.setVisibility(LinearLayout.VISIBLE);
		
		// The adapter is attached before loading starts; setData fills it once the background work
		// returns.
		activity.listView.setAdapter(activity.videoAdapter);
		
	}

	@Override
	protected void onPostExecute(String result)
	{
		showVideos(result);
	}
}
