/*
 * Keeps the sound catalogue and the mixes in static SparseArrays keyed by id, shared by every
 * caller in the process, and moves them to and from SharedPreferences as JSON arrays.
 * loadSoundItems fills soundItems from preferences. initDefaultMixes builds the built-in mixes by
 * copying entries of soundItems, puts them in mixes, and appends each mix to a stored JSON array.
 * loadMixes clears mixes and refills it from that stored array, while loadCustomMixes merges saved
 * mixes into mixes and rebuilds customMixes from those in category 1. Because buildSoundItems
 * looks sounds up in soundItems, the sound items have to be loaded before the default mixes are
 * built.
 */
package app.sound.mix;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.util.SparseArray;

import com.google.gson.Gson;

import com.relax.sleep.sleepsound.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.sound.model.MixCategory;
import app.sound.model.MixCover;
import app.sound.model.MixSoundItem;
import app.sound.model.SoundMix;

public class MixRepository {
    /**
     * Sound item templates keyed by item id, filled by loadSoundItems and read by buildSoundItems,
     * getSoundItem and getSoundItems; a put with an id already present replaces the earlier item.
     */
    public static SparseArray<MixSoundItem> soundItems = new SparseArray<>();
    public static List<MixSoundItem> soundItemList = new ArrayList();
    /**
     * Every known mix keyed by mix id, built-in and saved alike; a put with an existing id
     * replaces the earlier mix rather than adding a second one.
     */
    public static SparseArray<SoundMix> mixes = new SparseArray<>();
    /**
     * Subset of mixes whose categoryId is 1, rebuilt from an empty map on every loadCustomMixes
     * call.
     */
    public static SparseArray<SoundMix> customMixes = new SparseArray<>();
    public static int maxCustomMixes = 7;
    /**
     * Cover lookup read by getCover and findCover; getCovers builds its own list and does not add
     * anything to this map.
     */
    public static SparseArray<MixCover> covers = new SparseArray<>();

    /**
     * Builds a fresh list of seven categories with fixed ids 0 to 6 in display order; id 1 is the
     * value loadCustomMixes uses to pick out the user's own mixes.
     */
    public static List<MixCategory> getCategories(Context context) {
        List<MixCategory> arrayList = new ArrayList<>();
        arrayList.add(new MixCategory(0, "All"));
        MixUtils.loadSavedMixes(context);
        arrayList.add(new MixCategory(1, "My mix"));
        arrayList.add(new MixCategory(2, "Sleep"));
        arrayList.add(new MixCategory(3, "Rain"));
        arrayList.add(new MixCategory(4, "Relax"));
        arrayList.add(new MixCategory(5, "Mediation"));
        arrayList.add(new MixCategory(6, "Work"));
        // Marks the "All" entry at index 0 as the category selected at start.
        arrayList.get(0).selected = true;
        return arrayList;
    }

    /**
     * Returns a new list of eight covers with ids 0 to 7, each passing the same drawable for both
     * image arguments; the covers map is left as it was.
     */
    public static List getCovers() {
        ArrayList arrayList = new ArrayList(8);
        arrayList.add(new MixCover(0, R.drawable.custom_cover_1, R.drawable.custom_cover_1));
        arrayList.add(new MixCover(1, R.drawable.custom_cover_2, R.drawable.custom_cover_2));
        arrayList.add(new MixCover(2, R.drawable.custom_cover_3, R.drawable.custom_cover_3));
        arrayList.add(new MixCover(3, R.drawable.custom_cover_4, R.drawable.custom_cover_4));
        arrayList.add(new MixCover(4, R.drawable.custom_cover_5, R.drawable.custom_cover_5));
        arrayList.add(new MixCover(5, R.drawable.custom_cover_6, R.drawable.custom_cover_6));
        arrayList.add(new MixCover(6, R.drawable.custom_cover_7, R.drawable.custom_cover_7));
        arrayList.add(new MixCover(7, R.drawable.custom_cover_8, R.drawable.custom_cover_8));
        return arrayList;
    }

    /**
     * Looks the id up in covers; SparseArray.get returns null when no cover has that id.
     */
    public static MixCover getCover(int i) {
        return covers.get(i);
    }

