package cover;

import android.util.SparseArray;

import app.sound2.CoverInfo;

/**
 * Registers a mix cover: its small picture and its big picture, keyed in the given map.
 */
public final class MixPictureRegistry {

    public static void putCover(int coverId, int imageRes, int bigImageRes, SparseArray<CoverInfo> map, int key) {
        // A cover already under the key is replaced.
        map.put(key, new CoverInfo(coverId, imageRes, bigImageRes));
    }
}
