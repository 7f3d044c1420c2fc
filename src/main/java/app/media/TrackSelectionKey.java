package app.media;

import com.google.android.exoplayer2.source.TrackGroup;

import java.util.Arrays;

public final class TrackSelectionKey {
    public final TrackGroup format;
    public final int[] tracks;
    public final int selectedIndex;
    public final boolean[] flags;

    public TrackSelectionKey(TrackGroup format, int[] tracks, int selectedIndex, boolean[] flags) {
        this.format = format;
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
        return selectedIndex == trackSelectionKey.selectedIndex
                && format.equals(trackSelectionKey.format)
                && Arrays.equals(tracks, trackSelectionKey.tracks)
                && Arrays.equals(flags, trackSelectionKey.flags);
    }

    @Override
    public final int hashCode() {
        return (((((format.hashCode() * 31) + Arrays.hashCode(tracks)) * 31) + selectedIndex) * 31)
                + Arrays.hashCode(flags);
    }
}
