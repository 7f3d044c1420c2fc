/*
 * Represents one sound with its name, file, icon, volume, sort level and a bit-flag unlock state.
 * fromJson keeps only the id and volume from JSON and takes every other field from the sound
 * registered in SoundRegistry. MixSoundModel builds its sound lists from these entries and asks
 * them whether they are unlocked. The unlock bits are read by isUnlocked, isPaid and isAccessible,
 * and bit 2 is toggled by setUnlocked.
 */
package app.sound2;

import android.content.Context;

import app.mixer.SoundMixer;
import app.sound.SoundRegistry;

import org.json.JSONException;
import org.json.JSONObject;

public class SoundModel implements Comparable {

    public int soundId;
    public String soundName;//name of sound
    public String soundFileName;

    public int iconResId;//icon drawable
    public int volume;//playing volume

    public int soundLevel; // sort level
    public int unlockState;

    public SoundModel() {
    }

    public SoundModel(int id, String name, String fileName, int iconResId, int volume, int level, int unlockState) {
        this.soundId = id;
        this.soundName = name;
        this.soundFileName = fileName;
        this.iconResId = iconResId;
        this.volume = volume;
        this.soundLevel = level;
        this.unlockState = unlockState;
    }

    /**
     * Returns null when the id has no registered sound. If "s" or "v" is missing, the exception is
     * caught and a blank model, with id 0 and null names, is returned instead of null, so
     * MixSoundModel.fromJson keeps it.
     */
    public static SoundModel fromJson(JSONObject obj){
        SoundModel sound = new SoundModel();
        try {
            int soundId = obj.getInt("s");
            int volume = obj.getInt("v");
            // Only volume is per-mix data; name, file, icon, level and unlock state always mirror
            // the registered entry at parse time.
            SoundModel registered = SoundRegistry.sounds.get(soundId);
            if(registered == null){
                return null;
            }
            sound.volume = volume;
            sound.soundId = soundId;
            sound.soundLevel = registered.soundLevel;
            sound.soundName = registered.soundName;
            sound.iconResId = registered.iconResId;
            sound.soundFileName = registered.soundFileName;
            sound.unlockState = registered.unlockState;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return sound;
    }

    public SoundModel copy(){
        return new SoundModel(soundId, soundName, soundFileName, iconResId, volume, soundLevel, unlockState);
    }

    @Override
    public int compareTo(Object o) {
        // Sorts by ascending soundLevel through subtraction; the argument must be a SoundModel.
        return soundLevel - ((SoundModel) o).soundLevel;
    }

    /**
     * Bit 2 set means locked: unlockState 6 (bits 2 and 4) is locked, unlockState 4 is unlocked.
     */
    public boolean isUnlocked() {
        return (unlockState & 2) == 0;
    }

    public boolean isPaid() {
        return (unlockState & 8) > 0;
    }

    /**
     * The mixer being enabled overrides the flags; otherwise bit 1 must be clear, e.g. unlockState
     * 3 is inaccessible and 2 is accessible.
     */
    public boolean isAccessible(Context context) {
        if (SoundMixer.getInstance(context).isEnabled()) {
            return true;
        }
        return (unlockState & 1) == 0;
    }

    /**
     * Flips bit 2 only when the requested state differs, so other bits are kept; e.g. unlockState
     * 3 with setUnlocked(true) becomes 3 ^ 2 = 1, and calling it again leaves 1.
     */
    public void setUnlocked(boolean unlocked){
        if(unlocked != isUnlocked()){
            unlockState = unlockState ^ 2;
        }
    }

    @Override
    public String toString() {
        return "SoundModel{" +
                "soundId=" + soundId +
                ", soundName='" + soundName + '\'' +
                ", soundFileName='" + soundFileName + '\'' +
                ", volume=" + volume +
                ", level=" + soundLevel +
                ", unlockState=" + unlockState +
                '}';
    }
}
