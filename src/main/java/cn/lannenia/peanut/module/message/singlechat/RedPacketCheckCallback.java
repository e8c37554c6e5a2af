/*
 * Handles the server message check started by the red-packet button. When chatting is allowed, it
 * opens the red-packet dialog and turns the dialog's result into a red-packet custom message. That
 * message goes out through the chat fragment. The button is disabled before the check starts, and
 * both onSuccess and onFail enable it again.
 */
package cn.lannenia.peanut.module.message.singlechat;

import android.view.View;

import app.chat3.ChatView;

import cn.ixririo.dbeat.R;
import cn.lannenia.im.bean.RedPackageBean;
import cn.lannenia.im.custom.command.ChatRoomRedPackageAttachment;
import cn.lannenia.peanut.bean.MessageCheck;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import ui2.RoomUtilsKt;

import app.chat2.NimMessageHelper;

import app.redpacket.RedPacketDialog2;

import app.notice.filter.UserSession;

import app.util.Callback;

public class RedPacketCheckCallback implements Callback<MessageCheck> {

    public final SingleChatExActivity activity;
    public final View view;

    public RedPacketCheckCallback(SingleChatExActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onSuccess(MessageCheck data) {
        view.setEnabled(true);
        if (data != null && data.enableChat()) {
            // Zero is the intent default when no PARAMS_UID was passed; with it, neither the
            // dialog nor a toast appears.
            if (activity.uid != 0L) {
                RedPacketDialog2.Companion.show(
                        activity.getSupportFragmentManager(),
                        activity.uid,
                        result -> sendRedPacketMessage(result));
            }
        } else {
            // A null result falls back to the generic retry text; otherwise the server's own chat
            // toast explains the refusal.
            RoomUtilsKt.showToast(data != null ? data.chatToast() : activity.getString(R.string.txt_retry));
        }

    }

    @Override
    public void onFail() {
        RoomUtilsKt.showToast(activity.getString(R.string.txt_retry));
        view.setEnabled(true);
    }

    private void sendRedPacketMessage(RedPackageBean bean) {
        ChatRoomRedPackageAttachment chatRoomRedPackageAttachment = new ChatRoomRedPackageAttachment();
        chatRoomRedPackageAttachment.rid = bean.red_packet_id;
        chatRoomRedPackageAttachment.title = bean.title;
        chatRoomRedPackageAttachment.diamonds = bean.diamonds;
        IMMessage openRedMessage = NimMessageHelper.createP2PCustomMessage(SingleChatExActivity.getImId(activity), "",
                chatRoomRedPackageAttachment, 3);

        // If the chat fragment is not attached, the red packet built above is dropped without any
        // feedback.
        ChatView chatView = SingleChatExActivity.getPresenterForHello(activity);

        if (chatView == null) {
            return;
        }
        chatView.sendMessage(openRedMessage, false, true, UserSession.isPure());
    }
}
