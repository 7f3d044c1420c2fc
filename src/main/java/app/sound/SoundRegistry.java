/*
 * Builds and serves a static catalog of sounds and preset mixes held in three public static
 * SparseArrays shared by every caller. initSounds creates each SoundModel, stores it in sounds,
 * refreshes its unlocked flag, registers mix cover pictures through MixPictureRegistry with
 * mixCategories as the target, and finally calls initMixes, which builds the presets from copies
 * of entries in sounds and the covers in mixCategories. The lookups therefore see no registered
 * entries until initSounds has run. getSounds, getSoundsForIds and loadMixes hand out copy()
 * results, while getMix and getMixCategory return the stored objects. loadMixes merges a mix list
 * saved in preferences with the presets it lacks, and getKeyForId maps ids to fixed string keys.
 */
package app.sound;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseBooleanArray;

import com.xqyy.xqyy.sleep.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.sound2.CoverInfo;
import app.sound2.MixSoundModel;
import app.sound2.SoundModel;

import cover.MixPictureRegistry;

import prefs.PrefsHelper;

/**
 * 声音数据表中的所有声音，称作 Sound，用 SoundModel 的实例表示，sounds 数组存储。
 * 由若干个 Sound 组成的混合声音，称作 Mix，用 MixSoundModel 的实例表示。
 * 预先设定好的混合声音，称作 预设 Mix，由 mixes 数组存储。
 * 保存在偏好设置中的 Mix 列表由 loadMixes 读取，并补上其中缺少的预设 Mix。
 */
public class SoundRegistry {

    /**
     * Keyed by each model's soundId. initSounds makes 60 put calls, which matches this initial
     * capacity. The values are the stored models themselves, so a change made through valueAt or
     * get is seen by every later reader and by every copy taken afterwards. The unlock refresh in
     * initSounds relies on this. There is no locking around any of these maps.
     */
    public static SparseArray<SoundModel> sounds = new SparseArray<>(60);

    /**
     * Preset mixes, filled only by initMixes under the keys 201 to 241 (without 221) and 290 to
     * 293, which is 44 entries. The capacity of 12 is only a starting size, because SparseArray
     * grows as needed. Like every SparseArray, valueAt walks the entries in ascending key order,
     * whatever order they were put in.
     */
    public static SparseArray<MixSoundModel> mixes = new SparseArray<>(12);
    /**
     * Cover info per mix id, used only through getMixCategory. It covers every preset id, plus ids
     * 1 to 12 that have a cover but no preset. Only MixPictureRegistry.putCover receives this map
     * in the shown code.
     */
    public static SparseArray<CoverInfo> mixCategories = new SparseArray<>(12);

    /**
     * SparseArray.get returns null for an id that was never registered, so a caller must handle
     * null. initMixes calls this for each preset while constructing it, so a cover must already be
     * registered by then.
     */
    public static CoverInfo getMixCategory(int id) {
        return mixCategories.get(id);
    }

    /**
     * Returns the stored preset itself, not a copy. A caller that changes it, for example its
     * level, changes what loadMixes copies afterwards. Returns null for an unknown id, including
     * the custom cover ids 1 to 12.
     */
    public static MixSoundModel getMix(int id) {
        return mixes.get(id);
    }

    /**
     * Returns a new list that is never null. If readable saved mixes exist, the result is the
     * saved mixes sorted and numbered, followed by copies of the presets whose mixSoundId was not
     * among them. Otherwise the result is sorted copies of all presets. The presets must already
     * be built by initSounds, or the merge adds nothing.
     */
    public static List<MixSoundModel> loadMixes(Context ctx) {
        // Stays null when nothing is stored or the whole string fails to parse. Null sends control
        // to the preset-only branch below.
        List<MixSoundModel> updatedMixes = null;
        // An absent key yields the default passed here, and TextUtils.isEmpty treats that the same
        // as a null string, so no parsing is attempted.
        String stored = PrefsHelper.getInstance(ctx).prefs.getString("pref_key_mix_sounds_v1", "");
        if (!TextUtils.isEmpty(stored)) {
            try {
                // A malformed string throws here, before updatedMixes is assigned, so the result
                // is null and the presets are used.
                JSONArray arr = new JSONArray(stored);
                // The list exists once the array has parsed, so a failure at a later element
                // leaves the mixes read so far. For example, if the fourth of five elements is not
                // an object, getJSONObject throws and the three earlier mixes are kept as the
                // saved list.
                updatedMixes = new ArrayList<>();
                for (int i = 0; i < arr.length(); i++) {
                    JSONObject jo = arr.getJSONObject(i);
                    // The Context is passed through to fromJson. Only JSONException is caught
                    // around this loop, so any unchecked exception from fromJson reaches the
                    // caller of loadMixes.
                    MixSoundModel mix = MixSoundModel.fromJson(ctx, jo);
                    updatedMixes.add(mix);
                }
            } catch (JSONException e) {
                // The error is printed and swallowed. Execution continues to the size check with
                // either null or the partial list.
                e.printStackTrace();
            }
        }

        // Null and empty lists take the same path. A stored "[]" parses to an empty list, so the
        // caller gets the full preset list instead of no mixes at all.
        if (updatedMixes != null && updatedMixes.size() > 0) {
            // Orders only the restored mixes by MixSoundModel's natural ordering. Presets appended
            // below go after them in key order and are not included in this sort.
            Collections.sort(updatedMixes);
            // 此容器记录从配置中恢复出来的、不带 type 1 的 Mix 的 id
            SparseBooleanArray existingIds = new SparseBooleanArray(updatedMixes.size());

            // level is set from the sorted position. With three restored mixes, they get levels 0,
            // 1 and 2 in their sorted order, whatever levels fromJson gave them.
            for (int i = 0; i < updatedMixes.size(); i++) {
                MixSoundModel s = updatedMixes.get(i);
                // 按排序后的位置设置 level
                s.level = i;
                // Mixes for which hasType(1) is true are not recorded. So a restored mix with type
                // 1 and mixSoundId 201 does not stop preset 201 from being appended as well.
                if (!s.hasType(1)) {
                    existingIds.put(s.mixSoundId, true);
                }
            }

            // 把尚未出现在已恢复列表中的预设 Mix 加进去
            for (int i = 0; i < mixes.size(); i++) {
                // valueAt follows ascending keys, so missing presets are appended as 201, 202 and
                // so on, then 290 to 293, regardless of how initMixes put them.
                MixSoundModel mix = mixes.valueAt(i);
                // The default false makes any id that was never recorded count as absent,
                // including every preset id when all restored mixes have type 1.
                if (!existingIds.get(mix.mixSoundId, false)) {
                    // Appends the result of copy() rather than the preset held in mixes, so
                    // setting level below writes to that copy.
                    MixSoundModel m = mix.copy();
                    // The level is read before the add, so it equals the index the copy is about
                    // to take. Continuing the three-mix example, the first missing preset gets
                    // level 3 and the next gets 4.
                    m.level = updatedMixes.size();
                    updatedMixes.add(m);
                }
            }

            // Restored mixes that share a mixSoundId with each other are all kept. Only presets
            // are skipped when their id was recorded.
            return updatedMixes;

        } else {
            // Reached when there is no saved list, the string failed to parse, or the parsed array
            // was empty.
            List<MixSoundModel> copies = new ArrayList<>(mixes.size());
            for (int i = 0; i < mixes.size(); i++) {
                MixSoundModel mix = mixes.valueAt(i);
                // Levels are not assigned on this path. Each copy keeps whatever level copy()
                // produced from the preset.
                copies.add(mix.copy());
            }
            // Only natural ordering decides the order here. The ascending key order from valueAt
            // is lost after the sort.
            Collections.sort(copies);
            return copies;
        }
    }

