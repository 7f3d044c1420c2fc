/*
 * Shows the mixes of one sound type in a grid, with a mini player bar tied to the bound sound
 * service. start() passes the type flag as an extra, initView reads it to set the title and filter
 * the mixes, and initData registers the EventBus subscribers that onDestroy unregisters.
 * onServiceReady and onResume refresh the player bar, while the subscribers update the play
 * button, timer, downloaded items and ad state as events arrive. Item clicks lead to the premium
 * screen, the download screen or playback, in that order of checks.
 */
package calmenix.rainsounds.sleepsounds.fdiscover.type;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.TimeUtils;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import analytics.Analytics;

import app.ads.SoundCardBannerAdCache;

import click.DialogNegativeClickListener;
import click.DialogPositiveClickListener;
import click.PlayControlClickListener;

import com.xqyy.xqyy.sleep.R;

import events.CommandEvent;
import events.DownloadEvent;
import events.RefreshEvent;
import events.TimerEvent;

import telrovan.TelroVanLoader;

import app.listener.NavClickListener;
import app.listener.SecondaryClickListener;

import app.mixer.SoundMixer;

import app.melreno.MixSoundAdapter;

import app.sound2.MixSoundModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import calmenix.rainsounds.sleepsounds.fsounds.play.PlayActivity;
import calmenix.rainsounds.sleepsounds.sounds.SoundService;
import calmenix.rainsounds.sleepsounds.sounds.download.DownloadSoundsActivity;
import calmenix.rainsounds.sleepsounds.subscribe.PremiumActivity;

import app.sound.SoundRegistry;

import zc.ServiceBoundActivity;

import util.ScreenUtils;

public class MixTypeActivity extends ServiceBoundActivity implements MixSoundAdapter.MixSoundListener {

