package localserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The local server's endpoints for the wallet and payments ({@link PayState}): the balance, the diamond and VIP goods,
 * the user's VIP info, and orders, which are created unpaid and read back by id (only {@link PayState#markPaid} pays
 * one).
 */
final class PayRoutes {

    private PayRoutes() {
    }

    static void register(LocalServer server) {
        PayState pay = server.state.pay;

        // WalletBean: the caller's diamonds and beans
        server.route("api/auth/wallet/account", request -> {
            PayState.Wallet wallet = pay.wallet(request.account().uid);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("diamond", wallet.diamond);
            data.put("bean", wallet.bean);
            return data;
        });

        // DiamondGoodWrapper: the balance, the packs (the first is the default), the channels and the totals
        server.route("api/common/goods/diamonds", request -> {
            PayState.Wallet wallet = pay.wallet(request.account().uid);
            List<Object> goods = new ArrayList<>();
            for (PayState.Goods good : pay.diamondGoods) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", good.id);
                row.put("diamonds", good.diamonds);
                row.put("name", good.name);
                row.put("price_show", good.priceShow);
                row.put("discount_left_seconds", 0);
                goods.add(row);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("diamond", wallet.diamond);
            data.put("goods", goods);
            data.put("default_goods_id", pay.diamondGoods.get(0).id);
            data.put("channels", pay.channels);
            data.put("trade_channel_actives", new LinkedHashMap<>());
            data.put("today_diamond", wallet.todayDiamond);
            data.put("week_diamond", wallet.weekDiamond);
            return data;
        });

        // GoodListBean: the VIP functions (banners) and plans
        server.route("api/common/goods/vip", request -> {
            List<Object> goods = new ArrayList<>();
            for (PayState.Goods good : pay.vipGoods) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", good.id);
                row.put("name", good.name);
                row.put("price_show", good.priceShow);
                row.put("price_per_month", good.priceShow);
                row.put("tag", good.tag);
                goods.add(row);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("items", vipFunctions());
            data.put("goods", goods);
            return data;
        });

        // VipInfoBean: the functions, and the caller's VIP state (expire is empty for a non-VIP)
        server.route("api/auth/user/vip/info", request -> {
            int months = pay.wallet(request.account().uid).vipMonths;
            Map<String, Object> schema = new LinkedHashMap<>();
            schema.put("expire", months > 0 ? "VIP " + months + "个月" : "");
            schema.put("privilege", months > 0 ? "已开通会员特权" : "开通会员享受特权");
            schema.put("button", months > 0 ? "续费" : "开通");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("items", vipFunctions());
            data.put("schema", schema);
            data.put("button", months > 0 ? "续费会员" : "开通会员");
            return data;
        });

        // POST {channel, goods_id, goods_num}: OrderResult of a new unpaid order; the charge is the order string that
        // the channel's SDK is handed
        server.route("api/auth/order", request -> {
            long uid = request.account().uid;
            String channel = request.require("channel");
            PayState.Goods goods = pay.goods(request.longParam("goods_id", 0));
            long num = request.longParam("goods_num", 1);
            if (!channel.equals("direct_alipay") && !channel.equals("direct_wx")) {
                throw new ServerError(400, "不支持的支付方式");
            }
            if (goods == null || num < 1) {
                throw new ServerError(400, "商品不存在");
            }
            return order(pay.createOrder(uid, channel, goods, (int) num));
        });

        // GET api/auth/order/{id}: the caller's order
        server.route("api/auth/order/", request -> {
            long uid = request.account().uid;
            PayState.Order order;
            try {
                order = pay.order(Long.parseLong(request.path.substring("api/auth/order/".length())));
            } catch (NumberFormatException e) {
                order = null;
            }
            if (order == null || order.uid != uid) {
                throw new ServerError(404, "订单不存在");
            }
            return order(order);
        });
    }

    static Map<String, Object> order(PayState.Order order) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("order_id", order.id);
        // Both charges are built locally and carry no real signature. The WeChat request below has
        // a fixed app id and a fixed sign string, and its nonce and timestamp are only the order
        // id. The Alipay string has neither an app id nor a sign. Real payments need a signature
        // that WeChat Pay or Alipay can verify, so their SDKs would not accept either charge as a
        // real payment.
        if (order.channel.equals("direct_wx")) {
            // WxPayDetailInfoData, the WeChat pay request
            Map<String, Object> charge = new LinkedHashMap<>();
            charge.put("app_id", "wxlocal");
            charge.put("partner_id", "local");
            charge.put("prepay_id", "prepay" + order.id);
            charge.put("package_value", "Sign=WXPay");
            charge.put("nonce_str", String.valueOf(order.id));
            charge.put("timestamp", String.valueOf(order.id));
            charge.put("sign", "local");
            data.put("charge", new com.google.gson.Gson().toJson(charge));
        } else {
            // the Alipay order string
            data.put("charge", "out_trade_no=" + order.id + "&total_num=" + order.num + "&subject=" + order.goods.name);
        }
        data.put("status", order.status);
        return data;
    }

    private static List<Object> vipFunctions() {
        List<Object> items = new ArrayList<>();
        String[][] functions = {{"badge", "尊贵标识", "昵称旁的会员标识"}, {"enter", "进场特效", "进入房间的专属特效"}};
        for (String[] function : functions) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("type", function[0]);
            row.put("title", function[1]);
            row.put("desc", function[2]);
            row.put("icon", "");
            row.put("banner", "");
            items.add(row);
        }
        return items;
    }
}
