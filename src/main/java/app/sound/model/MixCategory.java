/*
 * Holds a category's id, name and whether it is selected.
 */
package app.sound.model;

public class MixCategory {
    public int id;
    public String name;
    public boolean selected;

    public MixCategory(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
