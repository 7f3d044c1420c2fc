/*
 * Builds the discover screen: initData reads an optional JSON config that picks the featured mix
 * id and the top mix ids, then resolves them through SoundMixer. initView binds those models to a
 * featured card, a two-page category pager and two horizontal lists. initView dereferences
 * editorsChoiceMix and topSounds, so initData has to have run first. The featured card's tap goes
 * through playOrPurchaseMix, which sends a mix to the premium screen, the download screen or
 * playback depending on its state. EventBus handlers, registered in initData and removed in
 * onDestroy, keep the featured badge and both lists in step with refresh, action and download
 * events.
 */
package app.discover;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import adapter.DiscoverHost;
import adapter.TopSoundsAdapter;
import adapter.ViewsPagerAdapter;
import analytics.Analytics;
import app.mixer.AdConfig;
import app.mixer.SoundMixer;
import app.sound.SoundRegistry;
import app.sound2.MixSoundModel;
import events.ActionEvent;
import events.DownloadEvent;
import events.RefreshEvent;
import util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import calmenix.rainsounds.sleepsounds.fsounds.play.PlayActivity;
import calmenix.rainsounds.sleepsounds.sounds.download.DownloadSoundsActivity;
import calmenix.rainsounds.sleepsounds.subscribe.PremiumActivity;

import image.ImageLoader;

import com.tencent.shadow.core.runtime.ShadowActivity;

import zc.BaseFragment;

