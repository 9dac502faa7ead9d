/*
 * capture opens the last front-facing camera found, or camera 0 when there is none, starts a
 * preview on the given SurfaceView and takes one picture. The callback writes the JPEG under the
 * app's files folder, hands the path and the record to the store, and releases the camera. Set
 * look before calling capture.
 */
package applock.theme.style.service;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceView;

import applock.theme.style.data.LookMyPrivate;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Photographs whoever gets the password wrong, through the lock screen's hidden SurfaceView with
 * the front camera. The picture's path and the record go to the store's handler, which saves them.
 */
public class IntruderCapture {
    private final Context context;
    private final SurfaceView surfaceView;
    private final LookMyPrivateStore store;
    private Camera camera;
    /** The intrusion record the next picture belongs to. */
    public LookMyPrivate look;

    public IntruderCapture(Context context, SurfaceView surfaceView, LookMyPrivateStore store) {
        this.context = context;
        this.surfaceView = surfaceView;
        this.store = store;
    }

    public void capture() {
        try {
            // Frees any camera still held from an earlier capture, since the same camera cannot be
            // opened twice.
            release();
            int id = 0;
            Camera.CameraInfo info = new Camera.CameraInfo();
            for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    // Keeps the last front camera found; when there is none, id stays 0, the first
                    // camera.
                    id = i;
                }
            }
            camera = Camera.open(id);
            camera.setPreviewDisplay(surfaceView.getHolder());
            // takePicture needs a running preview.
            camera.startPreview();
            // Copied now, so a change to look before the picture arrives cannot attach the photo
            // to another record.
            final LookMyPrivate record = look;
            camera.takePicture(null, null, new Camera.PictureCallback() {
                public void onPictureTaken(byte[] data, Camera cam) {
                    savePicture(data, record);
                    release();
                }
            });
        } catch (Exception e) {
            release();
        }
    }

    private void savePicture(byte[] data, LookMyPrivate record) {
        try {
            File dir = new File(context.getFilesDir(), "look");
            dir.mkdirs();
            // Named by the current time in milliseconds, so each shot gets its own file.
            File file = new File(dir, System.currentTimeMillis() + ".jpg");
            FileOutputStream out = new FileOutputStream(file);
            out.write(data);
            out.close();
            store.picPath = file.getPath();
            // Both fields are set before the message is sent, so the handler reads this picture's
            // values; a failed write sends no message at all.
            store.pendingRecord = record;
            store.handler.sendEmptyMessage(1);
        } catch (Exception e) {
        }
    }

    public void release() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            // Cleared so that a second release does nothing.
            camera = null;
        }
    }
}
