/*
 * Pairs an AudioPlayer2.Track with an int index, both set at construction and read back through
 * getters.
 */
package app.player.model;

import player.AudioPlayer2;

/**
 * 音档选择数据
 */
public class TrackItem {
    public AudioPlayer2.Track track;
    public int index;

    public TrackItem(AudioPlayer2.Track track, int index) {
        this.track = track;
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public AudioPlayer2.Track getTrack() {
        return track;
    }
}
