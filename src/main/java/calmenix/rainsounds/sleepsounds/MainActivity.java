/*
 * Hosts the three bottom tabs, the mini player bar and the start-up dialogs. The base activity
 * supplies the bound playback service, and the player bar is refreshed from it when the service is
 * ready, on each resume and on EventBus events. Tabs swap three fragments by hiding the others and
 * showing or adding one under a fixed tag, while selectTab also restyles the tab bar. On resume
 * the activity shows either the ad-consent dialog or, once playback milestones are reached, a
 * rating dialog, never both. The native overlay ad held in telroVanHelper changes what the back
 * key does, and onDestroy releases the ads and EventBus registration.
 */
package calmenix.rainsounds.sleepsounds;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.TimeUtils;

import com.google.ads.consent.ConsentStatus;
import com.tencent.shadow.core.runtime.ShadowActivity;
import com.xqyy.xqyy.sleep.R;

import app.ads.SplashAdManager;
import app.discover.DiscoverFragment;
import app.listener.ConsentCallback;
import app.listener.CancelListener;
import app.listener.DismissCallback;
import app.listener.EventListener;
import app.listener.FullAdsClickListener;
import app.listener.MainTabClickListener;
import app.listener.NavClickListener;
import app.listener.PlayDebugClickListener;
import app.listener.PlayOrAddClickListener;
import app.listener.SecondaryClickListener;
import app.listener.ShowAdTask;
import app.listeners2.SettingsFragment;
import app.mixer.AdConfig;
import app.mixer.SoundMixer;
import app.melreno.MelreNoFragment;
import app.sound2.MixSoundModel;
import logging.AppLogger;
import events.ActionEvent;
import events.CommandEvent;
import events.PageEvent;
import events.SetSuccessEvent;
import events.TimerEvent;
import consent.ConsentCancelListener;
import consent.ConsentPersonalizedClickListener;
import analytics.Analytics;
import telrovan.TelroVanLoader;
import util.ScreenUtils;
import ratedialog.RateDialogBuilder;
import rating.RatingHost;
import rating.RateDialogClickListener;
import rating.RatingView;
import prefs.PrefsHelper;
import config.AdConfigUtil;
import zc.ServiceBoundActivity;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * initListener reads playerView, so initData, which assigns it, must already have run; the
 * inherited service field is null until the service is bound.
 */
public class MainActivity extends ServiceBoundActivity {

    public static final int REQUEST_CODE = 0;

    public ImageView soundsTabIcon, discoverTabIcon, settingTabIcon;

    public TextView soundsTabText, discoverTabText, settingTabText;

    public FrameLayout telroVanLayout;

    public MelreNoFragment soundsFragment;

    public DiscoverFragment discoverFragment;

    public SettingsFragment settingFragment;

    public View bottomTabLayout;

    /**
     * 1 is the sounds tab, 2 discover, and any other value settings; because this starts at 1,
     * selectTab(1) returns at once and never restyles the bar.
     */
    public int currentTab = 1;

    /**
     * The consent dialog last shown; a return before it is answered replaces it.
     */
    public androidx.appcompat.app.AlertDialog consentDialog;

    public View playerView;
    public ImageView playerControl;
    public ImageView playerCover;
    public TextView melreNoNameText;
    public TextView timerText;

    public TelroVanLoader telroVanHelper;

