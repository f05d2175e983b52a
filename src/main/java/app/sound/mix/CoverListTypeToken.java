/*
 * Gson type token carrying the generic List<MixCover> type for deserialisation.
 */
package app.sound.mix;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import app.sound.model.MixCover;

public final class CoverListTypeToken extends TypeToken<List<MixCover>> {
}
