package localserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * What the local server keeps for gifts: the gift catalogue (served as the file the init info's gift_cdn names; one
 * gift is paid in beans), the tab of the gift panel, each user's wallet (diamonds and beans) and each user's gift
 * wall (gifts received, by id).
 */
public class GiftState {

    /** A gift of the catalogue; its fields are the ones the app's GiftBean reads. */
    public static class Gift {
        public final long id;
        public final String name;
        public final int price;
        /** the full-screen animation (.svga or .mp4), or "" for none */
        public final String ani_url;
        public final String icon;
        /** the GiftBean type: NORMAL, or GRAFFITI (drawn with the stamp gifts of graffities) */
        public String type = "NORMAL";
        public List<Long> graffities;
        /** what its price is paid in: DIAMOND, or BEAN (gold gifts) */
        public String priceType = "DIAMOND";
        /** GiftBean.prop_type: "", or a world command of the backpack (COMMAND_WORLD, SUPREME_WORSHIP) */
        public String propType = "";
        /** the sends that reach its skin's level (GiftBean.skin_list, one skin), or 0 for a gift without a skin */
        public int skinAmount;

        Gift(long id, String name, int price, String aniUrl, String icon) {
            this.id = id;
            this.name = name;
            this.price = price;
            this.ani_url = aniUrl;
            this.icon = icon;
        }
    }

    /** Told of each gift sent (after it is paid); may answer the room's new dynamic data, else null. */
    public interface TipHook {
        Map<String, Object> tipped(ServerRequest request, ServerState.Account sender, Gift gift, int num, List<Long> receivers)
                throws ServerError;
    }

    /** set by RoomPkRoutes: gifts raise the scores of a room PK */
    public TipHook tipHook;
    /** the catalogue, by id */
    public final Map<Long, Gift> gifts = new LinkedHashMap<>();
    /** the gift ids of the panel's gift tab, in order */
    public final List<Long> tab = new ArrayList<>();
    public String tabName = "Gifts";
    /** the name of the panel's tab of the caller's backpack gifts */
    public String backPackTabName = "Backpack";
    /** the one wallet of every user (diamonds and beans) */
    private final PayState pay;
    /** the gift walls, which each gift sent counts on */
    private final GiftWallState giftWall;

    public GiftState(PayState pay, GiftWallState giftWall) {
        this.pay = pay;
        this.giftWall = giftWall;
        add(new Gift(101, "Rose", 10, "", "rose.png"));
        add(new Gift(102, "Rocket", 100, "rocket.svga", "rocket.png"));
        Gift candy = new Gift(103, "Candy", 20, "", "candy.png");
        candy.priceType = "BEAN";
        add(candy);
    }

    private void add(Gift gift) {
        gifts.put(gift.id, gift);
        tab.add(gift.id);
    }

    public long diamonds(long uid) {
        return pay.wallet(uid).diamond;
    }

    public void setDiamonds(long uid, long diamond) {
        pay.wallet(uid).diamond = diamond;
    }

    public long beans(long uid) {
        return pay.wallet(uid).bean;
    }

    /** How many of the gift uid has received. */
    public synchronized int wallCount(long uid, long giftId) {
        return giftWall.counts(uid, giftId)[0];
    }

    /**
     * uid sends num of the gift to each receiver: price × num × receivers diamonds (beans for a BEAN gift) go, or as
     * many of the gift from uid's backpack item packed (a world command, which goes to everyone seated, counts num
     * once, as the app does); each receiver's wall count rises by num. Returns false, taking nothing, when the
     * diamonds (beans, backpack gifts) are short.
     */
    synchronized boolean tip(long uid, Gift gift, int num, List<Long> receivers, BackPackState.Item packed) {
        int count = "COMMAND_WORLD".equals(gift.propType) ? num : num * receivers.size();
        long cost = (long) gift.price * count;
        boolean beans = "BEAN".equals(gift.priceType);
        if (packed != null ? packed.amount < count : cost > (beans ? beans(uid) : diamonds(uid))) {
            return false;
        }
        if (packed != null) {
            packed.amount -= count;
        } else if (beans) {
            pay.wallet(uid).bean -= cost;
        } else {
            setDiamonds(uid, diamonds(uid) - cost);
        }
        for (long receiver : receivers) {
            giftWall.give(uid, receiver, gift.id, num);
        }
        return true;
    }
}