    /**
     * Returns copies of the registered sounds, each with its volume for this mix. soundIds and
     * volumes are matched by index, so volumes must be at least as long as soundIds or indexing
     * throws. An id missing from sounds gives null from get, and copy() then throws. Empty arrays
     * give an empty list.
     */
    public static List<SoundModel> getSoundsForIds(int[] soundIds, int[] volumes) {
        // The list starts empty, so empty soundIds give an empty list without touching volumes.
        List<SoundModel> ss = new ArrayList<>();
        for (int i = 0; i < soundIds.length; i++) {
            // Lookup is by the soundId key used in initSounds. The preset lists in initMixes only
            // name ids that initSounds registers.
            SoundModel orig = sounds.get(soundIds[i]);
            SoundModel copy = orig.copy();
            // 设置该声音在 Mix 中的音量
            copy.volume = volumes[i];
            ss.add(copy);
        }

        return ss;
    }

    /**
     * Returns one copy per registered sound, sorted by SoundModel's natural ordering. Before
     * initSounds has run, sounds is empty and so is the result.
     */
    public static List<SoundModel> getSounds() {
        List<SoundModel> copies = new ArrayList<>(sounds.size());
        // valueAt goes in ascending soundId order, and the sort at the end then puts the copies in
        // their natural order.
        for (int i = 0; i < sounds.size(); i++) {
            SoundModel sound = sounds.valueAt(i);
            copies.add(sound.copy());
        }
        Collections.sort(copies);
        return copies;
    }

