/*
 * Loads chat-room history into the MessageListPanel base. queryMessages asks ChatRoomManager for
 * 20 messages at a time relative to an anchor time, and historyCallback, created in onInitConfig,
 * wraps the messages and appends them. The callback is null until onInitConfig has run.
 */
package app.chat2;

import android.view.View;

import cn.lannenia.im.bean.ChatRoomMessageWrapper;
import cn.lannenia.im.bean.IMessageWrapper;
import cn.lannenia.im.custom.CommandAttachmentUtil;
import cn.lannenia.im.custom.IAttachmentBean;
import cn.lannenia.im.custom.command.VoiceRoomInviteAttachment;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

import java.util.ArrayList;
import java.util.List;

import app.im.ChatRoomManager;
import app.util.Callback;
import app.util.ExtendedCallback;

/**
 * 聊天室消息展示模块
 */

public class ChatRoomPresenter extends MessageListPanel {

    /*
     * 加载云端历史记录回调
     */
    public Callback<List<ChatRoomMessage>> historyCallback;

    public ChatRoomPresenter(SessionInfo presenter, View container, ExtendedCallback extendedCallback) {
        super(presenter, container, extendedCallback, "CHAT_ROOM");
    }

    @Override
    public void onInitData() {
    }

    @Override
    public void onInitConfig() {
        // Both outcomes clear isLoading, so another page can be requested after each reply.
        historyCallback = new Callback<List<ChatRoomMessage>>() {
            @Override
            public void onSuccess(List<ChatRoomMessage> result) {
                isLoading = false;
                // An empty page means no more history: loading and fetching are turned off.
                if (result.isEmpty()) {
                    isLoadingEnable = false;
                    setFetchEnabled(false);
                } else {
                    // 保存第一条消息
                    anchor = result.get(0);

                    List<IMessageWrapper> payloads = new ArrayList<>();
                    for (ChatRoomMessage message : result) {
                        ChatRoomMessageWrapper roomMessageWrapper = new ChatRoomMessageWrapper(message);
                        IAttachmentBean bean = CommandAttachmentUtil.getCommand(roomMessageWrapper);
                        // Voice-room invite attachments are marked with chatType 1 before being
                        // appended.
                        if (bean instanceof VoiceRoomInviteAttachment) {
                            ((VoiceRoomInviteAttachment) bean).chatType = 1;
                        }
                        payloads.add(roomMessageWrapper);
                    }

                    appendMessages(payloads);
                    setFetchEnabled(true);
                }
            }

            @Override
            public void onFail() {
                // Only isLoading is cleared; the fetch setting stays as it was.
                isLoading = false;
            }
        };
    }

    @Override
    public void queryMessages(long anchorTime, MsgTypeEnum[] msgTypes) {
        // Page size is 20 messages for the presenter's session.
        ChatRoomManager.pullHistory(presenter.getSessionId(), anchorTime, 20, historyCallback);
    }

}
