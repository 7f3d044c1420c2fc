/*
 * Holds a cover's id together with its full-size and thumbnail image resource ids; MixSoundModel
 * keeps one as its cover, and MainActivity shows its imageResId.
 */
package app.sound2;

public class CoverInfo {

    public int coverId;
    public int imageResId;
    public int thumbResId;

    public CoverInfo(int coverId, int imageResId, int thumbResId) {
        this.coverId = coverId;
        this.imageResId = imageResId;
        this.thumbResId = thumbResId;
    }
}
