/*
 * Orders mixes by ascending id, returning the difference of their two ids.
 */
package app.sound.mix;

import java.util.Comparator;

import app.sound.model.SoundMix;

public final class MixIdComparator implements Comparator<SoundMix> {
    @Override
    public int compare(SoundMix first, SoundMix second) {
        return first.id - second.id;
    }
}