    /**
     * Must run before initMixes and before any lookup. It fills sounds first, then covers, then
     * presets, because initMixes reads both maps while it constructs each preset. A second call
     * replaces entries that have the same keys without clearing the maps. Stored models are then
     * new objects, and references that callers still hold keep the old values.
     */
    public static void initSounds(Context context) {
        // Display names are read with getString at call time, so they follow the resource
        // configuration active now. The numeric arguments are passed to the SoundModel constructor
        // as they stand. wind, train and driving pass 75 in the fifth position, where the other
        // sounds pass 50.
        SoundModel fire = new SoundModel(120, context.getResources().getString(R.string.sound_name_fire),
                "fire", R.drawable.vector_sound_ic_fire, 50, 14, 0);
        SoundModel jazz = new SoundModel(144, context.getResources().getString(R.string.sound_name_jazz),
                "jazz", R.drawable.vector_sound_ic_jazz, 50, 26, 0);

        SoundModel light_rain = new SoundModel(110, context.getResources().getString(R.string.sound_name_light_rain),
                "light_rain", R.drawable.vector_sound_ic_light_rain, 50,5, 0);
        SoundModel rain = new SoundModel(101, context.getResources().getString(R.string.sound_name_rain),
                "rain", R.drawable.vector_sound_ic_rain, 50, 0, 0);
        SoundModel rain_on_leaves = new SoundModel(104, context.getResources().getString(R.string.sound_name_rain_on_leaves),
                "rain_on_leaves", R.drawable.vector_sound_ic_rain_on_leaves, 50, 3, 0);
        SoundModel rain_on_roof = new SoundModel(106, context.getResources().getString(R.string.sound_name_rain_on_roof),
                "rain_on_roof", R.drawable.vector_sound_ic_rain_on_roof, 50, 4, 0);

        SoundModel thunder = new SoundModel(103, context.getResources().getString(R.string.sound_name_thunder),
                "thunder", R.drawable.vector_sound_ic_thunder, 50, 2, 0);
        SoundModel universe = new SoundModel(147, context.getResources().getString(R.string.sound_name_universe),
                "universe", R.drawable.vector_sound_ic_universe, 50, 27, 0);
        SoundModel waves = new SoundModel(125, context.getResources().getString(R.string.sound_name_waves),
                "waves", R.drawable.vector_sound_ic_waves, 50, 15, 0);
        SoundModel zen = new SoundModel(141, context.getResources().getString(R.string.sound_name_zen),
                "zen", R.drawable.vector_sound_ic_zen, 50, 25, 0);
        SoundModel storm = new SoundModel(109, context.getResources().getString(R.string.sound_name_storm),
                "storm", R.drawable.vector_sound_ic_storm, 50, 9, 11);
        SoundModel wind_leaves = new SoundModel(107, context.getResources().getString(R.string.sound_name_wind_leaves),
                "wind_leaves", R.drawable.vector_sound_ic_wind_leaves, 50, 7, 11);
        SoundModel rain_on_window = new SoundModel(108, context.getResources().getString(R.string.sound_name_rain_on_window),
                "rain_on_window", R.drawable.vector_sound_ic_rain_on_window, 50, 8, 11);
        SoundModel wind = new SoundModel(102, context.getResources().getString(R.string.sound_name_wind),
                "wind", R.drawable.vector_sound_ic_wind, 75, 1, 0);
        SoundModel rainstorm = new SoundModel(128, context.getResources().getString(R.string.sound_name_rainstorm),
                "rainstorm", R.drawable.vector_sound_ic_rainstorm, 50, 33, 11);
        SoundModel night = new SoundModel(111, context.getResources().getString(R.string.sound_name_night),
                "night", R.drawable.vector_sound_ic_night, 50, 10, 11);

        SoundModel snow = new SoundModel(127, context.getResources().getString(R.string.sound_name_snow),
                "snow", R.drawable.vector_sound_ic_snow, 50, 32, 11);
        SoundModel heavy_rain = new SoundModel(126, context.getResources().getString(R.string.sound_name_heavy_rain),
                "heavy_rain", R.drawable.vector_sound_ic_heavy_rain, 50, 31, 11);
        SoundModel river = new SoundModel(118, context.getResources().getString(R.string.sound_name_river),
                "river", R.drawable.vector_sound_ic_river, 50, 22, 11);
        SoundModel forest = new SoundModel(116, context.getResources().getString(R.string.sound_name_forest),
                "forest", R.drawable.vector_sound_ic_forest, 50, 20, 11);
        SoundModel cave = new SoundModel(129, context.getResources().getString(R.string.sound_name_cave),
                "cave", R.drawable.vector_sound_ic_cave, 50, 34, 11);
        SoundModel train = new SoundModel(138, context.getResources().getString(R.string.sound_name_train),
                "train", R.drawable.vector_sound_ic_train, 75, 41, 11);
        SoundModel flight = new SoundModel(139, context.getResources().getString(R.string.sound_name_flight),
                "flight", R.drawable.vector_sound_ic_flight, 50, 42, 11);
        SoundModel driving = new SoundModel(136, context.getResources().getString(R.string.sound_name_driving),
                "driving", R.drawable.vector_sound_ic_driving, 75, 17, 0);
        SoundModel rain_on_tent = new SoundModel(130, context.getResources().getString(R.string.sound_name_rain_on_tent),
                "rain_on_tent", R.drawable.vector_sound_ic_rain_on_tent, 50, 35, 11);
        SoundModel urban_rain = new SoundModel(134, context.getResources().getString(R.string.sound_name_urban_rain),
                "urban_rain", R.drawable.vector_sound_ic_urban_rain, 50, 39, 11);
        SoundModel white_noise = new SoundModel(119, context.getResources().getString(R.string.sound_name_white_noise),
                "white_noise", R.drawable.vector_sound_ic_white_noise, 50, 13, 0);

        SoundModel bird = new SoundModel(121, context.getResources().getString(R.string.sound_name_bird),
                "bird", R.drawable.vector_sound_ic_bird, 50, 23, 11);
        SoundModel frog = new SoundModel(117, context.getResources().getString(R.string.sound_name_frog),
                "frog", R.drawable.vector_sound_ic_frog, 50, 21, 11);
        SoundModel owl = new SoundModel(112, context.getResources().getString(R.string.sound_name_owl),
                "owl", R.drawable.vector_sound_ic_owl, 50, 12, 0);
        SoundModel cricket = new SoundModel(135, context.getResources().getString(R.string.sound_name_cricket),
                "cricket", R.drawable.vector_sound_ic_cricket, 50, 16, 0);
        SoundModel parrot = new SoundModel(137, context.getResources().getString(R.string.sound_name_parrot),
                "parrot", R.drawable.vector_sound_ic_parrot, 50, 40, 11);
        // piano2 (140) and piano (105) both use vector_sound_ic_piano as their drawable, but they
        // differ in id, name and file name.
        SoundModel piano2 = new SoundModel(140, context.getResources().getString(R.string.sound_name_piano_2),
                "piano_2", R.drawable.vector_sound_ic_piano, 50, 24, 0);
        SoundModel cafe = new SoundModel(145, context.getResources().getString(R.string.sound_name_cafe),
                "cafe", R.drawable.vector_sound_ic_cafe, 50, 45, 11);
        SoundModel flute = new SoundModel(113, context.getResources().getString(R.string.sound_name_flute),
                "flute", R.drawable.vector_sound_ic_flute, 50, 11, 11);
        SoundModel harp = new SoundModel(132, context.getResources().getString(R.string.sound_name_harp),
                "harp", R.drawable.vector_sound_ic_harp, 50, 37, 11);
        SoundModel melody = new SoundModel(149, context.getResources().getString(R.string.sound_name_melody),
                "melody", R.drawable.vector_sound_ic_melody, 50, 48, 11);
        SoundModel music_box = new SoundModel(142, context.getResources().getString(R.string.sound_name_music_box),
                "music_box", R.drawable.vector_sound_ic_music_box, 50, 43, 11);
        SoundModel piano = new SoundModel(105, context.getResources().getString(R.string.sound_name_piano),
                "piano", R.drawable.vector_sound_ic_piano, 50, 6, 11);
        SoundModel yoga_music = new SoundModel(153, context.getResources().getString(R.string.sound_name_yoga_music),
                "yoga_music", R.drawable.vector_sound_ic_yoga_music, 50, 52, 11);
        SoundModel evening_beach = new SoundModel(122, context.getResources().getString(R.string.sound_name_evening_beach),
                "evening_beach", R.drawable.vector_sound_ic_evening_beach, 50, 28, 11);
        SoundModel tide = new SoundModel(150, context.getResources().getString(R.string.sound_name_tide),
                "tide", R.drawable.vector_sound_ic_tide, 50, 49, 11);
        SoundModel meditation = new SoundModel(143, context.getResources().getString(R.string.sound_name_meditation),
                "meditation", R.drawable.vector_sound_ic_meditation, 50, 44, 11);
        SoundModel focus = new SoundModel(146, context.getResources().getString(R.string.sound_name_focus),
                "focus", R.drawable.vector_sound_ic_focus, 50, 46, 11);
        SoundModel dream = new SoundModel(131, context.getResources().getString(R.string.sound_name_dream),
                "dream", R.drawable.vector_sound_ic_dream, 50, 36, 11);
        SoundModel astral = new SoundModel(152, context.getResources().getString(R.string.sound_name_astral),
                "astral", R.drawable.vector_sound_ic_astral, 50, 51, 11);
        SoundModel dryer = new SoundModel(157, context.getResources().getString(R.string.sound_name_dryer),
                "dryer", R.drawable.vector_sound_ic_dryer, 50, 56, 11);

        SoundModel crowd = new SoundModel(151, context.getResources().getString(R.string.sound_name_crowd),
                "crowd", R.drawable.vector_sound_ic_crowd, 50, 50, 11);
        SoundModel thunderstorm = new SoundModel(154, context.getResources().getString(R.string.sound_name_thunderstorm),
                "thunderstorm", R.drawable.vector_sound_ic_thunderstorm, 50, 53, 11);
        SoundModel rain_on_car_window = new SoundModel(158, context.getResources().getString(R.string.sound_name_rain_on_car_window),
                "rain_on_car_window", R.drawable.vector_sound_ic_rain_on_car_window, 50, 57, 11);
        SoundModel rain_in_city = new SoundModel(159, context.getResources().getString(R.string.sound_name_rain_in_city),
                "rain_in_city", R.drawable.vector_sound_ic_rain_in_city, 50, 58, 11);
        SoundModel rain_on_car_roof = new SoundModel(160, context.getResources().getString(R.string.sound_name_rain_on_car_roof),
                "rain_on_car_roof", R.drawable.vector_sound_ic_rain_on_car_roof, 50, 59, 11);
        SoundModel pink_noise = new SoundModel(155, context.getResources().getString(R.string.sound_name_pink_noise),
                "pink_noise", R.drawable.vector_sound_ic_pink_noise, 50, 54, 11);
        SoundModel brown_noise = new SoundModel(156, context.getResources().getString(R.string.sound_name_brown_noise),
                "brown_noise", R.drawable.vector_sound_ic_brown_noise, 50, 55, 11);
        SoundModel wolf = new SoundModel(133, context.getResources().getString(R.string.sound_name_wolf),
                "wolf", R.drawable.vector_sound_ic_wolf, 50, 38, 11);
        SoundModel cat_purring = new SoundModel(115, context.getResources().getString(R.string.sound_name_cat_purring),
                "cat_purring", R.drawable.vector_sound_ic_cat_purring, 50, 19, 11);
        SoundModel whales = new SoundModel(124, context.getResources().getString(R.string.sound_name_whales),
                "whales", R.drawable.vector_sound_ic_whales, 50, 30, 11);
        SoundModel deep_sea = new SoundModel(148, context.getResources().getString(R.string.sound_name_deep_sea),
                "deep_sea", R.drawable.vector_sound_ic_deep_sea, 50, 47, 11);
        SoundModel womb = new SoundModel(114, context.getResources().getString(R.string.sound_name_womb),
                "womb", R.drawable.vector_sound_ic_womb, 50, 18, 11);
        SoundModel brahms_lullaby = new SoundModel(123, context.getResources().getString(R.string.sound_name_brahms_lullaby),
                "brahms_lullaby", R.drawable.vector_sound_ic_brahms_lullaby, 50, 29, 11);

        // The order of these put calls has no effect on iteration, because SparseArray keeps its
        // keys sorted. Two models with the same soundId would leave only the one put last.
        sounds.put(rain_on_leaves.soundId, rain_on_leaves);
        sounds.put(rain.soundId, rain);
        sounds.put(storm.soundId, storm);
        sounds.put(thunder.soundId, thunder);
        sounds.put(wind_leaves.soundId, wind_leaves);
        sounds.put(rain_on_window.soundId, rain_on_window);
        sounds.put(rain_on_roof.soundId, rain_on_roof);
        sounds.put(wind.soundId, wind);
        sounds.put(light_rain.soundId, light_rain);
        sounds.put(rainstorm.soundId, rainstorm);
        sounds.put(night.soundId, night);
        sounds.put(waves.soundId, waves);
        sounds.put(snow.soundId, snow);
        sounds.put(heavy_rain.soundId, heavy_rain);
        sounds.put(river.soundId, river);
        sounds.put(forest.soundId, forest);
        sounds.put(cave.soundId, cave);
        sounds.put(fire.soundId, fire);
        sounds.put(train.soundId, train);
        sounds.put(flight.soundId, flight);
        sounds.put(driving.soundId, driving);
        sounds.put(rain_on_tent.soundId, rain_on_tent);
        sounds.put(urban_rain.soundId, urban_rain);
        sounds.put(white_noise.soundId, white_noise);

        // Every model built above must be put here, or getSoundsForIds throws when a preset names
        // its id, and getSounds and the unlock refresh skip it.
        sounds.put(bird.soundId, bird);
        sounds.put(frog.soundId, frog);
        sounds.put(owl.soundId, owl);
        sounds.put(cricket.soundId, cricket);
        sounds.put(parrot.soundId, parrot);
        sounds.put(cafe.soundId, cafe);
        sounds.put(flute.soundId, flute);
        sounds.put(harp.soundId, harp);
        sounds.put(jazz.soundId, jazz);
        sounds.put(melody.soundId, melody);
        sounds.put(music_box.soundId, music_box);
        sounds.put(piano.soundId, piano);
        sounds.put(piano2.soundId, piano2);
        sounds.put(yoga_music.soundId, yoga_music);
        sounds.put(astral.soundId, astral);
        sounds.put(crowd.soundId, crowd);
        sounds.put(dream.soundId, dream);
        sounds.put(dryer.soundId, dryer);
        sounds.put(evening_beach.soundId, evening_beach);
        sounds.put(focus.soundId, focus);
        sounds.put(meditation.soundId, meditation);
        sounds.put(tide.soundId, tide);
        sounds.put(universe.soundId, universe);
        sounds.put(zen.soundId, zen);

        // This third group brings the put calls to 60, the initial capacity given to sounds.
        sounds.put(thunderstorm.soundId, thunderstorm);
        sounds.put(rain_on_car_window.soundId, rain_on_car_window);
        sounds.put(rain_in_city.soundId, rain_in_city);
        sounds.put(rain_on_car_roof.soundId, rain_on_car_roof);
        sounds.put(pink_noise.soundId, pink_noise);
        sounds.put(brown_noise.soundId, brown_noise);
        sounds.put(wolf.soundId, wolf);
        sounds.put(cat_purring.soundId, cat_purring);
        sounds.put(whales.soundId, whales);
        sounds.put(deep_sea.soundId, deep_sea);
        sounds.put(womb.soundId, womb);
        sounds.put(brahms_lullaby.soundId, brahms_lullaby);

        // Only sounds not already unlocked are checked. Each one is unlocked exactly when
        // its downloaded file is found, so a sound marked unlocked is never locked again
        // by this loop.
        for (int i = 0; i < sounds.size(); i++) {
            // valueAt returns the stored model, so setUnlocked updates the entry in sounds itself.
            // Because initMixes runs after this loop, the sound copies inside each preset are
            // taken after the refresh.
            SoundModel s = sounds.valueAt(i);
            if (!s.isUnlocked()) {
                // The check is done per sound using its soundFileName. It runs one call at a time
                // on the calling thread.
                s.setUnlocked(app.mixer.SoundDownloader.isSoundCached(context, s.soundFileName));
            }
        }

        // 为每个 Mix id 登记小图和大图
        MixPictureRegistry.putCover(201, R.drawable.pic_mix_spring_rain, R.drawable.pic_big_mix_spring_rain, mixCategories, 201);
        // In every putCover call the first and last arguments are the same id, and initMixes later
        // reads the cover back with that id.
        MixPictureRegistry.putCover(202, R.drawable.pic_mix_peaceful_night, R.drawable.pic_big_mix_peaceful_night, mixCategories, 202);
        MixPictureRegistry.putCover(203, R.drawable.pic_mix_beach, R.drawable.pic_big_mix_beach, mixCategories, 203);
        MixPictureRegistry.putCover(216, R.drawable.pic_mix_light_rain, R.drawable.pic_big_mix_light_rain, mixCategories, 216);
        MixPictureRegistry.putCover(204, R.drawable.pic_mix_forest_adventure, R.drawable.pic_big_mix_forest_adventure, mixCategories, 204);
        MixPictureRegistry.putCover(215, R.drawable.pic_mix_fire, R.drawable.pic_big_mix_fire, mixCategories, 215);
        MixPictureRegistry.putCover(205, R.drawable.pic_mix_train_journey, R.drawable.pic_big_mix_train_journey, mixCategories, 205);
        MixPictureRegistry.putCover(210, R.drawable.pic_mix_babbling_brook, R.drawable.pic_big_mix_babbling_brook, mixCategories, 210);
        MixPictureRegistry.putCover(209, R.drawable.pic_mix_rain_in_forest, R.drawable.pic_big_mix_rain_in_forest, mixCategories, 209);
        MixPictureRegistry.putCover(207, R.drawable.pic_mix_countryside, R.drawable.pic_big_mix_countryside, mixCategories, 207);
        MixPictureRegistry.putCover(208, R.drawable.pic_mix_rain_on_roof, R.drawable.pic_big_mix_rain_on_roof, mixCategories, 208);
        MixPictureRegistry.putCover(206, R.drawable.pic_mix_cold_winter, R.drawable.pic_big_mix_cold_winter, mixCategories, 206);
        MixPictureRegistry.putCover(213, R.drawable.pic_mix_city_life, R.drawable.pic_big_mix_city_life, mixCategories, 213);
        MixPictureRegistry.putCover(211, R.drawable.pic_mix_autumn_jungle, R.drawable.pic_big_mix_autumn_jungle, mixCategories, 211);
        MixPictureRegistry.putCover(212, R.drawable.pic_mix_flying_sky, R.drawable.pic_big_mix_flying_sky, mixCategories, 212);
        MixPictureRegistry.putCover(214, R.drawable.pic_mix_cave, R.drawable.pic_big_mix_cave, mixCategories, 214);

        // This group registers covers for preset ids 217 to 241, without 221, matching the presets
        // built in initMixes.
        MixPictureRegistry.putCover(220, R.drawable.pic_mix_nature_melody, R.drawable.pic_big_mix_nature_melody, mixCategories, 220);
        MixPictureRegistry.putCover(222, R.drawable.pic_mix_relax_time, R.drawable.pic_big_mix_relax_time, mixCategories, 222);
        MixPictureRegistry.putCover(228, R.drawable.pic_mix_meditation_in_forest, R.drawable.pic_big_mix_meditation_in_forest, mixCategories, 228);
        MixPictureRegistry.putCover(217, R.drawable.pic_mix_evening_beach, R.drawable.pic_big_mix_evening_beach, mixCategories, 217);
        MixPictureRegistry.putCover(223, R.drawable.pic_mix_yoga_music, R.drawable.pic_big_mix_yoga_music, mixCategories, 223);
        MixPictureRegistry.putCover(235, R.drawable.pic_mix_rain_on_leaves, R.drawable.pic_big_mix_rain_on_leaves, mixCategories, 235);
        MixPictureRegistry.putCover(224, R.drawable.pic_mix_memories, R.drawable.pic_big_mix_memories, mixCategories, 224);
        MixPictureRegistry.putCover(225, R.drawable.pic_mix_deep_relaxation, R.drawable.pic_big_mix_deep_relaxation, mixCategories, 225);
        MixPictureRegistry.putCover(219, R.drawable.pic_mix_lullaby_music_box, R.drawable.pic_big_mix_lullaby_music_box, mixCategories, 219);
        MixPictureRegistry.putCover(227, R.drawable.pic_mix_zen, R.drawable.pic_big_mix_zen, mixCategories, 227);
        MixPictureRegistry.putCover(226, R.drawable.pic_mix_meditation, R.drawable.pic_big_mix_meditation, mixCategories, 226);
        MixPictureRegistry.putCover(229, R.drawable.pic_mix_universe, R.drawable.pic_big_mix_universe, mixCategories, 229);
        MixPictureRegistry.putCover(231, R.drawable.pic_mix_deep_thinking, R.drawable.pic_big_mix_deep_thinking, mixCategories, 231);
        MixPictureRegistry.putCover(234, R.drawable.pic_mix_library, R.drawable.pic_big_mix_library, mixCategories, 234);
        MixPictureRegistry.putCover(232, R.drawable.pic_mix_focus, R.drawable.pic_big_mix_focus, mixCategories, 232);
        MixPictureRegistry.putCover(233, R.drawable.pic_mix_rainy_weekend, R.drawable.pic_big_mix_rainy_weekend, mixCategories, 233);
        MixPictureRegistry.putCover(230, R.drawable.pic_mix_cafe, R.drawable.pic_big_mix_cafe, mixCategories, 230);
        MixPictureRegistry.putCover(218, R.drawable.pic_mix_dryer, R.drawable.pic_big_mix_dryer, mixCategories, 218);
        MixPictureRegistry.putCover(236, R.drawable.pic_mix_rain_with_piano, R.drawable.pic_big_mix_rain_with_piano, mixCategories, 236);
        MixPictureRegistry.putCover(237, R.drawable.pic_mix_summer_rain, R.drawable.pic_big_mix_summer_rain, mixCategories, 237);
        MixPictureRegistry.putCover(238, R.drawable.pic_mix_rain_on_tent, R.drawable.pic_big_mix_rain_on_tent, mixCategories, 238);
        MixPictureRegistry.putCover(239, R.drawable.pic_mix_rain_on_car_window, R.drawable.pic_big_mix_rain_on_car_window, mixCategories, 239);
        MixPictureRegistry.putCover(240, R.drawable.pic_mix_thunder_shower, R.drawable.pic_big_mix_thunder_shower, mixCategories, 240);
        MixPictureRegistry.putCover(241, R.drawable.pic_mix_rainy_day, R.drawable.pic_big_mix_rainy_day, mixCategories, 241);

        // The four preset ids 290 to 293 take vector_ic_default icons as their first drawable,
        // instead of a pic_mix picture.
        MixPictureRegistry.putCover(293, R.drawable.vector_ic_default_mix_meditation, R.drawable.pic_big_mix_default_meditation, mixCategories, 293);
        MixPictureRegistry.putCover(291, R.drawable.vector_ic_default_mix_relax, R.drawable.pic_big_mix_default_relax, mixCategories, 291);
        MixPictureRegistry.putCover(290, R.drawable.vector_ic_default_mix_sleep, R.drawable.pic_big_mix_default_sleep, mixCategories, 290);
        MixPictureRegistry.putCover(292, R.drawable.vector_ic_default_mix_work, R.drawable.pic_big_mix_default_work, mixCategories, 292);

        // Ids 1 to 12 have covers but no entry in mixes, so getMix returns null for them while
        // getMixCategory returns a cover. getKeyForId maps them to "Custom".
        MixPictureRegistry.putCover(1, R.drawable.pic_mix_custom_1, R.drawable.pic_big_mix_custom_1, mixCategories, 1);
        MixPictureRegistry.putCover(2, R.drawable.pic_mix_custom_2, R.drawable.pic_big_mix_custom_2, mixCategories, 2);
        MixPictureRegistry.putCover(3, R.drawable.pic_mix_custom_3, R.drawable.pic_big_mix_custom_3, mixCategories, 3);
        MixPictureRegistry.putCover(4, R.drawable.pic_mix_custom_4, R.drawable.pic_big_mix_custom_4, mixCategories, 4);
        MixPictureRegistry.putCover(5, R.drawable.pic_mix_custom_5, R.drawable.pic_big_mix_custom_5, mixCategories, 5);
        MixPictureRegistry.putCover(6, R.drawable.pic_mix_custom_6, R.drawable.pic_big_mix_custom_6, mixCategories, 6);
        MixPictureRegistry.putCover(7, R.drawable.pic_mix_custom_7, R.drawable.pic_big_mix_custom_7, mixCategories, 7);
        MixPictureRegistry.putCover(8, R.drawable.pic_mix_custom_8, R.drawable.pic_big_mix_custom_8, mixCategories, 8);
        MixPictureRegistry.putCover(9, R.drawable.pic_mix_custom_9, R.drawable.pic_big_mix_custom_9, mixCategories, 9);
        MixPictureRegistry.putCover(10, R.drawable.pic_mix_custom_10, R.drawable.pic_big_mix_custom_10, mixCategories, 10);
        MixPictureRegistry.putCover(11, R.drawable.pic_mix_custom_11, R.drawable.pic_big_mix_custom_11, mixCategories, 11);
        MixPictureRegistry.putCover(12, R.drawable.pic_mix_custom_12, R.drawable.pic_big_mix_custom_12, mixCategories, 12);

        // This is called last, because each preset both looks up its cover and copies its sounds
        // from the maps filled above.
        initMixes(context);
    }

