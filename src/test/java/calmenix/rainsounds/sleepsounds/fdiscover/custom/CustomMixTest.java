/*
 * Drives the custom-mix flow through real activities. MainActivity's Discover tab lists "My
 * mixes", and its last cell opens CustomMixActivity. Picked sounds play through a SoundService
 * bound in-process, and saving goes through SelectCoverAndNameActivity. Results are checked in
 * SoundMixer's static mix list and SoundService.playerState. Relaunching MainActivity after
 * clearing the SoundMixer singleton shows what reached preferences. The helpers chain started
 * intents into new activities with next, and lay out RecyclerViews by hand so that view holders
 * exist to tap.
 */
package calmenix.rainsounds.sleepsounds.fdiscover.custom;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.xqyy.xqyy.sleep.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.discover.DiscoverFragment;
import app.mixer.SoundMixer;
import app.sound.SoundRegistry;
import app.sound2.MixSoundModel;
import app.sound2.SoundModel;
import audio.decrypt.SoundPlayer;
import calmenix.rainsounds.sleepsounds.MainActivity;
import calmenix.rainsounds.sleepsounds.fdiscover.create.SelectCoverAndNameActivity;
import calmenix.rainsounds.sleepsounds.sounds.SoundService;
import prefs.PrefsHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CustomMixTest {
    Application app = RuntimeEnvironment.getApplication();
    MainActivity main;
    /**
     * Sounds that are accessible and unlocked, in registry order; tests pick up to index 8, so the
     * registry must offer at least nine such sounds.
     */
    List<SoundModel> free = new ArrayList<>();

    static void run(int ms) throws InterruptedException {
        // Each step moves the main looper's clock 100 ms and sleeps 20 ms of real time so
        // ExoPlayer's own thread can advance; a ms below 100 does nothing.
        for (int i = 0; i < ms / 100; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    @Before
    public void startMain() {
        SoundMixer.instance = null;
        SoundService service = Robolectric.buildService(SoundService.class).create().get();
        // Registering the service's binder for its component makes bindService from the activities
        // connect to this same in-process instance.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, SoundService.class),
                service.onBind(new Intent(app, SoundService.class)));
        relaunch();
        for (SoundModel s : SoundRegistry.getSounds()) {
            if (s.isAccessible(app) && s.isUnlocked()) free.add(s);
        }
    }

    void relaunch() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_tab_discover).performClick();
        ShadowLooper.idleMainLooper();
    }

    <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T a = Robolectric.buildActivity(type, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return a;
    }

    RecyclerView myMixes() {
        RecyclerView rv = main.discoverFragment.mySoundsView;
        // Measuring and laying the list out by hand gives it a size so its view holders are bound;
        // without that findViewHolderForAdapterPosition can return null for the cells tapped
        // later.
        rv.measure(0, 0);
        rv.layout(0, 0, 4000, 400);
        return rv;
    }

    /** Taps the sound's cell on the paged grid. */
    void pick(CustomMixActivity a, SoundModel s) {
        // Sounds sit on pages by soundLevel: if a page held 12 cells, soundLevel 14 would be cell
        // 2 of page 1. getView builds the cell directly and clicks it, so the pager needs no
        // layout.
        int size = MixSoundPagerAdapter.rowCount * MixSoundPagerAdapter.columnCount, page = s.soundLevel / size;
        a.pagerAdapter.adapters.get(page).getView(s.soundLevel % size, null, a.pagerAdapter.pages.get(page)).performClick();
    }

    CustomMixActivity openNew() {
        RecyclerView rv = myMixes();
        rv.findViewHolderForAdapterPosition(rv.getAdapter().getItemCount() - 1).itemView.performClick();
        return next(main, CustomMixActivity.class);
    }

    /** Saves the edited sounds, then names the mix on the cover screen. */
    void saveAs(CustomMixActivity a, String name) {
        a.findViewById(R.id.iv_save).performClick();
        SelectCoverAndNameActivity cover = next(a, SelectCoverAndNameActivity.class);
        ((EditText) cover.findViewById(R.id.et_name)).setText(name);
        cover.findViewById(R.id.iv_checked).performClick();
        ShadowLooper.idleMainLooper();
    }

    void createMix(String name, int sounds) {
        CustomMixActivity a = openNew();
        for (int i = 0; i < sounds; i++) pick(a, free.get(i));
        saveAs(a, name);
    }

    /** Opens the item menu of the first of "My mixes" and taps one of its rows. */
    void menu(int row) {
        myMixes().findViewHolderForAdapterPosition(0).itemView.performLongClick();
        ShadowLooper.idleMainLooper();
        // The long press opens a dialog fragment tagged EditMixDialog; the idle just before lets
        // its commit run so its view exists.
        View dialog = main.getSupportFragmentManager().findFragmentByTag("EditMixDialog").getView();
        dialog.findViewById(row).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Drags the volume bar of the first selected sound. */
    static void drag(CustomMixActivity a, int volume) {
        a.selectedSoundsView.measure(0, 0);
        a.selectedSoundsView.layout(0, 0, 2000, 400);
        // Calls the seek bar's listener with fromUser true, as a user drag would, without moving
        // the bar itself; progress 30 gives a player volume of 0.3 in the test below.
        SeekBar bar = a.selectedSoundsView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.seekbar_volume);
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, volume, true);
    }

    String toast() {
        // Toasts use a custom view, so the message is read from its tv_content text rather than
        // from the toast's own text.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_content)).getText().toString();
    }

    int colour(int drawable) {
        // Works only on drawables that inflate to a GradientDrawable, whose solid colour is
        // compared in place of the image.
        return ((GradientDrawable) app.getDrawable(drawable)).getColor().getDefaultColor();
    }

    static void assertLevelsInOrder() {
        // Each mix's level must equal its position in the list, so adding or deleting a mix
        // renumbers the rest.
        for (int i = 0; i < SoundMixer.mixes.size(); i++) assertEquals(i, SoundMixer.mixes.get(i).level);
    }

    @Test
    public void createAMixFromMyMixes() throws Exception {
        CustomMixActivity a = openNew();
        for (int i = 0; i < 3; i++) pick(a, free.get(i));
        // Waits up to 50 steps of 100 ms for the third player before asserting that all three
        // play.
        for (int i = 0; i < 50 && !SoundService.playerState.players.get(2).exoPlayer.isPlaying(); i++) run(100);
        for (SoundPlayer p : SoundService.playerState.players) assertTrue(p.exoPlayer.isPlaying());
        assertEquals(3, SoundService.playerState.players.size());

        for (SoundModel s : SoundRegistry.getSounds()) { // a selected sound's icon stands out from its ring
            // The sound name is the assertion message, so a failure names the sound whose icon
            // colour matches the selected ring.
            assertNotEquals(s.soundName, colour(R.drawable.shape_sound_icon_selected_bg), colour(s.iconResId));
        }

        drag(a, 30);
        assertEquals(0.3f, SoundService.playerState.players.get(0).exoPlayer.getVolume(), 0.001f);

        // Six more picks make nine; the ninth is refused, leaving eight players and the
        // maximum-selection toast showing 8.
        for (int i = 3; i < 9; i++) pick(a, free.get(i));
        assertEquals(8, SoundService.playerState.players.size());
        assertEquals(a.getString(R.string.max_select_toast, "8"), toast());

        int before = SoundMixer.mixes.size();
        saveAs(a, "Night mix");
        assertTrue(PrefsHelper.getInstance(app).prefs.getString("pref_key_mix_sounds_v1", "").contains("Night mix"));
        assertEquals(before + 1, SoundMixer.mixes.size());
        assertLevelsInOrder();
        assertEquals("Night mix", main.discoverFragment.mySoundsAdapter.mixList.get(0).mixSoundName);
        assertEquals(main.getString(R.string.save_successfully), toast());
        assertTrue(a.isFinishing());

        // Clearing the singleton before relaunching makes the mixes load from preferences, so the
        // name and all eight sounds must have been stored.
        SoundMixer.instance = null;
        relaunch();
        assertEquals("Night mix", main.discoverFragment.mySoundsAdapter.mixList.get(0).mixSoundName);
        assertEquals(8, main.discoverFragment.mySoundsAdapter.mixList.get(0).soundList.size());
    }

    @Test
    public void editTheSoundsOfAMix() {
        createMix("Two", 2);
        menu(R.id.edit_sounds_layout);
        CustomMixActivity a = next(main, CustomMixActivity.class);
        pick(a, free.get(2));
        a.onBackPressed(); // unsaved changes: the dialog's "Save" saves
        ShadowLooper.idleMainLooper();
        // Here the dialog's negative button is the one that saves; reloading after clearing the
        // singleton checks that the third sound reached storage too.
        a.getSupportFragmentManager().findFragmentByTag("CommonDialog").getView().findViewById(R.id.tv_negative).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(3, SoundMixer.mixes.get(0).soundList.size());
        SoundMixer.instance = null;
        assertEquals(3, SoundMixer.getInstance(app).getAt(0).soundList.size());
        assertEquals(main.getString(R.string.edit_success), toast());
    }

    @Test
    public void renameAndChangeTheCover() {
        createMix("Old", 1);
        int cover = SoundMixer.mixes.get(0).mixSoundCover.coverId;
        menu(R.id.edit_name_and_cover_layout);
        SelectCoverAndNameActivity a = next(main, SelectCoverAndNameActivity.class);
        assertEquals("Old", ((EditText) a.findViewById(R.id.et_name)).getText().toString());
        ((EditText) a.findViewById(R.id.et_name)).setText("New");
        RecyclerView covers = a.findViewById(R.id.rcv_cover);
        covers.measure(0, 0);
        covers.layout(0, 0, 4000, 400);
        // Picks the fourth cover in the grid, and the test relies on it differing from the cover
        // the mix was created with.
        covers.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.iv_cover).performClick();
        a.findViewById(R.id.iv_checked).performClick();
        ShadowLooper.idleMainLooper();
        assertNotEquals(cover, SoundMixer.mixes.get(0).mixSoundCover.coverId);
        assertNotEquals(colour(SoundRegistry.mixCategories.get(cover).imageResId), colour(SoundMixer.mixes.get(0).mixSoundCover.imageResId));
        TextView name = myMixes().findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_name);
        assertEquals("New", name.getText().toString());
    }

    @Test
    public void deletingAPlayingMixStopsIt() {
        createMix("Gone", 2);
        int before = SoundMixer.mixes.size();
        // Creating a mix also starts it playing, which is why deleting it must leave no players.
        assertEquals("Gone", SoundService.playerState.playlist.mixSoundName);
        menu(R.id.delete_layout);
        assertEquals(before - 1, SoundMixer.mixes.size());
        assertLevelsInOrder();
        assertFalse(PrefsHelper.getInstance(app).prefs.getString("pref_key_mix_sounds_v1", "").contains("Gone"));
        assertTrue(main.discoverFragment.mySoundsAdapter.mixList.isEmpty());
        assertEquals(0, SoundService.playerState.players.size());
    }

    @Test
    public void resettingAPresetLeavesTheRegistryCopyAlone() {
        MixSoundModel preset = SoundMixer.getInstance(app).findById(201);
        int volume = SoundRegistry.getMix(201).soundList.get(0).volume;
        CustomMixActivity.launch(main, preset);
        CustomMixActivity a = next(main, CustomMixActivity.class);
        drag(a, 1);
        a.findViewById(R.id.ll_reset).performClick();
        // Reset restores the preset's registry volume; dragging afterwards changes the activity's
        // mix but not the registry's, so the two are separate objects.
        assertEquals(volume, a.initialMix.soundList.get(0).volume);
        drag(a, 1);
        assertEquals(1, a.initialMix.soundList.get(0).volume);
        assertEquals(volume, SoundRegistry.getMix(201).soundList.get(0).volume);
    }
}
