/*
 * Builds and runs a waterfall of native card ad sources for one host screen, then manages the
 * close button and teardown of the card it shows. loadCardAd assembles AdSource entries and
 * reorders them with an order string. That string comes from a mock value, the saved ad config or
 * a built-in default, and the sources are handed to a CardAdLoader that starts at the first
 * request. showCloseButton and TimeoutHandler both report back through the host loader's ready
 * callback, which requires callback to be a LoaderCardCallback. destroy releases both loaders,
 * detaches adView and stops particles; the timeout path calls it after tearing down the loader's
 * own card.
 */
package app.ads2;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.ParticlesView;
import app.ui.animation.ParticleAnimator;

import kotlin.jvm.internal.Intrinsics;

import com.tencent.shadow.core.runtime.ShadowActivity;
import com.xqyy.xqyy.sleep.R;

import adfree.AdFreeChecker;

import telrovan.TelroVanDisplayer;
import telrovan.TelroVanLoader;
import telrovan.TelroVanLoader.TelroVanItemsProvider;
import telrovan.TelroVanLoader.LoaderCardCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

import adrequest.AdRequestList;

import adorder.AdOrderUtil;

import adsource.AdSource;

import adunit.AdUnitRequest;

import admob.AdmobNativeAd;

import facebook.FacebookNativeAd;

import smart.SmartNativeAd;

import cardad.AdLoader;
import cardad.CardAdLoader;

import callbacks.AdCallback;
import callbacks.CardAdListener;

import memory.MemoryMonitor;

import config.AdConfigUtil;

import logging.AppLogger;
import adsdk.AdError;

public class NativeCardAd {
    /**
     * Holds this instance only weakly, so a queued timeout message does not keep the card alive;
     * message 1 triggers the timeout teardown.
     */
    public final TimeoutHandler timeoutHandler = new TimeoutHandler(this);
    public ParticlesView particles;
    public CardAdHost host;
    /**
     * Cast to LoaderCardCallback by the close button and timeout paths; while null, neither path
     * reports anything.
     */
    public CardAdCallback callback;
    public View adView;
    /**
     * When true, showCloseButton pushes the close button down by the system status bar height.
     */
    public boolean hasStatusBarPadding = false;
    public ShadowActivity activity;
    /**
     * Set by loadCardAd; while non-null, later loadCardAd calls return at once. destroy releases
     * its adapter but does not clear this reference.
     */
    public CardAdLoader cardAd;
    /**
     * Released by destroy alongside cardAd; its listener is cleared even when it has no adapter.
     */
    public AdLoader pendingAd;
    public boolean inflated;
    public Object nativeAd;


    public interface CardAdHost {
        List<ParticleAnimator> createAnimators();
    }

    public interface CardAdCallback {}

    public NativeCardAd(ShadowActivity activity, CardAdHost host) {
        this.activity = activity;
        this.host = host;
    }

    /**
     * Each adapter is destroyed with the given activity and its listener cleared, so the loader no
     * longer points back at this card. The view is then removed from its parent, and callback and
     * particles are dropped. The listener of cardAd is cleared only when cardAd has an adapter.
     */
    public void destroy(ShadowActivity activity) {
        if (cardAd != null && cardAd.adapter != null) {
            cardAd.adapter.destroy(activity);
            cardAd.listener = null;
        }
        if (pendingAd != null) {
            if (pendingAd.adapter != null) {
                pendingAd.adapter.destroy(activity);
            }
            pendingAd.listener = null;
        }
        if (adView != null) {
            ViewGroup viewParent = (ViewGroup) adView.getParent();
            if (viewParent != null) {
                viewParent.removeView(adView);
            }
            particles.stop();
            adView = null;
        }
        callback = null;
        if (particles != null) {
            particles.stop();
            particles = null;
        }
    }

