/*
 * Gson type token for List<SoundMix>, used by loadMixes to parse stored mixes.
 */
package app.sound.mix;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import app.sound.model.SoundMix;

public final class SparseMixListTypeToken extends TypeToken<List<SoundMix>> {
}
