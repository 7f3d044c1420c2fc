package ads;

/**
 * Switch for ad debug logging; off unless set.
 */
public final class AdDebugSetting {
    public static final AdDebugSetting DEBUG_SETTING = new AdDebugSetting();
    public boolean enabled;

    public Boolean isEnabled() {
        // The boolean field is autoboxed, so the result is never null.
        return enabled;
    }
}
