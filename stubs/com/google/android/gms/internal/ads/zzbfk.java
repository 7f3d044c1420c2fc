// Stand-in for an internal error type of the Google Mobile Ads SDK, which the build does not use: only named as a
// parameter type by app/media.
package com.google.android.gms.internal.ads;

public final class zzbfk {
}
