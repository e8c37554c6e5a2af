/*
 * Holds the inviting user in a public final field, also readable through getData.
 */
package event;

import cn.lannenia.im.lantaren.model.VoiceRoomUser;

/** 邀请上麦提示：data 为发出邀请的用户 */
public class MessageTipEvent {

    public final VoiceRoomUser data;

    public MessageTipEvent(VoiceRoomUser data) {
        this.data = data;
    }

    public VoiceRoomUser getData() {
        return data;
    }
}
