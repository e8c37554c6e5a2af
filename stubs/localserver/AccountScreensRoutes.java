package localserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The local server's endpoints for the account screens: replacing the bound phone (old phone's code, then the new
 * phone's code with the receipt), the privacy switches (who may chat, hidden in rooms, mystery man: MYSTERY_MEN noble
 * only), the video-card notice switch (only with an open video card), the recall gift of a returning phone, and name + face
 * verification (the face check itself is the SDK's), and the guild entry of Settings' organization row. Also the sub-account entrance and limit for ProfileRoutes.
 */
final class AccountScreensRoutes {

    static final int REFUSED = 1001;

    private AccountScreensRoutes() {
    }

    static void register(LocalServer server) {
        ServerState state = server.state;
        AccountScreensState screens = state.screens;

        // POST {code, phone[, receipt]}: without receipt phone is the caller's and a ReplacePhoneBean with a new
        // receipt answers; with it, phone (its code from api/sms) becomes the caller's phone.
        server.route("api/auth/replace/phone", request -> {
            ServerState.Account account = request.account();
            String phone = request.require("phone");
            if (!request.require("code").equals(state.lastTicket(phone))) {
                throw new ServerError(LoginRoutes.LOGIN_ERROR, "验证码错误，请重新输入");
            }
            String receipt = request.param("receipt");
            Map<String, Object> data = new LinkedHashMap<>();
            if (receipt == null || receipt.isEmpty()) {
                if (!phone.equals(account.phone)) {
                    throw new ServerError(REFUSED, "不是当前绑定的手机号");
                }
                receipt = UUID.randomUUID().toString();
                screens.replaceReceipts.put(account.uid, receipt);
                data.put("receipt", receipt);
                return data;
            }
            if (!receipt.equals(screens.replaceReceipts.get(account.uid))) {
                throw new ServerError(REFUSED, "请先验证原手机号");
            }
            if (state.accountByPhone(phone) != null) {
                throw new ServerError(AccountRoutes.BOUND_ELSEWHERE, "该手机号已绑定其他账号");
            }
            screens.replaceReceipts.remove(account.uid);
            account.phone = phone;
            return data;
        });

        // POST hide (1/0): the caller is hidden in voice rooms or not.
        server.route("api/auth/user/setting/hide", request -> {
            ServerState.Account account = request.account();
            if (request.longParam("hide", 0) == 1) {
                screens.roomHidden.add(account.uid);
            } else {
                screens.roomHidden.remove(account.uid);
            }
            return true;
        });

        // POST chat_limit (ALL, ATTENTION, FANS): who may start a chat with the caller.
        server.route("api/auth/user/setting/chat_limit", request -> {
            ServerState.Account account = request.account();
            String limit = request.require("chat_limit");
            if (!List.of("ALL", "ATTENTION", "FANS").contains(limit)) {
                throw new ServerError(REFUSED, "unknown chat_limit");
            }
            screens.chatLimits.put(account.uid, limit);
            return null;
        });

        // PUT mystery (1/0): the mystery man switch, for owners of the MYSTERY_MEN privilege.
        server.route("api/auth/user/info/mystery", request -> {
            ServerState.Account account = request.account();
            if (!privileges(screens, account.uid).contains("MYSTERY_MEN")) {
                throw new ServerError(REFUSED, "开通贵族后可使用神秘人");
            }
            account.mystery = request.longParam("mystery", 0) == 1 ? 1 : 0;
            return null;
        });

        // POST notice (1/0): the video-card notice; refused while the caller's video card is not open.
        server.route("api/auth/user/setting/video_card/notice", request -> {
            ServerState.Account account = request.account();
            if (!screens.videoCardAuth.contains(account.uid)) {
                throw new ServerError(REFUSED, "视频卡片未开通");
            }
            if (request.longParam("notice", 1) == 1) {
                screens.videoCardNoticeOff.remove(account.uid);
            } else {
                screens.videoCardNoticeOff.add(account.uid);
            }
            return null;
        });

        // POST: claims the caller's recall gift, once.
        server.route("api/auth/activity/recall/cu/reward", request -> {
            ServerState.Account account = request.account();
            if (!screens.recallPending.remove(account.uid)) {
                throw new ServerError(REFUSED, "礼包已领取");
            }
            screens.recallClaimed.add(account.uid);
            return null;
        });

        // POST {name, id_no}: starts a face verification (FaceVerifyInfoBean); an 18-character id number is needed.
        server.route("api/auth/user/face/report/info", request -> {
            ServerState.Account account = request.account();
            String name = request.require("name").trim();
            if (!request.require("id_no").trim().matches("\\d{17}[\\dXx]")) {
                throw new ServerError(REFUSED, "身份证号码格式不正确");
            }
            String order = "FV" + UUID.randomUUID().toString().replace("-", "");
            screens.faceOrders.put(order, account.uid);
            screens.faceNames.put(account.uid, name);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("sign", UUID.randomUUID().toString());
            data.put("nonce", UUID.randomUUID().toString().substring(0, 8));
            data.put("face_id", "face-" + account.uid);
            data.put("order_no", order);
            return data;
        });

        // POST orderNo: the app reports that the face check of its order ended.
        server.route("api/auth/user/face/result/callback", request -> {
            ServerState.Account account = request.account();
            String order = request.require("orderNo");
            if (!Long.valueOf(account.uid).equals(screens.faceOrders.get(order))) {
                throw new ServerError(REFUSED, "订单不存在");
            }
            screens.faceReported.add(order);
            return null;
        });

        // GET: the caller's guild entry (GuildRole): the guild, his role and the guild page; empty in no guild.
        server.route("api/auth/guilds/roles", request -> {
            AccountScreensState.Guild guild = screens.guilds.get(request.account().uid);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("guild_id", guild == null ? 0 : guild.id);
            data.put("role", guild == null ? "" : guild.role);
            data.put("url", guild == null ? "" : guild.url);
            return data;
        });
    }

    static List<String> privileges(AccountScreensState screens, long uid) {
        List<String> privileges = screens.noblePrivileges.get(uid);
        return privileges == null ? Collections.emptyList() : privileges;
    }

    /** UserInfo's noble_info (none without privileges), setting_info, video card switches, certification state
     * and guild membership (guild_user 1 in a guild, which shows the profile's anchor certification) of account. */
    static void putSettings(ServerState state, ServerState.Account account, Map<String, Object> info) {
        List<String> privileges = privileges(state.screens, account.uid);
        if (!privileges.isEmpty()) {
            Map<String, Object> noble = new LinkedHashMap<>();
            noble.put("noble_level", "DUKE");
            noble.put("noble_level_name", "公爵");
            noble.put("noble_privileges", privileges);
            info.put("noble_info", noble);
        }
        Map<String, Object> setting = new LinkedHashMap<>();
        setting.put("chat_limit", state.screens.chatLimits.getOrDefault(account.uid, "ALL"));
        setting.put("voice_room_hide", state.screens.roomHidden.contains(account.uid) ? 1 : 0);
        info.put("setting_info", setting);
        info.put("video_card_notice", state.screens.videoCardNoticeOff.contains(account.uid) ? 0 : 1);
        if (state.screens.unverified.contains(account.uid)) {
            info.put("create_live_entrance", 1);
        }
        info.put("video_card_auth", state.screens.videoCardAuth.contains(account.uid) ? 1 : 0);
        info.put("video_card_visit_auth", state.screens.videoCardVisitAuth.contains(account.uid) ? 1 : 0);
        info.put("guild_user", state.screens.guilds.containsKey(account.uid) ? 1 : 0);
    }

    /** The account list's create entrance (AccountCreateEntrance): shown to a main account. */
    static Map<String, Object> createEntrance(ServerState.Account caller) {
        Map<String, Object> entrance = new LinkedHashMap<>();
        entrance.put("entrance_status", caller.parentUid == 0 ? 1 : 0);
        entrance.put("create_status", 1);
        entrance.put("remind_title", "创建小号");
        entrance.put("remind_tip", "小号与主账号共用手机号");
        entrance.put("confirm_btn_text", "去创建");
        entrance.put("confirm_scheme_url", "");
        return entrance;
    }

    /** Refuses a new sub-account once the main account has the limit of them. */
    static void checkSubAccountLimit(ServerState state, int subAccounts) throws ServerError {
        if (subAccounts >= state.screens.subAccountLimit) {
            throw new ServerError(REFUSED, "最多只能创建" + state.screens.subAccountLimit + "个小号");
        }
    }

    /** GET sub_account/create: the base info of a new sub-account (AccountInfo's random avatars). */
    static Map<String, Object> subAccountBaseInfo(ServerState state, int subAccounts) throws ServerError {
        checkSubAccountLimit(state, subAccounts);
        return randomAvatars(state);
    }

    /** The system avatars a new profile may take, as the profile form reads them (also in a new account's login). */
    static Map<String, Object> randomAvatars(ServerState state) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("male_random_avatars", new ArrayList<>(state.screens.maleAvatars));
        data.put("female_random_avatars", new ArrayList<>(state.screens.femaleAvatars));
        return data;
    }

    /** BindPhoneCURecallBean of a bind: a returning phone gets the recall gift, to claim once. */
    static Map<String, Object> cuRecall(ServerState state, ServerState.Account account, String phone) {
        Map<String, Object> data = new LinkedHashMap<>();
        if (state.screens.recallPhones.remove(phone)) {
            state.screens.recallPending.add(account.uid);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("icon", "http://img.test/gift.png");
            item.put("name", "钻石x100");
            Map<String, Object> award = new LinkedHashMap<>();
            award.put("title", "欢迎回来");
            award.put("items", Collections.singletonList(item));
            Map<String, Object> recall = new LinkedHashMap<>();
            recall.put("award", award);
            data.put("cu_recall", recall);
        }
        return data;
    }
}
