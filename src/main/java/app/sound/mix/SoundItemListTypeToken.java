/*
 * Gson type token for List<MixSoundItem>, used by loadSoundItems when parsing.
 */
package app.sound.mix;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import app.sound.model.MixSoundItem;

public final class SoundItemListTypeToken extends TypeToken<List<MixSoundItem>> {
}
