/*
 * Base screen that sets up each activity in a fixed order. onCreate applies the saved language
 * choice when AppConfig.useLanguage is on, inflates the subclass's layout and locks portrait. It
 * then calls initView, initData and initListener in that order, so listeners are attached after
 * views and data exist. onResume calls the onPageShow hook on every return to the foreground.
 */
package zc;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.tencent.shadow.core.runtime.ShadowActivity;

import config.AppConfig;

import util.LanguageUtils;
import prefs.PrefsHelper;

public abstract class BaseActivity extends ShadowActivity {

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();

    public abstract void initListener();

    public void setTransparentStatusBar() {
        Window window = getWindow();
        // The status bar color only takes effect when the translucent flag is cleared and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set.
        window.clearFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
        );
        // These flags let content draw under the status bar while insets stay stable.
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        );

        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (AppConfig.useLanguage) {
            // Index 0 is used when the preference was never saved. This runs before
            // setContentView, so the language is set before the layout inflates.
            LanguageUtils.setLanguage(this, PrefsHelper.getInstance(this).prefs.getInt("pref_key_app_lan_index", 0));
        }
        setContentView(getLayoutId());
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        initView();
        initData();
        initListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        onPageShow();
    }

    /** Called each time the screen shows; to be optionally overridden by activities. */
    public void onPageShow() {
    }
}
