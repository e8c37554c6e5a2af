/*
 * Callbacks an implementer receives as a voice room seat changes state, covering muting, closing,
 * denied applications, invitations and the user's own entry to or exit from a seat.
 */
package cn.lannenia.im.lantaren.model;

public interface ISeatOperation {

    /**
     * 录音静音状态
     *
     * @param mute
     */
    void onMuteLocalAudio(boolean mute);

    /**
     * 封麦
     *
     * @param isMute
     */
    void onSeatMuted(boolean isMute);

    void onTextMuted(boolean isMute);

    /**
     * 关闭麦位
     */
    void onSeatClosed();

    /**
     * 队列拒绝申请上麦
     */
    void onSeatApplyDenied(boolean normal);

    /**
     * 上麦成功
     */
    void onEnterSeat(VoiceRoomSeat oldSeat, boolean isSeatMuted);

    /**
     * 下麦
     */
    void onLeaveSeat(VoiceRoomSeat seat, boolean isSeatMuted);

    /**
     * 邀请上麦
     */
    void onInviteSeat(VoiceRoomUser user);

}
