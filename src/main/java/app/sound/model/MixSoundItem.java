/*
 * A sound id with its volume; the second constructor copies another item's two fields.
 */
package app.sound.model;

public class MixSoundItem {
    public int id;
    public int volume;

    public MixSoundItem(int id, int volume) {
        this.id = id;
        this.volume = volume;
    }

    public MixSoundItem(MixSoundItem item) {
        this(item.id, item.volume);
    }
}
