/*
 * Holds one shared sound card banner ad and its view. It has a freshness check that releases
 * expired ads and a method that places the cached view into a container. SoundCardBannerAdListener
 * fills adView and loadTime. Unlike BannerAdCache, it keeps no exposure count.
 */
package app.ads

import config.AdConfigUtil
import adloader.NativeAdLoader
import android.view.View
import android.view.ViewGroup
import com.tencent.shadow.core.runtime.ShadowActivity

class SoundCardBannerAdCache private constructor() {

    var ad: NativeAdLoader? = null
    var adView: View? = null
    var createdTime = 0L
    var showing = false
    var loadTime = 0L
    @JvmField var needsReset = false

    companion object {
        @JvmStatic val instance by lazy { SoundCardBannerAdCache() }
    }

    /**
     * 释放当前广告资源
     */
    fun release(activity: ShadowActivity) {
        ad?.destroy(activity)
        ad = null
        adView = null
        showing = false
    }

    /**
     * 检查广告缓存是否有效
     */
    fun isAvailable(activity: ShadowActivity): Boolean {
        if (ad == null) {
            return false
        }

        val currentTime = System.currentTimeMillis()
        // If the configured string cannot be parsed, the limit stays at 30 minutes in
        // milliseconds.
        var expiredTime = 30 * 60 * 1000L
        val expiredValue = AdConfigUtil.getString("ad_expired_time", (30 * 60 * 1000L).toString())
        try {
            expiredTime = expiredValue.toLong()
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }
        // A loadTime still at 0 makes any present ad count as expired, so it is released here.
        if (currentTime - loadTime > expiredTime) {
            release(activity)
            return false
        }

        return true
    }

    /**
     * Moves the cached banner view into the given container.
     */
    fun showView(activity: ShadowActivity, container: ViewGroup) {
        // The view must first leave its old parent, because Android rejects adding a view that
        // already has one. With no cached view nothing changes, and showing keeps its value.
        val view = adView ?: return
        (view.parent as? ViewGroup)?.removeView(view)
        container.removeAllViews()
        container.addView(view)
        showing = true
    }

    interface AdListener {
        fun onAdLoaded()
    }
}
