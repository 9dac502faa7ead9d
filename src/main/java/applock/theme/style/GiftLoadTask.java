/*
 * Downloads a gift list off the main thread and binds it to the activity's list view. onPreExecute
 * opens a progress dialog, doInBackground hands off to fetchGifts, which turns each entry of the
 * response's "wallpapers" array into a map added to activity.items, and onPostExecute hands off to
 * showGifts, which sets a GiftListAdapter and closes the dialog. All state lives in GiftActivity
 * fields, written on the worker thread and read on the main thread.
 */
package applock.theme.style;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import applock.theme.style.service.JsonHttpClient;
import applock.theme.style.ui.applist.GiftListAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;

class GiftLoadTask extends AsyncTask<Void, Void, Void> {

    final GiftActivity activity;

    GiftLoadTask(GiftActivity giftActivity) {
        activity = giftActivity;
    }

    protected Void fetchGifts(Void[] params) {
        // items is replaced before the fetch, so each run starts from an empty list.
        activity.items = new ArrayList();
        activity.jsonObject = JsonHttpClient.fetchJson( "http://apps.example/android/gift.php" );
        try {
            if (activity.jsonObject != null) {
                activity.jsonArray = activity.jsonObject.getJSONArray("wallpapers");
                int i = 0;
                while (true) {
                    if (i >= activity.jsonArray.length()) {
                        return null;
                    }
                    HashMap gift = new HashMap();
                    // jsonObject is reused for each entry, so afterwards it holds the last entry,
                    // or still the root object when the array is empty; showGifts only tests it
                    // for null.
                    activity.jsonObject = activity.jsonArray.getJSONObject(i);
                    gift.put("rank",  activity.jsonObject.getString("app_name"));
                    gift.put("country",  activity.jsonObject.getString("desc"));
                    gift.put("population",  activity.jsonObject.getString("downloads"));
                    gift.put("flag",  activity.jsonObject.getString("orig_url"));
                    activity.items.add(gift);
                    i += 1;
                }
            }

        } catch (JSONException e) {
            // On a parse error the entries added so far stay in items, and because jsonObject is
            // still non-null, showGifts shows that partial list.
            Log.e("Error", e.getMessage());
            e.printStackTrace();
        }
        return null;
    }

    protected void showGifts(Void result) {
        // A null response leaves the list without an adapter, but the dialog below is still
        // dismissed.
        if (activity.jsonObject != null) {
            activity.adapter = new GiftListAdapter(activity, activity.items);
            activity.giftList.setAdapter(activity.adapter);
        }
        activity.progressDialog.dismiss();
    }

    @Override
    protected Void doInBackground(Void[] params) {
        return fetchGifts(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        showGifts(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.progressDialog = new ProgressDialog(activity);
        activity.progressDialog.setMessage("Loading...");
        activity.progressDialog.setIndeterminate(false);
        activity.progressDialog.show();
    }
}
