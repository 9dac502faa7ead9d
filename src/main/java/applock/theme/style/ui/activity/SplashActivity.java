/*
 * Launch screen. A delayed message to SplashHandler (sent after one second) leads on to the next
 * screen. proceedModern routes first runs to the intro and later runs to the PIN or pattern check,
 * depending on the saved lock type. proceedLegacy shows an exit-only dialog instead.
 */
package applock.theme.style.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

import applock.theme.style.util.AppPrefs;
import applock.theme.vault.R;

/**
 * Launcher. After a short pause the first run opens the intro, later runs the check screen of the
 * current lock type.
 */
public class SplashActivity extends Activity {
    private Handler handler = new SplashHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Message 0 is the only message used. onDestroy removes it, so the next screen isn't
        // started after the splash is gone.
        handler.sendEmptyMessageDelayed(0, 1000L);
    }

    /**
     * Android 2.3 and older are not supported: a dialog says so, and both its buttons close the app.
     */
    void proceedLegacy() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_splash);
        // Exit and cancel each get their own listener, but both close the app.
        dialog.findViewById(R.id.btn_exit).setOnClickListener(new SplashExitListener(this, dialog));
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(new SplashCancelListener(this, dialog));
        dialog.show();
    }

    void proceedModern() {
        Intent intent;
        // The first-run flag takes priority over the lock type. Otherwise the PIN flag chooses
        // between the PIN and pattern check screens, with pattern as the default.
        if (AppPrefs.isFirstRun()) {
            intent = new Intent(this, StepActivity.class);
        } else if (AppPrefs.isNumberLock()) {
            intent = new Intent(this, NumberCheckActivity.class);
        } else {
            intent = new Intent(this, GestureCheckActivity.class);
        }
        startActivity(intent);
        // Finishing here keeps the splash out of the back stack.
        finish();
    }

    @Override
    protected void onDestroy() {
        handler.removeMessages(0);
        super.onDestroy();
    }
}