public class DiscoverFragment extends BaseFragment
        implements DiscoverHost.DiscoverCallback, TopSoundsAdapter.Callback {
    /**
     * 编辑精选
     */
    public static int defaultSoundId = 219;
    /**
     * 发现热门列表
     */
    public static int[] topSoundIds = {201, 202, 236};

    /**
     * Filled by initData with one findById result per entry of topSoundIds, in the same order,
     * duplicates included.
     */
    public List<MixSoundModel> topSounds;
    /**
     * Resolved from defaultSoundId in initData; initView, updateEditorsChoiceTag and the download
     * handler all read its fields, so it must be set before any of them runs.
     */
    public MixSoundModel editorsChoiceMix;

    /**
     * Visible with a looping animation only while SoundMixer is not enabled; it is hidden in
     * initView, or on the first RefreshEvent after the mixer becomes enabled.
     */
    public View lightHouseView;
    /**
     * Badge over the featured card; updateEditorsChoiceTag sets both its visibility and its image.
     */
    public ImageView editorsChoiceTag;
    /**
     * Kept as a field so the ActionEvent handler can scroll back to the first item after the list
     * is rebuilt.
     */
    public RecyclerView mySoundsView;
    public TopSoundsAdapter topSoundsAdapter;
    public DiscoverHost mySoundsAdapter;

    @Override
    public void onDestroy() {
        // Runs the base teardown before unregistering, so the fragment is no longer subscribed to
        // events once it is torn down.
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so views can be changed directly. The handler only acts once
     * SoundMixer reports enabled; it then hides the lighthouse and redraws the featured badge and
     * every top item. A disabled mixer leaves the screen unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(RefreshEvent refreshEvent) {
        if (SoundMixer.getInstance(getActivity()).isEnabled()) {
            lightHouseView.setVisibility(View.GONE);
            updateEditorsChoiceTag();
            topSoundsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onShown() {
        Analytics.logEvent(getActivity(), "Show_Discover");
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        // Registered here and unregistered in onDestroy; EventBus throws if the same subscriber
        // registers twice without unregistering in between.
        EventBus.getDefault().register(this);

        // A null or empty config keeps the built-in ids. The ids are static, so a parsed config
        // also replaces them for every later instance.
        String jsonStr = AdConfig.discoverConfig;
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                //解析配置数据，替换内置默认值
                JSONObject jsonObject = new JSONObject(jsonStr);
                // eid is stored before tsa is read, and the new array is allocated before its
                // elements are copied, so a bad config can leave partial values. Example:
                // {"eid":228,"tsa":[201,"x"]} sets defaultSoundId to 228 and leaves topSoundIds as
                // {201, 0} when the second getInt throws.
                defaultSoundId = jsonObject.getInt("eid");
                JSONArray topArray = jsonObject.getJSONArray("tsa");
                topSoundIds = new int[topArray.length()];
                for (int i = 0; i < topArray.length(); i++) {
                    topSoundIds[i] = topArray.getInt(i);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        //编辑精选
        editorsChoiceMix = SoundMixer.getInstance(getActivity()).findById(defaultSoundId);
        //发现热门列表
        ArrayList<MixSoundModel> topList = new ArrayList<>();
        // Produces exactly topSoundIds.length entries and adds whatever findById returns, with no
        // filtering.
        for (int i = 0; i < topSoundIds.length; i++) {
            topList.add(SoundMixer.getInstance(getActivity()).findById(topSoundIds[i]));
        }
        topSounds = topList;
    }

    @Override
    public int getLayoutId() {
        return com.xqyy.xqyy.sleep.R.layout.fragment_discover;
    }

    @Override
    public void initView(View inflatedView) {
        //顶部留出状态栏高度
        inflatedView.findViewById(com.xqyy.xqyy.sleep.R.id.fl_status_bar).setPadding(0, ScreenUtils.getStatusBarHeight(requireContext()), 0, 0);

        //灯塔
        lightHouseView = inflatedView.findViewById(com.xqyy.xqyy.sleep.R.id.layout_light_house);
        //未启用时显示灯塔动画，否则隐藏
        if (!SoundMixer.getInstance(getActivity()).isEnabled()) {
            // Only in this branch is the lighthouse clickable; its listener runs
            // HomeClickListener's type 0 path with this fragment.
            lightHouseView.setVisibility(View.VISIBLE);
            lightHouseView.setOnClickListener(new HomeClickListener(this, 0));
            ImageView ivCover = lightHouseView.findViewById(com.xqyy.xqyy.sleep.R.id.ani_bg);
            ivCover.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(getActivity(), com.xqyy.xqyy.sleep.R.anim.index_bulb);
            // RESTART combined with INFINITE replays the bulb animation from its start, with no
            // end.
            animation.setRepeatMode(Animation.RESTART);
            animation.setRepeatCount(Animation.INFINITE);
            ivCover.startAnimation(animation);
        } else {
            lightHouseView.setVisibility(View.GONE);
        }

        //灯塔下面的编辑精选卡片
        editorsChoiceTag = inflatedView.findViewById(com.xqyy.xqyy.sleep.R.id.iv_editors_choice_tag);
        // Has to follow the findViewById above, because updateEditorsChoiceTag writes to
        // editorsChoiceTag.
        updateEditorsChoiceTag();

        ImageView cardCover = inflatedView.findViewById(com.xqyy.xqyy.sleep.R.id.iv_editors_choice_cover);
        TextView cardName = inflatedView.findViewById(com.xqyy.xqyy.sleep.R.id.tv_editors_choice_name);

        //加载封面图片
        int coverId = editorsChoiceMix.mixSoundCover.imageResId;
        // Ids 219 and 228 use a dedicated discover drawable; any other id keeps the cover from its
        // own model. Example: with the built-in id 219 the card shows pic_dis_lullaby_music_box.
        switch (editorsChoiceMix.mixSoundId) {
            case 219: {
                coverId = com.xqyy.xqyy.sleep.R.drawable.pic_dis_lullaby_music_box;
                break;
            }
            case 228: {
                coverId = com.xqyy.xqyy.sleep.R.drawable.pic_dis_meditation_in_forest;
                break;
            }
            default:
                break;
        }
        //圆角加载
        ImageLoader.load(getActivity(), coverId, cardCover, ScreenUtils.dpToPx(this.getActivity(), 8f), null);
        cardName.setText(editorsChoiceMix.mixSoundName);
        // The tap runs playOrPurchaseMix on editorsChoiceMix with page Editor.
        inflatedView.findViewById(com.xqyy.xqyy.sleep.R.id.cv_first_card).setOnClickListener(new EditorClickListener(this));
        //ViewPage
        ViewPager vpSoundsJourneys = inflatedView.findViewById(com.xqyy.xqyy.sleep.R.id.vp_sounds_journeys);
        ArrayList<View> views = new ArrayList<>();
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // Inflated with a null root, so the XML layout params on each page's root are ignored and
        // the pages are attached only when ViewsPagerAdapter adds them.
        View pagerOne = inflater.inflate(com.xqyy.xqyy.sleep.R.layout.layout_dis_vp_mix_type, null);
        View pagerTwo = inflater.inflate(com.xqyy.xqyy.sleep.R.layout.layout_dis_vp_second_mix_type, null);
        //专注、放松、睡眠、冥想4个点击监听
        pagerOne.findViewById(com.xqyy.xqyy.sleep.R.id.cl_type_sleep).setOnClickListener(new MixTypeClickListener(this, 0));
        // Every card passes type 0, the branch that opens MixTypeActivity: sleep, relax, work and
        // meditation open 4, 16, 64 and 32 respectively.
        pagerOne.findViewById(com.xqyy.xqyy.sleep.R.id.cl_type_relax).setOnClickListener(new MonthClickListener(this, 0));
        pagerOne.findViewById(com.xqyy.xqyy.sleep.R.id.cl_type_work).setOnClickListener(new YearClickListener(this, 0));
        pagerTwo.findViewById(com.xqyy.xqyy.sleep.R.id.cl_type_meditation).setOnClickListener(new LifeClickListener(this, 0));

        views.add(pagerOne);
        views.add(pagerTwo);
        vpSoundsJourneys.setAdapter(new ViewsPagerAdapter(views));

        //发现热门列表
        RecyclerView rvTopSounds = inflatedView.findViewById(com.xqyy.xqyy.sleep.R.id.rcv_top_sounds);
        // The adapter is stored while it is built, because the refresh and download handlers
        // notify it later.
        rvTopSounds.setAdapter(topSoundsAdapter = new TopSoundsAdapter(this.getActivity(), topSounds, this));
        rvTopSounds.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        rvTopSounds.addItemDecoration(new DiscoverItemDecoration());

        //我的声音rv加载
        mySoundsView = inflatedView.findViewById(com.xqyy.xqyy.sleep.R.id.rcv_my_sounds);
        // Starts from getMySounds; action 102 or 104 later replaces mixList with a fresh call.
        mySoundsView.setAdapter(mySoundsAdapter = new DiscoverHost(this.getActivity(), getMySounds(), this));
        mySoundsView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        mySoundsView.addItemDecoration(new DiscoverItemDecoration());
    }

    /**
     * 我的声音数据获取
     */
    public List<MixSoundModel> getMySounds() {
        // Returns SoundMixer's filterByFlag(1) result; the ActionEvent handler calls this again to
        // rebuild the list.
        return SoundMixer.getInstance(getActivity()).filterByFlag(1);
    }

    /**
     * Checks run in a fixed order: a mix that is not accessible opens PremiumActivity even if it
     * is also missing; an accessible mix is checked for availability next, and only an accessible,
     * available mix plays. The premium source is page, a dash, then the registry key, for example
     * Editor- followed by the key. Each branch casts the host activity to ShadowActivity, so the
     * fragment has to be hosted by one.
     */
    public final void playOrPurchaseMix(MixSoundModel mixSoundModel, String page) {
        if (!mixSoundModel.isAccessible(getActivity())) {
            PremiumActivity.start((ShadowActivity) this.getActivity(), true, page + "-" + SoundRegistry.getKeyForId(mixSoundModel.mixSoundId));
        } else if (!mixSoundModel.isAvailable()) {
            DownloadSoundsActivity.start((ShadowActivity) this.getActivity(), mixSoundModel);
        } else {
            PlayActivity.start((ShadowActivity) this.getActivity(), mixSoundModel);
            // Only the play branch logs an event here.
            Analytics.logPlayEvent(getActivity(), "MixPlay-" + page + "-" + SoundRegistry.getKeyForId(mixSoundModel.mixSoundId));
        }
    }

    /**
     * Follows the same order as playOrPurchaseMix: premium badge when not accessible, download
     * badge when accessible but not available, and no badge when the mix can play.
     */
    public final void updateEditorsChoiceTag() {
        if (!editorsChoiceMix.isAccessible(getActivity())) {
            editorsChoiceTag.setVisibility(View.VISIBLE);
            editorsChoiceTag.setImageResource(com.xqyy.xqyy.sleep.R.drawable.pic_ic_premium);
        } else if (!editorsChoiceMix.isAvailable()) {
            editorsChoiceTag.setVisibility(View.VISIBLE);
            editorsChoiceTag.setImageResource(com.xqyy.xqyy.sleep.R.drawable.vector_ic_mix_download);
        } else {
            editorsChoiceTag.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(ActionEvent event) {
        // 102 and 104 rebuild the whole My Sounds list and scroll to the start; 103 redraws a
        // single row; other actions are ignored.
        switch (event.action) {
            case 102:
            case 104: {
                // 更新我的声音列表
                mySoundsAdapter.mixList = getMySounds();
                mySoundsAdapter.notifyDataSetChanged();
                mySoundsView.scrollToPosition(0);
                break;
            }
            case 103: {
                // 刷新对应的条目
                MixSoundModel model = SoundMixer.getInstance(getActivity()).getAt(event.position);
                // event.position indexes SoundMixer's list, not the adapter's, so the row is found
                // by matching level; only the first match is redrawn, and nothing is redrawn if
                // none matches.
                List<MixSoundModel> mixes = mySoundsAdapter.mixList;
                for (int i = 0; i < mixes.size(); i++) {
                    if (model.level == mixes.get(i).level) {
                        mySoundsAdapter.notifyItemChanged(i);
                        break;
                    }
                }
                break;
            }
            default: {
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(DownloadEvent downloadEvent) {
        // A failed download changes nothing on screen.
        if (downloadEvent.success) {
            // The badge is recomputed only when the featured mix itself was downloaded; the top
            // list is scanned either way, and only the first row with that id is redrawn.
            if (downloadEvent.id == editorsChoiceMix.mixSoundId) {
                updateEditorsChoiceTag();
            }
            int mixSoundId = downloadEvent.id;
            List<MixSoundModel> mixes = topSoundsAdapter.mixList;
            for (int i = 0; i < mixes.size(); i++) {
                if (mixSoundId == mixes.get(i).mixSoundId) {
                    topSoundsAdapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    /**
     * 间距类
     */
    public class DiscoverItemDecoration extends RecyclerView.ItemDecoration {

        /**
         * Sizes are computed once, when the decoration is built, from the fragment's context and
         * resources; requireContext throws if the fragment is not attached at that moment.
         */
        public int spacing = ScreenUtils.dpToPx(requireContext(), 17);
        public int startMargin = (int) getResources().getDimension(com.xqyy.xqyy.sleep.R.dimen.dis_item_margin_start);
        public int verticalSpacing = ScreenUtils.dpToPx(requireContext(), 14);

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // A position of NO_POSITION (-1) takes the else branch and gets normal spacing. A
            // single item is both first and last, so it gets startMargin on the left and extra
            // spacing on the right.
            int pos = parent.getChildAdapterPosition(view);
            if (pos == 0) {
                outRect.left = startMargin;
            } else {
                outRect.left = spacing;
            }
            if (parent.getAdapter() != null && pos == parent.getAdapter().getItemCount() - 1) {
                // The int cast truncates: a spacing of 35 gives a right offset of 52.
                outRect.right = (int) (spacing * 1.5);
            }
            // Every item gets the same 14dp above and below.
            outRect.bottom = verticalSpacing;
            outRect.top = verticalSpacing;
        }
    }
}
