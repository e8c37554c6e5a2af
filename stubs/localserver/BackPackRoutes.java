package localserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The local server's endpoints for the backpack, from {@link BackPackState}: the list (api/auth/back_packs/list, a page
 * of PackageBean), using an item (/use, PackageBeanWrapper) and giving one to another user (/give). An item that is
 * used up is refused with the server's message. Also the list of the users the caller follows (GET
 * api/auth/attentions with type, a page of FansBean), which the give screen lists.
 */
final class BackPackRoutes {

    static final int USED_UP = 1501;
    private static final int PAGE_SIZE = 20;

    private BackPackRoutes() {
    }

    static void register(LocalServer server) {
        ServerState state = server.state;
        BackPackState backPack = state.backPack;

        server.route("api/auth/back_packs/list", request -> {
            long uid = request.account().uid;
            List<Object> content = new ArrayList<>();
            for (BackPackState.Item item : backPack.of(uid, request.param("select_type"))) {
                content.add(itemJson(server, item));
            }
            return request.page(content, PAGE_SIZE);
        });

        // one of the item is used: the count falls by one and the item is in use
        server.route("api/auth/back_packs/use", request -> {
            BackPackState.Item item = ownItem(backPack, request);
            if ("MEDAL".equals(item.dataType)) {
                return MedalRoutes.wear(state, item);
            }
            item.amount--;
            item.dataStatus = "USING";
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("back_pack_data_item", itemJson(server, item));
            data.put("tip_msg", item.name + " is in use");
            return data;
        });

        // one of the item goes to target_uid's backpack
        server.route("api/auth/back_packs/give", request -> {
            BackPackState.Item item = ownItem(backPack, request);
            long target = request.longParam("target_uid", 0);
            if (!state.accounts.containsKey(target) || target == item.uid) {
                throw new ServerError(404, "no such user");
            }
            if (item.giveStatus != 1) {
                throw new ServerError(400, "This item can't be given");
            }
            item.amount--;
            backPack.add(target, item.name, item.dataType, 1);
            return new LinkedHashMap<>();
        });
    }

    /** The caller's item back_pack_data_id; one that is used up is refused with the server's message. */
    private static BackPackState.Item ownItem(BackPackState backPack, ServerRequest request) throws ServerError {
        long uid = request.account().uid;
        BackPackState.Item item = backPack.items.get(request.longParam("back_pack_data_id", 0));
        if (item == null || item.uid != uid) {
            throw new ServerError(404, "no such item");
        }
        if (item.amount <= 0) {
            throw new ServerError(USED_UP, item.name + " is used up");
        }
        return item;
    }

    /**
     * GET api/auth/attentions?type=ATTENTIONS|FANS&page&size: the users the caller follows, or those who follow him
     * (relation 2 when he follows them back, else 0), a page of FansBean.
     */
    static Object attentions(ServerState state, ServerRequest request) throws ServerError {
        long uid = request.account().uid;
        boolean fans = "FANS".equals(request.param("type"));
        List<ServerState.Account> followed = new ArrayList<>();
        for (long other : fans ? state.relations.fans(uid) : state.relations.followed(uid)) {
            followed.add(state.accounts.get(other));
        }
        List<Object> content = new ArrayList<>();
        for (ServerState.Account account : followed) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("uid", account.uid);
            row.put("nick_name", account.nickname == null ? "" : account.nickname);
            row.put("avatar", account.avatar == null ? "" : account.avatar);
            row.put("relation", !fans || state.relations.follows(uid, account.uid) ? 2 : 0);
            content.add(row);
        }
        return request.page(content, PAGE_SIZE);
    }

    /** The item's PackageBean; its picture and animation (a tail light's picture) are under the server's images. */
    private static Map<String, Object> itemJson(LocalServer server, BackPackState.Item item) {
        String picture = server.baseUrl() + StartRoutes.IMAGES + "back_pack/" + item.id;
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("id", item.id);
        json.put("name", item.name);
        json.put("data_type", item.dataType);
        json.put("amount", item.amount);
        json.put("amount_tip", "x" + item.amount);
        json.put("icon_url", picture + ".png");
        json.put("svga_anim_url", picture + ("TAIL_LIGHT".equals(item.dataType) ? ".png" : ".svga"));
        json.put("expire_tip", "Permanent");
        json.put("item_kind", item.dataType);
        json.put("operate_btn_tip", "Use");
        json.put("operate_btn_tip_left", "Give");
        json.put("give_status", item.giveStatus);
        json.put("data_status", item.dataStatus);
        return json;
    }
}
