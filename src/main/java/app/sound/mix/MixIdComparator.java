package app.sound.mix;

import java.util.Comparator;

import app.sound.model.SoundMix;

public final class MixIdComparator implements Comparator {
    @Override
    public int compare(Object obj, Object obj2) {
        SoundMix first = (SoundMix) obj;
        SoundMix second = (SoundMix) obj2;
        return first.id - second.id;
    }
}
