/*
 * Presets the hour and minute pickers from the caller's extras and wires the cancel and save
 * buttons to listeners that take the activity and an index.
 */
package calmenix.rainsounds.sleepsounds.bed;

import com.xqyy.xqyy.sleep.R;

import brareno.GoalsClickListener;
import brareno.SetBedTimeClickListener;

import analytics.Analytics;

import calmenix.rainsounds.sleepsounds.view.NumberPickerView;
import zc.BaseActivity;

/**
 * Picker screen for the bedtime hour and minute; results go back to BrareNoActivity under
 * request 1012.
 */
public class SetBedTimeActivity extends BaseActivity {

    public NumberPickerView hourPicker;
    public NumberPickerView minutePicker;
    public int defaultHour;
    public int defaultMinute;

    /**
     * Passed to both button listeners as their index argument.
     */
    public static final int DEFAULT_INDEX = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_bed_time;
    }

    @Override
    public void initListener() {
        findViewById(R.id.ll_cancel).setOnClickListener(new GoalsClickListener(this, DEFAULT_INDEX));
        findViewById(R.id.iv_save).setOnClickListener(new SetBedTimeClickListener(this, DEFAULT_INDEX));

        Analytics.logEvent(this, "Show_BedTime-SetTimer");
    }

    @Override
    public void initView() {
        // Missing extras default to 0, so a caller that sends no defaults opens the pickers at
        // 00:00.
        defaultHour = getIntent().getIntExtra("extra_default_hour", 0);
        defaultMinute = getIntent().getIntExtra("extra_default_minute", 0);
    }

    @Override
    public void initData() {
        hourPicker = findViewById(R.id.npv_hour);
        minutePicker = findViewById(R.id.npv_minute);

        // The ranges are set before the values, so each default falls within 0–23 hours and 0–59
        // minutes when it is applied.
        minutePicker.setMinValue(0);
        minutePicker.setMaxValue(59);
        hourPicker.setMinValue(0);
        hourPicker.setMaxValue(23);
        hourPicker.setValue(defaultHour);
        minutePicker.setValue(defaultMinute);
    }

}
