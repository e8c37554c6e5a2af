package cn.lannenia.peanut.bean;

/**
 * A user on a voice-room seat, as listed for picking the game MVP. select is only a UI flag.
 */
public class VoiceRoomStaffInfo {
    public long uid;
    public String avatar = "";
    /**
     * 麦位序号
     */
    public int microphoneOrder;
    public boolean select;

    public boolean isSelect() {
        return select;
    }
}
