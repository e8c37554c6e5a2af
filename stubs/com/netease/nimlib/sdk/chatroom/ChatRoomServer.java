// Stands in for the NetEase IM SDK (com.netease.nimlib): the chat-room server's side, in-process plumbing (no SDK
// class). A message sent into a room is kept in its history and goes to every member of the room but its sender;
// the members on this client get it through the chat-room receive observers.
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.CustomChatRoomMessageConfig;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

import java.util.ArrayList;
import java.util.List;

public final class ChatRoomServer {

    private ChatRoomServer() {
    }

    /**
     * A custom message that fromAccount (or the app's server in its name) sends into the room, its attachment as the
     * JSON the registered parser reads.
     */
    public static void sendCustom(String roomId, String fromAccount, String attachJson, boolean saveHistory) {
        sendCustom(roomId, fromAccount, attachJson, saveHistory, null);
    }

    /** The same, with the remote extension the members' clients read (e.g. the sender under "user"). */
    public static void sendCustom(String roomId, String fromAccount, String attachJson, boolean saveHistory,
                                  java.util.Map<String, Object> remoteExtension) {
        NimCore.Room room = NimCore.room(roomId);
        ChatRoomMessage message = ChatRoomMessageBuilder.create(roomId, MsgTypeEnum.custom);
        message.setFromAccount(fromAccount);
        message.setTime(System.currentTimeMillis());
        message.setStatus(MsgStatusEnum.success);
        message.setAttachment(NimCore.attachmentParser != null ? NimCore.attachmentParser.parse(attachJson) : null);
        CustomChatRoomMessageConfig config = new CustomChatRoomMessageConfig();
        config.skipHistory = !saveHistory;
        message.setChatRoomConfig(config);
        message.setRemoteExtension(remoteExtension);
        deliver(room, message);
    }

    /** The server writes one key of the room's queue (a seat); members in the room are told with an OFFER change. */
    public static void updateQueue(String roomId, String key, String value) {
        NimCore.Room room = NimCore.room(roomId);
        synchronized (room.queue) {
            room.queue.put(key, value);
        }
        if (room.entered) {
            ChatRoomService.notifyRoom(room, new com.netease.nimlib.sdk.chatroom.model.ChatRoomQueueChangeAttachment(
                    com.netease.nimlib.sdk.msg.constant.ChatRoomQueueChangeType.OFFER, key, value, null));
        }
    }

    /**
     * account enters (in) or leaves the room on its own client: the room's other members are told with a member-in or
     * member-exit notification (this client's member only while it is in the room and is not that account).
     */
    public static void memberInOrExit(String roomId, String account, boolean in) {
        NimCore.Room room = NimCore.room(roomId);
        if (room.entered && !account.equals(NimCore.account)) {
            ChatRoomService.notifyRoom(room, new com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment(
                    in ? com.netease.nimlib.sdk.msg.constant.NotificationType.ChatRoomMemberIn
                            : com.netease.nimlib.sdk.msg.constant.NotificationType.ChatRoomMemberExit,
                    java.util.Collections.singletonList(account)));
        }
    }

    /** A text that fromAccount (another member, on another client) sends into the room. */
    public static void sendText(String roomId, String fromAccount, String text) {
        ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomTextMessage(roomId, text);
        message.setFromAccount(fromAccount);
        message.setTime(System.currentTimeMillis());
        message.setStatus(MsgStatusEnum.success);
        deliver(NimCore.room(roomId), message);
    }

    /** The same, with the message's remote extension (the sender's user info, say) as the server sets it. */
    public static void sendText(String roomId, String fromAccount, String text, java.util.Map<String, Object> extension) {
        ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomTextMessage(roomId, text);
        message.setFromAccount(fromAccount);
        message.setTime(System.currentTimeMillis());
        message.setStatus(MsgStatusEnum.success);
        message.setRemoteExtension(extension);
        deliver(NimCore.room(roomId), message);
    }

    /** Keeps the message in the room's history (unless it skips it) and hands a copy to each other member here. */
    static void deliver(NimCore.Room room, ChatRoomMessage message) {
        if (message.getChatRoomConfig() == null || !message.getChatRoomConfig().skipHistory) {
            room.history.remove(message);
            room.history.add(message);
        }
        List<ChatRoomMessage> received = new ArrayList<>();
        for (ChatRoomMember member : room.members.values()) {
            // the members of this client: only its own account, while it is in the room
            if (member.isOnline() && room.entered && member.getAccount().equals(NimCore.account)
                    && !member.getAccount().equals(message.getFromAccount())
                    && (message.getToAccounts() == null || message.getToAccounts().contains(member.getAccount()))) {
                received.add(copyFor(message));
            }
        }
        if (!received.isEmpty()) {
            NimCore.notify(ChatRoomServiceObserver.RECEIVE, received);
        }
    }

    private static ChatRoomMessage copyFor(ChatRoomMessage message) {
        ChatRoomMessage copy = new ChatRoomMessage(message);
        copy.setAttachment(NimCore.transfer(message.getAttachment()));
        copy.setDirect(MsgDirectionEnum.In);
        copy.setStatus(MsgStatusEnum.success);
        return copy;
    }
}
