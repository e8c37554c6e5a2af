/*
 * Each check in dispatch returns early, so the attachment is posted to the default EventBus only
 * when it is non-null, the manager has room info, and neither filterRoom with the current room id
 * nor filterUser with the current uid returns true.
 */
package helper;

import org.greenrobot.eventbus.EventBus;

import app.notice.filter.UserSession;
import cn.lannenia.im.custom.command.VoiceRoomCommonBroadcastAttachment;
import cn.lannenia.peanut.module.lantaren.CurrentVoiceRoomManager;

/**
 * 全服房间广播：只在已进房时转给房间页（EventBus），并按广播里的房间/用户过滤名单跳过。
 */
public class BroadcastDispatcher {

    public static void dispatch(VoiceRoomCommonBroadcastAttachment attachment) {
        if (attachment == null) return;
        CurrentVoiceRoomManager manager = CurrentVoiceRoomManager.getInstance();
        if (manager.getRoomInfo() == null) return;
        if (attachment.filterRoom(manager.getLantaRenId())) return;
        if (attachment.filterUser(UserSession.getUid2())) return;
        EventBus.getDefault().post(attachment);
    }
}
