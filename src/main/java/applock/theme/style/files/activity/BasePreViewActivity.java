/*
 * Base for the pickers. onCreate reads the target group, then calls initLayout, initCheckAll and
 * initAdapter in that order, so the layout exists before views are looked up and the hide button
 * is disabled before any item can be checked. onSelectAllChanged keeps the button in step with the
 * selection. Pressing it disables the button and starts PreViewSaveThread, which runs
 * saveSelectedFiles off the main thread.
 */
package applock.theme.style.files.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import applock.theme.style.files.adapter.SelectAllListener;
import applock.theme.style.ui.BaseActivity;
import applock.theme.vault.R;

/**
 * A picker of device items to hide into the group passed as "beyondGroupId". The hide button saves
 * the checked items on a worker thread and then closes the screen.
 */
public abstract class BasePreViewActivity extends BaseActivity implements SelectAllListener {

    protected long groupId;
    private TextView headerTitle;
    private View hideButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read as an int and widened to long; a missing extra gives -1.
        groupId = getIntent().getIntExtra("beyondGroupId", -1);
        initLayout();
        initCheckAll();
        initAdapter();
    }

    abstract void initLayout();

    abstract void initAdapter();

    abstract void saveSelectedFiles();

    protected void initCheckAll() {
        headerTitle = (TextView) findViewById(R.id.file_preview_title);
        hideButton = findViewById(R.id.file_preview_hide);
        hideButton.setEnabled(false);
    }

    void setHeaderTitle(int res) {
        headerTitle.setText(res);
    }

    /**
     * True when Back was used up by the screen; the base screen uses none.
     */
    protected boolean handleBack() {
        // Subclasses can override this and return true to consume Back and keep the screen open.
        return false;
    }

    /**
     * The hide button is enabled while at least one item is checked.
     */
    @Override
    public void onSelectAllChanged(boolean anyChecked) {
        hideButton.setEnabled(anyChecked);
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                if (!handleBack()) {
                    finish();
                }
                break;
            case R.id.file_preview_hide:
                // Disabled before the thread starts, so a second tap cannot start another save of
                // the same items.
                hideButton.setEnabled(false);
                new PreViewSaveThread(this).start();
                break;
            default:
                break;
        }
    }
}