    /**
     * Same lookup as getCover, with the same null result for an unknown id.
     */
    public static MixCover findCover(int i) {
        return covers.get(i);
    }

    /**
     * Converts mixes to a list and sorts that list in place by ascending id, so mixes with ids
     * 216, 201, 203 come back as 201, 203, 216.
     */
    public static List getSortedMixes() {
        List<SoundMix> sortedMixes = MixUtils.toList(mixes);
        Collections.sort(sortedMixes, new MixSortComparator());
        return sortedMixes;
    }

    /**
     * Returns null when soundItems holds no item with this id.
     */
    public static MixSoundItem getSoundItem(int i) {
        return soundItems.get(i);
    }

    /**
     * Returns null when mixes holds no mix with this id.
     */
    public static SoundMix getMix(int i) {
        return mixes.get(i);
    }

    /**
     * Merges saved mixes into mixes, where a saved mix replaces any mix with the same id, then
     * scans the whole map so customMixes ends up holding every category-1 mix, built-in or saved.
     */
    public static void loadCustomMixes(Context context) {
        List<SoundMix> savedMixes = MixUtils.loadSavedMixes(context);
        // The null and size guard means a missing or empty saved list simply leaves mixes
        // unchanged.
        if (savedMixes != null && savedMixes.size() > 0) {
            for (SoundMix mix : savedMixes) {
                mixes.put(mix.id, mix);
                Log.e("CUSTOM_MIX", "" + mix.id);
            }
        }
        // Cleared before the scan so entries from an earlier call do not linger when fewer
        // category-1 mixes are found this time.
        customMixes.clear();
        List<SoundMix> allMixes = MixUtils.toList(mixes);
        if (allMixes != null && allMixes.size() > 0) {
            for (SoundMix mix : allMixes) {
                Log.e("CUSTOM_MIX1", "" + mix.categoryId);
                // category 1 is "My mix", the user's own mixes
                if (mix.categoryId == 1) {
                    customMixes.put(mix.id, mix);
                    Log.e("CUSTOM_MIX", "" + mix.id);
                }
            }
        }
    }

    public static List getSoundItems() {
        return MixUtils.toList(soundItems);
    }

    /**
     * Parses the JSON array stored under List_default_Sound_Items and puts each item into
     * soundItems under its id; entries with other ids stay in the map, and a matching id is
     * overwritten.
     */
    public static void loadSoundItems(Context context) {
        Gson gson = new Gson();
        // The TypeToken subclass carries the full List<MixSoundItem> type, so Gson builds
        // MixSoundItem objects instead of generic maps.
        List<MixSoundItem> savedItems = gson.fromJson(context.getSharedPreferences("MyDefaultPrefs_Sound_Items", Context.MODE_PRIVATE).getString("List_default_Sound_Items", ""), new SoundItemListTypeToken().getType());
        for (int i = 0; i < savedItems.size(); i++) {
            soundItems.put(savedItems.get(i).id, savedItems.get(i));
        }
    }

