package localserver;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The local server's endpoints for the room's welfare offer ({@link VipState}): its info, and an unpaid order for it
 * (paid only by {@link PayState#markPaid}, as other orders). A user who has claimed it gets an error.
 */
final class VipRoutes {

    private VipRoutes() {
    }

    static void register(LocalServer server) {
        VipState vip = server.state.vip;
        PayState pay = server.state.pay;

        // WelfareInfoResponse: the offer's images and reward
        server.route("api/auth/activity/welfare/info", request -> {
            long uid = request.account().uid;
            if (vip.claimed(uid)) {
                throw new ServerError(400, "福利已领取");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("image", server.baseUrl() + "welfare/image.svga");
            data.put("button_image", server.baseUrl() + "welfare/button.svga");
            data.put("reward_id", String.valueOf(vip.welfare.id));
            data.put("data_type", "GIFT_PACK");
            data.put("reward_icon", "");
            data.put("reward_name", vip.welfare.name);
            data.put("reward_price_android", vip.welfare.priceShow);
            return data;
        });

        // POST {channel}: OrderResult of a new unpaid order for the welfare reward
        server.route("api/auth/activity/welfare/pay", request -> {
            long uid = request.account().uid;
            String channel = request.require("channel");
            if (!channel.equals("direct_alipay") && !channel.equals("direct_wx")) {
                throw new ServerError(400, "不支持的支付方式");
            }
            if (vip.claimed(uid)) {
                throw new ServerError(400, "福利已领取");
            }
            return PayRoutes.order(pay.createOrder(uid, channel, vip.welfare, 1));
        });
    }
}