    /**
     * 创建预设 Mix，每个 Mix 里的声音由 soundId 和对应的音量给出。
     */
    public static void initMixes(Context context) {
        // The preset id appears three times: as the first constructor argument, in getMixCategory,
        // and as the key in mixes.put below. getMix finds a preset by the key, while loadMixes
        // compares mixSoundId, so all three should change together. The trailing numbers are
        // passed to the constructor as they stand.
        MixSoundModel mix_sleep = new MixSoundModel(290, 128, context.getResources().getString(R.string.mix_sound_type_sleep), SoundRegistry.getMixCategory(290),
                SoundRegistry.getSoundsForIds(new int[]{ 101 }, new int[]{ 50 }), 0, 40, 0);
        // A preset can list several sounds. ids and volumes are paired by index, so here 140 and
        // 101 are both at 50.
        MixSoundModel mix_relax = new MixSoundModel(291, 128, context.getResources().getString(R.string.mix_sound_type_relax), SoundRegistry.getMixCategory(291),
                SoundRegistry.getSoundsForIds(new int[]{ 140, 101 }, new int[]{ 50, 50 }), 0, 41, 0);
        MixSoundModel mix_work = new MixSoundModel(292, 128, context.getResources().getString(R.string.mix_sound_type_work), SoundRegistry.getMixCategory(292),
                SoundRegistry.getSoundsForIds(new int[]{ 147 }, new int[]{ 50 }), 0, 42, 0);
        // The volume arrays need not hold 50. Waves (125) plays at 15 next to zen (141) at 50 in
        // this preset.
        MixSoundModel mix_meditate = new MixSoundModel(293, 128, context.getResources().getString(R.string.mix_sound_type_meditation), SoundRegistry.getMixCategory(293),
                SoundRegistry.getSoundsForIds(new int[]{ 125, 141 }, new int[]{ 15, 50 }), 0, 43, 0);

        MixSoundModel spring_rain = new MixSoundModel(201, 8, context.getResources().getString(R.string.mix_sound_name_spring_rain), SoundRegistry.getMixCategory(201),
                SoundRegistry.getSoundsForIds(new int[]{101, 103}, new int[]{50, 50}), 0, 3, 0);
        MixSoundModel rain_in_forest = new MixSoundModel(209, 8, context.getResources().getString(R.string.mix_sound_name_rain_in_forest), SoundRegistry.getMixCategory(209),
                SoundRegistry.getSoundsForIds(new int[]{104, 103}, new int[]{50, 50}), 0, 5, 2);
        MixSoundModel rain_on_roof = new MixSoundModel(208, 8, context.getResources().getString(R.string.mix_sound_name_rain_on_roof), SoundRegistry.getMixCategory(208),
                SoundRegistry.getSoundsForIds(new int[]{106, 120}, new int[]{50, 50}), 0, 11, 3);
        MixSoundModel light_rain = new MixSoundModel(216, 8, context.getResources().getString(R.string.sound_name_light_rain), SoundRegistry.getMixCategory(216),
                SoundRegistry.getSoundsForIds(new int[]{110}, new int[]{50}), 0, 10, 4);
        // rainy_weekend pairs jazz (144) at 50 with light rain (110) at 16.
        MixSoundModel rainy_weekend = new MixSoundModel(233, 72, context.getResources().getString(R.string.mix_sound_name_rainy_weekend), SoundRegistry.getMixCategory(233),
                SoundRegistry.getSoundsForIds(new int[]{144, 110}, new int[]{50, 16}), 0, 37, 7);
        MixSoundModel rain_on_leaves = new MixSoundModel(235, 8, context.getResources().getString(R.string.sound_name_rain_on_leaves), SoundRegistry.getMixCategory(235),
                SoundRegistry.getSoundsForIds(new int[]{104}, new int[]{50}), 0, 29, 9);
        MixSoundModel fire = new MixSoundModel(215, 4, context.getResources().getString(R.string.mix_sound_name_fire), SoundRegistry.getMixCategory(215),
                SoundRegistry.getSoundsForIds(new int[]{120}, new int[]{50}), 0, 6, 2);
        MixSoundModel deep_relaxation = new MixSoundModel(225, 16, context.getResources().getString(R.string.mix_sound_name_deep_relaxation), SoundRegistry.getMixCategory(225),
                SoundRegistry.getSoundsForIds(new int[]{140}, new int[]{50}), 0, 13, 4);
        MixSoundModel universe = new MixSoundModel(229, 64, context.getResources().getString(R.string.mix_sound_name_universe), SoundRegistry.getMixCategory(229),
                SoundRegistry.getSoundsForIds(new int[]{147}, new int[]{50}), 0, 33, 0);
        MixSoundModel zen = new MixSoundModel(227, 32, context.getResources().getString(R.string.mix_sound_name_zen), SoundRegistry.getMixCategory(227),
                SoundRegistry.getSoundsForIds(new int[]{141}, new int[]{50}), 0, 31, 1);
        MixSoundModel beach = new MixSoundModel(203, 32, context.getResources().getString(R.string.mix_sound_name_beach), SoundRegistry.getMixCategory(203),
                SoundRegistry.getSoundsForIds(new int[]{125}, new int[]{50}), 0, 8, 2);
        MixSoundModel peaceful_night = new MixSoundModel(202, 16, context.getResources().getString(R.string.mix_sound_name_peaceful_night), SoundRegistry.getMixCategory(202),
                SoundRegistry.getSoundsForIds(new int[]{111}, new int[]{50}), 1, 4, 1);
        MixSoundModel forest_adventure = new MixSoundModel(204, 32, context.getResources().getString(R.string.mix_sound_name_forest_adventure), SoundRegistry.getMixCategory(204),
                SoundRegistry.getSoundsForIds(new int[]{116, 118}, new int[]{50, 50}), 1, 12, 3);
        MixSoundModel train_journey = new MixSoundModel(205, 4, context.getResources().getString(R.string.mix_sound_name_train_journey), SoundRegistry.getMixCategory(205),
                SoundRegistry.getSoundsForIds(new int[]{138, 106}, new int[]{50, 5}), 1, 14, 3);
        MixSoundModel babbling_brook = new MixSoundModel(210, 32, context.getResources().getString(R.string.mix_sound_name_babbling_brook), SoundRegistry.getMixCategory(210),
                SoundRegistry.getSoundsForIds(new int[]{118, 121}, new int[]{50, 50}), 1, 16, 4);
        MixSoundModel countryside = new MixSoundModel(207, 4, context.getResources().getString(R.string.mix_sound_name_countryside), SoundRegistry.getMixCategory(207),
                SoundRegistry.getSoundsForIds(new int[]{111, 120}, new int[]{50, 50}), 1, 17, 4);
        // cold_winter lists three sounds, so both arrays must have three entries in the same
        // order: wind (102), snow (127) and fire (120), each at 50.
        MixSoundModel cold_winter = new MixSoundModel(206, 4, context.getResources().getString(R.string.mix_sound_name_cold_winter), SoundRegistry.getMixCategory(206),
                SoundRegistry.getSoundsForIds(new int[]{102, 127, 120}, new int[]{50, 50, 50}), 1, 18, 5);
        MixSoundModel city_life = new MixSoundModel(213, 4, context.getResources().getString(R.string.mix_sound_name_city_life), SoundRegistry.getMixCategory(213),
                SoundRegistry.getSoundsForIds(new int[]{136, 108}, new int[]{50, 10}), 1, 20, 6);
        MixSoundModel autumn_jungle = new MixSoundModel(211, 32, context.getResources().getString(R.string.mix_sound_name_autumn_jungle), SoundRegistry.getMixCategory(211),
                SoundRegistry.getSoundsForIds(new int[]{107, 121}, new int[]{50, 50}), 1, 22, 6);
        MixSoundModel flying_sky = new MixSoundModel(212, 4, context.getResources().getString(R.string.mix_sound_name_flying_sky), SoundRegistry.getMixCategory(212),
                SoundRegistry.getSoundsForIds(new int[]{139}, new int[]{50}), 1, 23, 7);
        MixSoundModel cave = new MixSoundModel(214, 4, context.getResources().getString(R.string.mix_sound_name_cave), SoundRegistry.getMixCategory(214),
                SoundRegistry.getSoundsForIds(new int[]{129, 120}, new int[]{50, 50}), 1, 24, 8);
        MixSoundModel nature_melody = new MixSoundModel(220, 16, context.getResources().getString(R.string.mix_sound_name_nature_melody), SoundRegistry.getMixCategory(220),
                SoundRegistry.getSoundsForIds(new int[]{149, 116}, new int[]{50, 50}), 1, 2, 0);
        MixSoundModel relax_time = new MixSoundModel(222, 16, context.getResources().getString(R.string.mix_sound_name_relax_time), SoundRegistry.getMixCategory(222),
                SoundRegistry.getSoundsForIds(new int[]{132, 110}, new int[]{50, 50}), 1, 9, 1);
        MixSoundModel meditation_in_forest = new MixSoundModel(228, 32, context.getResources().getString(R.string.mix_sound_name_meditate_in_forest), SoundRegistry.getMixCategory(228),
                SoundRegistry.getSoundsForIds(new int[]{113, 118}, new int[]{50, 50}), 1, 19, 5);
        MixSoundModel evening_beach = new MixSoundModel(217, 4, context.getResources().getString(R.string.mix_sound_name_evening_beach), SoundRegistry.getMixCategory(217),
                SoundRegistry.getSoundsForIds(new int[]{122, 141}, new int[]{50, 50}), 1, 26, 0);
        MixSoundModel yoga_music = new MixSoundModel(223, 16, context.getResources().getString(R.string.mix_sound_name_yoga_music), SoundRegistry.getMixCategory(223),
                SoundRegistry.getSoundsForIds(new int[]{153}, new int[]{50}), 1, 28, 6);
        MixSoundModel memories = new MixSoundModel(224, 16, context.getResources().getString(R.string.mix_sound_name_memories), SoundRegistry.getMixCategory(224),
                SoundRegistry.getSoundsForIds(new int[]{105, 104}, new int[]{50, 50}), 1, 30, 3);
        MixSoundModel lullaby_music_box = new MixSoundModel(219, 4, context.getResources().getString(R.string.mix_sound_name_lullaby_music_box), SoundRegistry.getMixCategory(219),
                SoundRegistry.getSoundsForIds(new int[]{142}, new int[]{50}), 1, 7, 10);
        MixSoundModel meditation = new MixSoundModel(226, 32, context.getResources().getString(R.string.mix_sound_name_meditation), SoundRegistry.getMixCategory(226),
                SoundRegistry.getSoundsForIds(new int[]{143}, new int[]{50}), 1, 32, 0);
        MixSoundModel deep_thinking = new MixSoundModel(231, 64, context.getResources().getString(R.string.mix_sound_name_deep_thinking), SoundRegistry.getMixCategory(231),
                SoundRegistry.getSoundsForIds(new int[]{131}, new int[]{50}), 1, 34, 2);
        MixSoundModel library = new MixSoundModel(234, 64, context.getResources().getString(R.string.mix_sound_name_library), SoundRegistry.getMixCategory(234),
                SoundRegistry.getSoundsForIds(new int[]{152}, new int[]{50}), 1, 35, 5);
        MixSoundModel focus = new MixSoundModel(232, 64, context.getResources().getString(R.string.mix_sound_name_focus), SoundRegistry.getMixCategory(232),
                SoundRegistry.getSoundsForIds(new int[]{146}, new int[]{50}), 1, 36, 3);
        // cafe pairs 145 at 24 with 151 at 86. The volumes are independent per sound and follow no
        // shared total.
        MixSoundModel cafe = new MixSoundModel(230, 64, context.getResources().getString(R.string.mix_sound_name_cafe), SoundRegistry.getMixCategory(230),
                SoundRegistry.getSoundsForIds(new int[]{145, 151}, new int[]{24, 86}), 1, 38, 1);
        MixSoundModel dryer = new MixSoundModel(218, 4, context.getResources().getString(R.string.mix_sound_name_dryer), SoundRegistry.getMixCategory(218),
                SoundRegistry.getSoundsForIds(new int[]{157}, new int[]{50}), 1, 39, 9);
        MixSoundModel rain_with_piano = new MixSoundModel(236, 8, context.getResources().getString(R.string.mix_sound_name_rain_with_piano), SoundRegistry.getMixCategory(236),
                SoundRegistry.getSoundsForIds(new int[]{103, 105}, new int[]{50, 50}), 1, 0, 1);
        MixSoundModel summer_rain = new MixSoundModel(237, 8, context.getResources().getString(R.string.mix_sound_name_summer_rain), SoundRegistry.getMixCategory(237),
                SoundRegistry.getSoundsForIds(new int[]{101, 117}, new int[]{70, 10}), 1, 1, 5);
        MixSoundModel rain_on_tent = new MixSoundModel(238, 8, context.getResources().getString(R.string.mix_sound_name_rain_on_tent), SoundRegistry.getMixCategory(238),
                SoundRegistry.getSoundsForIds(new int[]{130}, new int[]{50}), 1, 15, 10);
        MixSoundModel rain_on_car_window = new MixSoundModel(239, 8, context.getResources().getString(R.string.mix_sound_name_rain_on_car_window), SoundRegistry.getMixCategory(239),
                SoundRegistry.getSoundsForIds(new int[]{158, 136}, new int[]{50, 50}), 1, 21, 8);
        MixSoundModel thunder_shower = new MixSoundModel(240, 8, context.getResources().getString(R.string.mix_sound_name_thunder_shower), SoundRegistry.getMixCategory(240),
                SoundRegistry.getSoundsForIds(new int[]{103, 126}, new int[]{50, 50}), 1, 25, 6);
        // rainy_day also lists three sounds. Bird (121) is at 10 between rain (101) and thunder
        // (103), which are both at 50.
        MixSoundModel rainy_day = new MixSoundModel(241, 8, context.getResources().getString(R.string.mix_sound_name_rainy_day), SoundRegistry.getMixCategory(241),
                SoundRegistry.getSoundsForIds(new int[]{101, 121, 103}, new int[]{50, 10, 50}), 1, 27, 11);

        // The order of these puts does not matter for iteration. SparseArray sorts the keys, so
        // loadMixes walks the presets from 201 up to 293.
        mixes.put(290, mix_sleep);
        mixes.put(291, mix_relax);
        mixes.put(292, mix_work);
        mixes.put(293, mix_meditate);

        // The keys here must match the ids given to getMixCategory above, or getMix and the cover
        // lookup would refer to different presets.
        mixes.put(201, spring_rain);
        mixes.put(202, peaceful_night);
        mixes.put(203, beach);
        mixes.put(216, light_rain);
        mixes.put(204, forest_adventure);
        mixes.put(215, fire);
        mixes.put(205, train_journey);
        mixes.put(210, babbling_brook);
        mixes.put(209, rain_in_forest);
        mixes.put(207, countryside);
        mixes.put(208, rain_on_roof);
        mixes.put(206, cold_winter);
        mixes.put(213, city_life);
        mixes.put(211, autumn_jungle);
        mixes.put(212, flying_sky);
        mixes.put(214, cave);

        // With this group, mixes holds 44 presets: 201 to 241 without 221, and 290 to 293.
        mixes.put(220, nature_melody);
        mixes.put(222, relax_time);
        mixes.put(228, meditation_in_forest);
        mixes.put(217, evening_beach);
        mixes.put(223, yoga_music);
        mixes.put(235, rain_on_leaves);
        mixes.put(224, memories);
        mixes.put(225, deep_relaxation);
        mixes.put(219, lullaby_music_box);
        mixes.put(227, zen);
        mixes.put(226, meditation);
        mixes.put(229, universe);
        mixes.put(231, deep_thinking);
        mixes.put(234, library);
        mixes.put(232, focus);
        mixes.put(233, rainy_weekend);
        mixes.put(230, cafe);
        mixes.put(218, dryer);
        mixes.put(236, rain_with_piano);
        mixes.put(237, summer_rain);
        mixes.put(238, rain_on_tent);
        mixes.put(239, rain_on_car_window);
        mixes.put(240, thunder_shower);
        mixes.put(241, rainy_day);
    }

