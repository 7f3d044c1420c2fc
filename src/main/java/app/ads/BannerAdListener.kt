/*
 * Feeds banner load and impression events into BannerAdCache and reports them to an AdListener.
 * The banner is closed and destroyed after its second impression.
 */
package app.ads

import adlistener.ViewAdListener
import adsdk.AdError
import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.tencent.shadow.core.runtime.ShadowActivity

class BannerAdListener(
    private val cache: BannerAdCache,
    private val listener: AdListener
) : ViewAdListener {
    override fun onAdLoaded(context: Context?, adView: View?) {
        if (adView != null) {
            cache.adView = adView
            listener.onAdShowed(adView)
        }
        // This runs even when adView is null, so a load without a view still restarts the expiry
        // clock and the exposure count.
        cache.exposureCount = 0 // 重置曝光次数
        cache.loadTime = System.currentTimeMillis()
    }

    override fun onAdLoadFailed(context: Context?, error: AdError?) {
        listener.onAdError()
    }

    override fun onAdImpression(context: Context?) {
        cache.exposureCount++
        if (cache.exposureCount >= 2) {
            val parent = cache.adView?.parent as? ViewGroup
            if (parent != null) {
                // Clearing the parent detaches the view. On later impressions parent is null, so
                // onAdClose is not sent again.
                parent.removeAllViews()
                listener.onAdClose()
            }
            // When the context is not a ShadowActivity the ad is kept, and exposureCount keeps
            // rising past 2.
            if (context is ShadowActivity) {
                cache.release(context) // 销毁广告
            }
        }
    }

    interface AdListener {
        fun onAdShowed(adView: View)
        fun onAdError()
        fun onAdClose()
    }
}
