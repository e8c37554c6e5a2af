package localserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.netease.nimlib.NimCore;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The local server's endpoints for the user's profile and sub-accounts: the profile read and filled after the first
 * login (api/auth/user/info), and the account family of a main account (api/auth/sub_account/*); and each account's
 * card on the IM server (the IM stand-in's UserService).
 */
final class ProfileRoutes {

    /** UserInfo.account_type / AccountInfos.account_type of a main account; a sub-account gets SUB_ACCOUNT */
    static final int MAIN_ACCOUNT = 1;
    static final int SUB_ACCOUNT = 2;

    private ProfileRoutes() {
    }

    static void register(LocalServer server) {
        ServerState state = server.state;
        // each account's card on the IM server (the IM account is the uid), as its profile is now
        NimCore.userCards = imAccount -> imCard(state, imAccount);

        // GET uid (+ auth_token): that user's UserInfo. With the profile keys the app submits after the first login
        // (nick_name, sex, avatar, birthday as a JSON body, UserAccountApi.getUserInfoDetail), the caller's profile is
        // stored first.
        server.route("api/auth/user/info", request -> {
            ServerState.Account caller = request.account();
            long uid = request.longParam("uid", caller.uid);
            if (request.params.containsKey("signature")) {
                if (uid != caller.uid) {
                    throw new ServerError(403, "not your profile");
                }
                editProfile(caller, request);
            } else if (request.params.containsKey("nick_name") || request.params.containsKey("sex")) {
                if (uid != caller.uid) {
                    throw new ServerError(403, "not your profile");
                }
                fillProfile(caller, request);
            } else if ("POST".equals(request.method) && request.params.containsKey("avatar")) {
                // a system avatar picked (SelectAvatarActivity)
                caller.avatar = request.require("avatar");
            }
            ServerState.Account account = state.accounts.get(uid);
            if (account == null) {
                throw new ServerError(404, "no such user");
            }
            return userInfo(state, account);
        });

        // GET scene_type: the caller's main account and its sub-accounts (AccountsBean).
        server.route("api/auth/sub_account/list", request -> {
            ServerState.Account main = mainAccount(state, request.account());
            List<Map<String, Object>> rows = new ArrayList<>();
            for (ServerState.Account account : family(state, main)) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("uid", account.uid);
                row.put("avatar", account.avatar);
                row.put("nick_name", account.nickname);
                row.put("peanut_id", String.valueOf(account.uid));
                row.put("sex", sex(account));
                row.put("account_type", accountType(account));
                row.put("account_status", 0);
                rows.add(row);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("create_entrance", AccountScreensRoutes.createEntrance(request.account()));
            data.put("account_infos", rows);
            return data;
        });

        // GET login_uid: logs into another account of the caller's family; AccountInfo with its new token.
        server.route("api/auth/sub_account/login", request -> {
            ServerState.Account caller = request.account();
            ServerState.Account target = state.accounts.get(request.longParam("login_uid", 0));
            if (target == null || !family(state, mainAccount(state, caller)).contains(target)) {
                throw new ServerError(403, "not an account of yours");
            }
            return accountInfo(state, target, state.issueToken(target));
        });

        // POST, the profile as a JSON body (RegisterProfileActivity.registerAccount through AccountRepository): a new
        // sub-account of the caller's main account; AccountInfo with its token.
        server.route("api/auth/sub_account/create", request -> {
            ServerState.Account main = mainAccount(state, request.account());
            if (!"POST".equals(request.method)) {
                return AccountScreensRoutes.subAccountBaseInfo(state, family(state, main).size() - 1);
            }
            AccountScreensRoutes.checkSubAccountLimit(state, family(state, main).size() - 1);
            ServerState.Account account = state.createAccount(main.phone);
            account.parentUid = main.uid;
            fillProfile(account, request);
            return accountInfo(state, account, state.issueToken(account));
        });
    }

    /** Stores the submitted profile: nick_name (required), sex (app: 1 boy, 0 girl), avatar, birthday (yyyyMMdd). */
    private static void fillProfile(ServerState.Account account, ServerRequest request) throws ServerError {
        account.nickname = request.require("nick_name").trim();
        String sex = request.param("sex");
        account.gender = "1".equals(sex) ? 1 : "0".equals(sex) ? 2 : 0;
        String avatar = request.param("avatar");
        account.avatar = avatar == null || avatar.isEmpty() ? null : avatar;
        String birthday = request.param("birthday");
        account.birthday = birthday != null && birthday.matches("\\d{8}")
                ? birthday.substring(0, 4) + "-" + birthday.substring(4, 6) + "-" + birthday.substring(6) : null;
        account.complete = !account.nickname.isEmpty() && account.gender != 0 && account.birthday != null;
    }

    /**
     * Stores the edit page's profile (UpdateUserInfo, EditUserInfoActivity): nick_name (required), signature, avatar,
     * sound_ray (none when not sent) and medias (a JSON list; the photos stay when not sent). Sex and birthday are not
     * edited there and stay.
     */
    private static void editProfile(ServerState.Account account, ServerRequest request) throws ServerError {
        account.nickname = request.require("nick_name").trim();
        account.signature = request.param("signature");
        String avatar = request.param("avatar");
        if (avatar != null && !avatar.isEmpty()) {
            account.avatar = avatar;
        }
        account.soundRay = request.param("sound_ray");
        String medias = request.param("medias");
        if (medias != null) {
            account.photos.clear();
            for (JsonElement media : JsonParser.parseString(medias).getAsJsonArray()) {
                account.photos.add(media.getAsJsonObject().get("frame_url").getAsString());
            }
        }
    }

    /** The init info's sound (user_sound_ray, either list) with key; null when none has it. */
    private static Object sound(ServerState state, String key) {
        if (key == null || state.userExtras.soundRay == null) {
            return null;
        }
        for (Object sounds : state.userExtras.soundRay.values()) {
            for (Object sound : (List<?>) sounds) {
                if (key.equals(((Map<?, ?>) sound).get("key"))) {
                    return sound;
                }
            }
        }
        return null;
    }

    /** The account's UserInfo, field names as cn.lannenia.peanut.bean.UserInfo reads them. */
    static Map<String, Object> userInfo(ServerState state, ServerState.Account account) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("uid", account.uid);
        info.put("open_uid", String.valueOf(account.uid));
        info.put("peanut_id", String.valueOf(account.uid));
        info.put("phone", account.phone);
        info.put("nick_name", account.nickname);
        info.put("avatar", account.avatar);
        info.put("sex", sex(account));
        info.put("birthday", account.birthday);
        info.put("signature", account.signature);
        info.put("sound_ray", sound(state, account.soundRay));
        List<Map<String, Object>> medias = new ArrayList<>();
        for (String photo : account.photos) {
            medias.add(Map.of("frame_url", photo, "url", photo, "resource_type", "PICTURE"));
        }
        info.put("medias", medias);
        info.put("video_card", account.videoCard);
        info.put("complete", account.complete);
        info.put("account_type", accountType(account));
        info.put("safe", state.account.safeOn.contains(account.uid) ? 1 : 0);
        info.put("safe_password", account.password == null ? 0 : 1);
        info.put("sollatix", state.notes.sollatix.contains(account.uid) ? 1 : 0);
        info.put("create_live_entrance", 3); // 3: may create a voice room
        info.put("mystery", account.mystery);
        info.put("level", Map.of("level", account.level));
        PayState.Wallet wallet = state.pay.wallet(account.uid);
        info.put("wallet", Map.of("diamond", wallet.diamond, "bean", wallet.bean));
        info.put("sign_in_status", state.userExtras.signInStatus(account.uid));
        AccountScreensRoutes.putSettings(state, account, info);
        info.put("is_white_user", state.music.uploaders.contains(account.uid));
        info.put("fans", state.relations.fans(account.uid).size());
        info.put("new_fans", state.relations.newFans(account.uid));
        info.put("attentions", state.relations.followed(account.uid).size());
        info.put("friends", state.relations.friends(account.uid).size());
        info.put("accompany", MakeFriendRoutes.accompany(state, account.uid));
        // the IM account (the NIM stand-in's account is the uid)
        Map<String, Object> im = new LinkedHashMap<>();
        im.put("accid", String.valueOf(account.uid));
        im.put("token", account.imToken);
        info.put("im_account", im);
        return info;
    }

    /** The AccountInfo of a login into account with token, as cn.lannenia.peanut.bean.AccountInfo reads it. */
    static Map<String, Object> accountInfo(ServerState state, ServerState.Account account, String token) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("uid", account.uid);
        info.put("acctk", token);
        info.put("bind_phone", account.phone == null || account.phone.isEmpty());
        info.put("complete", account.complete);
        // the profile only once it is filled (a new account fills it first, offered the system avatars)
        info.put("user_info", account.complete ? userInfo(state, account) : null);
        if (!account.complete) {
            info.putAll(AccountScreensRoutes.randomAvatars(state));
        }
        info.put("sub_account_cnt", family(state, mainAccount(state, account)).size() - 1);
        info.put("account_status", 0);
        return info;
    }

    /** The IM card of an IM account: name, avatar and the uid extension the app reads; null for no such account. */
    private static NimUserInfo imCard(ServerState state, String imAccount) {
        ServerState.Account account = imAccount.matches("\\d{1,18}") ? state.accounts.get(Long.parseLong(imAccount)) : null;
        return account == null ? null : new UserService.User(imAccount, account.nickname, account.avatar,
                "{\"uid\":" + account.uid + "}");
    }

    /** UserInfo.sex as the app reads it: 1 boy, 0 girl, -1 not chosen. */
    static int sex(ServerState.Account account) {
        return account.gender == 1 ? 1 : account.gender == 2 ? 0 : -1;
    }

    private static int accountType(ServerState.Account account) {
        return account.parentUid == 0 ? MAIN_ACCOUNT : SUB_ACCOUNT;
    }

    private static ServerState.Account mainAccount(ServerState state, ServerState.Account account) {
        ServerState.Account main = account.parentUid == 0 ? null : state.accounts.get(account.parentUid);
        return main == null ? account : main;
    }

    /** The main account first, then its sub-accounts in the order they were created. */
    private static List<ServerState.Account> family(ServerState state, ServerState.Account main) {
        List<ServerState.Account> accounts = new ArrayList<>();
        accounts.add(main);
        for (ServerState.Account account : state.accounts.values()) {
            if (account.parentUid == main.uid) {
                accounts.add(account);
            }
        }
        return accounts;
    }
}
