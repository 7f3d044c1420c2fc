/*
 * Checks free internal storage and stops startup behind a non-cancelable dialog when under 10 MB.
 * Otherwise it sets up consent, ad config and the sound mixer, bumps and saves a launch counter,
 * schedules the next screen and starts SoundService. The delay before leaving depends on whether
 * "pref_key_stase" is set and on whether a splash ad is available. initData, independently of
 * initView, starts the splash animation, queries SKU details and starts a background purchase
 * query.
 */
package calmenix.rainsounds.sleepsounds.splash;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.lifecycle.TimeUtils;
import androidx.savedstate.DebugLog;

import app.ads.SplashAdManager;
import analytics.Analytics;
import zc.BaseActivity;
import billing.BillingManager;
import com.xqyy.xqyy.sleep.R;
import consent.ConsentManager;
import prefs.PrefsHelper;
import iap.manager.IapManager;
import iap.manager.QueryPurchaseLambda;
import iap.manager.SkuLists;
import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import ui.splash.SplashAdListener;
import ui.splash.SplashFinishRunnable;
import ui.splash.SplashToSelectTypeRunnable;
import app.mixer.AdConfig;
import app.mixer.SoundMixer;
import purchase.InAppSkuListener;
import calmenix.rainsounds.sleepsounds.sounds.SoundService;
import kotlin.concurrent.ThreadsKt;

public class SplashActivity extends BaseActivity {
    public static final int defaultCode = 0;
    public int splashShowTime;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initListener() {
        Analytics.logEvent(this, "Show_Splash");
    }

    @Override
    public void initView() {
        // Free space comes from bytes divided twice by 1024, e.g. 5,242,880 bytes gives 5.0 MB.
        // Any Exception or Error while reading stats forces 0, which then counts as too little
        // space.
        float freeMb;
        try {
            //内部存储的可用空间
            File root = Environment.getDataDirectory();
            StatFs sf = new StatFs(root.getPath());
            long availableBytes = sf.getAvailableBytes();
            // MB
            freeMb = availableBytes / 1024f / 1024f;
        } catch (Exception ignore) {
            ignore.printStackTrace();
            freeMb = 0f;
        } catch (Error error) {
            error.printStackTrace();
            freeMb = 0f;
        }
        boolean insufficientMemory = freeMb < 10f;
        if (insufficientMemory) {
            final double data = freeMb;
            // Rounds half-up to two decimals for the message, e.g. 9.876 becomes 9.88; if the
            // conversion throws, the message shows 0.0.
            double roundedFreeMb = 0.00;
            try {
                int scale = 2;
                BigDecimal bigDecimal = new BigDecimal(data);
                bigDecimal = bigDecimal.setScale(scale, BigDecimal.ROUND_HALF_UP);
                roundedFreeMb = bigDecimal.doubleValue();
            } catch (Exception e) {
            }

            try {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(getString(R.string.phone_memery_low, String.valueOf(roundedFreeMb)));
                // Not cancelable, so only OK dismisses it, and OK finishes the activity.
                builder.setCancelable(false);
                builder.setPositiveButton(getString(R.string.action_ok), (dialog, which) -> finish());
                builder.show();
            } catch (Exception ignore) {
                ignore.printStackTrace();
            }
        }

        // Returning here skips every later step, including the scheduled navigation and the
        // SoundService start, so the dialog is the only way out.
        if (insufficientMemory) {
            return;
        }

        final ConsentManager.PromoterParams params = new ConsentManager.PromoterParams();
        params.serverUrl = "https://ads.example/rain_sounds";
        params.adMobPubId = "pub-0000000000000000";
        params.versionCode = 8;

        // Consent setup failures are caught so the splash still proceeds.
        try {
            ConsentManager.init(this, params);
        } catch (Exception e) {
            e.printStackTrace();
        }

        AdConfig.loadAdConfig(this);
        SoundMixer.getInstance(this);
        // The shared static counter rises once per launch that passes the storage check and is
        // persisted under "pref_key_aot".
        SoundMixer.autoStartType++;
        PrefsHelper prefsHelper = PrefsHelper.getInstance(this);
        int autoStartType = SoundMixer.autoStartType;
        SharedPreferences.Editor editor = prefsHelper.prefs.edit();
        editor.putInt("pref_key_aot", autoStartType);
        editor.apply();
        if (PrefsHelper.getInstance(this).prefs.getBoolean("pref_key_stase", false)) {
            if (TimeUtils.canShowSplashAd(this)) {
                DebugLog.INSTANCE.log("loadSplashAd");
                // With an ad ready the splash waits only 1000 ms; otherwise it waits
                // AdConfig.splashShowTime while an ad request runs with SplashAdListener.
                boolean hasAd = SplashAdManager.getInstance().isAvailable(this);
                if (hasAd) {
                    DebugLog.INSTANCE.log("hasAd  true");
                    splashShowTime = 1000;
                } else {
                    DebugLog.INSTANCE.log("hasAd  false");
                    splashShowTime = AdConfig.splashShowTime;
                    DebugLog.INSTANCE.log("hasAd  mSplashShowTime = " + splashShowTime);

                    SplashAdManager.getInstance().requestAd(this, true, new SplashAdListener(this));
                }
                new Handler(Looper.getMainLooper()).postDelayed(new SplashFinishRunnable(this),
                        splashShowTime);
            } else {
                // When a splash ad may not be shown, the finish runnable still fires after a fixed
                // second.
                new Handler(Looper.getMainLooper()).postDelayed(new SplashFinishRunnable(this),
                        1000);
                DebugLog.INSTANCE.log("isSplashAdShow");
            }
        } else {
            // With the flag false, control goes to the select-type runnable instead of the finish
            // runnable.
            DebugLog.INSTANCE.log("new user");
            // 第一次打开app
            new Handler(Looper.getMainLooper()).postDelayed(new SplashToSelectTypeRunnable(this),
                    1000);
        }
        // Reached on every path except low storage, whichever runnable was scheduled.
        this.startService(new Intent(this, SoundService.class));
    }

    @Override
    public void initData() {
        super.setTransparentStatusBar();
        Animation splashAnim = AnimationUtils.loadAnimation(this, R.anim.splash_anim);
        findViewById(R.id.rl_splash_anim).setAnimation(splashAnim);

        IapManager.getInstance();
        ArrayList<String> inAppSkus = (ArrayList<String>) SkuLists.inAppSkus;
        // Each SKU list is queried only when non-empty, with "inapp" or "subs" as the product
        // type.
        if (!inAppSkus.isEmpty()) {
            BillingManager.getInstance().querySkuDetails(this, inAppSkus, "inapp",
                    new InAppSkuListener());
        }
        ArrayList<String> subscriptionSkus = (ArrayList<String>) SkuLists.subscriptionSkus;
        if (!subscriptionSkus.isEmpty()) {
            BillingManager.getInstance().querySkuDetails(this, subscriptionSkus, "subs",
                    new InAppSkuListener());
        }
        // Kotlin's thread helper starts a non-daemon thread named "queryPurchase"; a priority of
        // -1 leaves the default priority unchanged.
        ThreadsKt.thread(true, false, null, "queryPurchase", -1, new QueryPurchaseLambda(this));
    }
}
