/*
 * Callback that receives one flag telling whether an operation succeeded.
 */
package ads.admob;

public interface InterstitialListener {
    void onResult(boolean isSuccess);
}
