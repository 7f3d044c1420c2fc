/*
 * Runs the editor for building a new sound mix or changing a saved one, and keeps the sound
 * service's playback in step with the edits. launch passes the saved mix's level under "e_m_l".
 * initView turns that level into editingMix, looked up through SoundMixer, and into a working
 * copy, initialMix, whose soundList the SelectedSoundsAdapter edits in place. onServiceReady
 * records what was playing and then stops, resumes or replaces playback; changed tracks unsaved
 * edits. Leaving goes through onBackPressed, confirmExit, saveMixAndFinish or finishWithPlayback,
 * which either write the edited list back to the saved mix or restore the earlier playback.
 * EventBus events arrive between register in initView and unregister in onDestroy.
 */
package calmenix.rainsounds.sleepsounds.fdiscover.custom;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import analytics.Analytics;

import app.mixer.SoundMixer;
import app.sound.SoundRegistry;
import app.sound2.MixSoundModel;
import app.sound2.SoundModel;

import zc.BaseDialogFragment;
import zc.CommonDialog;
import zc.ServiceBoundActivity;

import com.xqyy.xqyy.sleep.R;

import events.ActionEvent;
import events.CommandEvent;
import events.DownloadEvent;
import events.RefreshEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.ui.listeners.CancelClickListener;
import app.ui.listeners.CustomClickListener;
import app.ui.listeners.OneHourClickListener;
import app.ui.listeners.PagerSetupRunnable;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import calmenix.rainsounds.sleepsounds.fdiscover.create.SelectCoverAndNameActivity;
import calmenix.rainsounds.sleepsounds.sounds.SoundService;
import calmenix.rainsounds.sleepsounds.view.IndicatorView;

import util.ScreenUtils;

/**
 * 自定义混合音效主界面
 *
 * 职责：
 * 1. 管理音效选择和编辑流程
 * 2. 协调音效库和已选音效之间的交互
 * 3. 处理播放控制和状态同步
 * 4. 管理保存、重置、退出等操作
 */
