/*
 * Decides which IM items are hidden, and every public check ends in isFilteredAttachment. A
 * message is filtered when it is null, or when it is a custom message whose CommandAttachment
 * needs a newer app version than the installed one or has a bean type on a fixed list of command
 * names. Wrappers and recent contacts are judged by the same rule through their message or
 * attachment. removeFilteredMessages applies the rule to a list in place.
 */
package app.im;

import android.content.Context;
import android.text.TextUtils;

import cn.lannenia.im.bean.IMessageWrapper;
import cn.lannenia.im.custom.CommandAttachment;
import cn.lannenia.im.custom.IAttachmentBean;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.Iterator;
import java.util.List;

import app.util.AppUtils;

public class CommandMessageFilter {
    /**
     * 移除该批消息中的某些聊天类型
     */
    public static void removeFilteredMessages(List<IMMessage> messages) {
        // Iterating with an explicit Iterator lets matching entries be removed during the loop
        // without a ConcurrentModificationException, so the list passed in must support removal.
        Iterator<IMMessage> it = messages.iterator();
        while (it.hasNext()) {
            IMMessage message = it.next();
            // No Context is available here, so null is passed down. Null entries are removed as
            // well, because isFilteredMessage treats null as filtered.
            if (isFilteredMessage(null, message)) {
                it.remove();
            }
        }
    }

    public static boolean isFilteredWrapper(Context context, IMessageWrapper imessage) {
        // Only wrappers whose packaged object is an IMMessage are checked; any other package is
        // never filtered.
        Object obj = imessage.getPackageObj();
        if (obj instanceof IMMessage) {
            return isFilteredMessage(context, (IMMessage) obj);
        }
        return false;
    }

    public static boolean isFilteredAttachment(Context context, CommandAttachment attachment) {
        //能传递的最旧的app版本可能大于当前的
        if (attachment == null) {
            return false;
        }

        // Compares the attachment's version code with the installed app's. For example, 120
        // against an installed 110 hides the message, while 110 or lower falls through to the type
        // check.
        if (attachment.getVerCode() > AppUtils.getAppVersionInfo(context).getVersionCode()) {
            return true;
        }

        IAttachmentBean bean = attachment.getData();
        // Without a data bean there is no type to match, so the attachment is kept.
        if (bean == null) {
            return false;
        }
        String msgType = bean.getMsgType();

        // TextUtils.equals is null-safe, so a null type matches nothing. Because && binds tighter
        // than ||, the RoomGuardState count gates only VOICE_ROOM_SHARE: it is hidden when the
        // count is exactly 1 and kept for 0 or 2, while every other listed type is hidden
        // regardless of the count.
        if (TextUtils.equals(msgType, "CHAT_INTIMACY_INCR_COMMAND") || TextUtils.equals(msgType, "CHAT_DELETE_FRIEND_COMMAND")
                || TextUtils.equals(msgType, "CHAT_REFRESH_COMMAND") || TextUtils.equals(msgType, "VIDEO_HANG_UP_FAIL")
                || TextUtils.equals(msgType, "CHAT_ROOM_TOP_MSG") || TextUtils.equals(msgType, "VOICE_LIVE_INTERACTIVE_MSG")
                || TextUtils.equals(msgType, "CHAT_ROOM_REFRESH_MSG")
                || TextUtils.equals(msgType, "REFRESH_USER_INFO")
                || TextUtils.equals(msgType, "CLOSE_VOICE_ROOM")
                || TextUtils.equals(msgType, "VOICE_ROOM_AWAIT_MIKE_UPDATE")
                || TextUtils.equals(msgType, "CHARGE_DIALOG")
                || TextUtils.equals(msgType, "VOICE_ROOM_COUNT_DOWN_NEW")
                || TextUtils.equals(msgType, "VOICE_ROOM_REFRESH_HEAT")
                || TextUtils.equals(msgType, "VOICE_ROOM_PLAY_MUSIC")
                || TextUtils.equals(msgType, "VOICE_ROOM_DYNAMIC_DATA")
                || TextUtils.equals(msgType, "VOICE_ROOM_INFO_SETTING")
                || TextUtils.equals(msgType, "VOICE_ROOM_CLEAN_MESSAGE")
                || TextUtils.equals(msgType, "PRIVILEGE_UPGRADE_MSG")
                || TextUtils.equals(msgType, "VOICE_ROOM_RED_PACKET")
                || TextUtils.equals(msgType, "VOICE_ROOM_BLIND_DATE_PUBLISH_HEART")
                || TextUtils.equals(msgType, "VOICE_ROOM_MATCH_INVITE")
                || TextUtils.equals(msgType, "VOICE_ROOM_MATCH_INVITE_REFUSE")
                || TextUtils.equals(msgType, "VOICE_ROOM_MATCH_ACCEPT")
                || TextUtils.equals(msgType, "VOICE_ROOM_MATCH_INFO")
                || TextUtils.equals(msgType, "VOICE_ROOM_MATCH_OVER")
                || TextUtils.equals(msgType, "DISCOS_DANCE")
                || TextUtils.equals(msgType, "OPERATOR_KICK_VOICE_ROOM")
                || TextUtils.equals(msgType, "VOICE_ROOM_PLAY_ANIMATION_MSG")
                || TextUtils.equals(msgType, "VOICE_ROOM_DISCO_MATCH_INVITE")
                || TextUtils.equals(msgType, "VOICE_ROOM_DISCO_MATCH_ACCEPT")
                || TextUtils.equals(msgType, "VOICE_ROOM_DISCO_MATCH_INVITE_REFUSE")
                || TextUtils.equals(msgType, "FLOAT_SCREEN_MSG")
                || TextUtils.equals(msgType, "VOICE_ROOM_FLOAT_SCREEN_MSG")
                || RoomGuardState.INSTANCE.getCount().intValue() == 1 && TextUtils.equals(msgType, "VOICE_ROOM_SHARE")) {
            //屏蔽或过滤通知

            return true;
        }

        return false;
    }

    public static boolean isFilteredMsgAttachment(Context context, MsgAttachment msgAttachment) {
        if (msgAttachment instanceof CommandAttachment) {
            return isFilteredAttachment(context, (CommandAttachment) msgAttachment);
        }
        return false;
    }

    public static boolean isFilteredMessage(Context context, IMMessage message) {
        // A null message counts as filtered, which is what makes removeFilteredMessages drop
        // nulls.
        if (message == null) {
            return true;
        }
        // Only custom messages can carry a CommandAttachment, so text, image and other types are
        // never filtered.
        if (message.getMsgType() == MsgTypeEnum.custom) {
            return isFilteredMsgAttachment(context, message.getAttachment());
        }
        return false;
    }

    public static boolean isFilteredRecentContact(Context context, RecentContact recent) {
        // The contact itself must not be null. Its attachment goes through the same
        // CommandAttachment check as messages.
        return isFilteredMsgAttachment(context, recent.getAttachment());
    }
}
