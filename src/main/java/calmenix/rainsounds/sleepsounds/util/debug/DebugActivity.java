/*
 * Debug settings screen whose two switches write the debug and simulated-subscription flags into
 * AppConfig. The subscribe row is dimmed while debug is off. Turning debug on copies the simulated
 * subscription into the premium preference. The remaining rows get click listeners built with this
 * activity and a mode number.
 */
package calmenix.rainsounds.sleepsounds.util.debug;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import app.ui.listeners.CancelClickListener;
import app.ui.listeners.CustomClickListener;
import app.ui.listeners.OneHourClickListener;
import zc.BaseActivity;
import app.listeners.CloseClickListener;
import com.xqyy.xqyy.sleep.R;
import app.ui.listeners.HoursClickListener;
import prefs.PrefsHelper;
import config.AppConfig;

public class DebugActivity extends BaseActivity {
    public static final int DEFAULT_CODE = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_debug;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        findViewById(R.id.iv_close).setOnClickListener(new CloseClickListener(this, 2));
        SwitchCompat debugSwitch = findViewById(R.id.switch_is_debug);
        debugSwitch.setChecked(AppConfig.isDebug);
        // Runs before the listener is attached so the initial dimming matches the stored debug
        // flag.
        updateSubscribeAlpha();
        debugSwitch.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            AppConfig.setDebugEnabled(isChecked);
            updateSubscribeAlpha();
            // Premium is written only when debug ends up on; switching debug off leaves the stored
            // premium value as it was.
            if (AppConfig.isDebug) {
                PrefsHelper.getInstance(this).setPremium(AppConfig.debugSubscribe);
            }
        });

        SwitchCompat subscribeSwitch = findViewById(R.id.switch_is_subscribe);
        subscribeSwitch.setChecked(AppConfig.debugSubscribe);
        // This listener changes only AppConfig; the premium preference picks the value up the next
        // time debug is switched on.
        subscribeSwitch.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            AppConfig.setSubscribeEnabled(isChecked);
        });

        findViewById(R.id.tv_debug_language).setOnClickListener(new CancelClickListener(this, 2));
        findViewById(R.id.tv_debug_show_select_type_activity).setOnClickListener(new OneHourClickListener(this, 2));
        findViewById(R.id.tv_debug_ad).setOnClickListener(new HoursClickListener(DebugActivity.this, 1));
        findViewById(R.id.tv_iap_toast).setOnClickListener(new CustomClickListener(this, 2));
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the fade pair replaces the default exit animation.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    // 根据debugEnabled 修改 "is subscribe" 的透明度
    public final void updateSubscribeAlpha() {
        View subscribeContainer = findViewById(R.id.ll_set_subscribe);
        if (AppConfig.isDebug) {
            subscribeContainer.setAlpha(1.0f);
        } else {
            subscribeContainer.setAlpha(0.3f);
        }
    }
}
