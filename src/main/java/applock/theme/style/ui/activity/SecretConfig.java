/*
 * Shows a screen where the user picks a security question on a cyclic wheel, types an answer, and
 * stores the wheel position plus a hash of the answer through the application object. onCreate
 * binds the answer field and wheel that saving reads. The save button routes through onClickEvent
 * to saveSecretAnswer. A spinner is also filled with the English question strings, but the saved
 * index comes from the wheel alone.
 */
package applock.theme.style.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import applock.theme.style.AppLockApplication;
import applock.theme.style.util.PasswordHasher;
import applock.theme.style.util.ToastUtils;
import applock.theme.style.ui.BaseActivity;
import applock.theme.vault.R;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

public class SecretConfig extends BaseActivity {
    /**
     * Nine string resource ids, filled by the static block so entry i holds
     * password_question_0(i+1); index 0 maps to password_question_01.
     */
    public static final int[] questionResIds;
    public static final String[] questions = new String[]{"What is your most memorable thing?", "What's the name of yourfavorite pet?", "Who is your girlfriend?", "What was yourdream when you were a child?", "If you had a crush on someone of the samegender, who is she/he?", "What's the name of your favorite teacher in high school?", "Where would you like to visit when you were a child?", "If you could travel back in time, when would you like to go?", "Who is your boyfriend?"};
    Window window;
    private EditText answerInput = null;
    /**
     * Shared application instance, fetched when the activity object is built; it receives the
     * chosen question index and the hashed answer.
     */
    private AppLockApplication app = AppLockApplication.getInstance();
    private WheelView questionWheel;

    static {
        int[] ids = new int[9];
        ids[0] = R.string.password_question_01;
        ids[1] = R.string.password_question_02;
        ids[2] = R.string.password_question_03;
        ids[3] = R.string.password_question_04;
        ids[4] = R.string.password_question_05;
        ids[5] = R.string.password_question_06;
        ids[6] = R.string.password_question_07;
        ids[7] = R.string.password_question_08;
        ids[8] = R.string.password_question_09;
        questionResIds = ids;
    }

    private void saveSecretAnswer() {
        String answer = null;
        // Any exception while reading the field leaves answer null, which the emptiness check then
        // treats like blank input.
        try {
            answer = this.answerInput.getText().toString();
        } catch (Exception e) {
        }
        // isEmpty rejects both null and "", so the user gets a toast and the screen stays open; an
        // answer of only spaces is not empty and is saved.
        if (TextUtils.isEmpty(answer)) {
            ToastUtils.show(R.string.password_answer_null_toast);
            return;
        }
        // The stored value is the wheel's current index, for example 3 after scrolling to the
        // fourth entry; the answer is hashed before it is stored.
        this.app.setSecretQuestion(this.questionWheel.getCurrentItem());
        this.app.setSecretAnswer(PasswordHasher.hash(answer));
        ToastUtils.show(R.string.password_answer_set_toast);
        // The screen closes only after both values are set, so a rejected answer never dismisses
        // it.
        finish();
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.btn_menu:
                finish();
                break;
            case R.id.btn_save:
                saveSecretAnswer();
                break;
        }
        // The base handler runs after every click, even after finish() was called for menu or
        // save.
        super.onClickEvent(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setNavigationBarColor exists only from Lollipop, so older devices keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.window = getWindow();
            this.window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            this.window.setNavigationBarColor(getResources().getColor(android.R.color.black));
        }
        // The layout must be set before the findViewById calls below, or they return null.
        setContentView(R.layout.activity_secret_set);
        ((Spinner) findViewById(R.id.question)).setAdapter(new ArrayAdapter(this, R.layout.text, R.id.s, questions));
        this.answerInput = (EditText) findViewById(R.id.secretanswer);
        this.questionWheel = (WheelView) findViewById(R.id.wv_question);
        AbstractWheelTextAdapter adapter = new SecretWheelAdapter(this, getApplicationContext());
        WheelChangedListener wheelChangedListener = new WheelChangedListener(this);
        WheelValueListener wheelValueListener = new WheelValueListener(this);
        WheelScrollStateListener wheelScrollListener = new WheelScrollStateListener(this);
        adapter.setItemResource(R.layout.item_wheel_setsecret);
        adapter.setItemTextResource(R.id.tv_text);
        this.questionWheel.setViewAdapter(adapter);
        // Scrolling past the last question wraps to the first.
        this.questionWheel.setCyclic(true);
        this.questionWheel.addChangingListener(wheelValueListener);
        this.questionWheel.addScrollingListener(wheelScrollListener);
        this.questionWheel.addClickingListener(wheelChangedListener);
    }
}
