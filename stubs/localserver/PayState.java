package localserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * What the local server keeps for the wallet and payments: each user's diamonds and beans, the diamond and VIP goods
 * on sale, the pay channels, each user's VIP months, and the orders. An order is created unpaid; only
 * {@link #markPaid} (a call from the test side, as the payment provider's notice would be) pays it and credits it.
 */
public class PayState {

    /** One user's balances (WalletBean). */
    public static class Wallet {
        public long diamond;
        public long bean;
        /** diamonds bought today and this week (the recharge page's totals) */
        public long todayDiamond;
        public long weekDiamond;
        /** months of VIP bought; 0: not a VIP */
        public int vipMonths;
    }

    /** One good on sale: a diamond pack (diamonds > 0) or a VIP plan (months > 0). */
    public static class Goods {
        public final long id;
        public final String name;
        public final String priceShow;
        public final long diamonds;
        public final int months;
        public String tag = "";

        Goods(long id, String name, String priceShow, long diamonds, int months) {
            this.id = id;
            this.name = name;
            this.priceShow = priceShow;
            this.diamonds = diamonds;
            this.months = months;
        }
    }

    /** One order (OrderResult): UNPAID until {@link #markPaid}. */
    public static class Order {
        public final long id;
        public final long uid;
        public final String channel;
        public final Goods goods;
        public final int num;
        public String status = "UNPAID";

        Order(long id, long uid, String channel, Goods goods, int num) {
            this.id = id;
            this.uid = uid;
            this.channel = channel;
            this.goods = goods;
            this.num = num;
        }
    }

    public final Map<Long, Wallet> wallets = new LinkedHashMap<>();
    public final List<Goods> diamondGoods = new ArrayList<>();
    public final List<Goods> vipGoods = new ArrayList<>();
    /** the channels the recharge page offers */
    public final List<String> channels = new ArrayList<>(Arrays.asList("direct_alipay", "direct_wx"));
    public final Map<Long, Order> orders = new LinkedHashMap<>();
    /** the rare gift pack on offer (RareGiftPackRoutes) and when the offer ends (ms; 0: none on offer) */
    public final Goods rarePack = new Goods(301, "Rare gift pack", "6.00", 60, 0);
    public long rarePackEnd;
    private long nextOrderId = 9000001;

    public PayState() {
        diamondGoods.add(new Goods(101, "60钻石", "¥6", 60, 0));
        diamondGoods.add(new Goods(102, "300钻石", "¥30", 300, 0));
        diamondGoods.add(new Goods(103, "980钻石", "¥98", 980, 0));
        vipGoods.add(new Goods(201, "1个月", "¥30", 0, 1));
        vipGoods.add(new Goods(202, "3个月", "¥78", 0, 3));
        vipGoods.get(1).tag = "RCMD";
        vipGoods.add(new Goods(203, "12个月", "¥288", 0, 12));
    }

    public synchronized Wallet wallet(long uid) {
        return wallets.computeIfAbsent(uid, k -> new Wallet());
    }

    /** The diamond pack or VIP plan with that id, or null. */
    public synchronized Goods goods(long id) {
        for (Goods goods : diamondGoods) {
            if (goods.id == id) return goods;
        }
        for (Goods goods : vipGoods) {
            if (goods.id == id) return goods;
        }
        if (rarePack.id == id) return rarePack;
        return null;
    }

    public synchronized Order createOrder(long uid, String channel, Goods goods, int num) {
        Order order = new Order(nextOrderId++, uid, channel, goods, num);
        orders.put(order.id, order);
        return order;
    }

    public synchronized Order order(long id) {
        return orders.get(id);
    }

    /** The user's latest order, or null. */
    public synchronized Order lastOrder(long uid) {
        Order last = null;
        for (Order order : orders.values()) {
            if (order.uid == uid) last = order;
        }
        return last;
    }

    /** Pays an unpaid order and credits its diamonds or VIP months to its user; false when there is none unpaid. */
    public synchronized boolean markPaid(long orderId) {
        Order order = orders.get(orderId);
        if (order == null || !"UNPAID".equals(order.status)) {
            return false;
        }
        order.status = "PAID";
        Wallet wallet = wallet(order.uid);
        long diamonds = order.goods.diamonds * order.num;
        wallet.diamond += diamonds;
        wallet.todayDiamond += diamonds;
        wallet.weekDiamond += diamonds;
        wallet.vipMonths += order.goods.months * order.num;
        return true;
    }
}
