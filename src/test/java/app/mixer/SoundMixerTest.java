/*
 * Checks that saving the mixes and loading them again gives the same list. It compares a text dump
 * of every mix taken before the save with one taken after the load.
 */
package app.mixer;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.sound.SoundRegistry;
import app.sound2.MixSoundModel;
import app.sound2.SoundModel;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SoundMixerTest {

    /**
     * One line per mix: id, type, level, name and cover id, then each sound as id:volume, so any
     * field that fails to round-trip changes the text.
     */
    static String describe(List<MixSoundModel> mixes) {
        StringBuilder sb = new StringBuilder();
        for (MixSoundModel m : mixes) {
            sb.append(m.mixSoundId).append('/').append(m.mixSoundType).append('/').append(m.level).append('/')
                    .append(m.mixSoundName).append('/').append(m.mixSoundCover.coverId);
            for (SoundModel s : m.soundList) {
                sb.append(' ').append(s.soundId).append(':').append(s.volume);
            }
            sb.append('\n');
        }
        return sb.toString();
    }

    /** A custom mix (type 1: own name and cover) and an edited preset volume both read back. */
    @Test
    public void savedMixesLoadBackTheSame() {
        Application app = RuntimeEnvironment.getApplication();
        SoundMixer mixer = SoundMixer.getInstance(app);
        // The two arrays pair by position: sound 101 at volume 30, sound 103 at volume 70.
        List<SoundModel> sounds = SoundRegistry.getSoundsForIds(new int[]{101, 103}, new int[]{30, 70});
        MixSoundModel custom = new MixSoundModel(0, 1, "My mix", SoundRegistry.getMixCategory(3), sounds, 0, 0, 0);
        for (MixSoundModel m : SoundMixer.mixes) {
            // Raising every level means a level not stored would read back different and fail the
            // comparison.
            m.level++;
        }
        SoundMixer.mixes.add(0, custom);
        // After the insert at 0, index 1 is the first existing mix; its first sound gets volume
        // 12.
        SoundMixer.mixes.get(1).soundList.get(0).volume = 12;
        String saved = describe(SoundMixer.mixes);

        mixer.saveMixes(app);
        // Loading replaces the static list, so the comparison sees only what was saved.
        SoundMixer.mixes = SoundRegistry.loadMixes(app);
        assertEquals(saved, describe(SoundMixer.mixes));
    }
}
