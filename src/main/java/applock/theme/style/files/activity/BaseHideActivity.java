/*
 * Shared base for the vault screens. onCreate calls initView and then initAdapter, and every
 * onResume reloads the adapter's selected group through the subclass's loadGroupFiles. setEditMode
 * switches the editMode flag, the adapter's edit state, the edit bar and the add button together,
 * while onCheckedStateChanged enables restore and delete. Clicks open the picker or a confirmation
 * dialog whose accept listener leads to the subclass's restore or delete. Back unwinds edit mode
 * first, then the open group, then the screen.
 */
package applock.theme.style.files.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import applock.theme.style.files.adapter.HideBaseAdapter;
import applock.theme.style.files.adapter.HideCallback;
import applock.theme.style.files.adapter.Selectable;
import applock.theme.style.ui.BaseActivity;
import applock.theme.vault.R;

import com.gc.materialdesign.widgets.Dialog;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.List;

import android.widget.CheckBox;

/**
 * A vault screen: the groups and hidden items of one group id. A long press enters edit mode with
 * that item checked; there the selection can be restored or deleted after a confirmation dialog.
 * The add button opens the picker of device items.
 */
public abstract class BaseHideActivity extends BaseActivity implements HideCallback {

    /**
     * Assigned by the subclass in initAdapter. onResume, setEditMode and onBackPressed dereference
     * it, so initAdapter must set it.
     */
    protected HideBaseAdapter adapter;
    protected TextView addText;
    /**
     * String resource naming the item kind; the dialog titles and messages are built by joining it
     * with the recovery or delete text.
     */
    protected int previewTitle;
    InterstitialAd interstitialAd;

    private TextView titleText;
    private View editBar;
    private View emptyView;
    private View recoveryButton;
    private View deleteButton;
    private CheckBox checkAll;
    private int normalTitle;
    private int editTitle;
    /**
     * Mirrors the adapter's edit state; refreshTitle and onBackPressed read it.
     */
    private boolean editMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views from initView, including addText and the titles that subclass overrides set, exist
        // before initAdapter binds the list.
        initView();
        initAdapter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows the current group again, with what the picker or the photo preview changed.
        loadGroupFiles(adapter.getSelectedPosition());
    }

    protected void initView() {
        setContentView(R.layout.activity_file_hide);
        initToolbar();
    }

    void initToolbar() {
        titleText = (TextView) findViewById(R.id.file_hide_title);
        addText = (TextView) findViewById(R.id.file_hide_add);
        editBar = findViewById(R.id.file_hide_edit_bar);
        emptyView = findViewById(R.id.file_hide_empty);
        recoveryButton = findViewById(R.id.file_hide_recovery);
        deleteButton = findViewById(R.id.file_hide_del);
        checkAll = (CheckBox) findViewById(R.id.item_file_checkbox);
        checkAll.setOnCheckedChangeListener(new BaseHideCheckListener(this));
    }

    void setTitles(int normalRes, int editRes) {
        normalTitle = normalRes;
        editTitle = editRes;
        refreshTitle();
    }

    void refreshTitle() {
        // Chooses between the two ids that setTitles stored.
        titleText.setText(editMode ? editTitle : normalTitle);
    }

    abstract void initAdapter();

    protected abstract void loadGroupFiles(int groupId);

    public abstract void openPreview();

    protected abstract void restoreSelectedItems();

    protected abstract void deleteSelectedItems();

    /**
     * Shows the empty text when the group holds neither groups nor items.
     */
    void showData(List<?> groups, List<?> items) {
        // Empty only when both lists are null or empty, so a group holding subgroups but no items
        // still hides the empty text.
        boolean empty = (groups == null || groups.isEmpty()) && (items == null || items.isEmpty());
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    public void loadInterstitialAd() {
        // Each call replaces interstitialAd with a new object, builds a new request for it and
        // attaches BaseHideAdListener.
        AdRequest adRequest = new AdRequest.Builder().tagForChildDirectedTreatment(true).build();
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.adUnitId_intersitial));
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new BaseHideAdListener(this));
    }

    /**
     * Both ways every item is unchecked first; leaving edit mode reloads the group, so restored or
     * deleted items leave the list.
     */
    void setEditMode(boolean editing) {
        editMode = editing;
        adapter.setEditMode(editing);
        // setChecked fires BaseHideCheckListener only when the box was checked before, so entering
        // or leaving edit mode can trigger a select-all(false).
        checkAll.setChecked(false);
        editBar.setVisibility(editing ? View.VISIBLE : View.GONE);
        addText.setVisibility(editing ? View.GONE : View.VISIBLE);
        if (!editing) {
            // Reloading here drops restored or deleted items from the list.
            loadGroupFiles(adapter.getSelectedPosition());
        }
    }

    void selectAll(boolean checked) {
        adapter.selectAll(checked);
    }

    @Override
    public void onSelectItem(Selectable item) {
        // Edit mode comes first because setEditMode unchecks everything; the long-pressed item is
        // checked afterwards, so it ends up the only selection.
        setEditMode(true);
        adapter.selectItem(item);
        onCheckedStateChanged(true);
        refreshTitle();
    }

    /**
     * Restore and delete are offered only while something is checked.
     */
    @Override
    public void onCheckedStateChanged(boolean anyChecked) {
        recoveryButton.setEnabled(anyChecked);
        deleteButton.setEnabled(anyChecked);
    }

    private void showRecoverDialog() {
        // The title is the recovery text followed by the item kind, and the message is the kind
        // followed by the recovery message. The accept label is set only after show().
        Dialog dialog = new Dialog(this, getString(R.string.file_dialog_recovery) + getString(previewTitle), getString(previewTitle) + getString(R.string.file_dialog_recovery_missage));
        dialog.setOnAcceptButtonClickListener(new BaseHideConfirmListener(this));
        dialog.addCancelButton(getString(R.string.lock_cancel), new BaseHideDialogCloseListener(this, dialog));
        dialog.show();
        dialog.getButtonAccept().setText(getString(R.string.lock_ok));
    }

    private void showDeleteDialog() {
        // Same layout as the recovery dialog, with the delete strings and BaseHideCancelListener
        // on accept.
        Dialog dialog = new Dialog(this, getString(R.string.file_dialog_del) + getString(previewTitle), getString(previewTitle) + getString(R.string.file_dialog_del_missage));
        dialog.setOnAcceptButtonClickListener(new BaseHideCancelListener(this));
        dialog.addCancelButton(getString(R.string.lock_cancel), new BaseHideDialogDismissListener(this, dialog));
        dialog.show();
        dialog.getButtonAccept().setText(getString(R.string.lock_ok));
    }

    @Override
    public void onClickEvent(View v) {
        // Ids not listed here are ignored.
        switch (v.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.file_hide_add:
                openPreview();
                break;
            case R.id.file_hide_recovery:
                showRecoverDialog();
                break;
            case R.id.file_hide_del:
                showDeleteDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Back leaves edit mode first, then goes from a group to the top level, then closes.
     */
    @Override
    public void onBackPressed() {
        // Leaving edit mode also reloads the current group, and refreshTitle then shows the normal
        // title. When the adapter reports a selection, a group is open and onItemClick(null) goes
        // back up; the audio screen maps null to group -1.
        if (editMode) {
            setEditMode(false);
            refreshTitle();
        } else if (!adapter.hasNoSelection()) {
            onItemClick(null);
        } else {
            super.onBackPressed();
        }
    }
}
