package localserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * What the local server keeps for {@link RedPacketRoutes}: the voice rooms' red packets. Sending one takes its
 * diamonds from the sender's wallet and splits them into count shares at once; each member grabs one share, into
 * his wallet, from the packet's start until it expires.
 */
public class RedPacketState {

    /** how long a packet can be grabbed after its start */
    static final long LIFETIME_MS = 10 * 60 * 1000L;

    /** One grabbed share (RedPacketContentBean). */
    public static class Grab {
        public final long uid;
        public final int amount;
        public final long time;

        Grab(long uid, int amount, long time) {
            this.uid = uid;
            this.amount = amount;
            this.time = time;
        }
    }

    /** A red packet sent into a voice room. */
    public static class Packet {
        public long id;
        public long roomId;
        public long uid;
        public int amount;
        public int number;
        public long startTime;
        public long endTime;
        /** the shares not yet grabbed */
        public final List<Integer> shares = new ArrayList<>();
        public final List<Grab> grabs = new ArrayList<>();

        public Grab grabOf(long uid) {
            for (Grab grab : grabs) {
                if (grab.uid == uid) {
                    return grab;
                }
            }
            return null;
        }
    }

    private final PayState pay;
    private final Random random = new Random();
    private long nextId = 1;
    public final Map<Long, Packet> packets = new LinkedHashMap<>();

    RedPacketState(PayState pay) {
        this.pay = pay;
    }

    /** A packet of amount diamonds in count shares, open after receiveSecond; null when uid's diamonds are short. */
    public synchronized Packet send(long uid, long roomId, int amount, int count, int receiveSecond) {
        PayState.Wallet wallet = pay.wallet(uid);
        if (wallet.diamond < amount) {
            return null;
        }
        wallet.diamond -= amount;
        Packet packet = new Packet();
        packet.id = nextId++;
        packet.roomId = roomId;
        packet.uid = uid;
        packet.amount = amount;
        packet.number = count;
        packet.startTime = System.currentTimeMillis() + receiveSecond * 1000L;
        packet.endTime = packet.startTime + LIFETIME_MS;
        // every share gets one diamond, the rest falls on the shares at random
        for (int i = 0; i < count; i++) {
            packet.shares.add(1);
        }
        for (int left = amount - count; left > 0; left--) {
            int i = random.nextInt(count);
            packet.shares.set(i, packet.shares.get(i) + 1);
        }
        packets.put(packet.id, packet);
        return packet;
    }

    /** uid grabs a share of packet (once; a second grab gives the same share), or null when none is left. */
    public synchronized Grab grab(Packet packet, long uid) {
        Grab grab = packet.grabOf(uid);
        if (grab != null || packet.shares.isEmpty()) {
            return grab;
        }
        grab = new Grab(uid, packet.shares.remove(0), System.currentTimeMillis());
        packet.grabs.add(grab);
        pay.wallet(uid).diamond += grab.amount;
        return grab;
    }
}
