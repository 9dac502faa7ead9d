/*
 * Checks for a newer app version. The background step fetches JSON and stores the first entry's
 * versionno on LockMainActivity, and the UI-thread step compares it with the installed
 * versionCode. The two steps share state only through activity fields (jsonObject, jsonArray,
 * latestVersion), so showUpdateResult relies on doInBackgroundWork having run first. A newer
 * version triggers showUpdateNotification; otherwise a toast appears only when updateChecking is
 * set.
 */
package applock.theme.style.ui.activity;

import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import applock.theme.style.service.JsonHttpClient;

import org.json.JSONException;

class VersionCheckTask extends AsyncTask<Void, Void, Void> {
    final LockMainActivity activity;

    VersionCheckTask(LockMainActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    protected Void doInBackgroundWork(Void... params) {
        try {
            // Results go into activity fields that showUpdateResult reads later. A null response
            // leaves latestVersion unchanged.
            this.activity.jsonObject = JsonHttpClient.fetchJson("http://updates.example/another/appversion.php");
            if (this.activity.jsonObject != null) {
                // Expects a versions array holding at least one object; a missing key or an empty
                // array throws JSONException, which is logged.
                this.activity.jsonArray = this.activity.jsonObject.getJSONArray("versions");
                // jsonObject is overwritten with the first entry, so from here on it no longer
                // holds the whole response.
                this.activity.jsonObject = this.activity.jsonArray.getJSONObject(0);
                this.activity.latestVersion = this.activity.jsonObject.getString("versionno");
            } else {
                Log.e("Error", ":");
            }
        } catch (JSONException e) {
            Log.e("Error", e.getMessage());
            e.printStackTrace();
        }
        return null;
    }

    protected void showUpdateResult(Void result) {
        // Here latestVersion is a decimal integer string, e.g. "12", which is compared with
        // versionCode; anything else is logged like a failed lookup.
        if (this.activity.jsonObject != null) {
            // compare the server's version number with the installed one
            try {
                int newVersion = Integer.parseInt(this.activity.latestVersion);
                // Example: installed versionCode 11 against server 12 shows the update
                // notification, while an installed 12 or higher does not.
                if (this.activity.getPackageManager().getPackageInfo(this.activity.getPackageName(), 0).versionCode < newVersion) {
                    Log.e("arra in post", "new version is available");
                    this.activity.showUpdateNotification();
                } else {
                    if (this.activity.updateChecking) {
                        Toast.makeText(this.activity.getApplicationContext(), "you have letest version", Toast.LENGTH_LONG).show();
                    }
                    Log.e("arra in post", "you have letest version");
                }
            } catch (PackageManager.NameNotFoundException | NumberFormatException e) {
                Log.e("Error ", "" + e);
                e.printStackTrace();
            }
        } else {
            Log.e("Error ", "::");
        }
    }

    /**
     * doInBackground and onPostExecute only delegate: the fetch runs off the UI thread, and the
     * result handling runs on it.
     */
    @Override
    protected Void doInBackground(Void... params) {
        return doInBackgroundWork(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        showUpdateResult(result);
    }
}
