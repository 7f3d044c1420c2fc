/*
 * Fragment that shows a grid of mix sounds, four preset option tiles, a lighthouse banner and a
 * prefetched banner ad. initData registers for EventBus events and fills soundOptions from a
 * stored four-digit code; initView reads soundOptions, so initData must have run first. initView
 * then builds the grid and tiles and starts the ad load into the shared SoundCardBannerAdCache.
 * Download and refresh events update the adapter's flags and items, and onDestroy unregisters from
 * EventBus and releases the ad cache.
 */
package app.melreno;

import android.graphics.Rect;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.SoundCardBannerAdCache;
import app.ads.SoundCardBannerAdListener;
import adloader.NativeAdLoader;
import adrequest.AdRequestList;
import adsize.AdSizeConfig;
import adunits.AdTagConfig;
import adunits.AdmobBannerUnit;
import zc.BaseFragment;
import brareno.SetBedTimeClickListener;
import common.AdViewFactory;
import analytics.Analytics;
import app.discover.HomeClickListener;
import app.discover.MixTypeClickListener;
import app.discover.MonthClickListener;
import app.discover.YearClickListener;
import util.ScreenUtils;
import events.DownloadEvent;
import events.RefreshEvent;
import fbads.FacebookAdUnit;
import app.mixer.AdConfig;
import app.mixer.SoundMixer;
import config.AdConfigUtil;
import prefs.PrefsHelper;
import app.sound.SoundRegistry;
import app.sound2.MixSoundModel;

import com.tencent.shadow.core.runtime.ShadowActivity;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import calmenix.rainsounds.sleepsounds.fsounds.play.PlayActivity;
import calmenix.rainsounds.sleepsounds.sounds.download.DownloadSoundsActivity;
import calmenix.rainsounds.sleepsounds.subscribe.PremiumActivity;
import calmenix.rainsounds.sleepsounds.view.FixedNestedScrollView;

