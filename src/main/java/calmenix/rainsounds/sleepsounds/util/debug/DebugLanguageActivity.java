/*
 * Opens a single-choice language dialog preselected with the index stored under
 * "pref_key_app_lan_index", falling back to 0, the first entry of LanguageUtils.languages.
 * Choosing an item and closing the dialog are handled by the two listeners built with this
 * activity.
 */
package calmenix.rainsounds.sleepsounds.util.debug;

import androidx.appcompat.app.AlertDialog;

import zc.BaseActivity;
import com.xqyy.xqyy.sleep.R;
import debugsettings.LanguageSelectListener;
import debugsettings.LanguageDismissListener;
import util.LanguageUtils;
import prefs.PrefsHelper;

public class DebugLanguageActivity extends BaseActivity {
    public static final int DEFAULT_CODE = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_debug_language;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        int languageIndex = PrefsHelper.getInstance(this).prefs.getInt("pref_key_app_lan_index", 0);

        AlertDialog dialog = new AlertDialog.Builder(this)
                .setSingleChoiceItems(LanguageUtils.languages, languageIndex,
                        new LanguageSelectListener(this)).create();
        dialog.show();
        // Attached after show, yet it still receives the later dismissal.
        dialog.setOnDismissListener(new LanguageDismissListener(this));
    }

}
