/*
 * Receives a failure as a zzbfk error object.
 */
package app.media;

import com.google.android.gms.internal.ads.zzbfk;

public interface FailureListener {
    void onFailure(zzbfk error);
}
