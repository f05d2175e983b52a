/*
 * A mix with its id, category id, name, cover and sound items; the constructor keeps the given
 * cover and list references rather than copying them.
 */
package app.sound.model;

import java.util.List;

public class SoundMix {
    public int id;
    public int categoryId;
    public String name;
    public MixCover cover;
    public List<MixSoundItem> sounds;

    public SoundMix(int id, int categoryId, String name, MixCover cover, List<MixSoundItem> sounds) {
        this.id = id;
        this.categoryId = categoryId;
        this.name = name;
        this.cover = cover;
        this.sounds = sounds;
    }
}
