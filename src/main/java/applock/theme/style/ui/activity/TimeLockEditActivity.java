/*
 * Edits one time-based lock. Times are held as milliseconds since midnight, built from hour and
 * minute wheels. Weekdays are a seven-character string of '0' and '1' in weekStrs. The apps to
 * lock travel through the application's chosen-apps list: onCreate seeds it, ChooseAppsActivity
 * changes it, onResume counts it, and saveTimeLock writes the locked entries. Saving replaces all
 * of this lock's app rows rather than merging them.
 */
package applock.theme.style.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import applock.theme.style.AppLockApplication;
import applock.theme.style.data.CommLockInfo;
import applock.theme.style.data.TimeManagerInfo;
import applock.theme.style.service.TimeLockStore;
import applock.theme.style.service.TimeManagerStore;
import applock.theme.style.ui.BaseActivity;
import applock.theme.style.ui.widget.SwitchButton;
import applock.theme.style.util.PasswordHasher;
import applock.theme.style.util.ToastUtils;
import applock.theme.vault.R;

import java.util.List;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

/**
 * Editor of one time lock, new or "lock_time_id": start and end on hour and minute wheels, the
 * weekdays (weekStrs, index 0 = Monday) while the day switch is checked, and the apps through
 * ChooseAppsActivity, which hands them back in the application's chosen apps.
 */
public class TimeLockEditActivity extends BaseActivity {
    private static final String[] DAY_NAMES = {"Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun"};

    /**
     * One character per weekday, Monday first; '1' marks a selected day. For example, "1010000"
     * means Monday and Wednesday.
     */
    char[] weekStrs = "0000000".toCharArray();

