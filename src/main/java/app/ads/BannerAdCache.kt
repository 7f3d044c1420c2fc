/*
 * Holds one shared banner ad with its view and load time. release frees the ad and resets exposure
 * state. isAvailable tests freshness and also releases a stale ad. BannerAdListener fills adView,
 * loadTime and exposureCount as load and impression events arrive.
 */
package app.ads

import config.AdConfigUtil
import adloader.NativeAdLoader
import android.view.View
import com.tencent.shadow.core.runtime.ShadowActivity

class BannerAdCache private constructor() {

    @JvmField var ad: NativeAdLoader? = null
    var adView: View? = null
    @JvmField var createdTime = 0L
    @JvmField var showing = false
    var loadTime = 0L
    var exposureCount = 0 // 曝光次数

    companion object {
        @JvmStatic val instance: BannerAdCache by lazy { BannerAdCache() }
    }

    /**
     * 释放当前广告资源
     */
    fun release(activity: ShadowActivity) {
        ad?.destroy(activity)
        ad = null
        adView = null
        showing = false
        exposureCount = 0 // 重置曝光次数
    }

    /**
     * 检查广告缓存是否有效
     */
    fun isAvailable(activity: ShadowActivity): Boolean {
        if (ad == null) {
            return false
        }

        val currentTime = System.currentTimeMillis()
        // If the configured string cannot be parsed, the limit stays at 1,800,000 ms (30 minutes).
        var expiredTime = 30 * 60 * 1000L
        val expiredValue = AdConfigUtil.getString("ad_expired_time", (30 * 60 * 1000L).toString())
        try {
            expiredTime = expiredValue.toLong()
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }
        // With the default limit, an ad whose loadTime is 1,000 expires at 1,800,001. A loadTime
        // still at 0 makes any present ad expire at once.
        if (currentTime - loadTime > expiredTime) {
            release(activity)
            return false
        }

        return true
    }
}