    // 返回声音或 Mix 的 key，未知的 id 返回 "Custom"
    public static String getKeyForId(int id) {
        // Sound ids and preset ids share a single switch. Several keys appear for both a sound and
        // a mix, for example "Fire" for 120 and 215, "LightRain" for 110 and 216, and "Cave" for
        // 129 and 214, so a key alone does not tell a sound from a mix.
        switch (id) {

            case 101:
                return "Rain";
            case 104:
                return "RainOnLeaves";
            case 109:
                return "Storm";
            case 103:
                return "Thunder";
            case 107:
                return "WindLeaves";
            case 108:
                return "RainOnWindow";
            case 106:
                return "rainOnRoof";
            case 102:
                return "Wind";
            case 110:
                return "LightRain";
            case 128:
                return "Rainstorm";
            case 111:
                return "Night";
            case 125:
                return "Waves";
            case 127:
                return "Snow";
            case 126:
                return "HeavyRain";
            case 118:
                return "River";
            case 116:
                return "Forest";
            case 129:
                return "Cave";
            case 120:
                return "Fire";
            case 138:
                return "Train";
            case 139:
                return "Flight";
            case 136:
                return "Driving";
            case 130:
                return "RainOnTent";
            case 134:
                return "UrbanRain";
            case 119:
                return "WhiteNoise";

            case 121:
                return "Bird";
            case 117:
                return "Frog";
            case 112:
                return "Owl";
            case 135:
                return "Cricket";
            case 137:
                return "Parrot";
            case 140:
                return "Piano_2";
            case 145:
                return "Cafe";
            case 113:
                return "Flute";
            case 132:
                return "Harp";
            case 144:
                return "Jazz";
            case 149:
                return "Melody";
            case 142:
                return "MusicBox";
            case 105:
                return "Piano";
            case 153:
                return "YogaMusic";
            case 122:
                return "EveningBeach";
            case 150:
                return "Tide";
            case 143:
                return "Meditation";
            case 146:
                return "Focus";
            case 131:
                return "Dream";
            case 152:
                return "Astral";
            case 157:
                return "Dryer";
            case 151:
                return "Crowd";
            case 154:
                return "Thunderstorm";
            case 158:
                return "RainOnCarWindow";
            case 159:
                return "RainInCity";
            case 160:
                return "RainOnCarRoof";
            case 155:
                return "PinkNoise";
            case 156:
                return "BrownNoise";
            case 133:
                return "Wolf";
            case 115:
                return "CatPurring";
            case 124:
                return "Whales";
            case 148:
                return "DeepSea";
            case 114:
                return "Womb";
            case 123:
                return "BrahmsLullaby";

            // 201 之后是预设的 Mix
            case 201:
                // Every key put into mixes by initMixes has a case in this second part.
                return "SpringRain";
            case 209:
                return "RainInForest";
            case 208:
                return "RainOnRoof";
            case 216:
                return "LightRain";
            case 233:
                return "RainyWeekend";
            case 235:
                return "RainOnLeaves";
            case 215:
                return "Fire";
            case 225:
                return "DeepRelaxation";
            case 229:
                return "Universe";
            case 227:
                return "Zen";
            case 203:
                return "Beach";
            case 202:
                return "PeacefulNight";
            case 204:
                return "ForestAdventure";
            case 205:
                return "TrainJourney";
            case 210:
                return "BabblingBrook";
            case 207:
                return "Countryside";
            case 206:
                return "ColdWinter";
            case 213:
                return "CityLife";
            case 211:
                return "AutumnJungle";
            case 212:
                return "FlyingSky";
            case 214:
                return "Cave";
            case 220:
                return "NatureMelody";
            case 222:
                return "RelaxTime";
            case 228:
                return "MeditateInFores";
            case 217:
                return "EveningBeach";
            case 223:
                return "YogaMusic";
            case 224:
                return "Memories";
            case 219:
                return "LullabyMusicBox";
            case 226:
                return "Meditation";
            case 231:
                return "DeepThinking";
            case 234:
                return "Library";
            case 232:
                return "Focus";
            case 230:
                return "Cafe";
            case 218:
                return "Dryer";
            case 236:
                return "RainWithPiano";
            case 237:
                return "SummerRain";
            case 238:
                return "RainOnTent";
            case 239:
                return "RainOnCarWindow";
            case 240:
                return "ThunderShower";
            case 241:
                return "RainyDay";
            // The four default presets are keyed separately, so "DefaultSleep" and its neighbours
            // never collide with a sound key.
            case 290:
                return "DefaultSleep";
            case 291:
                return "DefaultRelax";
            case 292:
                return "DefaultWork";
            case 293:
                return "DefaultMeditation";
            // Any other id gets "Custom", including the custom cover ids 1 to 12, the unused 221,
            // and negative or zero ids.
            default:
                return "Custom";
        }
    }
}
