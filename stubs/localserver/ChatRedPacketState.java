package localserver;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * What the local server keeps for {@link ChatRedPacketRoutes}: the one-to-one chat's red packets (one receiver, the
 * whole amount) and the public chat room's lucky packets.
 */
public class ChatRedPacketState {

    /** A chat red packet; status HAS_BEEN_SENT until its receiver opens it (RECEIVED). */
    public static class Packet {
        public long id;
        public long senderUid;
        public long targetUid;
        public long diamonds;
        public String status = "HAS_BEEN_SENT";
        public long updateTime = System.currentTimeMillis();
    }

    /** A lucky packet sent into the public chat room: total_amount × 10 diamonds (as the dialog shows) in count parts. */
    public static class GroupPacket {
        public long id;
        public long uid;
        public long chatRoomId;
        public int totalAmount;
        public int totalCount;
        public String desc;
    }

    /** the title a chat packet carries */
    public String title = "恭喜发财，大吉大利";
    /** uids whose chat/info carries red_packet_authority 1 (the chat's red-packet button) */
    public final java.util.Set<Long> authority = new java.util.HashSet<>();
    public final Map<Long, Packet> packets = new LinkedHashMap<>();
    public final Map<Long, GroupPacket> groupPackets = new LinkedHashMap<>();
    private long nextId = 1;

    synchronized long nextId() {
        return nextId++;
    }
}
