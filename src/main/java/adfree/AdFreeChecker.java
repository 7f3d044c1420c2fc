package adfree;

import android.content.Context;

import app.mixer.SoundMixer;

/**
 * Ad-free = premium bought, the same purchase check as everywhere else.
 */
public class AdFreeChecker {
    public static boolean isAdFree(Context context) {
        return SoundMixer.getInstance(context).isEnabled();
    }
}
