// Stands in for the NetEase IM SDK (com.netease.nimlib).
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.io.File;

public class ChatRoomMessageBuilder {

    static ChatRoomMessage create(String roomId, MsgTypeEnum type) {
        ChatRoomMessage message = new ChatRoomMessage();
        message.init(roomId, SessionTypeEnum.ChatRoom, type, NimCore.account);
        return message;
    }

    public static ChatRoomMessage createChatRoomTextMessage(String roomId, String text) {
        ChatRoomMessage message = create(roomId, MsgTypeEnum.text);
        message.setContent(text);
        return message;
    }

    public static ChatRoomMessage createChatRoomImageMessage(String roomId, File file, String displayName) {
        ChatRoomMessage message = create(roomId, MsgTypeEnum.image);
        ImageAttachment attachment = new ImageAttachment();
        attachment.setPath(file.getAbsolutePath());
        attachment.setDisplayName(displayName);
        message.setAttachment(attachment);
        return message;
    }

    public static ChatRoomMessage createChatRoomCustomMessage(String roomId, MsgAttachment attachment) {
        ChatRoomMessage message = create(roomId, MsgTypeEnum.custom);
        message.setAttachment(attachment);
        return message;
    }
}
