// Stand-in for an internal event type of the Google measurement SDK, which the build does not use: only named as a
// parameter type by app/media.
package com.google.android.gms.measurement.internal;

public final class zzq {
}
