/*
 * Wires clicks by walking the view tree: after each content change it recurses from the content
 * root and makes this screen the listener of the eligible views, and onClick forwards every click
 * to the overridable onClickEvent.
 */
package applock.theme.style.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

/**
 * Base screen: every clickable view with an id in the content view (and under any root passed to
 * bindClickViews) reports its clicks to onClickEvent.
 */
public class BaseActivity extends Activity implements View.OnClickListener {

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        // onContentChanged runs after each setContentView, so views added later are bound only
        // when bindClickViews is called for them directly.
        bindClickViews(findViewById(android.R.id.content));
    }

    /** Sets this screen as the click listener of the clickable views with ids under root. */
    public void bindClickViews(View root) {
        // AdapterView refuses setOnClickListener by throwing, so it and everything below it are
        // skipped.
        if (root == null || root instanceof AdapterView) {
            return;
        }
        if (root.getId() != View.NO_ID && root.isClickable() && !root.hasOnClickListeners()) {
            root.setOnClickListener(this);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                bindClickViews(group.getChildAt(i));
            }
        }
    }

    @Override
    public void onClick(View v) {
        onClickEvent(v);
    }

    public void onClickEvent(View v) {
    }
}
