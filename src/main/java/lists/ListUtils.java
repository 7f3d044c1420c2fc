package lists;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.sound2.SoundModel;

public class ListUtils {
    public static <T> List<T> toList(Collection<T> collection) {
        // A new list, so changes to it leave the collection alone, while the elements are shared.
        return new ArrayList<>(collection);
    }

    /** A copy of each sound, so edits to the copies leave the originals (registry presets) alone. */
    public static List<SoundModel> copyList(List<SoundModel> list) {
        // Presized to the source list's size.
        List<SoundModel> copy = new ArrayList<>(list.size());
        for (SoundModel sound : list) {
            copy.add(sound.copy());
        }
        return copy;
    }
}
