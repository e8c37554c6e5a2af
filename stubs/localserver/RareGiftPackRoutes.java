package localserver;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The local server's endpoint of the rare gift pack offer (api/auth/first/recharge/gift/bag, RareGiftPackInfoBean):
 * the goods {@link PayState#rarePack} until {@link PayState#rarePackEnd}; no offer (null) before a test sets it or
 * once it has ended. The pack is bought through an order (PayRoutes) like any goods.
 */
final class RareGiftPackRoutes {

    private RareGiftPackRoutes() {
    }

    static void register(LocalServer server) {
        PayState pay = server.state.pay;

        server.route("api/auth/first/recharge/gift/bag", request -> {
            request.account();
            if (pay.rarePackEnd <= System.currentTimeMillis()) {
                return null;
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("goods_id", pay.rarePack.id);
            data.put("gift_name", pay.rarePack.name);
            data.put("gift_icon", "rare_gift.png");
            data.put("gift_intro", pay.rarePack.diamonds + " diamonds and a rare gift");
            data.put("end_time", pay.rarePackEnd);
            data.put("price", pay.rarePack.priceShow);
            data.put("rule", "One pack a user while the offer lasts.");
            data.put("alert_type", 0);
            return data;
        });
    }
}
