/*
 * Lazily creates one BedRemindConfig whose loadSettings copies the bedtime reminder preferences
 * into static fields, unpacking the repeat days from a stored bitmask.
 */
package app.mixer;

import android.content.Context;

import prefs.PrefsHelper;

import java.util.Iterator;

public class BedRemindConfig {

    public static BedRemindConfig instance;

    public static boolean bedRemindEnabled;
    public static int bedRemindHour;
    public static int bedRemindMinute;
    /**
     * Indexed 0 to 6; entry i is true when bit i of the stored repeat mask is set.
     */
    public static boolean[] repeatDays = new boolean[7];

    /**
     * Only the first call reads preferences; later calls return the same instance, so stored
     * changes show up only after loadSettings runs again.
     */
    public static synchronized BedRemindConfig getInstance(Context context) {
        if (instance == null) {
            instance = new BedRemindConfig();
            instance.loadSettings(context);
        }
        return instance;
    }

    public BedRemindConfig() {
    }

    public void loadSettings(Context context) {
        bedRemindEnabled = PrefsHelper.getInstance(context).prefs.getBoolean("share_pref_bed_remind_is_open", false);
        // With nothing stored, the reminder is off and set for 21:00.
        bedRemindHour = PrefsHelper.getInstance(context).prefs.getInt("share_pref_bed_remind_hour", 21);
        bedRemindMinute = PrefsHelper.getInstance(context).prefs.getInt("share_pref_bed_remind_minute", 0);

        int repeatMask = PrefsHelper.getInstance(context).prefs.getInt("share_pref_bed_remind_repeat", 0);

        for (int i = 0; i < repeatDays.length; i++) {
            repeatDays[i] = false;
        }

        for (int i = 0; i < repeatDays.length; i++) {
            // For example, a mask of 5 (binary 101) sets entries 0 and 2 and leaves the rest
            // false; bits above the seventh are ignored.
            repeatDays[i] = ((repeatMask >> i) & 1) == 1;
        }
    }

}
