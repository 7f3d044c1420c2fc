/*
 * Hands each failure to References.runIfPresent, wrapped in a FailureCall with code 4, together
 * with the target held in an AtomicReference that other threads can swap or clear.
 */
package app.media;

import com.google.android.gms.internal.ads.zzbfk;

import java.util.concurrent.atomic.AtomicReference;

import javax.annotation.ParametersAreNonnullByDefault;

@ParametersAreNonnullByDefault
public final class ErrorForwarder implements FailureListener {
    public final AtomicReference<FailureTarget> target = new AtomicReference<>();

    @Override
    public final void onFailure(zzbfk error) {
        refs.References.runIfPresent(this.target, new FailureCall(error, 4));
    }
}
