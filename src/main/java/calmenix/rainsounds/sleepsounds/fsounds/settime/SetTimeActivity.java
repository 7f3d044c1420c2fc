/*
 * Presents the sleep-timer choices (15 and 30 minutes, one hour, two hours, custom and off) and
 * applies a chosen value to the bound sound service through setTimer. setTimer restarts the
 * service countdown from the new value, stores it as the mix timer when a mix is loaded, resumes
 * paused players for a positive value and then closes the screen. A result for request code 1012
 * comes back through onActivityResult, which forwards its timer value to setTimer.
 */
package calmenix.rainsounds.sleepsounds.fsounds.settime;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.xqyy.xqyy.sleep.R;

import app.listeners.DismissClickListener;

import analytics.Analytics;

import app.ui.listeners.CancelClickListener;
import app.ui.listeners.CustomClickListener;
import app.ui.listeners.OneHourClickListener;

import app.ui.listeners.HoursClickListener;
import app.ui.listeners.OffClickListener;
import app.ui.listeners.OuterCancelListener;

import calmenix.rainsounds.sleepsounds.sounds.SoundService;

import prefs.PrefsHelper;

import zc.ServiceBoundActivity;

/**
 * The type Set time activity.
 */
public class SetTimeActivity extends ServiceBoundActivity {

  /**
   * Fallback when a result carries no extra_set_timer; passing it on sets the service timer to 0,
   * which then also blocks SoundBinder.resumeAll.
   */
  public static final int defaultTimer = 0;

  @Override
  public int getLayoutId() {
    return R.layout.activity_set_time;
  }

  @Override
  public void initView() {
  }

  @Override
  public void initListener() {
    Analytics.logShow(this, "Show_Play-SetTimer");
  }

  @Override
  public void initData() {

    TextView mins1 = findViewById(R.id.set_time_tv1);
    TextView mins2 = findViewById(R.id.set_time_tv2);
    TextView hour1 = findViewById(R.id.set_time_tv3);
    TextView hours2 = findViewById(R.id.set_time_tv4);
    mins1.setText(getString(R.string.set_time_mins, "15"));
    mins2.setText(getString(R.string.set_time_mins, "30"));
    hour1.setText(getString(R.string.set_time_one_hour));
    hours2.setText(getString(R.string.set_time_hours, "2"));

    mins1.setOnClickListener(new DismissClickListener(this, 1));
    mins2.setOnClickListener(new CancelClickListener(this, 1));
    hour1.setOnClickListener(new OneHourClickListener(this, 1));
    hours2.setOnClickListener(new HoursClickListener(this, 0));
    findViewById(R.id.set_time_custom_tv).setOnClickListener(new CustomClickListener(this, 1));
    findViewById(R.id.set_time_off_tv).setOnClickListener(new OffClickListener(this, 0));
    findViewById(R.id.set_time_cancel_layout).setOnClickListener(new OuterCancelListener(this, 0));
  }

  @Override
  public void finish() {
    super.finish();
    // Applies the fade pair on every close, including the finish at the end of setTimer.
    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
  }

  @Override
  public void onServiceReady() {
  }

  /**
   * Acts on the service only while bound; unbound, the value is dropped and the screen just
   * closes.
   */
  public final void setTimer(int value) {
    if (bound) {
      SoundService outer = service.getOuter();
      // Removing the pending tick before posting a fresh one keeps a single tick chain on the
      // handler, and post schedules the first tick without delay.
      outer.handler.removeCallbacks(outer.timerTick);
      outer.timerSeconds = value;
      outer.handler.post(outer.timerTick);
      // The value is persisted only while a mix is loaded; with single sounds it lives only in the
      // service field.
      if (SoundService.playerState.playlist != null) {
        SharedPreferences.Editor editor = PrefsHelper.getInstance(this).prefs.edit();
        editor.putInt("pref_key_mix_set_timer", value);
        editor.apply();
      }

      // A positive timer restarts paused players, e.g. picking 30 minutes while three sounds are
      // paused resumes them; 0 or a negative value leaves playback as it is.
      if (value > 0 && SoundService.playerState.getPlayerCount() > 0
              && !SoundService.playerState.playing) {
        service.resumeAll();
      }
    }
    finish();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // A result without data is ignored and the screen stays open.
    if (data == null) {
      return;
    }
    if (requestCode == 1012) {
      setTimer(data.getIntExtra("extra_set_timer", defaultTimer));
    }
  }

}
