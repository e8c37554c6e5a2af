package cn.dorlalin.rtc.zego.bean;

import json.JsonName;

public class CopyrightData {
    /**
     * type: number
     */
    @JsonName("channel")
    private int channel;

    /**
     * type: number
     * 是否可录制这首歌
     */
    @JsonName("recording")
    private int recording;

    /**
     * type: number
     * 是否可以显示歌词
     */
    @JsonName("song_lyric")
    private int songLyric;

    /**
     * Returns the channel number as sent; this class gives its values no meaning.
     */
    public int getChannel() {
        return channel;
    }

    public int getSongLyric() {
        return songLyric;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setSongLyric(int songLyric) {
        this.songLyric = songLyric;
    }
}
