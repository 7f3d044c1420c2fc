// Stand-in for the Tencent Shadow plug-in runtime's Uri converter: outside the Shadow host no plug-in Uri needs
// rewriting, so it hands the Uri on as Android builds it.
package com.tencent.shadow.core.runtime;

import android.net.Uri;

public final class UriConverter {
    public static Uri parse(String uriString) {
        return Uri.parse(uriString);
    }

    public static Uri build(Uri.Builder builder) {
        return builder.build();
    }
}
