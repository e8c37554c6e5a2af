package localserver;

/**
 * What the local server keeps for {@link WorldRoutes}: the world channel's chat room, what a world message costs,
 * and the current headline (who bought it, for how much, and until when it shows).
 */
public class WorldState {

    /** The headline on show (WorldHeadLinesVoBean). Times are epoch seconds. */
    public static class Headline {
        public long uid;
        public String nickname;
        public String avatar;
        public String text;
        public long diamonds;
        public long roomId;
        public long version;
        public long expiredBuffer;
        public long expiredEffective;
    }

    /** the world channel: one chat room that every voice room's members also enter */
    public final long chatRoomId = 900000;
    public final String imRoomId = "900000";
    /** diamonds a world message costs */
    public int messagePrice = 10;
    /** seconds a new headline is protected (no grabbing) and then shown */
    public long bufferTime = 30;
    public long effectiveTime = 300;
    private long nextVersion = 1;
    public Headline headline;

    /** The headline's price now: what the headline on show cost, 50 when none is on show. */
    public synchronized long price() {
        Headline current = showing();
        return current == null ? 50 : current.diamonds;
    }

    /** The headline on show, null when there is none or it has expired. */
    public synchronized Headline showing() {
        return headline != null && System.currentTimeMillis() / 1000 < headline.expiredEffective ? headline : null;
    }

    public synchronized Headline buy(ServerState.Account account, long diamonds, String text, long roomId) {
        Headline next = new Headline();
        next.uid = account.uid;
        next.nickname = account.nickname;
        next.avatar = account.avatar == null ? "" : account.avatar;
        next.text = text;
        next.diamonds = diamonds;
        next.roomId = roomId;
        next.version = nextVersion++;
        next.expiredBuffer = System.currentTimeMillis() / 1000 + bufferTime;
        next.expiredEffective = next.expiredBuffer + effectiveTime;
        headline = next;
        return next;
    }
}
