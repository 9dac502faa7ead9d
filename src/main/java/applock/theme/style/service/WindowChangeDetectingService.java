package applock.theme.style.service;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.ComponentName;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;
import android.view.accessibility.AccessibilityEvent;

/**
 * Tracks the foreground window through accessibility events and publishes it in static fields for
 * other components to read.
 */
public class WindowChangeDetectingService extends AccessibilityService {
    public WindowChangeDetectingService() {
    }

    /**
     * Both fields start empty and hold the latest window-state change, set even when the class is
     * not an activity, such as a dialog.
     */
    public   static String currentPackage="";
    public   static String currentActivity="";
    /**
     * 某个辅助功能事件发生了
     * @param accessibilityEvent
     */
    @Override
    public void onAccessibilityEvent(AccessibilityEvent accessibilityEvent) {
        AppLockController lockStore = new AppLockController(getApplicationContext());
        lockStore.init();

        if (accessibilityEvent.getEventType() == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED && accessibilityEvent.getClassName() != null) {

            // Expects the event to carry a package name; events without a class name, such as
            // those of some system windows, were skipped above.
            ComponentName componentName = new ComponentName(
                    accessibilityEvent.getPackageName().toString(),
                    accessibilityEvent.getClassName().toString()
            );

            ActivityInfo activityInfo = findActivityInfo(componentName);
            boolean isActivity = activityInfo != null;
            if (isActivity) {
                Log.e("CurrentActivity", componentName.flattenToShortString());
            }
            Log.e("CurrentActivity", accessibilityEvent.getPackageName().toString());
            currentPackage=accessibilityEvent.getPackageName().toString().trim();
// A class inside its own package flattens to "pkg/.Class", e.g. "com.example/.MainActivity".
currentActivity=componentName.flattenToShortString().trim();


        }
    }

    @Override
    public void onInterrupt() {

    }

    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();

        // Set the type of events that this service wants to listen to.  Others
        // won't be passed to this service.
        AccessibilityServiceInfo info = new AccessibilityServiceInfo();
        // Only window-state changes are delivered, matching the single event type handled in
        // onAccessibilityEvent.
        info.eventTypes = AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED;

        // Set the type of feedback your service will provide.
        info.feedbackType = AccessibilityServiceInfo.FEEDBACK_GENERIC;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // This flag exists only from Jelly Bean onward.
            info.flags = AccessibilityServiceInfo.FLAG_INCLUDE_NOT_IMPORTANT_VIEWS;
        }

        this.setServiceInfo(info);

    }

    /**
     * Returns null when the component is not a registered activity, which is how non-activity
     * windows are told apart.
     */
    private ActivityInfo findActivityInfo(ComponentName componentName) {

        final PackageManager packageManager = getPackageManager();
        try {
            return packageManager.getActivityInfo(componentName, 0);
        } catch (PackageManager.NameNotFoundException ignore) {
        }

        return null;
    }

}
