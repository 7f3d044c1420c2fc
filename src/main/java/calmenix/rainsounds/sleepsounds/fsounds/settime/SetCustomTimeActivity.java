/*
 * Shows a two-picker screen for choosing a custom timer length, with hours spanning 0 to 23 and
 * minutes 0 to 59, and wires the cancel and save views to listener objects built with this
 * activity. initData fills both picker fields, so they stay null until it has run.
 */
package calmenix.rainsounds.sleepsounds.fsounds.settime;

import com.xqyy.xqyy.sleep.R;

import app.listeners.CloseClickListener;
import app.listeners.SaveClickListener;

import analytics.Analytics;

import calmenix.rainsounds.sleepsounds.view.NumberPickerView;

import zc.BaseActivity;

/**
 * The type Set custom time activity.
 */
public class SetCustomTimeActivity extends BaseActivity {

  /**
   * The hour picker runs 0 to 23 and starts at 0.
   */
  public NumberPickerView hourPicker;
  /**
   * Minute picker spanning 0 to 59, preset to 30 in initData.
   */
  public NumberPickerView minutePicker;

  public static final int defaultTimerValue = 0;

  @Override
  public void initListener() {
    findViewById(R.id.cancel_layout).setOnClickListener(new CloseClickListener(this, 1));
    findViewById(R.id.save_view).setOnClickListener(new SaveClickListener(this, 1));
    // Logs a show event each time the listeners are set up.
    Analytics.logShow(this, "Show_Play-CustomTimer");
  }

  @Override
  public void initData() {
    hourPicker = findViewById(R.id.set_time_np_hour);
    minutePicker = findViewById(R.id.set_time_np_minute);
    hourPicker.setMinValue(0);
    hourPicker.setMaxValue(23);
    minutePicker.setMinValue(0);
    minutePicker.setMaxValue(59);
    minutePicker.setValue(30);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_set_custom_time;
  }

  @Override
  public void initView() {
  }

}
