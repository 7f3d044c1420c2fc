/*
 * Drives the splash and banner ad paths on a plain test activity and records each listener
 * callback in one shared list, so each assertion checks the order of events as text. Tests idle
 * the main looper after starting a load, so posted callbacks have run before the list is read. The
 * SplashAdManager and BannerAdCache singletons carry state from call to call.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.tencent.shadow.core.runtime.ShadowActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import adloader.NativeAdLoader;
import adrequest.AdRequestList;

@RunWith(RobolectricTestRunner.class)
public class SplashAdManagerTest {
    /**
     * Built per test, since JUnit creates a new instance for each test method.
     */
    private final ShadowActivity activity = Robolectric.buildActivity(ShadowActivity.class).setup().get();
    private final List<String> calls = new ArrayList<>();

    @Test
    public void unpaidRequestEndsInFailureAndShowHasNoAd() {
        SplashAdManager manager = SplashAdManager.getInstance();
        // The request with false ends with only onAdFailed and leaves no splash ad.
        manager.requestAd(activity, false, new SplashAdManager.Listener() {
            public void onAdClosed() { calls.add("closed"); }
            public void onAdResult(boolean shown) { calls.add("result " + shown); }
            public void onAdFailed() { calls.add("failed"); }
            public void onAdLoaded() { calls.add("loaded"); }
        });
        ShadowLooper.idleMainLooper();
        assertEquals("[failed]", calls.toString());
        assertNull(manager.getSplashAd());

        // With no ad, showAd calls this callback with false before the listener's
        // onAdResult(false).
        manager.showAd(activity, shown -> {
            calls.add("callback " + shown);
            return null;
        });
        assertEquals("[failed, callback false, result false]", calls.toString());
    }

    @Test
    public void bannerLoadTellsTheScreenThereIsNoAd() {
        AdRequestList requests = new AdRequestList(new BannerAdListener(BannerAdCache.getInstance(), new BannerAdListener.AdListener() {
            public void onAdShowed(View adView) { calls.add("showed"); }
            public void onAdError() { calls.add("error"); }
            public void onAdClose() { calls.add("close"); }
        }));
        // The native loader's failure reaches the banner listener as a single onAdError, with no
        // show or close.
        new NativeAdLoader().load(activity, requests, false);
        ShadowLooper.idleMainLooper();
        assertEquals("[error]", calls.toString());
    }

    @Test
    public void cachedBannerExpiresAfterThirtyMinutes() {
        BannerAdCache cache = BannerAdCache.getInstance();
        cache.ad = new NativeAdLoader();
        // Loaded 29 minutes ago is still within the 30-minute limit.
        cache.setLoadTime(System.currentTimeMillis() - 29 * 60 * 1000L);
        assertTrue(cache.isAvailable(activity));
        // Loaded 31 minutes ago has expired, and the isAvailable check also clears the cached ad.
        cache.setLoadTime(System.currentTimeMillis() - 31 * 60 * 1000L);
        assertFalse(cache.isAvailable(activity));
        assertNull(cache.ad);
    }
}