    /**
     * Returns without work if a load was already started or no activity is set. Otherwise it
     * builds the source list, picks an order, and either fails at once through the listener when
     * memory is low or starts the first request. Throws IllegalArgumentException when the request
     * list has no listener, or one that is not a CardAdListener.
     */
    public final void loadCardAd() {
        if (cardAd != null) {
            return;
        }
        if (activity == null) {
            return;
        }
        AppLogger.getInstance().log(activity, "FunnyAds loadCardAd");
        // The host must also implement TelroVanItemsProvider, or this cast throws.
        TelroVanLoader telroVanLoader = ((TelroVanItemsProvider) host).loader;
        Context context = ((TelroVanItemsProvider) host).context;
        // The request list shows results through a displayer wrapping the host's loader; its
        // listener later becomes cardAd's listener.
        AdRequestList requestList = new AdRequestList(new TelroVanDisplayer(telroVanLoader));
        String mockConfig = "[]";
        if(Intrinsics.areEqual("[]", "[]"))
            mockConfig = "";
        ArrayList<AdSource> orderArray = new ArrayList<>();
        // Each AdMob unit is added only when its id is non-empty, with the id copied into both the
        // adh_id and ads_id extras and the source tagged h, m or r.
        if (!TextUtils.isEmpty("YOUR_ADMOB_HOME_CARD_UNIT_ID")) {
            AdUnitRequest unitRequest = new AdUnitRequest("YOUR_ADMOB_HOME_CARD_UNIT_ID");
            ((Bundle) unitRequest.extras).putString("adh_id", "YOUR_ADMOB_HOME_CARD_UNIT_ID");
            ((Bundle) unitRequest.extras).putString("ads_id", "YOUR_ADMOB_HOME_CARD_UNIT_ID");
            orderArray.add(new AdSource(AdmobNativeAd.TYPE, "h", unitRequest));
        }
        if (!TextUtils.isEmpty("YOUR_ADMOB_MIDDLE_CARD_UNIT_ID")) {
            AdUnitRequest unitRequest = new AdUnitRequest("YOUR_ADMOB_MIDDLE_CARD_UNIT_ID");
            ((Bundle) unitRequest.extras).putString("adh_id", "YOUR_ADMOB_MIDDLE_CARD_UNIT_ID");
            ((Bundle) unitRequest.extras).putString("ads_id", "YOUR_ADMOB_MIDDLE_CARD_UNIT_ID");
            orderArray.add(new AdSource(AdmobNativeAd.TYPE, "m", unitRequest));
        }
        if (!TextUtils.isEmpty("YOUR_ADMOB_RESULT_CARD_UNIT_ID")) {
            AdUnitRequest unitRequest = new AdUnitRequest("YOUR_ADMOB_RESULT_CARD_UNIT_ID");
            ((Bundle) unitRequest.extras).putString("adh_id", "YOUR_ADMOB_RESULT_CARD_UNIT_ID");
            ((Bundle) unitRequest.extras).putString("ads_id", "YOUR_ADMOB_RESULT_CARD_UNIT_ID");
            orderArray.add(new AdSource(AdmobNativeAd.TYPE, "r", unitRequest));
        }
        if(!TextUtils.isEmpty("YOUR_FACEBOOK_HOME_CARD_PLACEMENT_ID")) {
            AdUnitRequest unitRequest = new AdUnitRequest("YOUR_FACEBOOK_HOME_CARD_PLACEMENT_ID");
            // The Facebook source carries the no-click area configured for the R_N_FunnyHome key.
            String noclickarea = AdConfigUtil.getNoClickArea(context, "R_N_FunnyHome");
            ((Bundle) unitRequest.extras).putString("no_click_area", noclickarea);
            orderArray.add(new AdSource(FacebookNativeAd.TYPE, "h", unitRequest));
        }
        // The Smart source is appended with an empty unit id and no condition, so it is the last
        // candidate before reordering.
        AdUnitRequest unitRequest = new AdUnitRequest("");
        orderArray.add(new AdSource(SmartNativeAd.TYPE, "n", unitRequest));
        // With mockConfig emptied above, the order comes from the saved config or the built-in
        // default; a non-empty mock string would be applied directly and would skip the ad-free
        // check.
        if (!TextUtils.isEmpty(mockConfig)) {
            AdOrderUtil.applyOrder(mockConfig, orderArray);
        } else {
            // For ad-free users every source is removed, so whatever order follows applies to an
            // empty list.
            if(AdFreeChecker.isAdFree(context)) {
                orderArray.clear();
            }
            String adOrderStr = null;

            // The order is read from the R_N_FunnyHome entry, falling back to AD_R_N. If neither
            // exists or the JSON fails to parse, adOrderStr stays null and the default order below
            // is used.
            String configStr = AdConfigUtil.loadConfigJson(context);
            if (!configStr.equals("")) {
                try {
                    JSONObject json = new JSONObject(configStr);
                    String key = "R_N_FunnyHome";
                    if(!json.has("R_N_FunnyHome"))
                        key = "AD_R_N";
                    if (json.has(key)) {
                        String adOrders = json.getString(key);
                        JSONArray adOrderArr = new JSONArray(adOrders);
                        JSONArray adOrderSplitArr = new JSONArray();
                        // Entries are filtered one by one; a malformed entry, such as one with a
                        // non-numeric percent, is logged and dropped without stopping the loop. If
                        // every entry is dropped the result is "[]", which is not empty, so the
                        // default order is not used.
                        for (int i = 0; i < adOrderArr.length(); i ++) {
                            try {
                                String adKey = adOrderArr.getString(i);
                                if (adKey.contains(":")) {
                                    // "key:percent" entries are kept with the given probability
                                    String[] adKeyArr = TextUtils.split(adKey, ":");
                                    String adKeyStr = adKeyArr[0].trim();
                                    int percent = Integer.parseInt(adKeyArr[1].trim());
                                    // random is 1 to 100, so "x:30" keeps x when the draw is at
                                    // most 30, a 30 in 100 chance; 0 never keeps it and 100 always
                                    // does.
                                    int random = new Random().nextInt(100) + 1;
                                    if (random <= percent)
                                        adOrderSplitArr.put(adKeyStr);
                                } else {
                                    adOrderSplitArr.put(adKey);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        adOrderStr = adOrderSplitArr.toString();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Default order: a-n-h, f-n-h, then vk only for a Russian-language locale, then a-n-m,
            // a-n-r, f-n-r and s. If the locale lookup fails, vk is simply left out.
            if (TextUtils.isEmpty(adOrderStr)) {
                JSONArray array = new JSONArray();
                array.put("a-n-h");
                array.put("f-n-h");
                try {
                    String lang = context.getResources().getConfiguration().locale.getLanguage();
                    if(lang.equals("ru"))
                        array.put("vk");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                array.put("a-n-m");
                array.put("a-n-r");
                array.put("f-n-r");
                array.put("s");
                adOrderStr = array.toString();
            }
            AdOrderUtil.applyOrder(adOrderStr, orderArray);
        }

        // Sources join the request list in their final order; cardAd starts unloaded with no
        // loaded key.
        requestList.addAll(orderArray);
        cardAd = new CardAdLoader();
        cardAd.loaded = false;
        cardAd.loadedKey = "";
        Object listener = requestList.listener;
        if (listener == null) {
            throw new IllegalArgumentException("NativeCardAD:requestList.getADListener() == null, please check.");
        }
        if (!(listener instanceof CardAdListener)) {
            throw new IllegalArgumentException("NativeCardAD:requestList.getADListener() type error, please check.");
        }
        cardAd.requestIndex = 0;
        cardAd.listener = (CardAdListener) listener;
        cardAd.requestList = requestList;
        // Under low free memory no request is made and the listener gets an AdError instead.
        // Otherwise loading starts from the request at index 0.
        if (MemoryMonitor.getInstance().isLowMemory(activity)) {
            AdError error = new AdError("Free RAM Low, can't load ads.");
            AdCallback errorCallback = cardAd.listener;
            if (errorCallback != null) {
                errorCallback.onAdFailed(activity, error);
            }
        } else {
            cardAd.loadRequest(activity, cardAd.nextRequest());
        }
    }



    /**
     * Does nothing until adView exists. Shows and animates the close button, whose click reports
     * the card as done through the host loader's ready callback.
     */
    public final void showCloseButton() {
        if (adView == null) {
            return;
        }
        View closeButton = adView.findViewById(R.id.close_button);
        // The status bar height is looked up as a system dimen; a missing resource gives id 0 and
        // no offset. The height is added to the current top margin, so a 16 px margin with a 72 px
        // bar becomes 88 px, and each call adds it again.
        if (hasStatusBarPadding) {
            int resId = activity.getResources().getIdentifier("status_bar_height",
                    "dimen", "android");
            int statusBarHeight = 0;
            if (resId > 0) {
                statusBarHeight = activity.getResources().getDimensionPixelSize(resId);
            }
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) closeButton.getLayoutParams();
            lp.topMargin += statusBarHeight;
            closeButton.setLayoutParams(lp);
        }
        if (closeButton != null) {
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        TelroVanLoader.Callback loaderCallback = ((LoaderCardCallback) callback).loader.callback;
                        if (loaderCallback != null) {
                            loaderCallback.onReady();
                        }
                    }
                }
            });
            closeButton.setVisibility(View.VISIBLE);
            // Pops the button in over 200 ms: scale runs 0.1, 0.75, 1, while alpha reaches 1
            // halfway through and holds there.
            AnimatorSet closeButtonAnimator = new AnimatorSet();
            closeButtonAnimator.playTogether(
                    ObjectAnimator.ofFloat(closeButton, "scaleX", 0.1f, 0.75f, 1),
                    ObjectAnimator.ofFloat(closeButton, "scaleY", 0.1f, 0.75f, 1),
                    ObjectAnimator.ofFloat(closeButton, "alpha", 0f, 1, 1)
            );
            closeButtonAnimator.setDuration(200);
            closeButtonAnimator.start();
        }
    }

    public static class TimeoutHandler extends Handler {
        public WeakReference<NativeCardAd> cardAdRef;

        public TimeoutHandler(NativeCardAd cardAd) {
            cardAdRef = new WeakReference<>(cardAd);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Returns quietly if the card has already been garbage collected.
            NativeCardAd cardAd = cardAdRef.get();
            if (cardAd == null) {
                return;
            }
            // Only what == 1 is handled; other messages are ignored.
            switch (msg.what) {
                case 1:
                    Log.d("TelroVan", "Card ad request time out.");
                    // On timeout the loader drops its card and its callback is told the card is done.
                    if (cardAd.callback != null) {
                        LoaderCardCallback loaderCallback = (LoaderCardCallback) cardAd.callback;
                        if (loaderCallback.loader.nativeCardAd != null) {
                            loaderCallback.loader.nativeCardAd.destroy(loaderCallback.context);
                            loaderCallback.loader.nativeCardAd = null;
                        }
                        TelroVanLoader.Callback readyCallback = loaderCallback.loader.callback;
                        if (readyCallback != null) {
                            readyCallback.onReady();
                        }
                    }
                    // This card is destroyed last, after the loader has been told; destroy clears
                    // callback, so destroying first would skip the report.
                    cardAd.destroy(cardAd.activity);
                    break;
            }
        }
    }
}
