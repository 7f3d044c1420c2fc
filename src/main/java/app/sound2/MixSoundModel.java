/*
 * Models a mix of sounds with a name, a cover, a sort level and unlock flags. A mix is built
 * either directly or from JSON, where each entry is resolved through SoundModel.fromJson and, for
 * non-custom types, the mix's details are taken from the mix in SoundRegistry. copy() duplicates
 * the sound list deeply so edits to volumes don't touch the original. Mixes sort by level, and
 * availability and access are derived from the sounds' and the mix's unlock flags.
 */
package app.sound2;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.mixer.SoundMixer;
import app.sound.SoundRegistry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MixSoundModel implements Comparable {

	public int mixSoundId;
	public int mixSoundType;

	public String mixSoundName;
	public CoverInfo mixSoundCover;
	public List<SoundModel> soundList;
	public int mixSoundUnlockState;
	public int level;
	public int secondLevel;

	public MixSoundModel(int id, int type, String name, CoverInfo cover,
			List<SoundModel> sounds, int unlockState, int level, int secondLevel) {
		this.mixSoundId = id;
		this.mixSoundType = type;
		this.mixSoundName = name;
		this.mixSoundCover = cover;
		this.soundList = sounds;
		this.mixSoundUnlockState = unlockState;
		this.level = level;
		this.secondLevel = secondLevel;
	}

	public MixSoundModel() {

	}

	/**
	 * Builds a mix from JSON and never returns null: on a JSONException the stack trace is printed
	 * and the partly filled object is returned, so soundList stays null if the failure happens
	 * before it is assigned.
	 */
	public static MixSoundModel fromJson(Context context, JSONObject obj) {
		MixSoundModel mix = new MixSoundModel();
		List<SoundModel> soundModels = new ArrayList<>();
		try {
			// The "s" value is read as a string and parsed a second time into an array, so the
			// sounds are stored as an embedded JSON text rather than a nested array.
			JSONArray soundArray = new JSONArray(obj.getString("s"));
			for (int i = 0; i < soundArray.length(); i++) {
				SoundModel sound = SoundModel.fromJson(soundArray.getJSONObject(i));
				// Entries whose sound id is not in the registry come back null and are dropped;
				// the mix keeps the remaining sounds in their original order.
				if (sound != null) {
					soundModels.add(sound);
				}
			}
			mix.soundList = soundModels;
			mix.mixSoundType = obj.getInt("t");
			mix.level = obj.getInt("l");
			// type 1 stores its own name and cover
			if (mix.mixSoundType == 1) {
				mix.mixSoundName = obj.getString("n");
				int coverId = obj.getInt("c");
				mix.mixSoundCover = SoundRegistry.getMixCategory(coverId);
			} else { // other types copy their details from the registered mix
				// For these types the mix's type is replaced by the registered mix's type, while
				// the level stays the one read from JSON; if no mix is registered under the id,
				// name and cover remain null.
				int id = obj.getInt("m");
				mix.mixSoundId = id;
				MixSoundModel existing = SoundRegistry.getMix(id);
				if (existing != null) {
					mix.mixSoundName = existing.mixSoundName;
					mix.mixSoundCover = existing.mixSoundCover;
					mix.mixSoundType = existing.mixSoundType;
					mix.secondLevel = existing.secondLevel;
					mix.mixSoundUnlockState = existing.mixSoundUnlockState;
				} else {
					mix.toString();
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return mix;
	}

	/**
	 * Copies each SoundModel and builds a new list, but the cover object is shared with the
	 * original; soundList must be non-null.
	 */
	public MixSoundModel copy() {
		List<SoundModel> copies = new ArrayList<>(soundList.size());
		for (SoundModel soundModel : soundList) {
			copies.add(soundModel.copy());
		}
		return new MixSoundModel(mixSoundId, mixSoundType, mixSoundName, mixSoundCover, copies, mixSoundUnlockState, level, secondLevel);
	}

	@Override
	public int compareTo(Object o) {
		// Orders by ascending level, e.g. level 2 against level 5 gives -3, so the level-2 mix
		// sorts first; comparing with anything that is not a MixSoundModel throws
		// ClassCastException.
		return level - ((MixSoundModel) o).level;
	}

	/**
	 * True when every sound is unlocked, and also true for an empty list; it stops at the first
	 * locked sound.
	 */
	public boolean isAvailable() {
		boolean result = true;
		for (SoundModel sound : soundList) {
			if (!sound.isUnlocked()) {
				result = false;
				break;
			}
		}
		return result;
	}

	/**
	 * Treats mixSoundType as a bit set: with mixSoundType 3, hasType(1) and hasType(2) are true,
	 * while hasType(4) gives 3 & 4 = 0, which is false.
	 */
	public boolean hasType(int type) {
		return (type & mixSoundType) > 0;
	}

	/**
	 * An enabled mixer grants access to every mix; otherwise the only value that blocks access is
	 * an unlockState of exactly 1.
	 */
	public boolean isAccessible(Context context) {
		if (SoundMixer.getInstance(context).isEnabled()) {
			return true;
		}
		return mixSoundUnlockState != 1;
	}

	@Override
	public String toString() {
		return "MixSoundModel{" +
				"mixSoundId=" + mixSoundId +
				", mixSoundType=" + mixSoundType +
				", mixSoundName='" + mixSoundName + '\'' +
				", mixSoundCover=" + (mixSoundCover == null ? "null" : mixSoundCover.coverId) +
				", soundList=" + (soundList == null ? "null" : soundList.size()) +
				", mixSoundUnlockState=" + mixSoundUnlockState +
				", level=" + level +
				", secondLevel=" + secondLevel +
				'}';
	}
}
