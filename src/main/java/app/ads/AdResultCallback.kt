/*
 * Lets a SplashAdManager listener's onAdResult be passed where a (Boolean) -> Unit function is
 * expected.
 */
package app.ads

class AdResultCallback(private val callback: SplashAdManager.Listener) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        callback.onAdResult(result)
    }
}
