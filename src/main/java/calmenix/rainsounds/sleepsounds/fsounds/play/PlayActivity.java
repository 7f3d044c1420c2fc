/*
 * Plays a sound mix full-screen. start() puts the mix in the static currentMix and launches the
 * screen. The base-class hooks then find the views (initData), read the saved timer length
 * (initView) and build the pulse and background-pan animators (initListener); initListener needs
 * initData to have filled animViews and backgroundImage first. When the service is bound,
 * onServiceReady hands the mix to the service if the service holds a different one, then fills the
 * sound strip and countdown. After that, EventBus messages on the main thread keep the play icon,
 * countdown and strip current, and the play state decides whether the shared animator list runs or
 * pauses.
 */
package calmenix.rainsounds.sleepsounds.fsounds.play;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.TimeUtils;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.BannerAdCache;
import app.ads.BannerAdListener;

import fbads.FacebookAdUnit;

import adsize.AdSizeConfig;

import events.ActionEvent;
import events.CommandEvent;
import events.TimerEvent;
import events.RefreshEvent;

import com.tencent.shadow.core.runtime.ShadowActivity;
import com.xqyy.xqyy.sleep.R;

import common.AdViewFactory;
import analytics.Analytics;

import util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.discover.LifeClickListener;
import app.mixer.SoundMixer;

import org.greenrobot.eventbus.ThreadMode;

import app.sound2.MixSoundModel;

import calmenix.rainsounds.sleepsounds.MainActivity;
import calmenix.rainsounds.sleepsounds.sounds.SoundService;

import adrequest.AdRequestList;

import adloader.NativeAdLoader;

import prefs.PrefsHelper;

import adunits.AdTagConfig;
import adunits.AdmobBannerUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import config.AdConfigUtil;

import playback.PlayListListener;

import zc.ServiceBoundActivity;

public class PlayActivity extends ServiceBoundActivity {

    /**
     * The mix is handed over in this static field rather than in the Intent, which carries only
     * the level. onResume and onServiceReady dereference it, so it must be non-null by then;
     * ensureCurrentMix refills it when it is null.
     */
    public static MixSoundModel currentMix; // please set before start PlayActivity
    public ImageView backgroundImage;
    public ImageView playImage;
    public TextView nameText;
    public TextView countTimeText;
    public TextView zeroTimeText;
    public TextView timerHintText;
    /**
     * Filled in initData in layout order; a view's index i gives its pulse a start delay of i *
     * 2000 ms in initListener.
     */
    public List<View> animViews = new ArrayList<>();
    /**
     * Holds one set per pulse view plus a last set that pans the background; resumeAnimations and
     * pauseAnimations always act on the whole list together.
     */
    public List<AnimatorSet> animators = new ArrayList<>();
    public LinearLayout bottomAdLayout;
    public SoundListAdapter soundAdapter;

    /**
     * Timer length in seconds, read in initView (default 1200, i.e. 20 minutes). It reaches the
     * service only when onServiceReady swaps in a new mix.
     */
    public int timerDuration;

