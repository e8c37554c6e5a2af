/*
 * Chat-room message describing a music track by name, singer and status, optionally with an id;
 * getDesc returns null, so it offers no text summary.
 */
package cn.lannenia.im.custom.command;

public class ChatMusicAttachment extends ChatRoomBaseAttachment {

    /**
     * This constructor leaves music_id null; use the four-argument form when the id is known.
     */
    public ChatMusicAttachment(String music_name, String music_singer, String music_status) {
        this.music_name = music_name;
        this.music_singer = music_singer;
        this.music_status = music_status;
    }

    public ChatMusicAttachment(String music_id, String music_name, String music_singer, String music_status) {
        this.music_id = music_id;
        this.music_name = music_name;
        this.music_singer = music_singer;
        this.music_status = music_status;
    }

    public String music_id;
    public String music_name;
    public String music_singer;
    public String music_status;

    @Override
    public int getType() {
        return 59;
    }

    @Override
    public String getMsgType() {
        return "VOICE_ROOM_PLAY_MUSIC";
    }

    @Override
    public String getDesc(boolean hideRevoked) {
        // Any caller that shows a summary has to handle null here.
        return null;
    }
}
