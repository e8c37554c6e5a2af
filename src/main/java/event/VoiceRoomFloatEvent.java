/*
 * Wraps one float-screen attachment in a public final field, also exposed by getAttachment. The
 * attachment itself is not copied.
 */
package event;

import cn.lannenia.im.custom.command.FloatScreenMsgAttachment;

/** 房间内要显示的飘屏消息 */
public class VoiceRoomFloatEvent {

    public final FloatScreenMsgAttachment attachment;

    public VoiceRoomFloatEvent(FloatScreenMsgAttachment attachment) {
        this.attachment = attachment;
    }

    public FloatScreenMsgAttachment getAttachment() {
        return attachment;
    }
}
