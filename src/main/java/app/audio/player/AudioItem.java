/*
 * Defines a playable audio entry: a sameness test against another item, and the file path to play.
 */
package app.audio.player;

public interface AudioItem{
    boolean isSameItem(AudioItem right);
    String getPath();
}
