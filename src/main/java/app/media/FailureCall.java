/*
 * An Action that passes its stored zzbfk error to a FailureTarget's onFailure. kind is stored but
 * run does not read it.
 */
package app.media;

import com.google.android.gms.internal.ads.zzbfk;

/**
 * Hands a failure on to a target.
 */
public final class FailureCall implements refs.Action<FailureTarget> {
    public final zzbfk error;
    public final int kind;

    public FailureCall(zzbfk error, int kind) {
        this.error = error;
        this.kind = kind;
    }

    @Override
    public void run(FailureTarget target) {
        target.onFailure(error);
    }
}
