/*
 * Pairs a cover id with two int resources, the cover and its thumbnail.
 */
package app.sound.model;

public class MixCover {
    public int id;
    public int coverRes;
    public int thumbRes;

    public MixCover(int id, int coverRes, int thumbRes) {
        this.id = id;
        this.coverRes = coverRes;
        this.thumbRes = thumbRes;
    }
}