    /**
     * Static and recomputed in initView; SpacingDecoration reads it to tell which column an item
     * sits in.
     */
    public static int spanCount = 2;

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, MixTypeActivity.class);
        // The key "e_t_i" must match the one initView reads back.
        intent.putExtra("e_t_i", type);
        context.startActivity(intent);
    }

    public int soundType;

    public View playerView;
    public ImageView coverImage;
    public TextView mixNameText;
    public TextView timerText;

    /**
     * Running sum of vertical scroll deltas; it is 0 only while the list sits at its starting
     * position, which decides whether the toolbar shadow shows.
     */
    public int scrollOffset;

    @Override
    public void initData() {
        // Registration is needed for the @Subscribe handlers below to receive events and is paired
        // with unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mix_type;
    }

    public View lightHouseView;
    public FrameLayout adContainer;
    public TelroVanLoader adHolder;

    @Override
    public void initListener() {
        // getTypeTag gives an empty tag for codes outside 4 to 64, so the event name then ends in
        // "Show_Type-".
        Analytics.logShowEvent(this, "Show_Type-" + getTypeTag(soundType));
    }

    @Override
    public void initView() {
        // Type codes are single bit flags (4, 8, 16, 32, 64) passed to filterByFlag; an absent
        // extra falls back to 4. Read here, as initView runs before initData.
        soundType = this.getIntent().getIntExtra("e_t_i", 4);
        setTransparentStatusBar();
        findViewById(R.id.ll_toolbar).setPadding(0, ScreenUtils.getStatusBarHeight(this), 0, 0);
        ((TextView) findViewById(R.id.tv_toolbar_title)).setText(
                soundType == 4 ? getResources().getString(R.string.mix_sound_type_sleep) :
                        soundType == 8 ? getResources().getString(R.string.mix_sound_type_rain) :
                                soundType == 16 ? getResources().getString(R.string.mix_sound_type_relax) :
                                        soundType == 32 ? getResources().getString(R.string.mix_sound_type_meditation) :
                                                soundType == 64 ? getResources().getString(R.string.mix_sound_type_work) :
                                                        getResources().getString(R.string.mix_sound_type_custom));
        lightHouseView = findViewById(R.id.layout_light_house);
        adContainer = findViewById(R.id.layout_funny_ad);
        playerView = findViewById(R.id.cl_player_view);
        coverImage = findViewById(R.id.iv_player_cover);
        mixNameText = findViewById(R.id.tv_player_mix_sounds_name);
        timerText = findViewById(R.id.tv_player_timer);
        final View shadow = findViewById(R.id.view_toolbar_shadow);

        // A width of 1080 gives 6 columns; widths below 320 would give 0 or 1 and are raised to 2.
        spanCount = ScreenUtils.getScreenWidth(this) / 160;
        if(spanCount <= 2) spanCount = 2;
        RecyclerView recyclerView = findViewById(R.id.rcv_mix_sounds);
        recyclerView.setLayoutManager(new GridLayoutManager(this, spanCount, GridLayoutManager.VERTICAL, false));
        mAdapter = new MixSoundAdapter(this,
                SoundMixer.getInstance(this).filterByFlag(soundType), spanCount, !SoundMixer.getInstance(this).isEnabled(), this);
        mAdapter.hasExtraItem = SoundCardBannerAdCache.getInstance().isAvailable(this);
        // debug trace
        androidx.savedstate.DebugLog.INSTANCE.log("mAdapter.setIsNeedUpdateAd();");
        recyclerView.setAdapter(mAdapter);
        recyclerView.addItemDecoration(new SpacingDecoration());
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Accumulating dy keeps the offset relative to the start, so returning to the top
                // brings it back to 0 and hides the shadow.
                scrollOffset += dy;
                if(scrollOffset == 0) {
                    // Visibility is checked first so setVisibility runs only when the state
                    // actually flips.
                    if(shadow.getVisibility() == View.VISIBLE) {
                        shadow.setVisibility(View.INVISIBLE);
                    }
                }
                else {
                    if(shadow.getVisibility() == View.INVISIBLE) {
                        shadow.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        View closeBtn = findViewById(R.id.iv_player_close);
        closeBtn.setOnClickListener(new SecondaryClickListener(this, 1));
        playerView.setOnClickListener(new NavClickListener(this, 1));
        controlButton = findViewById(R.id.iv_player_control);
        controlButton.setOnClickListener(new PlayControlClickListener(this));

        // Needs lightHouseView, so it runs after the findViewById calls above.
        updateLightHouse();

        findViewById(R.id.iv_toolbar_back).setOnClickListener(new DialogPositiveClickListener(this, 0));
    }

    @Override
    public void onAdRequested() {
        // Opens the premium screen and logs the click under the current type's tag.
        PremiumActivity.start(this, true, "");
        Analytics.logClickEvent(this, "TypeBanner-" + getTypeTag(soundType) + "-Click");
    }

    public MixSoundAdapter mAdapter;

    /**
     * Only 4, 8, 16, 32 and 64 have tags; any other value logs an empty tag in the event names.
     */
    public final String getTypeTag(int soundType) {
        switch (soundType) {
            case 4:
                return "Sleep";
            case 8:
                return "Rain";
            case 16:
                return "Relax";
            case 32:
                return "Meditation";
            case 64:
                return "Work";
            default:
                return "";
        }
    }

    public final void updateLightHouse() {
        // While the mixer is not enabled the view is shown, made clickable and given an endlessly
        // repeating bulb animation; otherwise it is removed from layout with GONE.
        if(!SoundMixer.getInstance(MixTypeActivity.this).isEnabled()) {
            lightHouseView.setVisibility(View.VISIBLE);
            lightHouseView.setOnClickListener(new DialogNegativeClickListener(this, 0));

            ImageView lightImage = lightHouseView.findViewById(R.id.ani_bg);
            lightImage.setVisibility(View.VISIBLE);
            Animation lightAnimation = AnimationUtils.loadAnimation(MixTypeActivity.this, R.anim.index_bulb);
            lightAnimation.setRepeatMode(Animation.RESTART);
            lightAnimation.setRepeatCount(Animation.INFINITE);
            lightImage.startAnimation(lightAnimation);
        }
        else {
            lightHouseView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // With an ad holder present, back releases its native ad and clears the holder without
        // leaving the screen; once adHolder is null, back falls through to the default behaviour.
        if(adHolder != null) {
            if(adHolder.nativeCardAd != null) {
                adHolder.nativeCardAd.destroy(this);
                adHolder.nativeCardAd = null;
            }
            adHolder = null;
        }
        else {
            super.onBackPressed();
        }
    }

    @Override
    public void onServiceReady() {
        updatePlayer();
    }

    public void updatePlayer() {
        // The bar shows only when the service is bound and a playlist exists; a timer of 0 or less
        // shows the "off" text instead of a duration.
        if(service != null && SoundService.playerState.playlist != null) {
            playerView.setVisibility(View.VISIBLE);
            mixNameText.setText(SoundService.playerState.playlist.mixSoundName);
            coverImage.setImageResource(SoundService.playerState.playlist.mixSoundCover.imageResId);
            controlButton.setImageResource(SoundService.playerState.playing ? R.drawable.vector_ic_pause : R.drawable.vector_ic_play);
            int timerSeconds = service.getTimerSeconds();
            if(timerSeconds <= 0) {
                timerText.setText(R.string.off);
            }
            else {
                timerText.setText(TimeUtils.formatDuration(timerSeconds));
            }
        }
        else {
            playerView.setVisibility(View.GONE);
        }
    }

    public ImageView controlButton;

    @Override
    public void onItemClick(MixSoundModel model) {
        // Access is checked before availability, so a locked mix goes to the premium screen even
        // if it is not downloaded; only a mix that passes both checks is played and logged.
        if(!model.isAccessible(this)) {
            PremiumActivity.start(this, true, "Type-" + SoundRegistry.getKeyForId(model.mixSoundId));
            return;
        }
        if(!model.isAvailable()) {
            DownloadSoundsActivity.start(this, model);
            return;
        }
        PlayActivity.start(this, model);
        Analytics.logPlayEvent(this, "MixPlay-Type-" + SoundRegistry.getKeyForId(model.mixSoundId));
    }

    public class SpacingDecoration extends RecyclerView.ItemDecoration {

        public int spacing;
        public int halfSpacing;

        public SpacingDecoration() {
            spacing = ScreenUtils.dpToPx(MixTypeActivity.this, 15.0F);
            halfSpacing = spacing/2;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // getItemOffsets returns early while mAdapter is still null.
            if(mAdapter == null) return;
            int pos = parent.getChildAdapterPosition(view);
            // With a trailing ad, the item at position spanCount spans the full row, so positions
            // after it are shifted by one. For spanCount 2: 0 gets the left edge, 1 the right
            // edge, 2 full spacing on both sides, 3 the left edge and 4 the right edge.
            if(mAdapter.hasTrailingAd) {
                if(pos < spanCount) {
                    outRect.top = spacing;
                    if(pos == 0) {
                        outRect.left = spacing;
                        outRect.right = halfSpacing;
                    }
                    else if(pos == spanCount - 1) {
                        outRect.left = halfSpacing;
                        outRect.right = spacing;
                    }
                    else {
                        outRect.left = halfSpacing;
                        outRect.right = halfSpacing;
                    }
                }
                else if(pos > spanCount) {
                    // After the shifted item, (pos - spanCount) % spanCount equals 1 in the first
                    // column and 0 in the last; with spanCount 2 the half-spacing branch never
                    // runs.
                    outRect.top = spacing;
                    if((pos - spanCount)%spanCount == 1) {
                        outRect.left = spacing;
                        outRect.right = halfSpacing;
                    }
                    else if((pos - spanCount)%spanCount == 0) {
                        outRect.left = halfSpacing;
                        outRect.right = spacing;
                    }
                    else {
                        outRect.left = halfSpacing;
                        outRect.right = halfSpacing;
                    }
                }
                else {
                    outRect.top = spacing;
                    outRect.left = spacing;
                    outRect.right = spacing;
                }
            }
            else {
                // Without the ad each row starts at a multiple of spanCount: for spanCount 3,
                // positions 0, 1 and 2 get left edge, middle and right edge spacing.
                outRect.top = spacing;
                if(pos%spanCount == 0) {
                    outRect.left = spacing;
                    outRect.right = halfSpacing;
                }
                else if(pos%spanCount == spanCount - 1) {
                    outRect.left = halfSpacing;
                    outRect.right = spacing;
                }
                else {
                    outRect.left = halfSpacing;
                    outRect.right = halfSpacing;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Releases any native ad still held when the screen closes.
        if(adHolder != null && adHolder.nativeCardAd != null) {
            adHolder.nativeCardAd.destroy(this);
            adHolder.nativeCardAd = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(CommandEvent event) {
        // 101: playback is running
        controlButton.setImageResource(event.command == 101 ? R.drawable.vector_ic_pause : R.drawable.vector_ic_play);
    }

    @Override
    public void onResume() {
        super.onResume();
        updatePlayer();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(TimerEvent event) {
        if(event.seconds <= 0) {
            timerText.setText(R.string.off);
        }
        else {
            timerText.setText(TimeUtils.formatDuration(event.seconds));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(DownloadEvent event) {
        // Failed downloads are ignored; only a successful one updates the adapter.
        if(event.success) {
            mAdapter.onSoundDownloaded(event.id);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(RefreshEvent event) {
        // Only acts once the mixer is enabled: it drops the trailing ad, redraws the grid, which
        // also switches SpacingDecoration to its plain layout, and hides the light-house view.
        if(SoundMixer.getInstance(this).isEnabled()) {
            if(mAdapter.hasTrailingAd) {
                mAdapter.hasTrailingAd = false;
            }
            mAdapter.notifyDataSetChanged();
            updateLightHouse();
        }
    }

}
