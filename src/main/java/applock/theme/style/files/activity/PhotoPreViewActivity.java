/*
 * Full-screen pager over hidden images passed in by intent, with buttons to go back, restore or
 * delete the current image. Restore and delete each first show a confirmation dialog.
 * recoverCurrent and deleteCurrent remove the image at the pager's index from the adapter's list,
 * keep the pager on the same index, and then ask the image service to act on the removed image.
 * The list and starting page are read in onStart, so they are applied again every time the screen
 * becomes visible.
 */
package applock.theme.style.files.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import applock.theme.style.data.HideImage;
import applock.theme.style.files.entity.HideImageExt;
import applock.theme.style.files.widget.HackyViewPager;
import applock.theme.style.service.HideImageService;
import applock.theme.style.ui.BaseActivity;
import applock.theme.vault.R;

import com.gc.materialdesign.widgets.Dialog;

import java.util.ArrayList;
import java.util.List;

public class PhotoPreViewActivity extends BaseActivity {

    protected HideImageService hideImageService;

    private ViewPager pager;

    private PhotoPagerAdapter adapter;

    View titleView;

    private void showRecoverDialog() {
        // The title and message are each built by joining two string resources, for example the
        // recovery label followed by the picture label.
        Dialog dialog = new Dialog(this, getString(R.string.file_dialog_recovery) + getString(R.string.pic_preview), getString(R.string.pic_preview) + getString(R.string.file_dialog_recovery_missage));
        dialog.setOnAcceptButtonClickListener(new PhotoPreViewPrimaryClickListener(this));
        dialog.addCancelButton(getString(R.string.lock_cancel), new PhotoPreViewDismissListener(this, dialog));
        dialog.show();
        // The accept button's text is replaced after the dialog has been shown.
        dialog.getButtonAccept().setText(getString(R.string.lock_ok));
    }

    protected void showDeleteDialog() {
        Dialog dialog = new Dialog(this, getString(R.string.file_dialog_del) + getString(R.string.pic_preview), getString(R.string.pic_preview) + getString(R.string.file_dialog_del_missage));
        dialog.setOnAcceptButtonClickListener(new PhotoPreViewSecondaryClickListener(this));
        dialog.addCancelButton(getString(R.string.lock_cancel), new PhotoPreViewDismissAltListener(this, dialog));
        dialog.show();
        dialog.getButtonAccept().setText(getString(R.string.lock_ok));
    }

    /**
     * 恢复当前图片
     */
    protected void recoverCurrent() {

        // A null or empty list does nothing. Otherwise the image at the current index is taken out
        // and the shortened list is given back to the adapter.
        List<HideImageExt> imgs = adapter.getImages();
        if (imgs != null && !imgs.isEmpty()) {
            int position = pager.getCurrentItem();
            HideImage img = imgs.remove(position);

            adapter.setImages(imgs);
            // Keeping the same index shows the next image. For example, removing index 2 of 5
            // shows what used to be index 3. Removing the last image leaves the pager on the new
            // last item.
            pager.setCurrentItem(position);

            // The service acts on the removed image only after the pager has already moved on.
            hideImageService.restoreImage(img);
        }

    }

    /**
     * 删除当前图片
     */
    protected void deleteCurrent() {
        // Same steps as recoverCurrent, except that it ends with deleteImage instead of
        // restoreImage.
        List<HideImageExt> imgs = adapter.getImages();
        if (imgs != null && !imgs.isEmpty()) {
            int position = pager.getCurrentItem();
            HideImage img = imgs.remove(position);

            adapter.setImages(imgs);
            pager.setCurrentItem(position);

            hideImageService.deleteImage(img);
        }
    }

    @Override
    public void onClick(View v) {
        // Any other view id is ignored.
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.pic_hide_img_recovery:
                showRecoverDialog();
                break;
            case R.id.pic_hide_img_del:
                showDeleteDialog();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_preview_viewpager);

        // On Lollipop and later, translucent navigation is turned off so that the navigation bar
        // can be painted black.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.setNavigationBarColor(getResources().getColor(android.R.color.black));
        }

        // The cast requires the layout to use HackyViewPager for this id.
        pager = (HackyViewPager) findViewById(R.id.file_preview_viewpager);
        titleView = findViewById(R.id.viewpage_title);

        hideImageService = new HideImageService(this);

        // The adapter starts with no images; onStart supplies them.
        adapter = new PhotoPagerAdapter(this, null);
        pager.setAdapter(adapter);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Intent intent = getIntent();
        // The list arrives under the key "list" and the start page under "id". A value of -1 means
        // no page was given and leaves the pager where it is.
        ArrayList<HideImageExt> imgs = intent.getParcelableArrayListExtra("list");
        int pageIndex = intent.getIntExtra("id", -1);

        adapter.setImages(imgs);
        if (pageIndex != -1) {
            pager.setCurrentItem(pageIndex);
        }

        // The title bar is made visible each time the screen starts.
        titleView.setVisibility(View.VISIBLE);
    }


}
