/*
 * Value key for a track selection, made of a track group, the chosen track indices, a selected
 * index and a flags array. Keys are compared by content, so they can serve as map or set keys.
 */
package app.media;

import com.google.android.exoplayer2.source.TrackGroup;

import java.util.Arrays;

public final class TrackSelectionKey {
    public final TrackGroup trackGroup;
    public final int[] tracks;
    public final int selectedIndex;
    public final boolean[] flags;

    public TrackSelectionKey(TrackGroup trackGroup, int[] tracks, int selectedIndex, boolean[] flags) {
        this.trackGroup = trackGroup;
        // The arrays are copied, so later changes to the caller's arrays do not change the key's
        // equality or hash.
        this.tracks = Arrays.copyOf(tracks, tracks.length);
        this.selectedIndex = selectedIndex;
        this.flags = Arrays.copyOf(flags, flags.length);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || TrackSelectionKey.class != obj.getClass()) {
            return false;
        }
        TrackSelectionKey trackSelectionKey = (TrackSelectionKey) obj;
        // The cheap int comparison comes first, and the arrays are compared element by element.
        return selectedIndex == trackSelectionKey.selectedIndex
                && trackGroup.equals(trackSelectionKey.trackGroup)
                && Arrays.equals(tracks, trackSelectionKey.tracks)
                && Arrays.equals(flags, trackSelectionKey.flags);
    }

    @Override
    public final int hashCode() {
        // Combines the same four parts that equals compares, so equal keys hash alike. With parts
        // h1 to h4 the result is ((h1*31+h2)*31+h3)*31+h4, and int overflow wraps silently.
        return (((((trackGroup.hashCode() * 31) + Arrays.hashCode(tracks)) * 31) + selectedIndex) * 31)
                + Arrays.hashCode(flags);
    }
}
