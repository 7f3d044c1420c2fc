/*
 * Singleton whose settings and mix list live in static fields shared with other classes, such as
 * RefreshTask reading SoundMixer.mixes directly. The first getInstance call runs loadPrefs, which
 * initialises SoundRegistry, reads playback preferences, loads BedRemindConfig and fills mixes
 * from SoundRegistry.loadMixes. The lookup methods read that list, and saveMixes writes it back to
 * preferences as JSON.
 */
package app.mixer;

import android.content.Context;

import prefs.PrefsHelper;

import app.sound.SoundRegistry;

import app.sound2.MixSoundModel;
import app.sound2.SoundModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SoundMixer {

    public static long savedPlayDuration;
    public static int autoStartType;
    public static int defaultIndex = 201;
    public static int  repeatType;
    public static boolean started;
    /**
     * Null until loadPrefs runs, and findById, getAt, filterByFlag and saveMixes iterate it, so
     * getInstance must be called first.
     */
    public static List<MixSoundModel> mixes;
    public static SoundMixer instance;
    public static boolean loaded;

    public static synchronized SoundMixer getInstance(Context context) {
        if (instance == null) {
            instance = new SoundMixer();
            instance.loadPrefs(context);
        }
        return instance;
    }

    public SoundMixer() {
    }

    /**
     * Linear scan; the first mix with the id wins, and null means none matched.
     */
    public MixSoundModel findById(int mixSoundId) {
        for (MixSoundModel mixSound : mixes) {
            if (mixSound.mixSoundId == mixSoundId) {
                return mixSound;
            }
        }
        return null;
    }

    /**
     * Out-of-range positions return null instead of throwing.
     */
    public MixSoundModel getAt(int position) {
        if (position < 0 || position >= mixes.size()) {
            return null;
        }
        return mixes.get(position);
    }

    /**
     * mixSoundType acts as a bitmask, and a mix is kept when it shares a bit with flag; for
     * example, type 3 matches flag 1 or 2. Flag 1 keeps list order, while any other flag sorts by
     * secondLevel ascending.
     */
    public List<MixSoundModel> filterByFlag(int flag) {
        List<MixSoundModel> ret = new ArrayList<>();
        for (MixSoundModel mixSound : mixes) {
            if ((mixSound.mixSoundType & flag) > 0) {
                ret.add(mixSound);
            }
        }
        if (flag != 0x01) {
            Collections.sort(ret, SoundOrderComparator.instance);
        }
        return ret;
    }

    public final synchronized void loadPrefs(Context context) {
        SoundRegistry.initSounds(context);
        autoStartType = PrefsHelper.getInstance(context).prefs.getInt("pref_key_aot", 0);
        repeatType = PrefsHelper.getInstance(context).prefs.getInt("pref_key_rut", 0x01);
        PrefsHelper.getInstance(context).prefs.getInt("pref_key_st", 0);
        savedPlayDuration = PrefsHelper.getInstance(context).prefs.getLong("pref_key_spd", 0);
        BedRemindConfig.getInstance(context);

        // Loaded last, after SoundRegistry.initSounds has run at the top of this method.
        mixes = SoundRegistry.loadMixes(context);
    }

    /**
     * Each mix is written as t (type) and l (level); type-1 mixes add n (name) and c (cover id),
     * and others add m (mix id). The sound array is stored under s as a JSON string, so readers
     * must parse it a second time. A JSONException is logged and the partly filled object is still
     * saved.
     */
    public void saveMixes(Context context) {
        JSONArray mixesArray = new JSONArray();
        for (MixSoundModel mix : mixes) {
            JSONArray soundsArray = new JSONArray();
            for (SoundModel sound : mix.soundList) {
                JSONObject soundObj = new JSONObject();
                try {
                    soundObj.put("s", sound.soundId);
                    soundObj.put("v", sound.volume);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                soundsArray.put(soundObj);
            }
            JSONObject mixSoundObj = new JSONObject();
            try {
                mixSoundObj.put("t", mix.mixSoundType);
                mixSoundObj.put("l", mix.level);
                if (mix.mixSoundType == 1) {
                    mixSoundObj.put("n", mix.mixSoundName);
                    mixSoundObj.put("c", mix.mixSoundCover.coverId);
                } else {
                    mixSoundObj.put("m", mix.mixSoundId);
                }
                mixSoundObj.put("s", soundsArray.toString());
            } catch (JSONException e) {
                e.printStackTrace();
                e.toString();
            }
            mixesArray.put(mixSoundObj);
        }
        String mixesStr = mixesArray.toString();
        // apply() stores the value in memory at once and writes it to disk asynchronously.
        PrefsHelper.getInstance(context).prefs.edit().putString("pref_key_mix_sounds_v1", mixesStr).apply();
    }


    public void setStarted(boolean v) {
        started = v;
    }

    public void resetRepeat(Context context) {
        // Persists -1, unlike the default of 1 that loadPrefs uses when nothing is stored.
        repeatType = -0x01;
        PrefsHelper.getInstance(context).prefs.edit().putInt("pref_key_rut", repeatType).apply();
    }

    public boolean isEnabled() {
        return purchase.PurchaseDataUtil.isPremium();
    }


}
