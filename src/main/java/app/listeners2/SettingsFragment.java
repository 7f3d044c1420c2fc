/*
 * Settings screen fragment. initView finds the rows and attaches their click listeners, and fills
 * the subscription subtitle and the version label. onShown refreshes the bedtime reminder text
 * each time the screen is shown. initData registers with the default event bus and onDestroy
 * unregisters, so a RefreshEvent is delivered only in between. That event arrives on the main
 * thread and hides the premium row once the mixer reports it is enabled. The premiumView and
 * bedtimeReminderText fields are assigned in initView and read by the event handler and onShown,
 * so both depend on initView having run first.
 */
package app.listeners2;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.TimeUtils;

import com.tencent.shadow.core.runtime.PackageManagerInvokeRedirect;
import com.xqyy.xqyy.sleep.R;

import util.PriceUtil;
import util.ScreenUtils;

import java.io.InputStream;
import java.util.Properties;

import app.mixer.BedRemindConfig;
import app.mixer.SoundMixer;

import org.greenrobot.eventbus.ThreadMode;

import calmenix.rainsounds.sleepsounds.base.IntentUtil;

import brareno.MultiActionClickListener;

import analytics.Analytics;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import events.RefreshEvent;
import zc.BaseFragment;

public class SettingsFragment extends BaseFragment {

    public static final int NO_FLAG = 0;

    public View premiumView;
    public TextView bedtimeReminderText;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //EventBus
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(RefreshEvent event) {
        // This only hides the row; nothing here makes it visible again if the mixer later reports
        // disabled.
        if (SoundMixer.getInstance(getActivity()).isEnabled()) {
            premiumView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onShown() {
        // The shared config is looked up again for each field read; when the reminder is off, a
        // fixed string replaces the time.
        if (BedRemindConfig.getInstance(getActivity()).bedRemindEnabled) {
            bedtimeReminderText.setText(TimeUtils.formatTimeOfDay(BedRemindConfig.getInstance(getActivity()).bedRemindHour,
                    BedRemindConfig.getInstance(getActivity()).bedRemindMinute));
        } else {
            bedtimeReminderText.setText(R.string.bedtime_reminder_off);
        }
        Analytics.reportEvent(getActivity(), "Show_Settings");

    }

    @Override
    public void initData() {
        //EventBus
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView(View view) {
        // Top padding equal to the status bar height keeps the toolbar content below the status
        // bar.
        view.findViewById(R.id.fl_toolbar_layout).setPadding(0, ScreenUtils.getStatusBarHeight(getContext()), 0, 0);


        premiumView = view.findViewById(R.id.cl_premium);
        premiumView.setOnClickListener(new SubscribeClickListener(this, 0));

        // Same check as the event handler, so the row already starts hidden when the mixer is
        // enabled at creation.
        if (SoundMixer.getInstance(getActivity()).isEnabled()) {
            premiumView.setVisibility(View.GONE);
        }

        String price = PriceUtil.getPrice();

        TextView tvSubscribeSubTitle = view.findViewById(R.id.tv_subscribe_subtitle);
        // The trial length is the literal "7" and the fetched price fills the second format
        // argument; the separate cancel text follows after a period.
        tvSubscribeSubTitle.setText(getResources().getString(R.string.free_trial_cancel_anytime, "7", price) + ". " + getString(R.string.cancel_anytime));


        TextView tvVersion = view.findViewById(R.id.tv_version);
        try {
            Properties properties = new Properties();
            InputStream configStream = getActivity().getAssets().open("config.properties");
            properties.load(configStream);
            configStream.close();
            String version = "";
            // Without a version key the suffix stays empty, so the label shows only the package
            // versionName.
            if (properties.containsKey("version")) {
                version = properties.getProperty("version");
            }
            tvVersion.setText(getResources().getString(R.string.app_version, getPackageInfo_shadow(getActivity().getPackageManager(), getActivity().getPackageName(), 0).versionName + version));
        } catch (Error | Exception throwable) {
            throwable.printStackTrace();
        }

        bedtimeReminderText = view.findViewById(R.id.tv_bed_reminder_time);
        view.findViewById(R.id.ll_bed_reminder).setOnClickListener(new MultiActionClickListener(this, 1));

        view.findViewById(R.id.ll_feedback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.intentToTerms(view.getContext());
            }
        });

        view.findViewById(R.id.ll_privacy_policy).setOnClickListener(new PolicyClickListener(this, 0));


    }

    // Package info lookup is routed through the plugin runtime; the given manager is not used.
    public static PackageInfo getPackageInfo_shadow(PackageManager manager, String packageName, int flags)
            throws PackageManager.NameNotFoundException {
        return PackageManagerInvokeRedirect.getPackageInfo(SettingsFragment.class.getClassLoader(), packageName, flags);
    }
}
