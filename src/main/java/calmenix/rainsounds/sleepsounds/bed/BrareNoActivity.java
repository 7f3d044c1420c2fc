/*
 * Settings screen for the bedtime reminder. initView copies the stored enabled flag, time and
 * repeat days into working fields; initData builds the views from them, and initListener wires the
 * tap handlers, so both rely on initView having run first. Edits stay in the working fields until
 * saveSettings writes them to BedRemindConfig and preferences and starts a scheduling task.
 * Leaving with hasChanges set asks through a dialog whether to save. The time comes back from the
 * picker screen through onActivityResult.
 */
package calmenix.rainsounds.sleepsounds.bed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.TimeUtils;

import com.xqyy.xqyy.sleep.R;

import brareno.DayToggleClickListener;
import brareno.MultiActionClickListener;
import brareno.RescheduleBedRemindTask;
import brareno.ReminderCheckedChangeListener;
import brareno.ReminderSwitchClickListener;
import brareno.SaveClickListener;
import brareno.WeekdayBedRemindTask;

import app.mixer.BedRemindConfig;

import analytics.Analytics;

import prefs.PrefsHelper;

import zc.BaseActivity;
import zc.BaseDialogFragment;
import zc.CommonDialog;

import java.util.ArrayList;
import java.util.List;

public class BrareNoActivity extends BaseActivity {

    /**
     * Working copies of the reminder settings; they differ from BedRemindConfig until saveSettings
     * runs.
     */
    public boolean remindEnabled;
    public int hour;
    public  int minute;
    /**
     * Holds one entry per day view, with index i matching dayViews entry i. It needs at least
     * seven entries because initData indexes it once for each of the seven views.
     */
    public boolean[] repeatDays;

    public View reminderTimeTitle;
    public View reminderTimeIcon;
    public View repeatLabel;
    public TextView timeText;
    /**
     * Filled in initData in the order of the seven day ids, so a view's list position is the day
     * index used by repeatDays and by the stored bit mask.
     */
    public List<View> dayViews = new ArrayList<>();

    public static final int DEFAULT_INDEX = 0;

