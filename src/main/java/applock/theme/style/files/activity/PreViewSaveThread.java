/*
 * Runs the picker's saveSelectedFiles on its own thread and only then posts PreViewFinisher to the
 * main thread, so the screen closes after the save has finished.
 */
package applock.theme.style.files.activity;

/**
 * Saves the picker's checked items off the main thread, then finishes the picker on it.
 */
class PreViewSaveThread extends Thread {
    final BasePreViewActivity activity;

    PreViewSaveThread(BasePreViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.saveSelectedFiles();
        activity.runOnUiThread(new PreViewFinisher(activity));
    }
}
