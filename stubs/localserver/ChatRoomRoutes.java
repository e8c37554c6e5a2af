package localserver;

import com.netease.nimlib.sdk.chatroom.ChatRoomServer;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The local server's endpoints for the public chat rooms: a room's info (ChatRoomBean), the page events the app
 * reports, and the paid top message, which takes diamonds and goes out to the room's NIM chat room as a
 * CHAT_ROOM_TOP_MSG command.
 */
final class ChatRoomRoutes {

    /** a closed room: the app leaves it */
    static final int ROOM_CLOSED = 1201;
    /** not enough diamonds for a top message: the app opens recharge */
    static final int DIAMONDS_SHORT = 102;

    private ChatRoomRoutes() {
    }

    static void register(LocalServer server) {
        ChatRoomState state = server.state.chatRoom;

        // POST chat_room_id, event_type (IN_PAGE, OUT_PAGE, LEAVE_ROOM): who has the room's page open.
        server.route("api/auth/chat_rooms/event", request -> {
            long uid = request.account().uid;
            ChatRoomState.Room room = room(state, request.longParam("chat_room_id", 0));
            String type = request.require("event_type");
            if ("IN_PAGE".equals(type)) {
                room.inPage.add(uid);
            } else if ("OUT_PAGE".equals(type) || "LEAVE_ROOM".equals(type)) {
                room.inPage.remove(uid);
            } else {
                throw new ServerError(400, "unknown event_type " + type);
            }
            state.events.add(new ChatRoomState.Event(uid, room.id, type));
            return null;
        });

        // POST chat_room_id, msg_content: pins the text in the room for the room's price in diamonds, in the sender's name.
        server.route("api/auth/chat_rooms/msg/top", request -> {
            ServerState.Account account = request.account();
            ChatRoomState.Room room = openRoom(state, request.longParam("chat_room_id", 0));
            String content = request.require("msg_content");
            long balance = state.diamonds(account.uid);
            if (balance < room.topPrice) {
                throw new ServerError(DIAMONDS_SHORT, "钻石不足");
            }
            state.setDiamonds(account.uid, balance - room.topPrice);
            ChatRoomServer.sendCustom(room.imRoomId, String.valueOf(account.uid), topMessage(content, room), true,
                    Map.of("user", GiftRoutes.user(account)));
            return null;
        });

        // GET chat_rooms/{id}: the room (ChatRoomBean).
        server.route("api/auth/chat_rooms/", request -> {
            request.account();
            long id;
            try {
                id = Long.parseLong(request.path.substring("api/auth/chat_rooms/".length()));
            } catch (NumberFormatException e) {
                throw new ServerError(404, "no such chat room");
            }
            ChatRoomState.Room room = openRoom(state, id);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("notice_tip", room.noticeTip);
            data.put("notice_url", room.noticeUrl);
            data.put("max_msg_length", room.maxMsgLength);
            data.put("show_income_animation", room.showIncomeAnimation);
            return data;
        });
    }

    private static ChatRoomState.Room room(ChatRoomState state, long id) throws ServerError {
        ChatRoomState.Room room = state.rooms.get(id);
        if (room == null) {
            throw new ServerError(404, "no such chat room");
        }
        return room;
    }

    private static ChatRoomState.Room openRoom(ChatRoomState state, long id) throws ServerError {
        ChatRoomState.Room room = room(state, id);
        if (room.closed) {
            throw new ServerError(ROOM_CLOSED, "聊天室已关闭");
        }
        return room;
    }

    /** The command attachment as the app's parser reads it: {"type": "CHAT_ROOM_TOP_MSG", "data": {...}}. */
    private static String topMessage(String content, ChatRoomState.Room room) {
        JsonObject data = new JsonObject();
        data.addProperty("msg_content", content);
        data.addProperty("max_show_seconds", room.topShowSeconds);
        JsonObject attach = new JsonObject();
        attach.addProperty("type", "CHAT_ROOM_TOP_MSG");
        attach.add("data", data);
        return attach.toString();
    }
}