    /**
     * Both SoundMixer.defaultIndex and the level extra are set before launching, so
     * ensureCurrentMix has two ways to recover the mix if the static field is null when the screen
     * is set up.
     */
    public static void start(ShadowActivity activity, MixSoundModel mixSoundModel) {
        SoundMixer.defaultIndex = mixSoundModel.mixSoundId;
        currentMix = mixSoundModel;
        Intent intent = new Intent(activity, PlayActivity.class);
        intent.putExtra("e_m_l", mixSoundModel.level);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_in_top, R.anim.fade_out_long_time);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_play;
    }

    @Override
    public void initListener() {

        // Each pulse fades from alpha 0.3 to 0 while growing to 1.3x over 6 s, repeating forever,
        // and the null interpolator makes the motion linear. With three views started 0, 2 and 4 s
        // apart, the rings are evenly spaced across the 6 s cycle. Nothing starts here;
        // resumeAnimations starts the sets once playback is running.
        for (int i = 0; i < animViews.size(); i++) {
            AnimatorSet set = new AnimatorSet();
            ObjectAnimator alpha = ObjectAnimator.ofFloat(animViews.get(i), "alpha", 0.3f, 0);
            alpha.setRepeatCount(ValueAnimator.INFINITE);
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(animViews.get(i), "scaleX", 1f, 1.3f);
            scaleX.setRepeatCount(ValueAnimator.INFINITE);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(animViews.get(i), "scaleY", 1f, 1.3f);
            scaleY.setRepeatCount(ValueAnimator.INFINITE);
            set.play(alpha).with(scaleX).with(scaleY);
            set.setInterpolator(null);
            set.setStartDelay(i * 2000);
            set.setDuration(6000);
            animators.add(set);
        }

        // The background is made 0.75x the screen height wide, but at least 1.25x the screen
        // width, so it always overflows and can pan. For example, on a 1080x1920 screen 1440 is
        // not below 1350, so the width stays 1440 and the image slides from 0 to -360 px and back,
        // 40 s each way.
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int bgWidth = (int) (getResources().getDisplayMetrics().heightPixels * 0.75);
        if (bgWidth < screenWidth * 1.25) bgWidth = (int) (screenWidth * 1.25);
        backgroundImage.getLayoutParams().width = bgWidth;
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(backgroundImage, "translationX", 0, screenWidth - bgWidth);
        objectAnimator.setInterpolator(null);
        objectAnimator.setDuration(40000);
        objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
        objectAnimator.setRepeatMode(ValueAnimator.REVERSE);
        AnimatorSet set = new AnimatorSet();
        set.play(objectAnimator);
        animators.add(set);

        Analytics.logEvent(this, "Show_Play");
    }

    @Override
    public void initView() {
        // Unregistered in onDestroy. The handlers below use the views and soundAdapter set in
        // initData.
        EventBus.getDefault().register(this);

        ensureCurrentMix();
        // for set timer later
        timerDuration = PrefsHelper.getInstance(this).prefs.getInt("pref_key_mix_set_timer", 1200);
    }

    @Override
    public void initData() {
        setTransparentStatusBar();
        // The status bar is made transparent, so the toolbar is padded down by the status bar
        // height to stay below it.
        View toolbarLayout = findViewById(R.id.ll_toolbar_layout);
        toolbarLayout.setPadding(0, ScreenUtils.getStatusBarHeight(this), 0, 0);
        bottomAdLayout = findViewById(R.id.ll_bottom_ad);
        nameText = findViewById(R.id.tv_name);
        countTimeText = findViewById(R.id.tv_count_time);
        zeroTimeText = findViewById(R.id.tv_count_time_zero);
        timerHintText = findViewById(R.id.tv_set_timer_hint);
        // For example, a 1080 px wide screen gives 756 px, and integer division by 5 gives a 151
        // px text size.
        countTimeText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                (int) (getResources().getDisplayMetrics().widthPixels * 70.0f * 0.01) / 5); // 70% of the width, divided by 5
        backgroundImage = findViewById(R.id.iv_bg);

        animViews.add(findViewById(R.id.view_anim_view_1));
        animViews.add(findViewById(R.id.view_anim_view_2));
        animViews.add(findViewById(R.id.view_anim_view_3));

        playImage = findViewById(R.id.iv_play);

        final View controlLayout = findViewById(R.id.fl_control);
        // Tapping the control area and tapping the play button both toggle playback; the service's
        // timer ticks only while playing. Taps are ignored until the service is bound.
        controlLayout.setOnClickListener(new LifeClickListener(this, 1));
        findViewById(R.id.rl_play).setOnClickListener(new LifeClickListener(this, 1));

        // The back button goes through finish(), which may open the main screen first.
        findViewById(R.id.iv_back).setOnClickListener(v -> {
            finish();
            Analytics.logEvent(PlayActivity.this, "Play-Back");
        });

        // items list
        RecyclerView list = findViewById(R.id.rcv_sounds);
        list.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // Every item in the list opens the same editor for the whole mix.
        soundAdapter = new SoundListAdapter(this, new PlayListListener(this));
        list.setAdapter(soundAdapter);

        loadAd();
    }

    @Override
    public void finish() {
        // When the mixer reports it is not loaded, the main screen is started before this one
        // closes. The exit transition is set after super.finish() so that it replaces the default
        // one.
        if (!SoundMixer.getInstance(this).loaded) {
            MainActivity.start(this);
        }
        super.finish();
        overridePendingTransition(R.anim.fade_in, R.anim.slide_out_bottom);
    }

    @Override
    public void onServiceReady() {
        // check is playing
        MixSoundModel currentMixInPlayer = service.getCurrentMix();
        // Mixes are compared by level and mixSoundId. Only when they differ, or the service has no
        // mix, is the sound replaced and the timer restarted, so coming back to a mix that is
        // already playing keeps its remaining time.
        if (currentMixInPlayer == null || currentMixInPlayer.level != currentMix.level || currentMixInPlayer.mixSoundId != currentMix.mixSoundId) {
            // not current? replace with action
            service.replaceSound(currentMix);
            service.startTimer(timerDuration);
        }
        // The strip, countdown and icon are refreshed on every bind, whether or not the mix was
        // swapped.
        soundAdapter.updateSounds(currentMix);
        updateTimer(service.getTimerSeconds());
        updatePlayIcon();
    }

    /**
     * Make sure that currentMix is initialized
     */
    public final void ensureCurrentMix() {
        // Runs only when the field is null. It tries the level extra from the current Intent first
        // (getAt). Only when there is no extra does it fall back to the id saved in
        // SoundMixer.defaultIndex (findById); a level that is present but finds nothing does not
        // fall back. Either path can leave currentMix null, and each outcome is reported to
        // analytics.
        if (currentMix == null) {
            Analytics.reportEvent(this, "wtfmid");
            // try to load from Intent
            Intent intent = getIntent();
            int foundLevel = intent.getIntExtra("e_m_l", -1);
            if (foundLevel != -1) {
                // found save/edited mix level
                currentMix = SoundMixer.getInstance(this).getAt(foundLevel);
                if (currentMix != null) {
                    Analytics.reportEvent(this, "wtfmidsave");
                }
            } else {
                // cannot found save/edited mix level
                currentMix = SoundMixer.getInstance(this).findById(SoundMixer.defaultIndex);
                if (currentMix != null) {
                    Analytics.reportEvent(this, "wtfmidsave2");
                } else {
                    Analytics.reportEvent(this, "wtfmidsave2 still null");
                }
            }
        }
    }

    public final void updatePlayIcon() {
        // Does nothing until the service is bound. The icon and the animations both follow the
        // service's real play state: pause icon and running animations while playing, play icon
        // and paused animations otherwise.
        if (bound) {
            if (service.isPlaying()) {
                playImage.setImageResource(R.drawable.vector_ic_pause);
                resumeAnimations();
            } else {
                playImage.setImageResource(R.drawable.vector_ic_play);
                pauseAnimations();
            }
        }
    }

    public final void updateTimer(int secondsRemain) {
        // At zero or below, the countdown is swapped for an underlined zero label and the hint is
        // hidden. Otherwise the text is updated on every tick, but visibility and the hint text
        // are reset only when the countdown was hidden, so later ticks don't redo that work.
        if (secondsRemain <= 0) {
            countTimeText.setVisibility(View.GONE);
            zeroTimeText.setVisibility(View.VISIBLE);
            zeroTimeText.setText(Html.fromHtml("<u>" + getString(R.string.count_time_zero) + "</u>"));
            timerHintText.setVisibility(View.GONE);
        } else {
            countTimeText.setText(TimeUtils.formatDuration(secondsRemain));
            // check dirty
            if (countTimeText.getVisibility() != View.VISIBLE) {
                countTimeText.setVisibility(View.VISIBLE);
                zeroTimeText.setVisibility(View.GONE);
                timerHintText.setVisibility(View.VISIBLE);
                timerHintText.setText(Html.fromHtml("<u>" + getString(R.string.timer) + "</u>"));
            }
        }
    }

    public final void loadAd() {
        BannerAdCache adCache = BannerAdCache.getInstance();
        // When the banner is shown, it fills fl_bottom_ad and replaces any earlier child; an error
        // or a close hides the whole bottom area.
        BannerAdListener.AdListener adListener = new BannerAdListener.AdListener() {
            @Override
            public void onAdShowed(final View adView) {
                bottomAdLayout.setVisibility(View.VISIBLE);
                FrameLayout adContainer = findViewById(R.id.fl_bottom_ad);
                adView.setLayoutParams(new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                adContainer.removeAllViews();
                adContainer.addView(adView);
            }

            @Override
            public void onAdError() {
                bottomAdLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAdClose() {
                bottomAdLayout.setVisibility(View.GONE);
            }
        };
        // A banner is only requested when the mixer's isEnabled() is false and the screen is wider
        // than 480 px. A banner still marked as showing is released first.
        if (!SoundMixer.getInstance(this).isEnabled()
                && getResources().getDisplayMetrics().widthPixels > 480) {
            if (adCache.showing) {
                adCache.release(this);
                adCache.showing = false;
            }
            // Runs only when the cache has nothing usable. A request older than the remote
            // ad_request_interval (in ms, default 1800000 = 30 minutes; a value that can't be
            // parsed falls back to the same default) is released. A new loader starts only when
            // cache.ad is null, so a recent request still pending is not duplicated, and
            // createdTime is stamped for the next age check.
            if (!adCache.isAvailable(this)) {
                if (adCache.createdTime != 0) {
                    long currentTime = System.currentTimeMillis();
                    long duration = (currentTime - adCache.createdTime);
                    String deathIntervalString = AdConfigUtil.getString("ad_request_interval",
                            "1800000"); // 30 minutes
                    long deathInterval = 1800000;
                    try {
                        deathInterval = Long.parseLong(deathIntervalString);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    if (duration > deathInterval)
                        adCache.release(this);
                }
                if (adCache.ad == null) {
                    final AdRequestList adRequests = new AdRequestList(
                            new BannerAdListener(adCache, adListener));
                    adCache.ad = new NativeAdLoader();
                    adRequests.addAll(AdViewFactory.createRequests(PlayActivity.this,
                            R.layout.ad_native_banner, R.layout.ad_native_banner,
                            Objects.equals("[]", "[]") ? "" : "[]", new AdTagConfig("AD_B"),
                            new AdSizeConfig(-1.0f),
                            new AdmobBannerUnit(this, "YOUR_ADMOB_BANNER_UNIT_ID_1"),
                            new FacebookAdUnit(this, "YOUR_FACEBOOK_PLACEMENT_ID"),
                            new AdmobBannerUnit(this, "YOUR_ADMOB_BANNER_UNIT_ID_2"),
                            new AdmobBannerUnit(this, "YOUR_ADMOB_BANNER_UNIT_ID_3")
                    ));
                    adCache.ad.load(PlayActivity.this, adRequests, false);
                    adCache.createdTime = System.currentTimeMillis();
                }
            }
        }
    }

    /**
     * Paused sets are resumed and sets that are not running are started, so the first play starts
     * the staggered delays from scratch.
     */
    public void resumeAnimations() {
        for (AnimatorSet anim : animators) {
            if (anim.isPaused()) {
                anim.resume();
            } else if (!anim.isRunning()) {
                anim.start();
            }
        }
    }

    public void pauseAnimations() {
        for (AnimatorSet anim : animators) {
            // On a set that was never started, pause() has no effect.
            anim.pause();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Analytics.logEvent(this, "Play-Back");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The shared banner cache is released here as well as on every resume, so no banner
        // outlives the screen.
        EventBus.getDefault().unregister(this);
        BannerAdCache.getInstance().release(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(CommandEvent messageEvent) {
        // Both command codes only trigger a refresh; the icon is read back from the service, not
        // from the event.
        switch (messageEvent.command) {
            case 101:
                updatePlayIcon();
                break;
            case 102:
                updatePlayIcon();
                break;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored so that ensureCurrentMix reads the level extra of the newest launch.
        setIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Animations stop while the screen is hidden; onResume restarts them only if the service
        // is playing.
        pauseAnimations();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cover and name are read again on each resume because the static mix may have been
        // replaced by another start() call. The banner is then released and reloaded, so each
        // visit asks for a new banner, subject to loadAd's checks.
        ensureCurrentMix();
        backgroundImage.setImageResource(currentMix.mixSoundCover.thumbResId);
        nameText.setText(currentMix.mixSoundName);
        if (bound) {
            if (service.isPlaying())
                resumeAnimations();
        }

        BannerAdCache.getInstance().release(this);
        loadAd();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(TimerEvent event) {
        updateTimer(event.seconds);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(ActionEvent event) {
        // On action 101 the strip is rebuilt from currentMix.
        if (event.action == 101) {
            soundAdapter.updateSounds(currentMix);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(RefreshEvent event) {
        SoundMixer mixer = SoundMixer.getInstance(this);
        mixer.isEnabled();
    }
}
