/*
 * Welcome screen offering a subscription, with a free-trial line, a price hint and a grid of
 * twelve mix cover images. It registers with EventBus in initView and unregisters in onDestroy,
 * and it closes itself when a PageEvent of type 1 arrives on the main thread. Back works in two
 * stages through handleExit: the first press opens the retention screen, and the second opens the
 * main screen and finishes.
 */
package calmenix.rainsounds.sleepsounds.splash;

import android.content.Intent;
import android.widget.TextView;

import app.listeners2.SubscribeClickListener;

import analytics.Analytics;

import zc.BaseActivity;

import com.xqyy.xqyy.sleep.R;

import events.PageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import image.ImageLoader;

import org.greenrobot.eventbus.ThreadMode;

import app.popup.ClickHandler;

import calmenix.rainsounds.sleepsounds.MainActivity;

import util.PriceUtil;
import util.ScreenUtils;

public class GuideSubscribeActivity extends BaseActivity {

    /**
     * Set on the first back press and never cleared, so every later back press leaves the screen.
     */
    public boolean subscribeAgainShown = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide_subscribe;
    }

    @Override
    public void initListener() {
        findViewById(R.id.iv_back).setOnClickListener(new ClickHandler(this, 1));
        findViewById(R.id.tv_continue).setOnClickListener(new SubscribeClickListener(this, 1));

        // Logged once, when the listeners are attached.
        Analytics.logEvent(this, "Show_ProWelcome");
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        setTransparentStatusBar();

        // Top padding equal to the status bar height keeps the toolbar below the status bar once
        // it is transparent.
        findViewById(R.id.fl_toolbar_layout).setPadding(0, ScreenUtils.getStatusBarHeight(this), 0, 0);

        TextView tvDaysFreeTrial = findViewById(R.id.tv_days_free_trail);
        TextView tvPriceHint = findViewById(R.id.tv_price_hint);

        // The trial length is passed as the fixed text "7".
        String daysHint = getString(R.string.days_free_trial, "7");
        tvDaysFreeTrial.setText(daysHint);

        String subscribePriceHint = getString(R.string.subscribe_price_hint, PriceUtil.getMonthlyPrice(),
                PriceUtil.getYearlyPrice());
        tvPriceHint.setText(subscribePriceHint);

        // One corner radius, 4 dp converted to pixels, is shared by all twelve cover images.
        int radius = ScreenUtils.dpToPx(this, 4f);
        ImageLoader.load(this, R.drawable.pic_mix_spring_rain, findViewById(R.id.iv_11), radius, null);
        ImageLoader.load(this, R.drawable.pic_mix_rain_with_piano, findViewById(R.id.iv_12), radius, null);
        ImageLoader.load(this, R.drawable.pic_mix_rain_in_forest, findViewById(R.id.iv_13), radius, null);
        ImageLoader.load(this, R.drawable.pic_mix_rain_on_roof, findViewById(R.id.iv_14), radius, null);
        ImageLoader.load(this, R.drawable.pic_mix_light_rain, findViewById(R.id.iv_21), radius, null);
        ImageLoader.load(this, R.drawable.pic_mix_summer_rain, findViewById(R.id.iv_22), radius, null);
        ImageLoader.load(this, R.drawable.pic_mix_thunder_shower, findViewById(R.id.iv_23), radius, null);
        ImageLoader.load(this, R.drawable.pic_mix_rainy_weekend, findViewById(R.id.iv_24), radius, null);
        ImageLoader.load(this, R.drawable.pic_mix_rain_on_car_window, findViewById(R.id.iv_31), radius, null);
        ImageLoader.load(this, R.drawable.pic_mix_rain_on_leaves, findViewById(R.id.iv_32), radius, null);
        ImageLoader.load(this, R.drawable.pic_mix_rain_on_tent, findViewById(R.id.iv_33), radius, null);
        ImageLoader.load(this, R.drawable.pic_mix_rainy_day, findViewById(R.id.iv_34), radius, null);
    }

    public final void handleExit() {
        // On the first press only the retention screen opens and this one stays beneath it; on the
        // second, the main screen opens and this one finishes.
        if (subscribeAgainShown) {
            MainActivity.start(this);
            finish();
        } else {
            subscribeAgainShown = true;

            startActivity(new Intent(this, GuideSubscribeAgainActivity.class));
        }
    }

    @Override
    public void onBackPressed() {
        handleExit();

        // Logged after handleExit on every back press, whichever branch ran.
        Analytics.logEvent(this, "ProWelcome-Back");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(PageEvent event) {
        // Any other type is ignored.
        if (event.type == 1) {
            finish();
        }
    }
}
