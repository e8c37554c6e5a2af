package localserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * What the local server keeps for VoiceRoomRoutes: the room types and banners of the room tab, the room bar's entries
 * and fast messages, and the voice rooms, each with its current live record (living or not), its NIM chat room, who is
 * in it and who visited the live.
 */
public class VoiceRoomState {

    /** One tab of the room list: name, value (the room_type rooms carry) and category id. */
    public static class RoomType {
        public final String name;
        public final String value;
        public final long cid;
        /** the tab the list opens on */
        public boolean selected;

        RoomType(String name, String value, long cid) {
            this.name = name;
            this.value = value;
            this.cid = cid;
        }
    }

    /** One banner (BannerBean): title, image and the link a tap opens. */
    public static class Banner {
        public final long id;
        public final String title;
        public final String image;
        public final String link;

        Banner(long id, String title, String image, String link) {
            this.id = id;
            this.title = title;
            this.image = image;
            this.link = link;
        }
    }

    /** One voice room and its current live record. */
    public static class Room {
        public final long id;
        public final long ownerUid;
        public String name;
        /** the value of a RoomType */
        public String roomType;
        /** empty: no password */
        public String password = "";
        /** NINE_SEAT or FIVE_SEAT */
        public String seatType = "NINE_SEAT";
        public String welcome = "";
        public boolean living;
        /** what live/info tells a visitor while the room is not living */
        public String closedTip = "房间已关闭";
        /** 1 while the host has left and the room runs in offline mode */
        public int offlineMode;
        /** the NIM chat room the room's chat and seats ride on */
        public final String imRoomId;
        public final long chatRoomId;
        public long liveRecordId;
        public long liveStartedAt;
        /** uids in the room now */
        public final Set<Long> online = new LinkedHashSet<>();
        /** uids that entered during the current live */
        public final Set<Long> visitors = new LinkedHashSet<>();
        /** FREEDOM (anyone takes a free seat) or CONSENT_REQUIRED (the host approves applications) */
        public String servingType = "FREEDOM";
        /** seat applications waiting for the host: uid → the seat asked for (-1: any) */
        public final Map<Long, Integer> seatApplies = new LinkedHashMap<>();
        /** uids the host or a manager invited to a seat (INVITE_SEAT notices), until they apply with apply_type PASSIVE */
        public final Set<Long> seatInvites = new LinkedHashSet<>();
        /** the room's play (NORMAL, or the mini-game on: WUZIQI, BILLIARDS, UNDERCOVER, ...) and its game record */
        public String gameType = "NORMAL";
        public long gameRecordId;
        /** a PK random match is under way */
        public boolean matching;
        /** uids the owner made room managers */
        public final Set<Long> managers = new LinkedHashSet<>();
        /** uids kicked out, to when they may come back (Long.MAX_VALUE: blacklisted) */
        public final Map<Long, Long> kicked = new LinkedHashMap<>();

        Room(long id, long ownerUid, long chatRoomId) {
            this.id = id;
            this.ownerUid = ownerUid;
            this.chatRoomId = chatRoomId;
            this.imRoomId = "vr" + chatRoomId;
        }
    }

    public final List<RoomType> types = new ArrayList<>();
    public final List<Banner> banners = new ArrayList<>();
    /**
     * The room bottom bar's entries (live/info's ad_function_list), matched by title: on_mic, message, mirario (the
     * truth-or-dare panel), gift, interact, more_func; no image: the app's own icon.
     */
    public final List<Banner> functions = new ArrayList<>(List.of(new Banner(1, "on_mic", null, ""),
            new Banner(2, "message", null, ""), new Banner(3, "mirario", null, "dbeat://live/true_words/pannel"),
            new Banner(4, "gift", null, ""), new Banner(5, "interact", null, ""), new Banner(6, "more_func", null, "")));
    /** the fast messages a member sends with one tap (live/info's voice_room.quick_messages) */
    public final List<String> quickMessages = new ArrayList<>(List.of("大家好", "欢迎新朋友", "上麦聊聊吧"));
    public final Map<Long, Room> rooms = new LinkedHashMap<>();
    private long nextRoomId = 8001;
    private long nextRecordId = 1;

    public synchronized RoomType addType(String name, String value) {
        RoomType type = new RoomType(name, value, types.size() + 1);
        types.add(type);
        return type;
    }

    public synchronized Banner addBanner(String title, String image, String link) {
        Banner banner = new Banner(banners.size() + 1, title, image, link);
        banners.add(banner);
        return banner;
    }

    /** A new room of owner, with a chat room; not living until {@link #startLive}. */
    public synchronized Room createRoom(long ownerUid, String name, String roomType) {
        Room room = new Room(nextRoomId, ownerUid, 70000 + nextRoomId);
        nextRoomId++;
        room.name = name;
        room.roomType = roomType;
        rooms.put(room.id, room);
        return room;
    }

    /** Starts a new live record of the room. */
    public synchronized void startLive(Room room) {
        room.living = true;
        room.offlineMode = 0;
        room.liveRecordId = nextRecordId++;
        room.liveStartedAt = System.currentTimeMillis();
        room.visitors.clear();
    }

    public synchronized Room roomOf(long ownerUid) {
        for (Room room : rooms.values()) {
            if (room.ownerUid == ownerUid) {
                return room;
            }
        }
        return null;
    }

    /** the id of the living room that uid is in now, 0 when none */
    public synchronized long liveRoomOf(long uid) {
        for (Room room : rooms.values()) {
            if (room.living && room.online.contains(uid)) {
                return room.id;
            }
        }
        return 0;
    }

    public synchronized List<Room> living() {
        List<Room> result = new ArrayList<>();
        for (Room room : rooms.values()) {
            if (room.living) {
                result.add(room);
            }
        }
        return result;
    }
}
