// Stand-in for the MaterialDesignLibrary Dialog, which Maven Central does not serve: a plain dialog with a title,
// a message, an accept button and an optional cancel button. Either button dismisses the dialog, then calls its listener.
package com.gc.materialdesign.widgets;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Dialog extends android.app.Dialog {

    private final LinearLayout buttons;
    private final Button buttonAccept;
    private View.OnClickListener onAcceptButtonClickListener;

    public Dialog(Context context, String title, String message) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(pad, pad, pad, pad);

        TextView titleView = new TextView(getContext());
        titleView.setText(title);
        titleView.setTextSize(20);
        content.addView(titleView);

        TextView messageView = new TextView(getContext());
        messageView.setText(message);
        messageView.setPadding(0, pad, 0, pad);
        content.addView(messageView);

        buttons = new LinearLayout(getContext());
        buttons.setGravity(Gravity.END);
        buttonAccept = new Button(getContext());
        buttonAccept.setId(android.R.id.button1);
        buttonAccept.setText(android.R.string.ok);
        buttonAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onAcceptButtonClickListener != null) {
                    onAcceptButtonClickListener.onClick(v);
                }
            }
        });
        buttons.addView(buttonAccept);
        content.addView(buttons);
        setContentView(content);
    }

    public void setOnAcceptButtonClickListener(View.OnClickListener onAcceptButtonClickListener) {
        this.onAcceptButtonClickListener = onAcceptButtonClickListener;
    }

    public void addCancelButton(String buttonCancelText, final View.OnClickListener onCancelButtonClickListener) {
        Button buttonCancel = new Button(getContext());
        buttonCancel.setText(buttonCancelText);
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onCancelButtonClickListener != null) {
                    onCancelButtonClickListener.onClick(v);
                }
            }
        });
        buttons.addView(buttonCancel, 0);
    }

    /**
     * Here this is a plain android.widget.Button, where the library's Dialog returns its own
     * ButtonFlat view.
     */
    public Button getButtonAccept() {
        return buttonAccept;
    }
}
