package app.ads

import adloader.SplashAdView

/**
 * Reports the end of a splash ad show to the caller's callback and the manager's listener.
 */
class SplashAdShowCallback(
    private val callback: (Boolean) -> Unit,
    private val manager: SplashAdManager
) : SplashAdView.ShowCallback {
    override fun onResult(shown: Boolean) {
        callback(shown)
        manager.listener?.onAdResult(shown)
        // showing is cleared only when nothing was shown, while adFinished is set either way.
        if (!shown) {
            manager.showing = false
        }
        manager.adFinished = true
    }
}