    /**
     * Starts this activity from the given host and replaces the default transition with a fade.
     */
    public static void start(ShadowActivity context) {
        Intent starter = new Intent(context, MainActivity.class);
        context.startActivity(starter);
        context.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initListener() {
        findViewById(R.id.iv_player_close).setOnClickListener(new FullAdsClickListener(this, 0));
        playerView.setOnClickListener(new PlayDebugClickListener(this, 0));
        playerControl.setOnClickListener(new PlayOrAddClickListener(this, 0));
        // Runs ShowAdTask once, 1000 ms later, on the looper of the thread calling initListener.
        new Handler().postDelayed(new ShowAdTask(this), 1000);
    }

    @Override
    public void initView() {
        // The registration lets the @Subscribe methods below receive events on the main thread;
        // onDestroy unregisters it, and a second register call on the same object would throw.
        EventBus.getDefault().register(this);
        SoundMixer.getInstance(this);
        // The static loaded flag stays true while this activity lives and is reset in onDestroy.
        SoundMixer.loaded = true;
    }

    @Override
    public void initData() {
        setTransparentStatusBar();
        bottomTabLayout = findViewById(R.id.layout_bottom_tab);
        soundsTabIcon = findViewById(R.id.iv_tab_sounds);
        soundsTabText = findViewById(R.id.tv_tab_sounds);
        discoverTabIcon = findViewById(R.id.iv_tab_discover);
        discoverTabText = findViewById(R.id.tv_tab_discover);
        settingTabIcon = findViewById(R.id.iv_tab_setting);
        settingTabText = findViewById(R.id.tv_tab_setting);

        findViewById(R.id.ll_tab_sounds).setOnClickListener(new MainTabClickListener(this));
        findViewById(R.id.ll_tab_discover).setOnClickListener(new SecondaryClickListener(this, 0));
        findViewById(R.id.ll_tab_setting).setOnClickListener(new NavClickListener(this, 0));

        // The initial fragment is added before the player views are looked up, which works because
        // showTabFragment only uses the tab fields and the fragment manager.
        showTabFragment(1);

        telroVanLayout = findViewById(R.id.layout_funny_ad);
        playerView = findViewById(R.id.cl_player_view);
        playerControl = findViewById(R.id.iv_player_control);
        playerCover = findViewById(R.id.iv_player_cover);
        melreNoNameText = findViewById(R.id.tv_player_mix_sounds_name);
        timerText = findViewById(R.id.tv_player_timer);
    }

    @Override
    public void onServiceReady() {
        updatePlayerView();
    }

    public final MixSoundModel getCurrentMixSound() {
        // Null both before the service is bound and when nothing is loaded into it.
        return service != null ? service.getCurrentMix() : null;
    }

    /**
     * Shows the bar only when a mix is current, and reads the cover's imageResId directly, so the
     * mix must have a cover. A timer of 0 or less shows the off text, and a positive one is
     * formatted by TimeUtils.formatDuration.
     */
    public void updatePlayerView() {
        if (service != null && service.getCurrentMix() != null) {
            MixSoundModel mix = service.getCurrentMix();
            playerView.setVisibility(View.VISIBLE);

            melreNoNameText.setText(mix.mixSoundName);
            playerCover.setImageResource(mix.mixSoundCover.imageResId);
            playerControl.setImageResource(service.isPlaying() ? R.drawable.vector_ic_pause : R.drawable.vector_ic_play);
            int timerSeconds = service.getTimerSeconds();
            if (timerSeconds <= 0) {
                timerText.setText(R.string.off);
            } else {
                timerText.setText(TimeUtils.formatDuration(timerSeconds));
            }
        } else {
            playerView.setVisibility(View.GONE);
        }
    }

    /**
     * Ignores a repeat of the current tab; otherwise it swaps the fragment first, then recolors
     * the bar and the player and switches the icons and texts, e.g. selectTab(7) styles the
     * settings tab, just as showTabFragment shows settings.
     */
    public void selectTab(int tabIndex) {
        if (tabIndex == currentTab) {
            return;
        }
        showTabFragment(tabIndex);
        switch (tabIndex) {
            case 1: {
                bottomTabLayout.setBackgroundColor(getResources().getColor(R.color.bottom_tab_sounds_color));
                playerView.setBackgroundColor(getResources().getColor(R.color.bottom_tab_sounds_player_bg_color));
                soundsTabIcon.setImageResource(R.drawable.vector_ic_tab_sounds_selected);
                soundsTabText.setTextColor(getResources().getColor(R.color.bottom_tab_selected_color));
                discoverTabIcon.setImageResource(R.drawable.vector_ic_tab_discover_unselected);
                discoverTabText.setTextColor(getResources().getColor(R.color.bottom_tab_unselected_color));
                settingTabIcon.setImageResource(R.drawable.vector_ic_tab_setting_unselected);
                settingTabText.setTextColor(getResources().getColor(R.color.bottom_tab_unselected_color));
                break;
            }
            case 2: {
                bottomTabLayout.setBackgroundColor(getResources().getColor(R.color.bottom_tab_discover_color));
                playerView.setBackgroundColor(getResources().getColor(R.color.bottom_tab_discover_player_bg_color));
                soundsTabIcon.setImageResource(R.drawable.vector_ic_tab_sounds_unselected);
                soundsTabText.setTextColor(getResources().getColor(R.color.bottom_tab_unselected_color));
                discoverTabIcon.setImageResource(R.drawable.vector_ic_tab_discover_selected);
                discoverTabText.setTextColor(getResources().getColor(R.color.bottom_tab_selected_color));
                settingTabIcon.setImageResource(R.drawable.vector_ic_tab_setting_unselected);
                settingTabText.setTextColor(getResources().getColor(R.color.bottom_tab_unselected_color));
                break;
            }
            default: {
                bottomTabLayout.setBackgroundColor(getResources().getColor(R.color.bottom_tab_setting_color));
                playerView.setBackgroundColor(getResources().getColor(R.color.bottom_tab_setting_player_bg_color));
                soundsTabIcon.setImageResource(R.drawable.vector_ic_tab_sounds_unselected);
                soundsTabText.setTextColor(getResources().getColor(R.color.bottom_tab_unselected_color));
                discoverTabIcon.setImageResource(R.drawable.vector_ic_tab_discover_unselected);
                discoverTabText.setTextColor(getResources().getColor(R.color.bottom_tab_unselected_color));
                settingTabIcon.setImageResource(R.drawable.vector_ic_tab_setting_selected);
                settingTabText.setTextColor(getResources().getColor(R.color.bottom_tab_selected_color));
                break;
            }
        }
    }

    /**
     * Loads the overlay only once while telroVanHelper is non-null; the first back press clears
     * the helper, and the next call loads again.
     */
    public void showTelroVan() {
        if (telroVanHelper == null) {
            telroVanHelper = new TelroVanLoader(new DismissCallback(this));
            telroVanHelper.load(this, telroVanLayout);
            Analytics.logEvent(this, "ShowTelroVan");
        }
    }

    /**
     * Inflates a custom toast layout and places it at the top of the screen, 60 dp down, converted
     * to pixels for this display.
     */
    public final void showToast(int resId) {
        CharSequence text = getText(resId);
        View toast = LayoutInflater.from(this).inflate(R.layout.layout_sleep_toast, null);
        TextView textView = toast.findViewById(R.id.tv_content);
        textView.setText(text);
        Toast tst = new Toast(this);
        tst.setDuration(Toast.LENGTH_SHORT);
        tst.setView(toast);
        tst.setGravity(Gravity.TOP, 0, ScreenUtils.dpToPx(this, 60.0F));
        tst.show();
    }

    /**
     * synchronized keeps two calls from building transactions at once. currentTab is set before
     * the try, so it holds the new value even if the transaction fails; such failures are logged
     * to Analytics and not rethrown.
     */
    public final synchronized void showTabFragment(int tab) {
        currentTab = tab;
        try {

            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();

            if (soundsFragment == null) {
                // After the activity is recreated, the fragment manager already holds fragments
                // under these tags while the fields are null; taking them back by tag stops a
                // second copy from being added.
                Fragment fragment = getSupportFragmentManager().findFragmentByTag("f1");
                if (fragment instanceof MelreNoFragment) {
                    this.soundsFragment = (MelreNoFragment) fragment;
                }
            }

            if (discoverFragment == null) {
                Fragment fragment = getSupportFragmentManager().findFragmentByTag("f2");
                if (fragment instanceof DiscoverFragment) {
                    this.discoverFragment = (DiscoverFragment) fragment;
                }
            }

            if (settingFragment == null) {
                Fragment fragment = getSupportFragmentManager().findFragmentByTag("f3");
                if (fragment instanceof SettingsFragment) {
                    this.settingFragment = (SettingsFragment) fragment;
                }
            }
            // Every known fragment is hidden first, so only the one shown or added below stays
            // visible in the shared container.
            if (soundsFragment != null) {
                ft.hide(soundsFragment);
            }
            if (discoverFragment != null) {
                ft.hide(discoverFragment);
            }
            if (settingFragment != null) {
                ft.hide(settingFragment);
            }
            switch (tab) {
                case 1: {
                    if (soundsFragment == null) {
                        soundsFragment = new MelreNoFragment();
                        ft.add(R.id.fl_fragment_container, soundsFragment, "f1");
                    } else {
                        ft.show(soundsFragment);
                    }
                    break;
                }
                case 2: {
                    if (discoverFragment == null) {
                        discoverFragment = new DiscoverFragment();
                        ft.add(R.id.fl_fragment_container, discoverFragment, "f2");
                    } else {
                        ft.show(discoverFragment);
                    }
                    break;
                }
                default: {
                    if (settingFragment == null) {
                        settingFragment = new SettingsFragment();
                        ft.add(R.id.fl_fragment_container, settingFragment, "f3");
                    } else {
                        ft.show(settingFragment);
                    }
                    break;
                }
            }
            // The pending splash ad is shown while this transaction is built, only when it has not
            // finished and is marked to be kept.
            if (!SplashAdManager.getInstance().adFinished && SplashAdManager.getInstance().keepSplash) {
                SplashAdManager.getInstance().show(this);
            }
            // commit() schedules the transaction instead of running it at once, and throws if it
            // is called after the activity state was saved, which the catch below handles.
            ft.commit();
        } catch (Exception e) {
            e.printStackTrace();
            Analytics.logError(this, "Main " + e);
        }
    }

    /**
     * While the overlay helper exists, the back press destroys its native ad and only clears the
     * helper without leaving; the next back press asks SplashAdManager to show an ad and then runs
     * the normal back handling.
     */
    @Override
    public void onBackPressed() {
        Analytics.logEvent(this,"Main-Back");
        if (telroVanHelper != null) {
            if (telroVanHelper.nativeCardAd != null) {
                telroVanHelper.nativeCardAd.destroy(this);
                telroVanHelper.nativeCardAd = null;
            }
            telroVanHelper = null;
            return;
        }
        SplashAdManager.getInstance().showAd(this, new ConsentCallback(this));
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Releases what initView and the ads set up: the EventBus registration, the overlay's
        // native ad, the splash manager and its listener, and the mixer's loaded flag.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (telroVanHelper != null && telroVanHelper.nativeCardAd != null) {
            telroVanHelper.nativeCardAd.destroy(this);
            telroVanHelper.nativeCardAd = null;
        }
        SplashAdManager.getInstance().release(this);
        SplashAdManager.getInstance().listener = null;
        SoundMixer.getInstance(this);
        SoundMixer.loaded = false;
    }

