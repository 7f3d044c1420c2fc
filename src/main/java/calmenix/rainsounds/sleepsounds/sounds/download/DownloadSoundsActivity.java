/*
 * Shows download progress for a single sound or a mix and closes when the download completes. A
 * caller uses start to pass a mix flag and an id. initView turns them into a model and builds the
 * downloader, handler and progress task, and initData fills the layout, or finishes when no model
 * was found. initListener wires the buttons and begins the download, and startDownload queues only
 * uncached files and posts the progress task. The downloading flag decides whether closing needs
 * confirmation and whether a completion callback still counts, and finish cancels downloads and
 * progress updates on every exit path.
 */
package calmenix.rainsounds.sleepsounds.sounds.download;

import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import zc.BaseActivity;
import zc.BaseDialogFragment;
import zc.CommonDialog;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.tencent.shadow.core.runtime.ShadowActivity;
import com.xqyy.xqyy.sleep.R;

import app.sound.SoundRegistry;

import events.DownloadEvent;

import org.greenrobot.eventbus.EventBus;

import image.ImageLoader;

import java.util.ArrayList;

import app.listener.NavClickListener;
import app.listener.SecondaryClickListener;

import app.mixer.SoundDownloader;
import app.mixer.SoundMixer;

import app.sound2.MixSoundModel;
import app.sound2.SoundModel;

import network.NetworkUtils;

import calmenix.rainsounds.sleepsounds.fsounds.play.PlayActivity;

import task.ProgressRunnable;

import util.ScreenUtils;

public class DownloadSoundsActivity extends BaseActivity implements SoundDownloader.DownloadListener {

    /**
     * Id read when the intent carries none, as happens when start gets an object that is neither
     * model type.
     */
    private static final int DEFAULT_VALUE = -1;
    private static final String EXTRA_IS_MIX_SOUND = "extra_is_mix_sound";
    private static final String EXTRA_SOUND_ID = "extra_sound_id";
    public TextView actionText;

    public SoundModel singleSound;
    public MixSoundModel mixSound;
    /**
     * True only between a startDownload that passed the network check and the next cancelDownload.
     */
    public boolean downloading = false;
    public int progress;

    public SoundDownloader downloader;
    public Handler handler;
    public Runnable progressTask;

    /**
     * Puts a mix flag and the matching id into the intent and opens this screen for a result with
     * request code 1015; an object of neither model type adds no extras, so initView reads false
     * and -1.
     */
    public static void start(ShadowActivity context, Object sound) {
        Intent intent = new Intent(context, DownloadSoundsActivity.class);
        if (sound instanceof MixSoundModel) {
            MixSoundModel mix = (MixSoundModel) sound;
            intent.putExtra(EXTRA_IS_MIX_SOUND, true);
            intent.putExtra(EXTRA_SOUND_ID, mix.mixSoundId);
        } else if (sound instanceof SoundModel) {
            SoundModel single = (SoundModel) sound;
            intent.putExtra(EXTRA_IS_MIX_SOUND, false);
            intent.putExtra(EXTRA_SOUND_ID, single.soundId);
        }
        context.startActivityForResult(intent, 1015);
        context.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_download_sounds;
    }

    @Override
    public void initListener() {
        // Same guard as initData, which finishes the screen in this case; actionText is assigned
        // there, so this method needs initData to have run first.
        if (singleSound == null && mixSound == null) return;

        View closeIcon = findViewById(R.id.iv_close);
        closeIcon.setOnClickListener(new SecondaryClickListener(this, 2));

        actionText.setOnClickListener(new NavClickListener(this, 2));

        startDownload();
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        boolean isMixSound = intent.getBooleanExtra(EXTRA_IS_MIX_SOUND, false);
        int id = intent.getIntExtra(EXTRA_SOUND_ID, DEFAULT_VALUE);
        // Only the matching field is set and the other stays null, which the later null checks use
        // to tell a mix from a single sound.
        if (isMixSound) {
            mixSound = SoundRegistry.getMix(id);
        } else {
            singleSound = SoundRegistry.sounds.get(id);
        }

        // Created here, before initData's early finish, so cancelDownload (reached through finish
        // even when no sound was found) has a downloader and a handler to use.
        downloader = new SoundDownloader(this, this);
        handler = new Handler();
        progressTask = new ProgressRunnable(this);
    }

    @Override
    public void initData() {
        if (singleSound == null && mixSound == null) {
            finish();
            return;
        }

        setTransparentStatusBar();

        Group layoutMixSound = findViewById(R.id.group_mix);
        AppCompatImageView ivMixCover = findViewById(R.id.iv_mix_cover);
        TextView tvMixSoundTitle = findViewById(R.id.tv_mix_sound_name);

        Group layoutSingleSound = findViewById(R.id.group_single_sound);
        AppCompatImageView ivSoundImage = findViewById(R.id.iv_sound_icon);

        actionText = findViewById(R.id.tv_download_action);
        // Shows 0% until progress updates arrive.
        actionText.setText(getResources().getString(R.string.downloading_progress, "0%"));

        if (mixSound != null) {
            layoutMixSound.setVisibility(View.VISIBLE);
            layoutSingleSound.setVisibility(View.GONE);

            ImageLoader.load(this, mixSound.mixSoundCover.imageResId, ivMixCover, ScreenUtils.dpToPx(this, 7f), null);

            tvMixSoundTitle.setText(mixSound.mixSoundName);
        } else if (singleSound != null) {
            layoutMixSound.setVisibility(View.GONE);
            layoutSingleSound.setVisibility(View.VISIBLE);

            ivSoundImage.setImageResource(singleSound.iconResId);
        }
    }

