package localserver;

/**
 * What the local server keeps for the room's welfare offer (the gift panel's surprise icon): the one reward on offer,
 * sold as a good of {@link PayState}. A user whose welfare order is paid has claimed it.
 */
public class VipState {

    /** the welfare reward, bought through an order of PayState like the diamond packs */
    public final PayState.Goods welfare = new PayState.Goods(401, "新人福利礼包", "¥1", 100, 0);
    private final PayState pay;

    VipState(PayState pay) {
        this.pay = pay;
    }

    /** True when one of the user's welfare orders is paid. */
    public synchronized boolean claimed(long uid) {
        for (PayState.Order order : pay.orders.values()) {
            if (order.uid == uid && order.goods == welfare && "PAID".equals(order.status)) {
                return true;
            }
        }
        return false;
    }
}