    /**
     * Command 101 shows the pause icon, meaning playback is running; every other command shows the
     * play icon.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(CommandEvent event) {
        //处理启动、暂停
        playerControl.setImageResource(event.command == 101 ? R.drawable.vector_ic_pause : R.drawable.vector_ic_play);
    }

    /**
     * Refreshes the player bar first. Then, when the EEA status is 0 and consent is still unknown,
     * the consent dialog is shown; only if it was not shown is the rating prompt checked.
     */
    @Override
    public void onResume() {
        super.onResume();
        updatePlayerView();

        boolean consentShown = false;
        // The policy string is wrapped in double quotes, and String.replace puts it at every '#'
        // in the consent tip.
        String privacyUrl = "\"" + getString(R.string.ad_privacy_policy) + "\"";
        try {
            if (AdConfigUtil.getEeaStatus(this) == 0 && AdConfigUtil.getConsentStatus(this) == ConsentStatus.UNKNOWN) {
                // Dismisses the dialog left from an earlier resume, so that repeated resumes leave
                // only one consent dialog on screen.
                if (consentDialog != null) {
                    consentDialog.dismiss();
                }
                androidx.appcompat.app.AlertDialog dialog = consentDialog = new androidx.appcompat.app.AlertDialog.Builder(this).create();
                // The dialog is shown before its window content is replaced, so the custom layout
                // takes the place of the one show() installs.
                dialog.show();
                View view = LayoutInflater.from(this).inflate(R.layout.ad_dialog_consent, null);
                dialog.getWindow().setContentView(view);
                dialog.getWindow().setBackgroundDrawableResource(R.color.ad_color_transparent);
                TextView consentText = view.findViewById(R.id.ad_consent_tip);
                consentText.setText(getString(R.string.ad_consent_tip).replace("#", privacyUrl));
                //设置Consent字体大小
                consentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14 / getResources().getConfiguration().fontScale);
                Button button = view.findViewById(R.id.ad_consent_continue_btn);
                button.setOnClickListener(new ConsentPersonalizedClickListener(this, dialog));
                dialog.setCancelable(true);
                // Back-key cancellation stays allowed and goes to ConsentCancelListener, while
                // touches outside are ignored by the next line.
                dialog.setOnCancelListener(new ConsentCancelListener(this));
                //设置点击dialog外区域是否关闭dialog, true|false，默认true
                dialog.setCanceledOnTouchOutside(false);
                AppLogger.getInstance().log(this, "Consent:show dialog");
                consentShown = true;
            }
        } catch (Throwable throwable) {
            AppLogger.getInstance().logError(this, throwable);
        }
        if (consentShown == false) {
            AppLogger.getInstance().log(this, "Consent: Do not show dialog");
            SoundMixer.getInstance(this);
            // The prompt needs showRate non-zero, the mixer not yet started, and repeatType 1 with
            // savedPlayDuration at least 1800000 or repeatType 2 with at least 3600000; e.g. type
            // 1 with 2000000 passes, and type 2 with 2000000 does not.
            if (AdConfig.showRate != 0 && !SoundMixer.started
                    && SoundMixer.repeatType != 3
                    && ((SoundMixer.repeatType == 1 && SoundMixer.savedPlayDuration >= 1800000)
                    || (SoundMixer.repeatType == 2 && SoundMixer.savedPlayDuration >= 3600000))) {
                // The start mark, the repeat step and its saving all happen before the dialog is
                // built, so they persist even if building it throws below.
                SoundMixer.getInstance(this).setStarted(true);
                //上调repeat
                if (SoundMixer.repeatType == 1) {
                    // Type 1 moves to 2 and type 2 to 3, and 3 is rejected by the guard above, so
                    // no later resume prompts while the stored type stays 3.
                    SoundMixer.repeatType = 2;
                } else if (SoundMixer.repeatType == 2) {
                    SoundMixer.repeatType = 3;
                }
                PrefsHelper.getInstance(this).setRepeatType(SoundMixer.repeatType);
                RatingView rateManager = new RatingView();
                CancelListener closeListener = new CancelListener(this);
                EventListener eventListener = new EventListener(this);
                try {
                    // The Show event is logged before the locale check, so it is recorded even
                    // when no dialog is built.
                    eventListener.onEvent("AppRate_new", "Show", "", null);

                    // The default locale is tried first and the configuration's locale only if
                    // that fails; if either is accepted by RatingView.isIndonesian, the dialog is
                    // skipped.
                    boolean idLocale = RatingView.isIndonesian(Locale.getDefault());
                    if (!idLocale) {
                        Configuration conf = getResources().getConfiguration();
                        if (conf != null) {
                            idLocale = RatingView.isIndonesian(conf.locale);
                        }
                    }
                    if (!idLocale) {
                        AlertDialog.Builder dialogBuilder = new RateDialogBuilder(this);
                        View dialogView = LayoutInflater.from(this).inflate(R.layout.lib_dialog_rate, null);
                        dialogBuilder.setView(dialogView);
                        Dialog alertDialog = dialogBuilder.create();
                        rateManager.hintText = dialogView.findViewById(R.id.rate_tip);
                        rateManager.ratingText = dialogView.findViewById(R.id.rate_result_tip);

                        Button close = dialogView.findViewById(R.id.btn_cancel);
                        close.setText(getString(R.string.lib_new_five_stars_close).toUpperCase());
                        // The close button and the submit listener share closeListener, and both
                        // hold the dialog.
                        RatingHost clicker = new RatingHost(rateManager, alertDialog, closeListener);
                        close.setOnClickListener(clicker);

                        rateManager.submitButton = dialogView.findViewById(R.id.btn_rate);
                        // The submit button starts disabled and drawn in opaque grey 0xFFbdbdbd;
                        // only the shared star listener has access to enable it later.
                        rateManager.submitButton.setEnabled(false);
                        rateManager.submitButton.setTextColor(0xFFbdbdbd);
                        rateManager.submitButton.setText(getString(R.string.lib_rate).toUpperCase());
                        RateDialogClickListener submitListener = new RateDialogClickListener(rateManager, alertDialog, this, closeListener, eventListener);
                        rateManager.submitButton.setOnClickListener(submitListener);

                        rateManager.star1 = dialogView.findViewById(R.id.rate_star_1);
                        rateManager.star2 = dialogView.findViewById(R.id.rate_star_2);
                        rateManager.star3 = dialogView.findViewById(R.id.rate_star_3);
                        rateManager.star4 = dialogView.findViewById(R.id.rate_star_4);
                        rateManager.star5 = dialogView.findViewById(R.id.rate_star_5);
                        // One StarClickListener, an inner instance bound to rateManager, handles
                        // all five stars, so it must tell them apart by the view clicked.
                        RatingView.StarClickListener starClick = rateManager.new StarClickListener(null);
                        rateManager.star1.setOnClickListener(starClick);
                        rateManager.star2.setOnClickListener(starClick);
                        rateManager.star3.setOnClickListener(starClick);
                        rateManager.star4.setOnClickListener(starClick);
                        rateManager.star5.setOnClickListener(starClick);
                        alertDialog.show();
                    }
                } catch (Exception e) {
                    // Failures while building the dialog are reported through the event listener
                    // with false as the third argument and then swallowed, so onResume completes.
                    eventListener.onError("NewRateManager/showRate", e, false);
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Uses the same rule as updatePlayerView: 0 or a negative count shows the off text, anything
     * else is formatted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(TimerEvent timerEvent) {
        int seconds = timerEvent.seconds;
        if (seconds <= 0) {
            timerText.setText(R.string.off);
        } else {
            timerText.setText(TimeUtils.formatDuration(seconds));
        }
    }

    /**
     * Action 103 refreshes the player bar only when the current mix's level equals the event
     * position, e.g. current level 4 and position 4, and always shows the edit toast; 102, 104 and
     * 101 show their toasts, and other actions do nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(ActionEvent actionEvent) {
        int action = actionEvent.action;
        if (action == 103) {
            if (getCurrentMixSound() != null && getCurrentMixSound().level == actionEvent.position) {
                updatePlayerView();
            }
            showToast(R.string.edit_success);
        } else if (action == 102) {
            showToast(R.string.save_successfully);
        } else if (action == 104) {
            showToast(R.string.delete_success);
        } else if (action == 101) {
            showToast(R.string.edit_success);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(SetSuccessEvent event) {
        showToast(R.string.set_success);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(PageEvent pageEvent) {
        // Page event type 2 closes this activity; every other type is ignored.
        if (pageEvent.type == 2) {
            finish();
        }
    }
}