    /**
     * Writes each entry of soundItems to preferences in its own read, append and commit cycle, so
     * the stored array keeps its earlier entries and grows by soundItems.size() per call; with an
     * empty map nothing is written.
     */
    public static void saveSoundItems(Context context) {
        if (soundItems.size() > 0) {
            List<MixSoundItem> items = MixUtils.toList(soundItems);
            for (int i = 0; i < items.size(); i++) {
                MixSoundItem item = items.get(i);
                Gson gson = new Gson();
                SharedPreferences sharedPreferences = context.getSharedPreferences("MyDefaultPrefs_Sound_Items", Context.MODE_PRIVATE);
                String string = sharedPreferences.getString("List_default_Sound_Items", "");
                String json = gson.toJson(item);
                // append the item to the JSON array already stored
                JSONArray jsonArray = new JSONArray();
                try {
                    // An empty string means nothing is stored yet, so the new empty array is used
                    // instead of being parsed.
                    if (string.length() != 0) {
                        jsonArray = new JSONArray(string);
                    }
                    jsonArray.put(new JSONObject(json));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.putString("List_default_Sound_Items", String.valueOf(jsonArray));
                // commit writes synchronously, once per item, before the loop moves on to the next
                // item.
                edit.commit();
            }
        }
    }

    /**
     * Rebuilds mixes only from the array that initDefaultMixes writes under
     * List_default_soundItemSparse; clearing first also drops any mixes merged in earlier by
     * loadCustomMixes.
     */
    public static void loadMixes(Context context) {
        mixes.clear();
        Gson gson = new Gson();
        // SparseMixListTypeToken supplies List<SoundMix> as the target type, so each array element
        // becomes a SoundMix.
        List<SoundMix> savedMixes = gson.fromJson(context.getSharedPreferences("MyDefaultPrefs_soundItemSparse", Context.MODE_PRIVATE).getString("List_default_soundItemSparse", ""), new SparseMixListTypeToken().getType());
        for (int i = 0; i < savedMixes.size(); i++) {
            mixes.put(savedMixes.get(i).id, savedMixes.get(i));
        }
    }

    /**
     * Makes one new MixSoundItem from the soundItems entry for each id and gives it the volume at
     * the same index. volumes needs at least soundIds.length entries and extra ones are ignored:
     * ids {143} with volumes {50, 50} yields one item at volume 50.
     */
    public static List<MixSoundItem> buildSoundItems(int[] soundIds, int[] volumes) {
        List<MixSoundItem> arrayList = new ArrayList<>(soundIds.length);
        for (int i = 0; i < soundIds.length; i++) {
            MixSoundItem item = new MixSoundItem(soundItems.get(soundIds[i]));
            item.volume = volumes[i];
            arrayList.add(item);
        }
        return arrayList;
    }

    /**
     * Builds the built-in mixes, puts each into mixes under its id, then appends every mix in the
     * map to the JSON array stored under List_default_soundItemSparse, which loadMixes reads back.
     */
    public static void initDefaultMixes(Context context) {
        // The second argument values 2 to 6 are the same numbers getCategories gives Sleep through
        // Work; each cover is looked up with the mix's own id, here 201.
        SoundMix springRain = new SoundMix(201, 3, context.getResources().getString(R.string.mix_sound_name_spring_rain), getCover(201), buildSoundItems(new int[]{102, 104}, new int[]{50, 50}));
        SoundMix peacefulNight = new SoundMix(202, 4, context.getResources().getString(R.string.mix_sound_name_peaceful_night), getCover(202), buildSoundItems(new int[]{111}, new int[]{50}));
        SoundMix beach = new SoundMix(203, 5, context.getResources().getString(R.string.mix_sound_name_beach), getCover(203), buildSoundItems(new int[]{112}, new int[]{50}));
        SoundMix lightRain = new SoundMix(216, 3, context.getResources().getString(R.string.sound_name_light_rain), getCover(216), buildSoundItems(new int[]{109}, new int[]{50}));
        SoundMix forestAdventure = new SoundMix(204, 5, context.getResources().getString(R.string.mix_sound_name_forest_adventure), getCover(204), buildSoundItems(new int[]{116, 115}, new int[]{50, 50}));
        SoundMix fire = new SoundMix(215, 2, context.getResources().getString(R.string.mix_sound_name_fire), getCover(215), buildSoundItems(new int[]{118}, new int[]{50}));
        // Volumes can differ within a mix: sound 119 plays at 50 and sound 107 at 5.
        SoundMix trainJourney = new SoundMix(205, 2, context.getResources().getString(R.string.mix_sound_name_train_journey), getCover(205), buildSoundItems(new int[]{119, 107}, new int[]{50, 5}));
        SoundMix babblingBrook = new SoundMix(210, 5, context.getResources().getString(R.string.mix_sound_name_babbling_brook), getCover(210), buildSoundItems(new int[]{115, 125}, new int[]{50, 50}));
        SoundMix rainInForest = new SoundMix(209, 3, context.getResources().getString(R.string.mix_sound_name_rain_in_forest), getCover(209), buildSoundItems(new int[]{101, 104}, new int[]{50, 50}));
        SoundMix countryside = new SoundMix(207, 2, context.getResources().getString(R.string.mix_sound_name_countryside), getCover(207), buildSoundItems(new int[]{111, 118}, new int[]{50, 50}));
        SoundMix rainOnRoof = new SoundMix(208, 3, context.getResources().getString(R.string.mix_sound_name_rain_on_roof), getCover(208), buildSoundItems(new int[]{107, 118}, new int[]{50, 50}));
        SoundMix coldWinter = new SoundMix(206, 2, context.getResources().getString(R.string.mix_sound_name_cold_winter), getCover(206), buildSoundItems(new int[]{108, 113, 118}, new int[]{50, 50, 50}));
        SoundMix cityLife = new SoundMix(213, 2, context.getResources().getString(R.string.mix_sound_name_city_life), getCover(213), buildSoundItems(new int[]{121, 106}, new int[]{50, 10}));
        SoundMix autumnJungle = new SoundMix(211, 5, context.getResources().getString(R.string.mix_sound_name_autumn_jungle), getCover(211), buildSoundItems(new int[]{105, 125}, new int[]{50, 50}));
        SoundMix flyingSky = new SoundMix(212, 2, context.getResources().getString(R.string.mix_sound_name_flying_sky), getCover(212), buildSoundItems(new int[]{120}, new int[]{50}));
        SoundMix cave = new SoundMix(214, 2, context.getResources().getString(R.string.mix_sound_name_cave), getCover(214), buildSoundItems(new int[]{117, 118}, new int[]{50, 50}));
        // This first batch is keyed with literal ids that match each mix's first constructor
        // argument, so getMix(201) returns springRain.
        mixes.put(201, springRain);
        mixes.put(202, peacefulNight);
        mixes.put(203, beach);
        mixes.put(216, lightRain);
        mixes.put(204, forestAdventure);
        mixes.put(215, fire);
        mixes.put(205, trainJourney);
        mixes.put(210, babblingBrook);
        mixes.put(209, rainInForest);
        mixes.put(207, countryside);
        mixes.put(208, rainOnRoof);
        mixes.put(206, coldWinter);
        mixes.put(213, cityLife);
        mixes.put(211, autumnJungle);
        mixes.put(212, flyingSky);
        mixes.put(214, cave);
        // Second batch, ids 217 to 235, keyed through mix.id instead of literals, which keeps key
        // and id equal by construction.
        SoundMix natureMelody = new SoundMix(220, 4, context.getResources().getString(R.string.mix_sound_name_nature_melody), getCover(220), buildSoundItems(new int[]{141, 116}, new int[]{50, 50}));
        SoundMix relaxTime = new SoundMix(222, 4, context.getResources().getString(R.string.mix_sound_name_relax_time), getCover(222), buildSoundItems(new int[]{138, 109}, new int[]{50, 50}));
        SoundMix meditateInForest = new SoundMix(228, 5, context.getResources().getString(R.string.mix_sound_name_meditate_in_forest), getCover(228), buildSoundItems(new int[]{136, 115}, new int[]{50, 50}));
        SoundMix eveningBeach = new SoundMix(217, 2, context.getResources().getString(R.string.mix_sound_name_evening_beach), getCover(217), buildSoundItems(new int[]{135, 148}, new int[]{50, 50}));
        SoundMix yogaMusic = new SoundMix(223, 4, context.getResources().getString(R.string.mix_sound_name_yoga_music), getCover(223), buildSoundItems(new int[]{147}, new int[]{50}));
        SoundMix rainOnLeaves = new SoundMix(235, 3, context.getResources().getString(R.string.sound_name_rain_on_leaves), getCover(235), buildSoundItems(new int[]{101}, new int[]{50}));
        SoundMix memories = new SoundMix(224, 4, context.getResources().getString(R.string.mix_sound_name_memories), getCover(224), buildSoundItems(new int[]{143}, new int[]{50, 50}));
        SoundMix deepRelaxation = new SoundMix(225, 4, context.getResources().getString(R.string.mix_sound_name_deep_relaxation), getCover(225), buildSoundItems(new int[]{144}, new int[]{50}));
        SoundMix lullabyMusicBox = new SoundMix(219, 2, context.getResources().getString(R.string.mix_sound_name_lullaby_music_box), getCover(219), buildSoundItems(new int[]{142}, new int[]{50}));
        SoundMix zen = new SoundMix(227, 5, context.getResources().getString(R.string.mix_sound_name_zen), getCover(227), buildSoundItems(new int[]{148}, new int[]{50}));
        SoundMix meditation = new SoundMix(226, 5, context.getResources().getString(R.string.mix_sound_name_meditation), getCover(226), buildSoundItems(new int[]{140}, new int[]{50}));
        SoundMix universe = new SoundMix(229, 6, context.getResources().getString(R.string.mix_sound_name_universe), getCover(229), buildSoundItems(new int[]{146}, new int[]{50}));
        SoundMix deepThinking = new SoundMix(231, 6, context.getResources().getString(R.string.mix_sound_name_deep_thinking), getCover(231), buildSoundItems(new int[]{133}, new int[]{50}));
        SoundMix library = new SoundMix(234, 6, context.getResources().getString(R.string.mix_sound_name_library), getCover(234), buildSoundItems(new int[]{130}, new int[]{50}));
        SoundMix focus = new SoundMix(232, 6, context.getResources().getString(R.string.mix_sound_name_focus), getCover(232), buildSoundItems(new int[]{137}, new int[]{50}));
        SoundMix rainyWeekend = new SoundMix(233, 6, context.getResources().getString(R.string.mix_sound_name_rainy_weekend), getCover(233), buildSoundItems(new int[]{139, 109}, new int[]{50, 16}));
        SoundMix cafe = new SoundMix(230, 6, context.getResources().getString(R.string.mix_sound_name_cafe), getCover(230), buildSoundItems(new int[]{131, 132}, new int[]{24, 86}));
        SoundMix dryer = new SoundMix(218, 2, context.getResources().getString(R.string.mix_sound_name_dryer), getCover(218), buildSoundItems(new int[]{134}, new int[]{50}));
        // Both batches share one map, so every id across them must be distinct or a later put
        // would replace an earlier mix.
        mixes.put(natureMelody.id, natureMelody);
        mixes.put(relaxTime.id, relaxTime);
        mixes.put(meditateInForest.id, meditateInForest);
        mixes.put(eveningBeach.id, eveningBeach);
        mixes.put(yogaMusic.id, yogaMusic);
        mixes.put(rainOnLeaves.id, rainOnLeaves);
        mixes.put(memories.id, memories);
        mixes.put(deepRelaxation.id, deepRelaxation);
        mixes.put(lullabyMusicBox.id, lullabyMusicBox);
        mixes.put(zen.id, zen);
        mixes.put(meditation.id, meditation);
        mixes.put(universe.id, universe);
        mixes.put(deepThinking.id, deepThinking);
        mixes.put(library.id, library);
        mixes.put(focus.id, focus);
        mixes.put(rainyWeekend.id, rainyWeekend);
        mixes.put(cafe.id, cafe);
        mixes.put(dryer.id, dryer);
        // Every mix now in the map is appended, not only the built-in ones, so mixes placed there
        // before this call are written too.
        if (mixes.size() > 0) {
            List<SoundMix> allMixes = MixUtils.toList(mixes);
            for (int i = 0; i < allMixes.size(); i++) {
                SoundMix mix = allMixes.get(i);
                Gson gson = new Gson();
                SharedPreferences sharedPreferences = context.getSharedPreferences("MyDefaultPrefs_soundItemSparse", Context.MODE_PRIVATE);
                String string = sharedPreferences.getString("List_default_soundItemSparse", "");
                String json = gson.toJson(mix);
                // append the mix to the JSON array already stored
                JSONArray jsonArray = new JSONArray();
                try {
                    if (string.length() != 0) {
                        jsonArray = new JSONArray(string);
                    }
                    jsonArray.put(new JSONObject(json));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.putString("List_default_soundItemSparse", String.valueOf(jsonArray));
                // commit blocks until this mix is written, before the next mix re-reads the stored
                // array.
                edit.commit();
            }
        }
    }
}
