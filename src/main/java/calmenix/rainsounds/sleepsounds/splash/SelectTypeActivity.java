/*
 * Onboarding screen where the user toggles four goal types and then moves on. selectedOrder
 * records, per type, the rank in which it was picked, and updateTypeSelection changes that rank
 * and swaps the card's background. The views are looked up in initData and used in initListener,
 * so initData must run first. finishSelection, also called by back, opens the main screen when the
 * mixer reports enabled and the subscription welcome screen otherwise, then closes this one.
 */
package calmenix.rainsounds.sleepsounds.splash;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import app.listeners2.PolicyClickListener;
import app.listeners2.SleepClickListener;

import analytics.Analytics;

import zc.BaseActivity;

import com.xqyy.xqyy.sleep.R;

import ui.splash.SelectTypeClickListener;

import brareno.GoalsClickListener;
import brareno.SaveClickListener;
import brareno.SetBedTimeClickListener;

import app.mixer.SoundMixer;

import prefs.PrefsHelper;

import calmenix.rainsounds.sleepsounds.MainActivity;

import util.ScreenUtils;

public class SelectTypeActivity extends BaseActivity {

    /**
     * Index 0 to 3 matches the switch cases for sleep, relax, work and meditate; -1 means not
     * selected, otherwise the value is the selection rank starting at 0.
     */
    public int[] selectedOrder = {-1, -1, -1, -1};
    public View sleepTypeView;
    public View relaxTypeView;
    public View workTypeView;
    public View meditationTypeView;
    public View continueView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_type;
    }

    @Override
    public void initListener() {
        sleepTypeView.setOnClickListener(new SleepClickListener(this, 1));
        relaxTypeView.setOnClickListener(new PolicyClickListener(this, 1));
        workTypeView.setOnClickListener(new SaveClickListener(this, 1));
        meditationTypeView.setOnClickListener(new SelectTypeClickListener(this));
        continueView.setOnClickListener(new GoalsClickListener(this, 2));

        findViewById(R.id.iv_back).setOnClickListener(new SetBedTimeClickListener(this, 2));

        Analytics.logEvent(this, "Show_Goals");
    }

    @Override
    public void initView() {
        // Sets the boolean preference "pref_key_stase" to true when the screen is built; apply
        // writes it asynchronously.
        SharedPreferences.Editor editor = PrefsHelper.getInstance(this).prefs.edit();
        editor.putBoolean("pref_key_stase", true);
        editor.apply();
    }

    @Override
    public void initData() {
        setTransparentStatusBar();

        findViewById(R.id.fl_toolbar_layout).setPadding(0, ScreenUtils.getStatusBarHeight(this), 0, 0);

        sleepTypeView = findViewById(R.id.cl_type_sleep);
        relaxTypeView = findViewById(R.id.cl_type_relax);
        workTypeView = findViewById(R.id.cl_type_work);
        meditationTypeView = findViewById(R.id.cl_type_meditation);
        continueView = findViewById(R.id.tv_continue);
    }

    public final void updateTypeSelection(int typeIndex, View view) {
        // A new pick gets one more than the highest rank present: with all -1 the maximum is -1,
        // so the first pick gets 0 and the next gets 1. Deselecting sets -1 without renumbering,
        // so from {0, 1, -1, -1}, unpicking index 0 and then picking index 2 gives {-1, 1, 2, -1}.
        if (selectedOrder[typeIndex] == -1) {
            int maxValue = selectedOrder[0];
            for (int order : selectedOrder) {
                if (order > maxValue) maxValue = order;
            }
            selectedOrder[typeIndex] = maxValue + 1;
        } else {
            selectedOrder[typeIndex] = -1;
        }

        // Read after the toggle, so the background shows the new state.
        boolean selected = selectedOrder[typeIndex] != -1;

        int backgroundResId;
        // Indexes 0 to 2 have their own drawables and 3 takes the default; an index outside 0 to 3
        // fails at the array access above before reaching here.
        switch (typeIndex) {
            case 0:
                backgroundResId = selected
                        ? R.drawable.shape_select_type_sleep_selected_bg
                        : R.drawable.shape_select_type_sleep_unselected_bg;
                break;

            case 1:
                backgroundResId = selected
                        ? R.drawable.shape_select_type_relax_selected_bg
                        : R.drawable.shape_select_type_relax_unselected_bg;
                break;

            case 2:
                backgroundResId = selected
                        ? R.drawable.shape_select_type_work_selected_bg
                        : R.drawable.shape_select_type_work_unselected_bg;
                break;

            default:
                backgroundResId = selected
                        ? R.drawable.shape_select_type_meditate_selected_bg
                        : R.drawable.shape_select_type_meditate_unselected_bg;
                break;
        }

        view.setBackgroundResource(backgroundResId);
    }

    public final void finishSelection() {
        // Both branches finish this screen afterwards.
        if (SoundMixer.getInstance(this).isEnabled()) {
            MainActivity.start(this);
        } else {
            startActivity(new Intent(this, GuideSubscribeActivity.class));
        }

        finish();
    }

    @Override
    public void onBackPressed() {
        finishSelection();

        // Logged after finishSelection has already started the next screen.
        Analytics.logEvent(this, "Goals-Back");
    }
}