    @Override
    public void finish() {
        // Cancelling after super.finish stops downloads on every close path, including the
        // dialog's stop button and a finished download.
        super.finish();
        cancelDownload();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    public final void cancelDownload() {
        // Cleared first so an onDownloadFinished callback arriving afterwards returns without
        // posting an event or opening the player; onDestroy repeats this call after finish.
        downloading = false;

        downloader.cancelAll();
        handler.removeCallbacks(progressTask);
    }

    /**
     * While downloading, the user must confirm; the positive button ("stop") closes the screen and
     * the negative button keeps downloading.
     */
    public final void handleExit() {
        // With no download running, for example after a failed network check, the screen closes at
        // once.
        if (!downloading) {
            finish();
        } else {
            CommonDialog.newInstance(new BaseDialogFragment.CommonDialogListener() {
                @Override
                public void onPositiveClick() {
                    finish();
                }

                // Doing nothing leaves downloading true and both the download and the progress
                // task running.
                @Override
                public void onNegativeClick() {

                }
            }, getResources().getString(R.string.download_exit_hint), getResources().getString(R.string.stop),
                    getResources().getString(R.string.download_continue)).showDialog(getSupportFragmentManager());
        }
    }

    @Override
    public void onDownloadFinished() {
        // Ignores completion reported after cancelDownload.
        if (!downloading) return;

        if (mixSound != null) {
            // The first argument is true for a mix and false for a single sound, paired with the
            // matching id.
            EventBus.getDefault().post(new DownloadEvent(true, mixSound.mixSoundId));

            // The player opens only if the mixer holds a mix with this id; either way the screen
            // then finishes.
            MixSoundModel existedMixSound = SoundMixer.getInstance(this).findById(mixSound.mixSoundId);
            if (existedMixSound != null) {
                PlayActivity.start(this, existedMixSound);
            }
            finish();
        } else {
            EventBus.getDefault().post(new DownloadEvent(false, singleSound.soundId));
            finish();
        }
    }

    public final void showDownloadFailed() {
        // Turns the action button into a retry button.
        actionText.setBackgroundResource(R.drawable.shape_free_download_retry_bt);
        actionText.setText(getResources().getString(R.string.retry));

        String text = getResources().getString(R.string.download_failed_network_hint);
        View view = getWindow().getDecorView().findViewById(android.R.id.content);

        // Walk up the hierarchy to find the view the snackbar is attached to
        ViewGroup parent = null;
        // A CoordinatorLayout ends the walk at once, as does the FrameLayout with the content id;
        // any other FrameLayout is kept as a fallback while the walk climbs to the root. Because
        // the walk starts at the content view itself, it ends on its first step when that view is
        // one of these two types.
        do {
            if (view instanceof CoordinatorLayout) {
                parent = (ViewGroup) view;
                break;
            }

            if (view instanceof FrameLayout) {
                if (view.getId() == android.R.id.content) {
                    parent = (ViewGroup) view;
                    break;
                }
                parent = (ViewGroup) view;
            }

            if (view != null) {
                ViewParent viewParent = view.getParent();
                view = viewParent instanceof View ? (View) viewParent : null;
            }
        } while (view != null);

        // Reached only when no CoordinatorLayout or FrameLayout lies on the path.
        if (parent == null) {
            throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
        }

        // The default message is left empty and cleared, and the inflated layout is added at index
        // 0 filling the snackbar (-1 is MATCH_PARENT for both sizes), so the custom view carries
        // the failure hint.
        Snackbar snackbar = Snackbar.make(parent, "", Snackbar.LENGTH_LONG);
        ((SnackbarContentLayout) ((ViewGroup) snackbar.getView()).getChildAt(0)).getMessageView().setText("");

        View snackbarView = snackbar.getView();
        FrameLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbarView;
        View content = LayoutInflater.from(snackbarView.getContext())
                .inflate(R.layout.layout_snack_bar_network_failed, null);
        ((TextView) content.findViewById(R.id.tv_snack_bar)).setText(text);
        snackbarLayout.addView(content, 0, new LinearLayout.LayoutParams(-1, -1));

        snackbar.show();
    }

    public final void startDownload() {
        // Without a network the failure UI is shown and downloading stays false, so back closes
        // without the dialog.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showDownloadFailed();
            return;
        }

        actionText.setBackgroundResource(R.drawable.shape_free_download_bt);

        downloading = true;
        progress = 0;

        if (singleSound != null) {
            // Only files not already cached are queued: a cached single sound gives an empty list,
            // and a mix queues just its missing parts.
            ArrayList<SoundModel> sounds = new ArrayList<>();
            if (!SoundDownloader.isSoundCached(this, singleSound.soundFileName)) {
                sounds.add(singleSound);
            }
            downloader.downloadAll(this, sounds);
        } else {
            ArrayList<SoundModel> sounds = new ArrayList<>();
            for (SoundModel sound : mixSound.soundList) {
                if (!SoundDownloader.isSoundCached(this, sound.soundFileName)) {
                    sounds.add(sound);
                }
            }
            downloader.downloadAll(this, sounds);
        }

        // Posted after queuing; cancelDownload removes it from the handler.
        handler.post(progressTask);
    }

    @Override
    public void onBackPressed() {
        // A running download asks for confirmation before closing.
        handleExit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Also covers destruction that does not pass through finish.
        cancelDownload();
    }
}
