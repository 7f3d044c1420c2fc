/*
 * Keeps a single splash ad across requests. requestAd starts at most one load at a time, showAd
 * displays a ready ad, and release frees it so the next request starts afresh. A loaded ad can be
 * reused until the configured expiry passes after loadedTime. A pending load is dropped once it
 * outlives the SplashUtils timeout. Results reach a caller through both the showAd callback and
 * the stored Listener. showing marks that the cached ad was used, so the next request replaces it.
 */
package app.ads

import config.AdConfigUtil
import adlistener.FullScreenAdListener
import adloader.SplashAd
import adrequest.AdRequestList
import adsdk.AdError
import android.content.Context
import androidx.savedstate.DebugLog
import app.mixer.SoundMixer
import com.tencent.shadow.core.runtime.ShadowActivity
import splash.SplashUtils

class SplashAdManager private constructor() {

    var splashAd: SplashAd? = null
    @JvmField var listener: Listener? = null
    @JvmField var keepSplash = false
    var requestTime = 0L
    var callOnSuccess = true
    var loadedTime = 0L
    @JvmField var adFinished = false
    var showing = false

    companion object {
        @JvmStatic val instance by lazy { SplashAdManager() }
    }

    /**
     * 释放当前广告资源
     */
    fun release(activity: ShadowActivity) {
        splashAd?.let {
            it.adView?.release(activity)
            it.container = null
        }
        splashAd = null
    }

    /**
     * 检查广告缓存是否有效
     */
    fun isAvailable(activity: ShadowActivity): Boolean {
        // A missing or not-yet-ready ad returns false without being released, so a load still in
        // progress survives.
        if (splashAd == null || splashAd?.adView == null || splashAd?.adView?.isReady() == false) {
            return false
        }

        val currentTime = System.currentTimeMillis()
        var expiredTime = 30 * 60 * 1000L
        val expiredValue = AdConfigUtil.getString("ad_expired_time", (30 * 60 * 1000L).toString())
        try {
            expiredTime = expiredValue.toLong()
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }
        if (currentTime - loadedTime > expiredTime) {
            release(activity)
            return false
        }

        return true
    }

    @Synchronized
    fun requestAd(activity: ShadowActivity, keepSplash: Boolean = false, listener: Listener? = null) {
        // The field is replaced before any check, so even a rejected request drops the earlier
        // listener.
        this.listener = listener
        if (!SplashUtils.isValid(activity)) {
            listener?.onAdFailed()
            return
        }

        // 如果已展示，则释放旧资源
        if (showing) {
            release(activity)
            showing = false
        }

        // 先检查缓存是否有效
        if (isAvailable(activity)) {
            return
        }

        // With requestTime 10,000, a timeout of 5,000 and now at 16,000, the 6,000 ms wait exceeds
        // the timeout and the stuck ad is released.
        if (requestTime != 0L && System.currentTimeMillis() - requestTime > SplashUtils.getTimeout(activity)) {
            release(activity)
        }

        // This returns only when splashAd is non-null. At this point that means an ad that is not
        // ready yet and has not timed out, so loads never overlap.
        splashAd != null && return

        adFinished = false

        // These callbacks capture the listener parameter, not the field, so a later requestAd does
        // not redirect them.
        val adRequest = AdRequestList(object : FullScreenAdListener() {
            // The listener's onAdClosed runs once: before release with callOnSuccess true, else
            // after it.
            override fun onAdClosed(context: Context) {
                if (callOnSuccess) {
                    listener?.onAdClosed()
                }
                release(activity)
                if (!callOnSuccess) {
                    listener?.onAdClosed()
                }
            }
            override fun onAdLoadFailed(context: Context, adError: AdError?) {
                release(activity)
                listener?.onAdFailed()
            }
            override fun onAdLoaded(context: Context) {
                DebugLog.INSTANCE.log("splashAD加载成功")
                loadedTime = System.currentTimeMillis()
                listener?.onAdLoaded()
            }
            override fun onAdImpression(context: Context?) {}
        })

        // Assigned before load, so a repeat request in the meantime stops at the pending-load
        // check.
        splashAd = SplashAd()

        SplashUtils.attach(activity, adRequest)
        splashAd?.load(activity, adRequest, false)

        requestTime = System.currentTimeMillis()
        this.keepSplash = keepSplash
    }

    fun show(activity: ShadowActivity) {
        showAd(activity) {}
    }

    /**
     * 显示广告
     */
    fun showAd(
        activity: ShadowActivity,
        callback: (Boolean) -> Unit
    ) {
        // Zeroing loadedTime makes the next isAvailable see the ad as expired and release it.
        if (SoundMixer.getInstance(activity).isEnabled()) {
            callback(false)
            loadedTime = 0L
            listener?.onAdResult(false)
            return
        }

        try {
            // 检查 splashAd 是否已加载
            val shown = splashAd?.let { ad ->
                if (ad.adView != null && ad.adView!!.isReady()) {
                    // Set before showing, so the next requestAd releases this ad instead of
                    // reusing it.
                    showing = true

                    val resultCallback = SplashAdShowCallback(callback, this)

                    val adView = ad.adView
                    if (adView != null && adView.isReady()) {
                        adView.autoClose = false
                        adView.countdown = 0
                        adView.show(activity, resultCallback)
                    } else {
                        resultCallback.onResult(false)
                    }

                    true
                } else {
                    // splashAd 存在但未就绪
                    callback(false)
                    listener?.onAdResult(false)
                    // Here true means the result was already reported, which keeps the absent-ad
                    // branch below from reporting a second time.
                    true
                }
            } ?: false

            if (!shown) {
                // splashAd 不存在，直接完成
                callback(false)
                listener?.onAdResult(false)
            }
        } catch (e: Exception) {
            // Errors reach only the callback. The listener gets no onAdResult.
            e.printStackTrace()
            callback(false)
        }
    }

    interface Listener {
        fun onAdClosed()
        fun onAdResult(shown: Boolean)
        fun onAdFailed()
        fun onAdLoaded()
    }
}