public class MelreNoFragment extends BaseFragment
		implements MixSoundAdapter.MixSoundListener {

	/**
	 * Created in initView and read by SpacingDecoration and the event handlers; it is null until
	 * initView runs, which is why the decoration checks it.
	 */
	public MixSoundAdapter adapter;

	public View fixedTitleLayout;

	public View toolbarBackground;

	public View toolbarTitleFixed;

	public View toolbarTitleScroll;

	public View lighthouseLayout;

	/**
	 * Static, so it is shared by every instance; initView recomputes it from the screen width
	 * before the grid and decoration use it.
	 */
	public static int spanCount = 2;

	public boolean pendingUpdate = false;

	@Override
	public int getLayoutId() {
		return com.xqyy.xqyy.sleep.R.layout.fragment_sounds;
	}

	/**
	 * Digits 1, 2 and 3 map to fixed mixer ids; every other value, including 0 and 4 to 9, falls
	 * to the default id.
	 */
	public final MixSoundModel getSoundOption(int optionId) {
		switch (optionId) {
			case 1:
				return SoundMixer.getInstance(getActivity()).findById(290);
			case 2:
				return SoundMixer.getInstance(getActivity()).findById(291);
			case 3:
				return SoundMixer.getInstance(getActivity()).findById(292);
			default:
				return SoundMixer.getInstance(getActivity()).findById(293);
		}
	}

	@Override
	public void initData() {
		EventBus.getDefault().register(this);
		PrefsHelper prefs = PrefsHelper.getInstance(getActivity());
		// Each decimal digit of this code picks one tile; the default 1234 gives digits 1, 2, 3,
		// 4.
		int optionCodes = prefs.prefs.getInt("pref_key_s_eo", 1234);

		soundOptions = new MixSoundModel[4];
		// Slot 0 takes the thousands digit. For 4321 the slots get 4, 3, 2, 1. A code above 9999,
		// such as 12345, gives 12 here, which takes the default branch.
		soundOptions[0] = getSoundOption(optionCodes / 1000);
		soundOptions[1] = getSoundOption((optionCodes / 100) % 10);
		soundOptions[2] = getSoundOption((optionCodes / 10) % 10);
		soundOptions[3] = getSoundOption(optionCodes % 10);

	}

	/**
	 * Runs from initView and on every RefreshEvent, so each refresh while the mixer is not enabled
	 * sets a new click listener and restarts the looping animation.
	 */
	public final void updateLighthouse() {
		if (SoundMixer.getInstance(getActivity()).isEnabled()) {
			lighthouseLayout.setVisibility(View.GONE);
		} else {
			lighthouseLayout.setVisibility(View.VISIBLE);
			lighthouseLayout.setOnClickListener(new SetBedTimeClickListener(this, 1));
			// 设置背景
			ImageView lightImage = lighthouseLayout.findViewById(com.xqyy.xqyy.sleep.R.id.ani_bg);
			lightImage.setVisibility(View.VISIBLE);
			Animation lightAnimation = AnimationUtils.loadAnimation(getActivity(), com.xqyy.xqyy.sleep.R.anim.index_bulb);
			lightAnimation.setRepeatMode(Animation.RESTART);
			lightAnimation.setRepeatCount(Animation.INFINITE);
			lightImage.startAnimation(lightAnimation);
		}
	}

	public MixSoundModel[] soundOptions;

	@Override
	public void initView(View v) {
		fixedTitleLayout = v.findViewById(com.xqyy.xqyy.sleep.R.id.cl_fixed_title);
		v.findViewById(com.xqyy.xqyy.sleep.R.id.fl_status_bar).setPadding(0, ScreenUtils.getStatusBarHeight(requireContext()), 0, 0);
		fixedTitleLayout.setPadding(0, ScreenUtils.getStatusBarHeight(requireContext()), 0, 0);

		toolbarBackground = v.findViewById(com.xqyy.xqyy.sleep.R.id.iv_toolbar_bg);
		toolbarTitleFixed = v.findViewById(com.xqyy.xqyy.sleep.R.id.tv_toolbar_title_fixed);
		toolbarTitleScroll = v.findViewById(com.xqyy.xqyy.sleep.R.id.tv_toolbar_title_scroll);

		lighthouseLayout = v.findViewById(com.xqyy.xqyy.sleep.R.id.layout_light_house);

		int screenWidth = ScreenUtils.getScreenWidth(getActivity());
		// Width divided by 160 sets the column count. A width of 720 gives 4 columns; 300 gives 1,
		// which the check below raises to the minimum of 2.
		spanCount = screenWidth / 160;
		if (spanCount <= 2) {
			spanCount = 2;
		}

		// mix recycler view
		RecyclerView mixRecyclerView = v.findViewById(com.xqyy.xqyy.sleep.R.id.rcv_mix_sounds);
		mixRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), spanCount, RecyclerView.VERTICAL, false));
		// The grid carries a trailing ad item only while the mixer is not enabled;
		// SpacingDecoration lays out rows differently in that case.
		boolean hasTrailingAd = !SoundMixer.getInstance(getActivity()).isEnabled();
		adapter = new MixSoundAdapter((ShadowActivity) getActivity(), SoundMixer.getInstance(getActivity()).filterByFlag(8), spanCount, hasTrailingAd, this);
		mixRecyclerView.setAdapter(adapter);
		mixRecyclerView.addItemDecoration(new SpacingDecoration());
		mixRecyclerView.setNestedScrollingEnabled(true);

		// scroll view
		FixedNestedScrollView scrollView = v.findViewById(com.xqyy.xqyy.sleep.R.id.nsv_mix);
		// Scroll offset that the listener uses as its trigger point.
		int triggerHeight = (int) getResources().getDimension(com.xqyy.xqyy.sleep.R.dimen.sound_fragment_margin_top);
		scrollView.setOnScrollChangeListener(new ScrollPositionListener(this, triggerHeight));

		updateLighthouse();

		TextView tvOption1 = v.findViewById(com.xqyy.xqyy.sleep.R.id.tv_option_1);
		TextView tvOption2 = v.findViewById(com.xqyy.xqyy.sleep.R.id.tv_option_2);
		TextView tvOption3 = v.findViewById(com.xqyy.xqyy.sleep.R.id.tv_option_3);
		TextView tvOption4 = v.findViewById(com.xqyy.xqyy.sleep.R.id.tv_option_4);
		ImageView ivOption1 = v.findViewById(com.xqyy.xqyy.sleep.R.id.iv_option_1);
		ImageView ivOption2 = v.findViewById(com.xqyy.xqyy.sleep.R.id.iv_option_2);
		ImageView ivOption3 = v.findViewById(com.xqyy.xqyy.sleep.R.id.iv_option_3);
		ImageView ivOption4 = v.findViewById(com.xqyy.xqyy.sleep.R.id.iv_option_4);
		View vOption1 = v.findViewById(com.xqyy.xqyy.sleep.R.id.ll_option_1);
		View vOption2 = v.findViewById(com.xqyy.xqyy.sleep.R.id.ll_option_2);
		View vOption3 = v.findViewById(com.xqyy.xqyy.sleep.R.id.ll_option_3);
		View vOption4 = v.findViewById(com.xqyy.xqyy.sleep.R.id.ll_option_4);
		// A null entry from findById for any slot would throw here.
		tvOption1.setText(soundOptions[0].mixSoundName);
		tvOption2.setText(soundOptions[1].mixSoundName);
		tvOption3.setText(soundOptions[2].mixSoundName);
		tvOption4.setText(soundOptions[3].mixSoundName);
		ivOption1.setImageResource(soundOptions[0].mixSoundCover.imageResId);
		ivOption2.setImageResource(soundOptions[1].mixSoundCover.imageResId);
		ivOption3.setImageResource(soundOptions[2].mixSoundCover.imageResId);
		ivOption4.setImageResource(soundOptions[3].mixSoundCover.imageResId);
		// Each tile gets a different listener class, all constructed with this fragment and 1.
		vOption1.setOnClickListener(new HomeClickListener(this, 1));
		vOption2.setOnClickListener(new MixTypeClickListener(this, 1));
		vOption3.setOnClickListener(new MonthClickListener(this, 1));
		vOption4.setOnClickListener(new YearClickListener(this, 1));

		// prefetch banner ad
		if (getActivity() != null) {
			SoundCardBannerAdCache adCache = SoundCardBannerAdCache.getInstance();
			ShadowActivity activity = (ShadowActivity) getActivity();
			// Passed to the ad listener but ignores the load callback.
			SoundCardBannerAdCache.AdListener onlyListener = new SoundCardBannerAdCache.AdListener() {
				@Override
				public void onAdLoaded() {
				}
			};
			// no ads for premium users or on narrow screens
			if (!SoundMixer.getInstance(activity).isEnabled() && activity.getResources().getDisplayMetrics().widthPixels > 480) {
				// A pending reset releases the cache once and clears the flag so later calls skip
				// it.
				if (adCache.needsReset) {
					adCache.release(activity);
					adCache.needsReset = false;
				}
				if (!adCache.isAvailable(activity)) {
					// drop the old loader once the request interval has passed
					if (adCache.getCreatedTime() != 0L) {
						long elapsed = System.currentTimeMillis() - adCache.getCreatedTime();
						long interval = 1800000L;
						String intervalValue = AdConfigUtil.getString("ad_request_interval", String.valueOf(1800000L));
						try {
							interval = Long.parseLong(intervalValue);
						} catch (NumberFormatException e) {
							e.printStackTrace();
						}
						if (elapsed > interval) {
							adCache.release(activity);
						}
					}
					// The loader is stored before load() is called, so a later call finds a
					// non-null ad and does not start a second request.
					if (adCache.getAd() == null) {
						AdRequestList requests = new AdRequestList(new SoundCardBannerAdListener(adCache, onlyListener));
						NativeAdLoader loader = new NativeAdLoader();
						adCache.setAd(loader);
						requests.addAll(AdViewFactory.createRequests(activity, com.xqyy.xqyy.sleep.R.layout.layout_ad_sound_card,
								com.xqyy.xqyy.sleep.R.layout.layout_ad_sound_card, Objects.equals("[]", "[]") ? "" : "[]",
								new AdTagConfig("AD_R_N"), new AdSizeConfig(-1.0F),
								new AdmobBannerUnit(activity, "YOUR_ADMOB_AD_UNIT_ID_1"),
								new FacebookAdUnit(activity, "YOUR_FACEBOOK_PLACEMENT_ID"),
								new AdmobBannerUnit(activity, "YOUR_ADMOB_AD_UNIT_ID_2"),
								new AdmobBannerUnit(activity, "YOUR_ADMOB_AD_UNIT_ID_3")));
						loader.load(activity, requests, false);
						// The stamp is taken after load() is called; the interval check above
						// measures from this moment.
						adCache.setCreatedTime(System.currentTimeMillis());
					}
				}
			}
		}
	}

	@Override
	public void onItemClick(MixSoundModel mix) {
		// Three outcomes: an item the user may not access opens the premium screen with a source
		// tag built from the sound key, an accessible but unavailable item opens the download
		// screen, and otherwise playback starts and is logged.
		if (!mix.isAccessible(getActivity())) {
			PremiumActivity.start((ShadowActivity) getActivity(), true, "Sounds-" + SoundRegistry.getKeyForId(mix.mixSoundId));
		} else {
			if (!mix.isAvailable()) {
				// 需要下载声音
				DownloadSoundsActivity.start((ShadowActivity) getActivity(), mix);
			} else {
				PlayActivity.start((ShadowActivity) getActivity(), mix);
				Analytics.logPlayEvent(getActivity(), "MixPlay-Sounds-" + SoundRegistry.getKeyForId(mix.mixSoundId));
			}
		}
	}

	@Override
	public void onAdRequested() {
		// Called when the ad item in the grid is tapped; it opens the premium screen with an empty
		// source tag and logs the click.
		PremiumActivity.start((ShadowActivity) getActivity(), true, "");
		Analytics.logEvent(getActivity(), "SoundsBanner-Click");
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMessage(final DownloadEvent event) {
		// Failed downloads are ignored; only a successful one updates the adapter.
		if (event.success) {
			adapter.onSoundDownloaded(event.id);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMessage(final RefreshEvent event) {
		// update sound item layout
		boolean enabled = SoundMixer.getInstance(getActivity()).isEnabled();
		// Both adapter flags follow the current mixer state, then the whole list is redrawn so the
		// ad item and row layout match it.
		if (adapter.hasTrailingAd != !enabled) {
			adapter.hasTrailingAd = !enabled;
		}
		adapter.hasExtraItem = !enabled;
		adapter.notifyDataSetChanged();

		// Drops any cached ad.
		SoundCardBannerAdCache.getInstance().release((ShadowActivity) getActivity());

		// update lighthouse
		updateLighthouse();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		// The cache is released as the fragment goes away.
		SoundCardBannerAdCache.getInstance().release((ShadowActivity) getActivity());
	}

	@Override
	public void onShown() {
		AdConfig.loadAdConfig(getActivity());
		// Only refreshes the item two places after the adapter's ad position, and only when that
		// index exists in the list.
		int position = adapter.adPosition + 2;
		if (adapter.getItemCount() > position) {
			adapter.notifyItemChanged(position);
		}
		Analytics.logPageEvent(getActivity(),"Show_Sounds");
	}

	/**
	 * Uses a 15 dp outer margin and half of that between neighbours, so two adjacent cells leave
	 * about the same gap as the outer edges. At a density where 15 dp is 45 px, the inner value is
	 * 22 by integer division.
	 */
	public class SpacingDecoration extends RecyclerView.ItemDecoration {

		public int edgeSpacing = ScreenUtils.dpToPx(requireContext(), 15.0F);

		public int innerSpacing = edgeSpacing / 2;

		@Override
		public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
			if (adapter == null) {
				return;
			}

			// The column depends on the adapter position, and with a trailing ad it also depends
			// on whether the item comes before or after the full-width item.
			int position = parent.getChildAdapterPosition(view);
			// with a trailing ad, the item at position spanCount spans the whole row
			if (adapter.hasTrailingAd) {
				// First row: position 0 is the left column and spanCount − 1 the right column.
				if (position < spanCount) {
					outRect.top = edgeSpacing;
					if (position == 0) {
						outRect.left = edgeSpacing;
						outRect.right = innerSpacing;
					} else if (position == (spanCount - 1)) {
						outRect.left = innerSpacing;
						outRect.right = edgeSpacing;
					} else {
						outRect.left = innerSpacing;
						outRect.right = innerSpacing;
					}
				} else if (position > spanCount) {
					outRect.top = edgeSpacing;
					// Start position set as 15dp left
					if (((position - spanCount) % spanCount) == 1) {
						outRect.left = edgeSpacing;
						outRect.right = innerSpacing;
						//  End of grid set as  15dp right
					} else if (((position - spanCount) % spanCount) == 0) {
						outRect.left = innerSpacing;
						outRect.right = edgeSpacing;
					} else {
						outRect.left = innerSpacing;
						outRect.right = innerSpacing;
					}
				} else { // position == spanCount
					outRect.top = edgeSpacing;
					outRect.left = edgeSpacing;
					outRect.right = edgeSpacing;
				}
			} else {
				// No full-width item, so the column is position modulo spanCount. With spanCount
				// 3, position 5 gives 2, the right column.
				outRect.top = edgeSpacing;

				if ((position % spanCount) == 0) {
					outRect.left = edgeSpacing;
					outRect.right = innerSpacing;
				} else if ((position % spanCount) == (spanCount - 1)) {
					outRect.left = innerSpacing;
					outRect.right = edgeSpacing;
				} else {
					outRect.left = innerSpacing;
					outRect.right = innerSpacing;
				}
			}
		}
	}
}