public class CustomMixActivity extends ServiceBoundActivity
        implements SoundGridAdapter.SoundSelectionListener,
        SelectedSoundsAdapter.SoundEditListener {

    // ==================== 成员变量 ====================

    public static MixSoundModel editingMix;
    /**
     * Every sound from SoundRegistry.getSounds(); the download and refresh handlers search and
     * update these models directly.
     */
    public List<SoundModel> allSounds;

    public MixSoundPagerAdapter pagerAdapter;
    public SelectedSoundsAdapter selectedAdapter;

    public RecyclerView selectedSoundsView;

    /**
     * Level of the mix that was playing when the service became ready, or -1 if none;
     * finishWithPlayback uses it to decide what playback to restore.
     */
    public int currentlyPlaying = -1;
    /**
     * Copy of editingMix made in initView; it stays null in create mode, and the service, reset,
     * analytics and save branches test that null.
     */
    public MixSoundModel initialMix;
    /**
     * Set when a volume changes in SelectedSoundsAdapter or a sound is added here, and cleared by
     * saveMixAndFinish; while true, a back press asks for confirmation instead of leaving.
     */
    public boolean changed = false;

    // ==================== 生命周期方法 ====================

    @Override
    public void onServiceReady() {
        // The level of the service's current mix is kept so the screen can restore that mix on
        // exit.
        MixSoundModel playing = SoundService.playerState.playlist;
        if (playing != null) {
            currentlyPlaying = playing.level;
        }

        // 场景1：新建混合音效
        if (initialMix == null) {
            // 停止播放
            service.stopAll();
        }
        // 场景2：编辑已保存的混合音效
        else if (playing != null && playing.level == initialMix.level) {
            // 如果正在播放同一个混合音效，未在播放时恢复播放
            if (!SoundService.playerState.playing) {
                service.resumeAll();
            }
        } else {
            // 否则，替换为当前要编辑的混合音效开始播放
            service.replaceSound(initialMix);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the subscription made in initView so the bus keeps no reference to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_custom_mix;
    }

    // ==================== 初始化方法 ====================

    @Override
    public void initView() {
        // Registered before the views exist, so download, action and refresh events can arrive
        // from this point on.
        EventBus.getDefault().register(this);

        Intent intent = getIntent();
        // -1 means create mode; any other value is a mix level resolved through SoundMixer.
        int soundLevel = intent.getIntExtra("e_m_l", -1);
        // editingMix is static, so it is reset first and a mix left by an earlier screen is not
        // reused.
        editingMix = null;
        if (soundLevel != -1) {
            editingMix = SoundMixer.getInstance(this).getAt(soundLevel);
        }

        if (editingMix != null) {
            // Edits are made on this copy; saveMixAndFinish later copies its list back onto
            // editingMix.
            initialMix = editingMix.copy();
        }

        // 获取所有可用音效
        allSounds = SoundRegistry.getSounds();

        // 创建Pager适配器
        pagerAdapter = new MixSoundPagerAdapter(this, allSounds, this);

        // 创建已选音效适配器
        selectedAdapter = new SelectedSoundsAdapter(this, initialMix != null ? initialMix.soundList : null, this);
    }

    @Override
    public void initData() {
        // 设置沉浸式状态栏
        setTransparentStatusBar();
        // Pads the toolbar by the status bar height because the transparent status bar lets
        // content draw underneath it.
        findViewById(R.id.fl_toolbar_layout).setPadding(0, ScreenUtils.getStatusBarHeight(this), 0, 0);

        // 设置音效库Pager
        ViewPager viewPager = findViewById(R.id.vp_sounds);
        viewPager.setAdapter(pagerAdapter);
        // Keeps up to pageCount pages on each side of the current one instantiated, so no sound
        // page is destroyed while swiping.
        viewPager.setOffscreenPageLimit(MixSoundPagerAdapter.pageCount);
        // Posted to the pager's message queue, so the runnable runs after initData has returned
        // and the pager is attached.
        viewPager.post(new PagerSetupRunnable(this));

        // 设置指示器
        IndicatorView indicatorView = findViewById(R.id.indicator_view);
        indicatorView.setViewPager(viewPager);

        // 设置已选音效列表
        selectedSoundsView = findViewById(R.id.rcv_selected_sounds);
        selectedSoundsView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        selectedSoundsView.setAdapter(selectedAdapter);
        selectedSoundsView.setNestedScrollingEnabled(true);
        // Scrolls to the last index to show the end of the selected list.
        selectedSoundsView.scrollToPosition(selectedAdapter.getItemCount() - 1);

        // 设置重置按钮（仅编辑模式且非默认混合音效显示）
        View btnReset = findViewById(R.id.ll_reset);
        // The listener is attached only when the button is usable; INVISIBLE rather than GONE
        // keeps the button's space in the layout.
        if (initialMix != null && !initialMix.hasType(1)) {
            btnReset.setOnClickListener(new CustomClickListener(this, 0));
        } else {
            btnReset.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void initListener() {
        // 取消按钮
        findViewById(R.id.ll_cancel).setOnClickListener(new CancelClickListener(this, 0));
        // 保存按钮
        findViewById(R.id.iv_save).setOnClickListener(new OneHourClickListener(this, 0));

        // The create or edit split follows initialMix, which is null exactly when no saved mix was
        // found for the passed level.
        if (initialMix == null) {
            Analytics.logEvent(this, "Show_Custom-Create");
        } else {
            Analytics.logEvent(this, "Show_Custom-Edit");
        }
    }

    /**
     * 打开自定义混合音效界面
     */
    public static void launch(Context context, MixSoundModel editSound) {
        // Only the level travels in the intent; initView resolves it again through
        // SoundMixer.getAt.
        Intent intent = new Intent(context, CustomMixActivity.class);
        if (editSound == null) {
            intent.putExtra("e_m_l", -1);
        } else {
            intent.putExtra("e_m_l", editSound.level);
        }
        context.startActivity(intent);
    }

    // ==================== 确认对话框方法 ====================

    /**
     * 确认退出操作
     */
    public final void confirmExit() {
        // The positive button leaves without saving through finishWithPlayback, while the negative
        // one saves through saveMixAndFinish.
        CommonDialog.newInstance(new BaseDialogFragment.CommonDialogListener() {
            @Override
            public void onPositiveClick() {
                finishWithPlayback();
            }

            @Override
            public void onNegativeClick() {
                saveMixAndFinish();
            }
        }, getString(R.string.bed_act_exit_dialog_content),
                getString(R.string.bed_act_exit_dialog_positive),
                getString(R.string.bed_act_exit_dialog_negative))
                .showDialog(getSupportFragmentManager());
    }

    /**
     * 保存当前混合音效并退出
     */
    public final void saveMixAndFinish() {

        // 场景1：创建新混合音效
        if (editingMix == null) {
            // 跳转到命名界面进行保存
            SelectCoverAndNameActivity.start(this, null);
            // This screen does not finish here; onEventMessage(ActionEvent) finishes it when an
            // event with action 102 arrives.
            return;
        }

        // 场景2：编辑已保存混合音效 - 覆盖保存
        this.changed = false;
        // changed is cleared first, then the edited list (the same object SelectedSoundsAdapter
        // changed in place) replaces the saved mix's list before SoundMixer stores the mixes.
        editingMix.soundList = initialMix.soundList;
        SoundMixer.getInstance(this).saveMixes(this);

        // 更新播放队列并刷新通知
        if (super.bound) {
            // The service's playlist and notification switch to the saved mix only when bound;
            // when unbound, only storage and the event are updated.
            MixSoundModel mix = editingMix;
            SoundService.playerState.playlist = mix;
            SoundService soundService = service.getOuter();
            soundService.updateNotification(soundService, mix);
        }

        // 发送更新事件并退出
        EventBus.getDefault().post(new ActionEvent(101));
        // Posted while this activity is still registered, but its own handler reacts only to
        // action 102, so it does not finish twice.
        finish();
    }

    // ==================== 工具方法 ====================

    /**
     * 关闭界面时的播放状态处理
     */
    public final void finishWithPlayback() {
        // Without a bound service there is no playback to restore, so the screen just closes.
        if (!super.bound) {
            finish();
            return;
        }

        // -1 means nothing was playing when the editor opened.
        if (currentlyPlaying != -1) {
            // 场景1：编辑当前播放的混合音效 - 有变化时更新播放
            if ((editingMix != null) && (currentlyPlaying == editingMix.level)) {

                // Playback is replaced only after edits; an unchanged mix keeps playing as it is.
                if (changed) {
                    service.replaceSound(editingMix);
                }

            }

            // 场景2：播放其他已保存混合音效 - 恢复原播放状态
            else {
                // This branch also covers create mode while another mix was playing: the mix at
                // currentlyPlaying is reloaded into the player state, its notification is
                // refreshed and CommandEvent 102 is posted.
                MixSoundModel playingSound = SoundMixer.getInstance(CustomMixActivity.this).getAt(currentlyPlaying);
                SoundService soundService = service.getOuter();
                SoundService.playerState.loadMix(soundService, playingSound);
                soundService.updateNotification(soundService, SoundService.playerState.playlist);
                EventBus.getDefault().post(new CommandEvent(102));
            }
        }

        // 场景3：之前没有播放混合音效 - 停止播放并退出
        else {
            // Nothing was playing before, so sounds started while editing are stopped.
            service.stopAll();
        }
        finish();
    }

    /**
     * 显示最大选中音效数量提示
     */
    public final void showMaxSelectedToast() {
        // The limit 8 is formatted into the message as text.
        String maxCountMsg = getResources().getString(R.string.max_select_toast, String.valueOf(8));
        // Inflated with a null parent because the view becomes the Toast's custom view, not a
        // child of this layout.
        View toastView = LayoutInflater.from(this).inflate(R.layout.layout_common_toast, null);
        ((TextView) toastView.findViewById(R.id.tv_content)).setText(maxCountMsg);
        Toast toast = new Toast(this);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(toastView);
        toast.show();
    }

    // ==================== 系统事件重写方法 ====================

    @Override
    public void onBackPressed() {
        Analytics.logEvent(this, "Custom-Back");
        // Unsaved changes go through confirmExit; otherwise a bound screen restores playback and
        // an unbound one uses the default back behaviour.
        if (changed) {
            confirmExit();
            return;
        }
        if (super.bound) {
            finishWithPlayback();
        } else {
            super.onBackPressed();
        }
    }

    // ==================== EventBus 事件处理 ====================

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(DownloadEvent event) {

        if (event.success) {
            return;
        }

        // 查找对应音效并标记为已解锁
        for (SoundModel sound : allSounds) {
            // Sounds are matched by soundId and the loop breaks after the first match, so each
            // event updates at most one model.
            if (sound.soundId == event.id) {
                sound.setUnlocked(true);

                // 绑定服务后添加音效到播放队列
                if (super.bound) {
                    // The pager cell is updated first, and the add result decides the rest: 1
                    // appends the sound to the selected list and marks changed, 10 shows the limit
                    // toast, and any other value changes nothing more here.
                    pagerAdapter.updateSoundView(sound);
                    int result = service.addSound(sound);
                    if (result == 1) {
                        pagerAdapter.resetSoundView(sound);
                        SelectedSoundsAdapter adapter = selectedAdapter;
                        // In edit mode this list is initialMix.soundList itself, so the new sound
                        // becomes part of what saveMixAndFinish stores.
                        adapter.sounds.add(sound);
                        adapter.notifyDataSetChanged();
                        // Scrolls to the new last item so the added sound is visible.
                        selectedSoundsView.scrollToPosition(selectedAdapter.getItemCount() - 1);
                        changed = true;
                    } else if (result == 10) {
                        showMaxSelectedToast();
                    }
                }
                break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(ActionEvent event) {
        // Only action 102 closes the screen; other actions, including the 101 posted by
        // saveMixAndFinish, are ignored.
        if (event.action == 102) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(RefreshEvent event) {
        MixSoundPagerAdapter adapter = pagerAdapter;
        // 每页的音效数量
        int pageSize = MixSoundPagerAdapter.columnCount * MixSoundPagerAdapter.rowCount;
        for (SoundModel sound : allSounds) {
            int index = sound.soundLevel;
            // For example, with a page size of 12, soundLevel 13 gives page 1, slot 1.
            int page = index / pageSize;
            int slot = index % pageSize;
            // Stops at the first sound whose page or cell has not been created, so no sound after
            // it in allSounds is updated either.
            if (page >= adapter.adapters.size() || slot >= adapter.pages.get(page).getChildCount()) {
                break;
            }
            SoundGridAdapter gridAdapter = adapter.adapters.get(page);
            View child = adapter.pages.get(page).getChildAt(slot);
            ImageView tagView = child.findViewById(R.id.iv_tag);
            // Same tag rules as SoundGridAdapter: the premium tag wins over the download tag, and
            // the tag is hidden only for sounds that are both accessible and unlocked.
            if (!sound.isAccessible(gridAdapter.context)) {
                tagView.setVisibility(View.VISIBLE);
                tagView.setImageResource(R.drawable.pic_ic_premium);
                continue;
            }
            if (!sound.isUnlocked()) {
                tagView.setVisibility(View.VISIBLE);
                tagView.setImageResource(R.drawable.vector_ic_sound_download);
                continue;
            }
            tagView.setVisibility(View.GONE);
        }
    }
}
