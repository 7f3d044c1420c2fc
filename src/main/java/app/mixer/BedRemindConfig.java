package app.mixer;

import android.content.Context;

import prefs.PrefsHelper;

import b7.c9_2;
import b7.d9_2;
import b7.ka_2;

import g7.x1_2;
import g7.y1_2;
import g7.z1_2;

import java.util.Iterator;

import n5.p;

import w6.fo0;
import w6.qo0;

public class BedRemindConfig implements x1_2, p, qo0 {

    public static BedRemindConfig instance;

    public static boolean bedRemindEnabled;
    public static int bedRemindHour;
    public static int bedRemindMinute;
    public static boolean[] repeatDays = new boolean[7];

    public final static Iterator emptyIterator = new c9_2();

    public final static Iterable emptyIterable = new d9_2();

    public static final BedRemindConfig sharedInstance = new BedRemindConfig();

    public static final BedRemindConfig placeholderInstance = new BedRemindConfig();

    public static final byte[] emptyBytes = new byte[0];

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
        bedRemindHour = PrefsHelper.getInstance(context).prefs.getInt("share_pref_bed_remind_hour", 21);
        bedRemindMinute = PrefsHelper.getInstance(context).prefs.getInt("share_pref_bed_remind_minute", 0);

        int repeatMask = PrefsHelper.getInstance(context).prefs.getInt("share_pref_bed_remind_repeat", 0);

        for (int i = 0; i < repeatDays.length; i++) {
            repeatDays[i] = false;
        }

        for (int i = 0; i < repeatDays.length; i++) {
            repeatDays[i] = ((repeatMask >> i) & 1) == 1;
        }
    }

    @Override
    public void h(Object o) {
        ((fo0) o).zza();
    }

    @Override
    public Object zza() {
        y1_2 holder = z1_2.b;
        return ka_2.q.zza().n();
    }

}
