/*
 * Exercises MainActivity end to end: the Sounds tab's content, tab switching and colours, the
 * saved-mix toast, the rate dialog and its thresholds, and the funny-ad overlay. Before each test
 * the SoundMixer singleton and its started flag are cleared and the show rate set to 0; tests that
 * want the rate prompt raise it through mainAfterPlay. Preferences are written before each
 * activity is built.
 */
package calmenix.rainsounds.sleepsounds;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.xqyy.xqyy.sleep.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.melreno.MixSoundAdapter;
import app.mixer.AdConfig;
import app.mixer.SoundMixer;
import calmenix.rainsounds.sleepsounds.fdiscover.type.MixTypeActivity;
import prefs.PrefsHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshMixer() {
        SoundMixer.instance = null;
        SoundMixer.started = false;
        // Tests that expect the rate dialog set this to 1 in mainAfterPlay.
        AdConfig.showRate = 0;
    }

    MainActivity main() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling lets posted startup work, such as the rate dialog, run before the test reads the
        // screen.
        ShadowLooper.idleMainLooper();
        return main;
    }

    String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The Sounds tab lists the rain mixes and the four goal tiles in the order the goal picker saved. */
    @Test
    public void soundsTabShowsRainMixesAndGoalsInSavedOrder() {
        // The stored goal order is written before the activity is built, so the tiles are laid out
        // from it.
        PrefsHelper.getInstance(app).prefs.edit().putInt("pref_key_s_eo", 2134).apply();
        MainActivity main = main();
        assertEquals("Relax Sleep Work Meditation", text(main.getWindow().getDecorView(), R.id.tv_option_1) + " "
                + text(main.getWindow().getDecorView(), R.id.tv_option_2) + " " + text(main.getWindow().getDecorView(), R.id.tv_option_3)
                + " " + text(main.getWindow().getDecorView(), R.id.tv_option_4));
        RecyclerView mixes = main.findViewById(R.id.rcv_mix_sounds);
        // List equality, so the adapter must hold the flag-8 mixes in the same order.
        assertEquals(SoundMixer.getInstance(app).filterByFlag(8), ((MixSoundAdapter) mixes.getAdapter()).items);
        // A child count above zero shows the list was laid out, not only given items.
        assertTrue(mixes.getChildCount() > 0);
    }

    /** The tabs switch fragments and recolour the bar; Discover's categories open the category list. */
    @Test
    public void tabsSwitchAndRecolour() {
        MainActivity main = main();
        main.findViewById(R.id.ll_tab_discover).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(2, main.currentTab);
        assertTrue(main.discoverFragment.isVisible() && main.soundsFragment.isHidden());
        assertEquals(main.getColor(R.color.bottom_tab_discover_color), ((ColorDrawable) main.bottomTabLayout.getBackground()).getColor());
        assertEquals(main.getColor(R.color.bottom_tab_selected_color), main.discoverTabText.getCurrentTextColor());

        main.discoverFragment.getView().findViewById(R.id.cl_type_relax).performClick();
        Intent category = shadowOf(app).getNextStartedActivity();
        // The relax tile passes flag 16 in the e_t_i extra, and the list screen built from that
        // intent shows the flag-16 mixes.
        assertEquals(16, category.getIntExtra("e_t_i", 0));
        MixTypeActivity list = Robolectric.buildActivity(MixTypeActivity.class, category).setup().get();
        assertEquals(SoundMixer.getInstance(app).filterByFlag(16), list.mAdapter.items);
        assertEquals("Relax", text(list.getWindow().getDecorView(), R.id.tv_toolbar_title));

        main.findViewById(R.id.ll_tab_setting).performClick();
        ShadowLooper.idleMainLooper();
        // The previous fragment is hidden rather than removed.
        assertTrue(main.settingFragment.isVisible() && main.discoverFragment.isHidden());
        assertEquals(main.getColor(R.color.bottom_tab_setting_color), ((ColorDrawable) main.bottomTabLayout.getBackground()).getColor());
    }

    /** The main screen answers a saved or deleted mix with its toast. */
    @Test
    public void savedMixToast() {
        main();
        // Posting on the default EventBus reaches the running activity; the toast's custom view
        // holds the text in tv_content.
        org.greenrobot.eventbus.EventBus.getDefault().post(new events.ActionEvent(102));
        View toast = org.robolectric.shadows.ShadowToast.getLatestToast().getView();
        assertEquals(app.getString(R.string.save_successfully), text(toast, R.id.tv_content));
    }

    MainActivity mainAfterPlay(int repeat, long minutes) {
        AdConfig.showRate = 1;
        // Minutes are stored as milliseconds under pref_key_spd: 30 minutes is 1,800,000.
        PrefsHelper.getInstance(app).prefs.edit().putInt("pref_key_rut", repeat).putLong("pref_key_spd", minutes * 60000).apply();
        return main();
    }

    /** After 30 minutes of play the rate dialog shows; its submit stays disabled until a star is picked. */
    @Test
    public void rateDialogAfterHalfAnHour() {
        MainActivity main = mainAfterPlay(1, 30);
        View dialog = ShadowDialog.getLatestDialog().findViewById(R.id.btn_rate).getRootView();
        Button submit = dialog.findViewById(R.id.btn_rate);
        assertFalse(submit.isEnabled());
        dialog.findViewById(R.id.rate_star_4).performClick();
        // The looper is advanced one second before checking, so work the star click posts with a
        // delay has run.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(submit.isEnabled());
        // Showing the prompt already raised the level from 1 to 2.
        assertEquals(2, PrefsHelper.getInstance(main).prefs.getInt("pref_key_rut", 0));

        submit.performClick(); // four stars: "What didn't you like?", its buttons in the dialog's accent colour
        android.app.AlertDialog feedback = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(accent(feedback), feedback.getButton(android.app.AlertDialog.BUTTON_POSITIVE).getCurrentTextColor());
        assertEquals(accent(feedback), feedback.getButton(android.app.AlertDialog.BUTTON_NEGATIVE).getCurrentTextColor());
    }

    /**
     * Resolves colorAccent from the dialog's own theme, following references, and returns the raw
     * colour int.
     */
    public static int accent(android.app.Dialog dialog) {
        android.util.TypedValue value = new android.util.TypedValue();
        dialog.getContext().getTheme().resolveAttribute(android.R.attr.colorAccent, value, true);
        return value.data;
    }

    /** The light house shows the funny-ad overlay over the screen; back closes it first and the screen stays. */
    @Test
    public void lightHouseShowsTheFunnyAdOverlay() {
        // With no purchases recorded, the light house opens the overlay.
        purchase.PurchaseDataUtil.setPurchases(new java.util.ArrayList<>());
        MainActivity main = main();
        main.findViewById(R.id.layout_light_house).performClick();
        assertTrue(main.findViewById(R.id.effects_view).isShown());
        // Back empties the overlay's container instead of finishing the activity.
        main.onBackPressed();
        assertEquals(0, ((android.view.ViewGroup) main.findViewById(R.id.layout_funny_ad)).getChildCount());
        assertFalse(main.isFinishing());
    }

    /** Repeat level 1 asks after 30 minutes, level 2 after 60, level 3 never; each prompt raises the level. */
    @Test
    public void ratePromptThresholds() {
        mainAfterPlay(1, 29);
        // 29 minutes is under level 1's 30-minute threshold, so no dialog.
        assertNull(ShadowDialog.getLatestDialog());
        freshMixer();
        mainAfterPlay(2, 59);
        assertNull(ShadowDialog.getLatestDialog());
        freshMixer();
        // 60 minutes meets level 2's threshold, and the prompt raises the level to 3.
        mainAfterPlay(2, 60);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(3, PrefsHelper.getInstance(app).prefs.getInt("pref_key_rut", 0));
        // Clears the recorded dialog so the level-3 check does not see this one.
        ShadowDialog.reset();
        freshMixer();
        // Level 3 never prompts, even after 600 minutes.
        mainAfterPlay(3, 600);
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** Indonesian users are not asked, but the level still goes up. */
    @Test
    @Config(qualifiers = "in-rID")
    public void rateSkippedInIndonesian() {
        mainAfterPlay(1, 30);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(2, PrefsHelper.getInstance(app).prefs.getInt("pref_key_rut", 0));
    }
}
