// Stands in for the NetEase IM SDK (com.netease.nimlib).
package com.netease.nimlib.sdk.chatroom;

import android.text.TextUtils;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomQueueChangeAttachment;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMemberUpdate;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.chatroom.model.MemberQueryType;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.ChatRoomQueueChangeType;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.NotificationType;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.util.Entry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Chat rooms kept in this process: members, message history and the key/value queue. Room
 * notifications (member in, queue changes) go to the observers of every client, this one included.
 */
public class ChatRoomService {

    /**
     * retryCount is not used here, unlike the SDK, which retries the enter request up to that many
     * times; this stub enters the in-process room on the first call or fails.
     */
    public AbortableFuture<EnterChatRoomResultData> enterChatRoomEx(EnterChatRoomData data, int retryCount) {
        if (data == null || TextUtils.isEmpty(data.getRoomId())) {
            return NimCore.Future.failed("enterChatRoomEx", NimCore.CODE_BAD_PARAM);
        }
        if (!NimCore.isLogined()) {
            return NimCore.Future.failed("enterChatRoomEx", NimCore.CODE_EXCEPTION);
        }
        NimCore.Room room = NimCore.room(data.getRoomId());
        ChatRoomMember member = new ChatRoomMember(room.id, NimCore.account);
        member.setNick(data.getNick());
        member.setAvatar(data.getAvatar());
        member.setExtension(data.getExtension());
        member.setOnline(true);
        room.members.put(NimCore.account, member);
        room.entered = true;
        notifyRoom(room, new ChatRoomNotificationAttachment(NotificationType.ChatRoomMemberIn,
                Collections.singletonList(NimCore.account)));
        return NimCore.Future.success("enterChatRoomEx",
                new EnterChatRoomResultData(room.id, new ChatRoomInfo(room.id, room.mute), member));
    }

    public void exitChatRoom(String roomId) {
        NimCore.Room room = NimCore.rooms.get(roomId);
        if (room != null && room.entered) {
            room.entered = false;
            ChatRoomMember member = room.members.get(NimCore.account);
            if (member != null) {
                member.setOnline(false);
            }
        }
    }

    /**
     * resend is ignored in this stub, whereas the SDK uses it to mark a second attempt to send a
     * message that failed before.
     */
    public InvocationFuture<Void> sendMessage(ChatRoomMessage message, boolean resend) {
        NimCore.Room room = NimCore.rooms.get(message.getSessionId());
        if (room == null || !room.entered) {
            message.setStatus(MsgStatusEnum.fail);
            return NimCore.Future.failed("sendChatRoomMessage", NimCore.CODE_EXCEPTION);
        }
        message.setFromAccount(NimCore.account);
        message.setDirect(MsgDirectionEnum.Out);
        message.setTime(System.currentTimeMillis());
        message.setStatus(MsgStatusEnum.success);
        // kept in the room's history and sent to every other member of the room
        ChatRoomServer.deliver(room, message);
        return NimCore.Future.success("sendChatRoomMessage", null);
    }

    public InvocationFuture<List<ChatRoomMember>> fetchRoomMembersByIds(String roomId, List<String> accounts) {
        List<ChatRoomMember> result = new ArrayList<>();
        NimCore.Room room = NimCore.rooms.get(roomId);
        if (room != null && accounts != null) {
            for (String account : accounts) {
                ChatRoomMember member = room.members.get(account);
                if (member != null) {
                    result.add(member);
                }
            }
        }
        return NimCore.Future.success("fetchRoomMembersByIds", result);
    }

    /** Messages older than startTime (0: now), newest first. */
    public InvocationFuture<List<ChatRoomMessage>> pullMessageHistory(String roomId, long startTime, int limit) {
        return pullMessageHistoryExType(roomId, startTime, limit, QueryDirectionEnum.QUERY_OLD, null);
    }

    public InvocationFuture<List<ChatRoomMessage>> pullMessageHistoryExType(String roomId, long startTime, int limit,
                                                                         QueryDirectionEnum direction, MsgTypeEnum[] types) {
        List<ChatRoomMessage> result = new ArrayList<>();
        NimCore.Room room = NimCore.rooms.get(roomId);
        if (room == null) {
            return NimCore.Future.success("pullMessageHistory", result);
        }
        boolean old = direction == QueryDirectionEnum.QUERY_OLD;
        long anchor = startTime > 0 ? startTime : (old ? Long.MAX_VALUE : 0);
        List<MsgTypeEnum> wanted = types != null ? Arrays.asList(types) : null;
        List<ChatRoomMessage> history = new ArrayList<>(room.history);
        if (old) {
            Collections.reverse(history);
        }
        for (ChatRoomMessage message : history) {
            if (result.size() >= limit) {
                break;
            }
            boolean inRange = old ? message.getTime() < anchor : message.getTime() > anchor;
            if (inRange && (wanted == null || wanted.contains(message.getMsgType()))) {
                result.add(message);
            }
        }
        return NimCore.Future.success("pullMessageHistory", result);
    }

    public InvocationFuture<List<Entry<String, String>>> fetchQueue(String roomId) {
        NimCore.Room room = NimCore.rooms.get(roomId);
        if (room == null || !room.entered) {
            return NimCore.Future.failed("fetchQueue", NimCore.CODE_EXCEPTION);
        }
        List<Entry<String, String>> list = new ArrayList<>();
        synchronized (room.queue) {
            for (Map.Entry<String, String> entry : room.queue.entrySet()) {
                list.add(new Entry<>(entry.getKey(), entry.getValue()));
            }
        }
        return NimCore.Future.success("fetchQueue", list);
    }

