// Stand-in for the policy page of the maker's common SDK (ltd.sd.common.core.activity.PolicyActivity), which can't
// be had: it shows the page its intent names ("url") in a WebView under a bar with the caller's "title" and "color",
// light text on it unless "dark" asks for dark text, and offers the caller's "email" as a mailto: contact action.
package ltd.sd.common.core.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.appcompat.R;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.Toolbar;

import com.tencent.shadow.core.runtime.ShadowActivity;

public class PolicyActivity extends ShadowActivity {
    public WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        boolean dark = intent.getBooleanExtra("dark", false);
        final String email = intent.getStringExtra("email");

        Toolbar toolbar = new Toolbar(new ContextThemeWrapper(this, dark
                ? R.style.ThemeOverlay_AppCompat_Light : R.style.ThemeOverlay_AppCompat_Dark_ActionBar));
        toolbar.setTitle(intent.getStringExtra("title"));
        toolbar.setBackgroundColor(intent.getIntExtra("color", Color.GRAY));
        if (email != null) {
            MenuItem contact = toolbar.getMenu().add("Contact");
            contact.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            contact.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email)));
                    return true;
                }
            });
        }

        webView = new WebView(this);
        // Links open inside the page rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(intent.getStringExtra("url"));

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(toolbar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        root.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
