/*
 * Asks whether to lock an app that was just installed. The label comes from the package manager,
 * or the raw package name if the lookup fails. The Lock and Cancel buttons each get a listener
 * holding the dialog, and the lock listener also gets an AppLockController. A dismiss listener is
 * attached, and any "finish" broadcast closes this screen.
 */
package applock.theme.style.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import applock.theme.style.service.AppLockController;
import applock.theme.vault.R;

/**
 * Asks whether a newly installed app (extra "packagename") should be locked.
 */
public class TipsLockActivity extends Activity {
    AlertDialog tipsDialog;
    Handler handler = new TipsLockHandler(this);
    String appPackage;

    /**
     * Unlike the PIN unlock screen, this receiver closes the screen on every "finish" broadcast,
     * without checking the unlock state.
     */
    private BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appPackage = getIntent().getStringExtra("packagename");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(finishReceiver, new IntentFilter("finish"), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(finishReceiver, new IntentFilter("finish"));
        }

        // The package name is shown as the label if the app info can't be read. Errors from the
        // lookup are ignored.
        CharSequence label = appPackage;
        try {
            PackageManager pm = getPackageManager();
            label = pm.getApplicationLabel(pm.getApplicationInfo(appPackage, 0));
        } catch (Exception e) {
        }
        View view = getLayoutInflater().inflate(R.layout.dialog_tips_lock, null);
        ((TextView) view.findViewById(R.id.tv_tips)).setText(getString(R.string.tips_lock_text, label));
        AlertDialog dialog = new AlertDialog.Builder(this).setView(view).create();
        view.findViewById(R.id.btn_lock).setOnClickListener(new TipsLockConfirmListener(this, new AppLockController(this), dialog));
        view.findViewById(R.id.btn_cancel).setOnClickListener(new TipsLockCancelListener(this, dialog));
        dialog.setOnDismissListener(new TipsLockDismissListener(this));
        // The dialog is kept in tipsDialog so other code of this activity, such as its handler,
        // can reach it.
        tipsDialog = dialog;
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        // Removes the receiver registered in onCreate.
        unregisterReceiver(finishReceiver);
        super.onDestroy();
    }
}
