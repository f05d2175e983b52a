/*
 * Helpers for mixes: copies a SparseArray's values into a list, and reads the saved mix list back
 * from shared preferences with Gson.
 */
package app.sound.mix;

import android.content.Context;
import android.util.SparseArray;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import app.sound.model.SoundMix;

public class MixUtils {
    /**
     * Values are copied in index order, which in a SparseArray is ascending key order; an empty
     * array gives an empty list.
     */
    public static <T> List<T> toList(SparseArray<T> sparseArray) {
        List<T> list = new ArrayList<>(sparseArray.size());
        for (int i = 0; i < sparseArray.size(); i++) {
            list.add(sparseArray.valueAt(i));
        }
        return list;
    }

    // the mixes that initDefaultMixes saved, or null when nothing is saved
    public static List<SoundMix> loadSavedMixes(Context context) {
        String string = context.getSharedPreferences("MyDefaultPrefs_soundItemSparse", Context.MODE_PRIVATE).getString("List_default_soundItemSparse", "");
        return new Gson().fromJson(string, new MixListTypeToken().getType());
    }
}
