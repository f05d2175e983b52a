/*
 * Checks MixRepository's categories, covers, sound catalogue storage, default mixes and their
 * saved copy, and its filter for own mixes, all under Robolectric. Each test starts from the four
 * static tables emptied in setUp. The storage tests save and then clear a table before loading, so
 * the asserted values can only come back through storage.
 */
package app.sound.mix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.sound.model.MixCategory;
import app.sound.model.MixCover;
import app.sound.model.MixSoundItem;
import app.sound.model.SoundMix;

@RunWith(RobolectricTestRunner.class)
public class MixRepositoryTest {
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // The tables are static, so without this, entries put in by one test would still be there
        // in the next.
        MixRepository.soundItems.clear();
        MixRepository.mixes.clear();
        MixRepository.customMixes.clear();
        MixRepository.covers.clear();
    }

    // the caller's catalogue: sounds 101 to 148, each at volume 100
    private static void fillCatalogue() {
        for (int id = 101; id <= 148; id++) {
            MixRepository.soundItems.put(id, new MixSoundItem(id, 100));
        }
    }

    /**
     * Seven categories with ids in list order, and only category 0, "All", starts selected.
     */
    @Test
    public void categoriesAreSevenWithAllSelected() {
        List<MixCategory> categories = MixRepository.getCategories(context);
        assertEquals(7, categories.size());
        assertEquals("All", categories.get(0).name);
        assertEquals("My mix", categories.get(1).name);
        assertEquals(6, categories.get(6).id);
        assertEquals("Work", categories.get(6).name);
        for (MixCategory category : categories) {
            assertEquals(category.id == 0, category.selected);
        }
    }

    /**
     * Cover id i maps to drawable custom_cover_(i+1), so id 3 is custom_cover_4. Covers are found
     * only after they are put in the covers table, and ids 8 and 201 were never registered, so
     * both lookups give null.
     */
    @Test
    public void coversUseTheCustomDrawablesAndAreFoundOnceRegistered() {
        List<MixCover> covers = MixRepository.getCovers();
        assertEquals(8, covers.size());
        for (int i = 0; i < 8; i++) {
            MixCover cover = covers.get(i);
            assertEquals(i, cover.id);
            assertEquals("custom_cover_" + (i + 1), context.getResources().getResourceEntryName(cover.coverRes));
            MixRepository.covers.put(cover.id, cover);
        }
        assertSame(covers.get(3), MixRepository.getCover(3));
        assertSame(covers.get(7), MixRepository.findCover(7));
        assertNull(MixRepository.getCover(8));
        assertNull(MixRepository.findCover(201));
    }

    @Test
    public void soundCatalogueIsSavedAndLoadedBack() {
        MixRepository.saveSoundItems(context);
        // An empty catalogue must leave only an empty string under the sound-items key.
        assertEquals("", context.getSharedPreferences("MyDefaultPrefs_Sound_Items", Context.MODE_PRIVATE).getString("List_default_Sound_Items", ""));

        MixRepository.soundItems.put(101, new MixSoundItem(101, 30));
        MixRepository.soundItems.put(148, new MixSoundItem(148, 70));
        MixRepository.saveSoundItems(context);
        MixRepository.soundItems.clear();
        MixRepository.loadSoundItems(context);

        // Items come back in id order, so 148 sits at index 1 behind 101.
        List<MixSoundItem> items = MixRepository.getSoundItems();
        assertEquals(2, items.size());
        assertEquals(30, MixRepository.getSoundItem(101).volume);
        assertEquals(148, items.get(1).id);
        assertEquals(70, items.get(1).volume);
    }

    @Test
    public void defaultMixesAreBuiltFromResourcesAndCatalogueCopies() {
        fillCatalogue();
        MixRepository.initDefaultMixes(context);

        // 34 mixes, whose ids run from 201 up to 235.
        assertEquals(34, MixRepository.mixes.size());
        assertEquals("Spring Rain", MixRepository.getMix(201).name);
        assertEquals("Rain on Leaves", MixRepository.getMix(235).name);
        SoundMix trainJourney = MixRepository.getMix(205);
        assertEquals(2, trainJourney.categoryId);
        assertEquals(119, trainJourney.sounds.get(0).id);
        // The volumes 50 and 5 differ from the catalogue's 100, so each mix's volumes come from
        // its own definition.
        assertEquals(50, trainJourney.sounds.get(0).volume);
        assertEquals(107, trainJourney.sounds.get(1).id);
        assertEquals(5, trainJourney.sounds.get(1).volume);
        assertEquals(1, MixRepository.getMix(224).sounds.size());
        // Each mix holds its own copy of a catalogue item, so the catalogue item keeps volume 100.
        assertNotSame(MixRepository.getSoundItem(107), trainJourney.sounds.get(1));
        assertEquals(100, MixRepository.getSoundItem(107).volume);
    }

    @Test
    public void savedMixesComeBackWholeAndSortedById() {
        fillCatalogue();
        // A cover registered under 205 before initDefaultMixes ends up on mix 205, and its
        // thumbRes of 8 has to survive the save and the load.
        MixRepository.covers.put(205, new MixCover(205, 7, 8));
        MixRepository.initDefaultMixes(context);
        // Clearing the table first proves the 34 mixes come back from storage, not from memory.
        MixRepository.mixes.clear();
        MixRepository.loadMixes(context);

        assertEquals(34, MixRepository.mixes.size());
        SoundMix cafe = MixRepository.getMix(230);
        assertEquals("Cafe", cafe.name);
        assertEquals(6, cafe.categoryId);
        assertEquals(132, cafe.sounds.get(1).id);
        assertEquals(86, cafe.sounds.get(1).volume);
        assertEquals(8, MixRepository.getMix(205).cover.thumbRes);

        List<SoundMix> sorted = MixRepository.getSortedMixes();
        assertEquals(201, sorted.get(0).id);
        assertEquals(235, sorted.get(33).id);
        // Strictly increasing ids also show that the sorted list holds no duplicate id.
        for (int i = 1; i < sorted.size(); i++) {
            assertTrue(sorted.get(i - 1).id < sorted.get(i).id);
        }
    }

    @Test
    public void customMixesAreTheCategoryOneMixes() {
        // Only mix 300 is in category 1, so mix 301 in category 2 must be left out.
        MixRepository.mixes.put(300, new SoundMix(300, 1, "Mine", null, new ArrayList<>()));
        MixRepository.mixes.put(301, new SoundMix(301, 2, "Other", null, new ArrayList<>()));
        MixRepository.loadCustomMixes(context);
        assertEquals(1, MixRepository.customMixes.size());
        assertEquals("Mine", MixRepository.customMixes.get(300).name);

        fillCatalogue();
        MixRepository.initDefaultMixes(context);
        MixRepository.mixes.clear();
        MixRepository.customMixes.clear();
        MixRepository.loadCustomMixes(context);
        // loadCustomMixes reads the saved mixes itself: the table was cleared, yet it holds 34 + 2
        // = 36, because mixes 300 and 301 were present when initDefaultMixes saved.
        assertEquals(36, MixRepository.mixes.size());
        assertEquals(1, MixRepository.customMixes.size());
        assertEquals("Mine", MixRepository.customMixes.get(300).name);
        assertNull(MixRepository.customMixes.get(301));
    }
}
