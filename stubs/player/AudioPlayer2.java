// Stand-in for the NetEase live player (NELivePlayer playerkit) player interface, which no registry serves.
package player;

/**
 * A live-stream player. Only what the app calls is declared.
 */
public interface AudioPlayer2 {

    /**
     * Switches between hardware (true) and software decoding.
     */
    void setHardDecode(boolean hardDecode);

    /**
     * One selectable track of the stream.
     */
    final class Track {
    }
}