    /** Adds or replaces one key; the room is told with an OFFER change. */
    public InvocationFuture<Void> updateQueue(String roomId, String key, String value) {
        NimCore.Room room = NimCore.rooms.get(roomId);
        if (room == null || !room.entered) {
            return NimCore.Future.failed("updateQueue", NimCore.CODE_EXCEPTION);
        }
        if (TextUtils.isEmpty(key)) {
            return NimCore.Future.failed("updateQueue", NimCore.CODE_BAD_PARAM);
        }
        synchronized (room.queue) {
            room.queue.put(key, value);
        }
        notifyRoom(room, new ChatRoomQueueChangeAttachment(ChatRoomQueueChangeType.OFFER, key, value, null));
        return NimCore.Future.success("updateQueue", null);
    }

    /**
     * Updates keys already in the queue; the keys that are not there are left out and returned.
     * With needNotify the room gets one BATCH_UPDATE change holding the updated keys.
     */
    public InvocationFuture<List<String>> batchUpdateQueue(String roomId, List<Entry<String, String>> entries,
                                                          boolean needNotify, Map<String, Object> notifyExt) {
        // notifyExt is not added to the BATCH_UPDATE change here, unlike the SDK, which passes it
        // on to the members with the notification.
        NimCore.Room room = NimCore.rooms.get(roomId);
        if (room == null || !room.entered) {
            return NimCore.Future.failed("batchUpdateQueue", NimCore.CODE_EXCEPTION);
        }
        List<String> missing = new ArrayList<>();
        Map<String, String> changed = new LinkedHashMap<>();
        synchronized (room.queue) {
            for (Entry<String, String> entry : entries) {
                if (room.queue.containsKey(entry.key)) {
                    room.queue.put(entry.key, entry.value);
                    changed.put(entry.key, entry.value);
                } else {
                    missing.add(entry.key);
                }
            }
        }
        if (needNotify && !changed.isEmpty()) {
            notifyRoom(room, new ChatRoomQueueChangeAttachment(ChatRoomQueueChangeType.BATCH_UPDATE, null, null, changed));
        }
        return NimCore.Future.success("batchUpdateQueue", missing);
    }

    /**
     * Members of the room, at most limit. Entering makes a visitor (GUEST); this stand-in keeps no
     * member roles, so it holds no fixed (NORMAL) members. time is the paging anchor of the SDK and
     * is not used here: members carry no enter time.
     */
    public InvocationFuture<List<ChatRoomMember>> fetchRoomMembers(String roomId, MemberQueryType type, long time, int limit) {
        List<ChatRoomMember> result = new ArrayList<>();
        NimCore.Room room = NimCore.rooms.get(roomId);
        if (room == null || !room.entered) {
            return NimCore.Future.failed("fetchRoomMembers", NimCore.CODE_EXCEPTION);
        }
        if (type == MemberQueryType.GUEST) {
            for (ChatRoomMember member : room.members.values()) {
                if (result.size() >= limit) {
                    break;
                }
                if (member.isOnline()) {
                    result.add(member);
                }
            }
        }
        return NimCore.Future.success("fetchRoomMembers", result);
    }

    /** Removes the member from the room; the room is told with a ChatRoomMemberExit notification. */
    public InvocationFuture<Void> kickMember(String roomId, String account, Map<String, Object> notifyExtension) {
        // notifyExtension is dropped in this stub, so the exit notification carries no extension;
        // the SDK passes it on with the notice the room gets about the kick.
        NimCore.Room room = NimCore.rooms.get(roomId);
        if (room == null || !room.entered) {
            return NimCore.Future.failed("kickMember", NimCore.CODE_EXCEPTION);
        }
        if (room.members.remove(account) == null) {
            return NimCore.Future.failed("kickMember", NimCore.CODE_NOT_FOUND);
        }
        notifyRoom(room, new ChatRoomNotificationAttachment(NotificationType.ChatRoomMemberExit,
                Collections.singletonList(account)));
        return NimCore.Future.success("kickMember", null);
    }

    /** Changes one's own nick, avatar or extension in the room. */
    public InvocationFuture<Void> updateMyRoomRole(String roomId, ChatRoomMemberUpdate update, boolean needNotify,
                                                  Map<String, Object> notifyExtension) {
        // needNotify and notifyExtension are ignored here, so the room gets no notification of the
        // change, unlike the SDK, which with needNotify tells the members and passes
        // notifyExtension on.
        NimCore.Room room = NimCore.rooms.get(roomId);
        ChatRoomMember member = room != null && room.entered ? room.members.get(NimCore.account) : null;
        if (member == null || update == null) {
            return NimCore.Future.failed("updateMyRoomRole", NimCore.CODE_EXCEPTION);
        }
        if (update.getNick() != null) {
            member.setNick(update.getNick());
        }
        if (update.getAvatar() != null) {
            member.setAvatar(update.getAvatar());
        }
        if (update.getExtension() != null) {
            member.setExtension(update.getExtension());
        }
        return NimCore.Future.success("updateMyRoomRole", null);
    }

    /** A notification message from the room, delivered to the chat-room receive observers. */
    static void notifyRoom(NimCore.Room room, MsgAttachment attachment) {
        ChatRoomMessage message = ChatRoomMessageBuilder.create(room.id, MsgTypeEnum.notification);
        message.setFromAccount(NimCore.account);
        message.setDirect(MsgDirectionEnum.In);
        message.setStatus(MsgStatusEnum.success);
        message.setAttachment(attachment);
        List<ChatRoomMessage> list = new ArrayList<>();
        list.add(message);
        NimCore.notify(ChatRoomServiceObserver.RECEIVE, list);
    }
}
