/*
 * Runs the mix library end to end under Robolectric and prints each step. It fills MixRepository's
 * static tables with a sound catalogue, the covers and one own mix. It then prints the categories
 * and covers, saves and reloads the catalogue, builds and reloads the default mixes, and picks out
 * the own mixes. The steps must run in this order, since each one reads the static state that the
 * earlier steps left.
 */
package app.sound.mix;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.sound.model.MixCategory;
import app.sound.model.MixCover;
import app.sound.model.MixSoundItem;
import app.sound.model.SoundMix;

// The example: what the app does with the mix library. Run it with
// mvn -B test -Dtest=MixRepositoryExample
@RunWith(RobolectricTestRunner.class)
public class MixRepositoryExample {
    @Test
    public void run() {
        Context context = RuntimeEnvironment.getApplication();

        // the caller's part: the sound catalogue, the covers and one own mix
        for (int id = 101; id <= 148; id++) {
            MixRepository.soundItems.put(id, new MixSoundItem(id, 100));
        }
        // getCover looks only in the covers table, so each cover from getCovers is put there under
        // its id before getCover(0) is used just below.
        for (Object cover : MixRepository.getCovers()) {
            MixRepository.covers.put(((MixCover) cover).id, (MixCover) cover);
        }
        List<MixSoundItem> ownSounds = new ArrayList<>();
        ownSounds.add(new MixSoundItem(101, 40));
        // Category 1 marks an own mix, and it is the category that loadCustomMixes picks out in
        // step 6.
        MixRepository.mixes.put(300, new SoundMix(300, 1, "My rain", MixRepository.getCover(0), ownSounds));

        System.out.println("1. categories:");
        for (MixCategory category : MixRepository.getCategories(context)) {
            System.out.println("   " + category.id + " " + category.name + (category.selected ? " (selected)" : ""));
        }

        System.out.println("2. covers: " + MixRepository.getCovers().size()
                + "; cover 3 drawable " + context.getResources().getResourceEntryName(MixRepository.getCover(3).coverRes)
                + "; findCover(9): " + MixRepository.findCover(9));

        MixRepository.saveSoundItems(context);
        // Emptying the table before loading shows that the count printed next comes from storage
        // alone.
        MixRepository.soundItems.clear();
        MixRepository.loadSoundItems(context);
        System.out.println("3. sound items saved and loaded: " + MixRepository.getSoundItems().size()
                + "; item 119 at volume " + MixRepository.getSoundItem(119).volume);

        // This runs only after the catalogue is filled, because the default mixes take copies of
        // catalogue items.
        MixRepository.initDefaultMixes(context);
        System.out.println("4. mixes after initDefaultMixes: " + MixRepository.mixes.size());

        MixRepository.loadMixes(context);
        System.out.println("5. mixes loaded: " + MixRepository.mixes.size());
        for (Object object : MixRepository.getSortedMixes()) {
            SoundMix mix = (SoundMix) object;
            StringBuilder sounds = new StringBuilder();
            for (MixSoundItem item : mix.sounds) {
                sounds.append(' ').append(item.id).append('@').append(item.volume);
            }
            System.out.println("   " + mix.id + " " + mix.name + " (category " + mix.categoryId + "):" + sounds);
        }
        // 205 is one of the default mix ids, so this needs step 4 or step 5 to have filled the
        // mixes.
        System.out.println("   getMix(205): " + MixRepository.getMix(205).name);

        // valueAt(0) below needs at least one own mix; mix 300, put in at the start, provides it.
        MixRepository.loadCustomMixes(context);
        System.out.println("6. own mixes: " + MixRepository.customMixes.size()
                + "; " + MixRepository.customMixes.valueAt(0).id + " " + MixRepository.customMixes.valueAt(0).name);
    }
}
