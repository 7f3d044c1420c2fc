package app.media;

/**
 * A single static int, version, which starts at 0.
 */
public final class CacheInfoStore {
    public static int version;
}
