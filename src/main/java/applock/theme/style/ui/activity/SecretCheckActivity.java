/*
 * Lets a user who forgot the lock password in by answering their secret question. The question
 * shown comes from the stored question index. The typed answer is hashed and compared with the
 * stored answer hash. On a match, a dialog with no cancel option offers gesture or PIN, and the
 * two click listeners get both the activity and the dialog.
 */
package applock.theme.style.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import applock.theme.style.AppLockApplication;
import applock.theme.style.ui.BaseActivity;
import applock.theme.style.util.PasswordHasher;
import applock.theme.style.util.ToastUtils;
import applock.theme.vault.R;

/**
 * Forgotten password: asks the stored secret question. The right answer offers a new gesture or
 * PIN.
 */
public class SecretCheckActivity extends BaseActivity {
    private AppLockApplication app = AppLockApplication.getInstance();
    private EditText answerInput;
    boolean changeConfirmed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_secret_check);
        ((TextView) findViewById(R.id.tv_question)).setText(SecretConfig.questionResIds[app.getSecretQuestion()]);
        answerInput = (EditText) findViewById(R.id.et_answer);
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_ok:
                checkAnswer();
                break;
        }
        super.onClickEvent(view);
    }

    private void checkAnswer() {
        String answer = answerInput.getText().toString();
        // The answer is hashed exactly as typed, with no trimming or case change. A trailing space
        // therefore makes the answer not match.
        if (PasswordHasher.hash(answer).equals(app.getSecretAnswer())) {
            showChoiceDialog();
        } else {
            ToastUtils.show(R.string.password_answer_wrong_toast);
        }
    }

    private void showChoiceDialog() {
        Dialog dialog = new Dialog(this);
        // Window features must be requested before setContentView. On Android, requesting one
        // after content is added throws an exception.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // The dialog can't be cancelled, so it closes only through one of the two choice
        // listeners.
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.diloguebox);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Window window = dialog.getWindow();
        window.findViewById(R.id.ch_pattern).setOnClickListener(new SecretGestureClickListener(this, dialog));
        window.findViewById(R.id.ch_number).setOnClickListener(new SecretNumberClickListener(this, dialog));
        dialog.show();
    }
}
