/*
 * Runs PIN setup: the same 4 digits must be typed twice. onNumClick collects digits from the
 * keypad buttons, verifyInput compares the two entries using firstPin as the only state between
 * rounds, and handleResult either asks for the repeat, starts over, or saves the hashed PIN. On
 * success it switches the lock type to PIN, applies the theme images when a photo id came in, and
 * goes to the main screen.
 */
package applock.theme.style.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import applock.theme.style.AppLockApplication;
import applock.theme.style.Theme_final1;
import applock.theme.style.ui.BaseActivity;
import applock.theme.style.util.AppPrefs;
import applock.theme.style.util.PasswordHasher;
import applock.theme.style.util.ToastUtils;
import applock.theme.vault.R;

import java.util.ArrayList;
import java.util.List;

/**
 * PIN setup: a 4-digit PIN is entered twice. The hash is stored where NumberCheckActivity reads it,
 * and the lock type becomes the PIN.
 */
public class NumberCreateActivity extends BaseActivity {
    /**
     * Holds the digits typed so far, one button label per entry. The list never holds more than
     * four.
     */
    private AppLockApplication app = AppLockApplication.getInstance();
    private List<String> inputDigits = new ArrayList<String>();
    private List<ImageView> pointViews = new ArrayList<ImageView>(4);
    /**
     * Null until the first entry is complete. It holds the first 4-digit string until the second
     * entry matches it or fails to.
     */
    private String firstPin = null;
    private boolean changeFlag;
    private String photoId = null;
    private TextView messageText;
    private LinearLayout cycleLayout;
    private Animation shakeAnimation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_num_create);
        // "change_flag" means an existing lock is being changed rather than set up for the first
        // time. In that case the top section is hidden, and the flag is passed on if the user
        // switches to pattern setup.
        changeFlag = getIntent().getBooleanExtra("change_flag", false);
        photoId = getIntent().getStringExtra("photo_id");
        if (changeFlag) {
            findViewById(R.id.numcreate_ll_top).setVisibility(View.GONE);
        }
        messageText = (TextView) findViewById(R.id.tv_text);
        cycleLayout = (LinearLayout) findViewById(R.id.layout_cycle);
        shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake_x);
        pointViews.add((ImageView) findViewById(R.id.num_point_1));
        pointViews.add((ImageView) findViewById(R.id.num_point_2));
        pointViews.add((ImageView) findViewById(R.id.num_point_3));
        pointViews.add((ImageView) findViewById(R.id.num_point_4));
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            // Switching to pattern setup closes this screen, so any half-typed PIN is dropped.
            case R.id.btn_change:
                Intent intent = new Intent(this, GestureCreateActivity.class);
                intent.putExtra("change_flag", changeFlag);
                startActivity(intent);
                finish();
                break;
        }
        super.onClickEvent(v);
    }

    /**
     * Delete removes the last digit and does nothing on an empty entry. Any other key is ignored
     * once four digits are in, so a fast fifth tap can't overflow the entry.
     */
    public void onNumClick(View v) {
        if (v.getId() == R.id.number_del) {
            if (inputDigits.size() > 0) {
                inputDigits.remove(inputDigits.size() - 1);
            }
        } else if (inputDigits.size() < 4) {
            inputDigits.add(((Button) v).getText().toString());
        }
        // verifyInput clears the digit list, so the showDots call that follows shows all four dots
        // empty, ready for the next entry.
        if (inputDigits.size() == 4) {
            handleResult(verifyInput());
        }
        showDots();
    }

    private void showDots() {
        for (int i = 0; i < pointViews.size(); i++) {
            pointViews.get(i).setImageResource(i < inputDigits.size() ? R.drawable.num_point_check : R.drawable.num_point);
        }
    }

    /**
     * ONCE after the first entry, then SUCCESS when the second one matches it, else ERROR.
     */
    private UnlockResult verifyInput() {
        // The digits are joined in order. Typing 1, 2, 3, 4 gives "1234".
        StringBuilder pin = new StringBuilder();
        for (String s : inputDigits) {
            pin.append(s);
        }
        inputDigits.clear();
        // On the first round the entry is kept and ONCE is returned. For example, "1234" then
        // "1234" gives SUCCESS, while "1234" then "1235" gives ERROR.
        if (firstPin == null) {
            firstPin = pin.toString();
            return UnlockResult.ONCE;
        }
        return firstPin.equals(pin.toString()) ? UnlockResult.SUCCESS : UnlockResult.ERROR;
    }

    private void handleResult(UnlockResult result) {
        switch (result) {
            case ONCE:
                messageText.setText(R.string.num_create_text_02);
                break;
            case SUCCESS:
                // Only the hash of the confirmed PIN is stored. The lock type is switched to PIN
                // in the same step, so the check screen finds a matching password.
                AppPrefs.setPassword(PasswordHasher.hash(firstPin));
                AppPrefs.setNumberLock(true);
                // The theme images, number background and its backdrop are only switched to
                // Theme_final1's values when a "photo_id" extra was passed in.
                if (photoId != null) {
                    app.setThemeImageRes(Theme_final1.themeImageRes);
                    app.setNumBgRes(Theme_final1.numBg);
                    app.setNumBgBackgroundRes(Theme_final1.numBgBackground);
                }
                ToastUtils.show(R.string.password_set_success);
                app.setPasswordCreated(true);
                startActivity(new Intent(this, LockMainActivity.class));
                // Setup is marked as done only after the main screen has been started. finish then
                // removes this screen from the back stack.
                AppPrefs.setPasswordSetupNeeded(false);
                finish();
                break;
            case ERROR:
                // After a mismatch, firstPin is cleared, so the user must type a new first entry
                // rather than retry the confirmation. The shake animation signals the error.
                firstPin = null;
                messageText.setText(R.string.num_create_text_03);
                cycleLayout.startAnimation(shakeAnimation);
                break;
            default:
                break;
        }
    }
}