    private TimeManagerStore timeManagerStore;
    private TimeManagerInfo timeInfo;
    private WheelView startHour, startMinute, endHour, endMinute;
    private SwitchButton repeatSwitch;
    private LinearLayout weekLayout;
    private TextView weekText;
    private TextView appCountText;
    /**
     * Recounted in every onResume. Done refuses to save while it is zero.
     */
    private int selectedAppCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timelock_edit);
        timeManagerStore = new TimeManagerStore(this);
        appCountText = (TextView) findViewById(R.id.tv_app_num);
        weekText = (TextView) findViewById(R.id.tv_week);
        weekLayout = (LinearLayout) findViewById(R.id.layout_week);
        for (int i = 0; i < 7; i++) {
            weekLayout.getChildAt(i).setOnClickListener(new TimeLockDayClickListener(this, i));
        }
        startHour = setupWheel(R.id.wv_start_hour, 24);
        startMinute = setupWheel(R.id.wv_start_minute, 60);
        endHour = setupWheel(R.id.wv_end_hour, 24);
        endMinute = setupWheel(R.id.wv_end_minute, 60);
        repeatSwitch = (SwitchButton) findViewById(R.id.sb_repeat);

        List<CommLockInfo> chosen = null;
        if (getIntent().hasExtra("lock_time_id")) {
            timeInfo = timeManagerStore.getById(getIntent().getLongExtra("lock_time_id", 0));
            // The stored start and end times are split back into wheel positions. For example,
            // 30,600,000 ms / 3,600,000 = 8 hours, and 30,600,000 / 60,000 = 510, 510 % 60 = 30,
            // giving 08:30.
            startHour.setCurrentItem((int) (timeInfo.getStartTime() / 3600000 % 24));
            startMinute.setCurrentItem((int) (timeInfo.getStartTime() / 60000 % 60));
            endHour.setCurrentItem((int) (timeInfo.getEndTime() / 3600000 % 24));
            endMinute.setCurrentItem((int) (timeInfo.getEndTime() / 60000 % 60));
            repeatSwitch.setChecked(Boolean.TRUE.equals(timeInfo.getIsRepeat()));
            // A null weekday string leaves every day unselected.
            if (timeInfo.getWeekDays() != null) {
                weekStrs = timeInfo.getWeekDays().toCharArray();
            }
            chosen = timeManagerStore.getLockedAppsFor(timeInfo);
        }
        if (repeatSwitch.isChecked()) {
            showWeekViews();
        } else {
            hideWeekViews();
        }
        updateWeekSummary();
        repeatSwitch.setOnCheckedChangeListener(new TimeLockSwitchListener(this));
        // This resets the shared list every time the editor opens. A new lock therefore starts
        // with null rather than the apps of a lock edited earlier.
        AppLockApplication.getInstance().setChosenApps(chosen);
    }

    @Override
    protected void onResume() {
        // Runs again after returning from ChooseAppsActivity. Only entries marked locked are
        // counted, and a null list counts as zero.
        selectedAppCount = 0;
        List<CommLockInfo> chosen = AppLockApplication.getInstance().getChosenApps();
        if (chosen != null) {
            for (CommLockInfo info : chosen) {
                if (info.getIsLocked()) {
                    selectedAppCount++;
                }
            }
        }
        appCountText.setText(String.format(getResources().getString(R.string.time_edit_apps), selectedAppCount));
        super.onResume();
    }

    private WheelView setupWheel(int id, int count) {
        // Wheel labels are zero-padded: "00" to "23" for hours, "00" to "59" for minutes. The
        // wheels are cyclic, so scrolling past the last item wraps around to the first.
        String[] items = new String[count];
        for (int i = 0; i < count; i++) {
            items[i] = String.format("%02d", i);
        }
        WheelView wheel = (WheelView) findViewById(id);
        ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(this, items);
        adapter.setItemResource(R.layout.item_wheel_wifi);
        adapter.setItemTextResource(R.id.tv_text);
        wheel.setViewAdapter(adapter);
        wheel.setCyclic(true);
        wheel.addChangingListener(new TimeLockWheelChangeListener(this));
        wheel.addChangingListener(new TimeLockWheelScrollListener(this));
        wheel.addClickingListener(new TimeLockWheelSelectListener(this));
        wheel.addScrollingListener(new TimeLockWheelScrollingListener(this));
        return wheel;
    }

    private long getTime(WheelView hour, WheelView minute) {
        // Position times a fixed unit. For example, hour 8 and minute 30 give 8 × 3,600,000 + 30 ×
        // 60,000 = 30,600,000 ms.
        return hour.getCurrentItem() * 3600000L + minute.getCurrentItem() * 60000L;
    }

    void updateWeekSummary() {
        // With the day switch off, the summary says every day and weekStrs is not read.
        if (!repeatSwitch.isChecked()) {
            weekText.setText(R.string.time_every_day);
            return;
        }
        StringBuilder days = new StringBuilder();
        // Names of the selected days, separated by spaces. If no day is selected the summary is
        // empty.
        for (int i = 0; i < 7; i++) {
            if (weekStrs[i] == '1') {
                days.append(DAY_NAMES[i]).append(' ');
            }
        }
        weekText.setText(days.toString().trim());
    }

    void hideWeekViews() {
        weekLayout.setVisibility(View.GONE);
    }

    void showWeekViews() {
        weekLayout.setVisibility(View.VISIBLE);
        // Each day cell is redrawn from weekStrs, so the cells match the stored selection when
        // they are shown again.
        for (int i = 0; i < 7; i++) {
            weekLayout.getChildAt(i).setBackgroundResource(weekStrs[i] == '1' ? R.drawable.time_week_check : R.drawable.time_week_bg);
        }
        updateWeekSummary();
    }

    private void saveTimeLock() {
        boolean isNew = timeInfo == null;
        if (isNew) {
            timeInfo = new TimeManagerInfo();
            // Only a new lock is switched on here. An existing lock keeps its on/off state.
            timeInfo.setTimeIsOn(true);
        }
        timeInfo.setStartTime(getTime(startHour, startMinute));
        timeInfo.setEndTime(getTime(endHour, endMinute));
        timeInfo.setIsRepeat(repeatSwitch.isChecked());
        timeInfo.setWeekDays(new String(weekStrs));
        if (isNew) {
            // Insert returns the new row id, which is set before the app rows are written so they
            // refer to this lock.
            timeInfo.setId(timeManagerStore.insert(timeInfo));
        } else {
            timeManagerStore.save(timeInfo);
        }
        TimeLockStore timeLockStore = new TimeLockStore(this);
        // All app rows of this lock are deleted, then one row is added for each chosen app that is
        // marked locked. Apps that were removed are dropped this way.
        timeLockStore.deleteByTimeManager(timeInfo);
        for (CommLockInfo info : AppLockApplication.getInstance().getChosenApps()) {
            if (info.getIsLocked()) {
                timeLockStore.addTimeLock(info.getPackageName(), timeInfo);
            }
        }
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_enter_app:
                Intent intent = new Intent(this, ChooseAppsActivity.class);
                intent.putExtra("app_list_flag", 1);
                // ChooseAppsActivity gets list mode 1 and a title of the two formatted times
                // joined by "-".
                intent.putExtra("model_name", PasswordHasher.formatTime(getTime(startHour, startMinute)) + "-"
                        + PasswordHasher.formatTime(getTime(endHour, endMinute)));
                startActivity(intent);
                break;
            case R.id.btn_done:
                // Saving needs at least one locked app, as counted in the last onResume.
                if (selectedAppCount == 0) {
                    ToastUtils.show(R.string.lock_done_none);
                } else {
                    saveTimeLock();
                    finish();
                }
                break;
            default:
                break;
        }
        super.onClickEvent(view);
    }
}
