/*
 * Shows a list screen that starts a background load as soon as its layout is in place, handing the
 * activity itself to the loading task. The menu button closes the screen, and on destruction the
 * progress dialog field is dismissed before the base class tears down.
 */
package applock.theme.style;

import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;

import applock.theme.style.ui.BaseActivity;
import applock.theme.style.ui.applist.GiftListAdapter;
import applock.theme.vault.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class GiftActivity extends BaseActivity {
    ListView giftList;
    ProgressDialog progressDialog;
    public static String rankKey = "rank";
    public static String countryKey = "country";
    public static String populationKey = "population";
    public static String flagKey = "flag";

    JSONObject jsonObject;
    JSONArray jsonArray;

    GiftListAdapter adapter;
    ArrayList<HashMap<String, String>> items;
    Window window;


    @Override
    public void onClickEvent(View v) {
        // Only the menu button is handled here, and it just finishes this screen; every click,
        // matched or not, still goes on to the base handler.
        switch (v.getId()) {
            case R.id.btn_menu:
                finish();
                break;
        }
        super.onClickEvent(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setting the navigation bar colour needs API 21 or later, so older devices keep their
        // default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.setNavigationBarColor(getResources().getColor(android.R.color.black));
        }
        setContentView(R.layout.activity_gift);
        // giftList is assigned before the load task is created and started.
        giftList =(ListView)findViewById(R.id.gift_list);
        new GiftLoadTask(this).execute();
    }

    @Override
    protected void onDestroy() {
        // A load still running must not leave its dialog on a closed screen.
        progressDialog.dismiss();
        super.onDestroy();
    }
}