    /**
     * When true, back and the toolbar home button show the save prompt instead of leaving at once.
     */
    public boolean hasChanges = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bed_reminder;
    }

    @Override
    public void initListener() {

        View clBedRemindSetTime = findViewById(R.id.cl_reminder_time);
        View clBedRemind = findViewById(R.id.cl_bedtime_reminder);
        SwitchCompat swBedRemind = findViewById(R.id.sw_bed_remind);
        View ivConfirm = findViewById(R.id.iv_save);

        clBedRemindSetTime.setOnClickListener(new MultiActionClickListener(this, DEFAULT_INDEX));
        clBedRemind.setOnClickListener(new ReminderSwitchClickListener(this, swBedRemind));
        // Set before the change listener is attached, so restoring the stored state does not
        // trigger that listener.
        swBedRemind.setChecked(remindEnabled);
        swBedRemind.setOnCheckedChangeListener(new ReminderCheckedChangeListener(this));
        ivConfirm.setOnClickListener(new SaveClickListener(this, DEFAULT_INDEX));

        Analytics.logEvent(this, "Show_BedTime");
    }

    @Override
    public void initView() {
        remindEnabled = BedRemindConfig.getInstance(this).bedRemindEnabled;
        hour = BedRemindConfig.getInstance(this).bedRemindHour;
        minute = BedRemindConfig.getInstance(this).bedRemindMinute;
        // A copy, so taps that are discarded leave the config's days as they were.
        repeatDays = BedRemindConfig.getInstance(this).repeatDays.clone();
    }

    @Override
    public void initData() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        reminderTimeTitle = findViewById(R.id.tv_reminder_time_title);
        reminderTimeIcon = findViewById(R.id.iv_reminder_time);
        repeatLabel = findViewById(R.id.tv_repeat);
        timeText = findViewById(R.id.tv_reminder_time);
        // Shows the working time, which onActivityResult updates after the picker returns.
        timeText.setText(TimeUtils.formatTimeOfDay(hour, minute));

        dayViews.add(findViewById(R.id.tv_bed_reminder_day_1));
        dayViews.add(findViewById(R.id.tv_bed_reminder_day_2));
        dayViews.add(findViewById(R.id.tv_bed_reminder_day_3));
        dayViews.add(findViewById(R.id.tv_bed_reminder_day_4));
        dayViews.add(findViewById(R.id.tv_bed_reminder_day_5));
        dayViews.add(findViewById(R.id.tv_bed_reminder_day_6));
        dayViews.add(findViewById(R.id.tv_bed_reminder_day_7));

        for (int i = 0; i < dayViews.size(); i++) {
            if (repeatDays[i]) {
                dayViews.get(i).setBackground(getResources().getDrawable(R.drawable.shape_day_selected_bg));
            } else {
                dayViews.get(i).setBackground(getResources().getDrawable(R.drawable.shape_day_unselected_bg));
            }
            dayViews.get(i).setOnClickListener(new DayToggleClickListener(this, i));
        }
        // Dims the time and day controls when the reminder starts out disabled.
        setViewsAlpha(remindEnabled);
    }

    /**
     * Copies the working fields into BedRemindConfig and stores each under its own key. It then
     * schedules the reminder weekly when any day is picked, and otherwise once at the chosen hour
     * and minute today.
     */
    public final void saveSettings() {
        BedRemindConfig.getInstance(this).bedRemindEnabled = remindEnabled;
        BedRemindConfig.getInstance(this).bedRemindHour = hour;
        BedRemindConfig.getInstance(this).bedRemindMinute = minute;
        // Hands over the working array itself, not a copy, so later changes to repeatDays on this
        // screen also change the config.
        BedRemindConfig.getInstance(this).repeatDays = repeatDays;
        boolean enabled = BedRemindConfig.getInstance(this).bedRemindEnabled;
        SharedPreferences.Editor enabledEditor = PrefsHelper.getInstance(this).prefs.edit();
        enabledEditor.putBoolean("share_pref_bed_remind_is_open", enabled);
        // Each apply() writes to disk in the background, so the four writes are separate updates
        // rather than one atomic one.
        enabledEditor.apply();
        SharedPreferences.Editor hourEditor = PrefsHelper.getInstance(this).prefs.edit();
        hourEditor.putInt("share_pref_bed_remind_hour", BedRemindConfig.bedRemindHour);
        hourEditor.apply();
        SharedPreferences.Editor minuteEditor = PrefsHelper.getInstance(this).prefs.edit();
        minuteEditor.putInt("share_pref_bed_remind_minute", BedRemindConfig.bedRemindMinute);
        minuteEditor.apply();
        // repeat days are stored as a bit mask, bit i set for day i
        int repeatBits = 0;
        for (int i = 0; i < BedRemindConfig.repeatDays.length; i++) {
            if (BedRemindConfig.repeatDays[i]) {
                // For example, selecting days 0 and 2 gives 1 | 4 = 5, and selecting no days
                // stores 0.
                repeatBits |= 1 << i;
            }
        }
        SharedPreferences.Editor repeatEditor = PrefsHelper.getInstance(this).prefs.edit();
        repeatEditor.putInt("share_pref_bed_remind_repeat", repeatBits);
        repeatEditor.apply();
        boolean withoutRepeat = true;
        for (boolean repeatDay : repeatDays) {
            if (repeatDay) {
                withoutRepeat = false;
                break;
            }
        }
        if (!withoutRepeat) {
            new Thread(new WeekdayBedRemindTask(this)).start();
        } else {
            // With no repeat day, the reminder is rescheduled for the time that TimeUtils.todayAt
            // gives for the chosen hour and minute.
            long timeInMillis = TimeUtils.todayAt(hour, minute);
            new Thread(new RescheduleBedRemindTask(this, timeInMillis)).start();
        }
    }

    public final void setViewsAlpha(boolean enabled) {
        // For example, a disabled reminder shows these views at 30% opacity and an enabled one
        // shows them fully opaque.
        float alpha = enabled ? 1.0f : 0.3f;
        reminderTimeTitle.setAlpha(alpha);
        reminderTimeIcon.setAlpha(alpha);
        repeatLabel.setAlpha(alpha);
        timeText.setAlpha(alpha);
        for (View v : dayViews) {
            v.setAlpha(alpha);
        }
    }

    public final void showExitConfirm() {
        // The positive button leaves without saving; the negative button saves and then leaves.
        CommonDialog commonDialog = CommonDialog.newInstance(new BaseDialogFragment.CommonDialogListener() {
            @Override
            public void onPositiveClick() {
                finish();
            }

            @Override
            public void onNegativeClick() {
                saveSettings();
                finish();
            }
        }, getString(R.string.bed_act_exit_dialog_content), getString(R.string.bed_act_exit_dialog_positive), getString(R.string.bed_act_exit_dialog_negative));
        commonDialog.showDialog(getSupportFragmentManager());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data changes nothing.
        if (data == null) {
            return;
        }

        if (requestCode == 1012) {
            // Missing extras default to 0, which gives 00:00.
            hour = data.getIntExtra("extra_set_bed_time_hour", 0);
            minute = data.getIntExtra("extra_set_bed_time_minute", 0);
            timeText.setText(TimeUtils.formatTimeOfDay(hour, minute));
        }
    }

    @Override
    public void onBackPressed() {
        if (hasChanges) {
            showExitConfirm();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            if (hasChanges) {
                showExitConfirm();
            } else {
                finish();
            }
        }

        // Returns true for every item, so no menu item falls through to default handling.
        return true;
    }

}
