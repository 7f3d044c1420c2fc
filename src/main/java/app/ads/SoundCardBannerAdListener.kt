/*
 * Stores a loaded sound card banner view and its load time in SoundCardBannerAdCache, then tells
 * the optional callback.
 */
package app.ads

import adlistener.ViewAdListener
import adsdk.AdError
import android.content.Context
import android.view.View
import androidx.savedstate.DebugLog

class SoundCardBannerAdListener(
    private val cache: SoundCardBannerAdCache,
    private val callback: SoundCardBannerAdCache.AdListener?
) : ViewAdListener {
    override fun onAdLoaded(context: Context?, adView: View?) {
        // 此方法加载成功后返回对应 adView，第一个参数是当前上下文 context
        if (adView != null) {
            cache.adView = adView
            callback?.onAdLoaded()
        }
        // loadTime is set even when no view arrived, which restarts the expiry clock.
        cache.loadTime = System.currentTimeMillis()
    }
    /**
     * Failures are only logged. The callback has no failure method, so a caller waiting for
     * onAdLoaded hears nothing.
     */
    override fun onAdLoadFailed(context: Context?, error: AdError?) {
        // 加载失败执行此处，第一个参数是当前上下文 context
        DebugLog.INSTANCE.log("SoundCardBannerAd . onAdLoadFailed = $error")
    }
    override fun onAdImpression(context: Context?) {
    }
}
