/*
 * Gson type token carrying List<SoundMix> so fromJson builds SoundMix elements.
 */
package app.sound.mix;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import app.sound.model.SoundMix;

public final class MixListTypeToken extends TypeToken<List<SoundMix>> {
}
