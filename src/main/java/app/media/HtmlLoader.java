/*
 * Holds a WebView reference in a public field.
 */
package app.media;

import android.webkit.WebView;

public class HtmlLoader {
    public WebView webView;
}
