package app.deeplink;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.lantaren.dialog.SimpleActionListener;
import app.lantaren.dialog.WebDialogFragment;

import cn.ixririo.dbeat.R;
import cn.lannenia.im.bean.keep.BaseUser;
import cn.lannenia.peanut.bean.VoiceRoomCombineInfo;
import cn.lannenia.peanut.dialog.RechargeDialog;
import cn.lannenia.peanut.dialog.comm.CommonDialog;
import cn.lannenia.peanut.module.lantaren.VoiceRoomEntry;
import cn.lannenia.peanut.module.lantaren.CurrentVoiceRoomManager;

import com.lannenia.work.route.provider.DialogFragmentProvider;

import kotlin.Unit;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.im.ChatRoomManager;
import app.pk.dialog.VoiceRoomPkFragment;
import app.signin.SignInHelper;
import app.dialog4.BindPhoneDialog;
import app.truth2.TruthMcDialog;
import app.truth2.TruthRuleDialog;
import app.userprofile.UserProfileDialog;
import app.util.AppUtils;
import app.util.PermissionUtils;
import app.timeutil.DateTimeUtils;
import app.lantaren.disco.DiscoSwitchFragment;
import app.toast2.ToastUtil;
import ui2.RoomUtilsKt;
import com.alibaba.android.arouter.launcher.ARouter;
import bundles.ChatBundles;
import app.room.ChatRoomEnterResult;
import app.room.RoomEnterCallback;

public class DeepLinkRouter {

    /**
     * Static, mutable list filled once by the static initializer below. Each entry is a scheme,
     * host and path with no query string, because isSupportedUrl compares against entries exactly
     * after cutting the query off the url being checked.
     */
    public static List<String> supportedUrls;

    static {
        //main
        (supportedUrls = new ArrayList<>()).add("dbeat://main/tab");
        supportedUrls.add("dbeat://login");

        //shop vip info
        supportedUrls.add("dbeat://me/rose/buy");
        supportedUrls.add("dbeat://me/vip/info");

        //买入记录
        supportedUrls.add("dbeat://me/rose/record");

        //Me Setting
        supportedUrls.add("dbeat://me/setting");

        //wallet
        supportedUrls.add("dbeat://me/wallet");

        //userinfo edit
        supportedUrls.add("dbeat://me/info/edit");

        //upload avatar
        supportedUrls.add("dbeat://me/avatar/upload");

        //id card auth
        supportedUrls.add("dbeat://me/id_card/auth");

        //web page pop, back
        supportedUrls.add("dbeat://webview/pop");
        supportedUrls.add("dbeat://webview/back");

        //dm msg list
        supportedUrls.add("dbeat://barrage/msg/list");

        //shop diamond
        supportedUrls.add("dbeat://mine/shop/diamond");

        //notification friends
        supportedUrls.add("dbeat://notification/friends");

        //follow trend list
        supportedUrls.add("dbeat://trend/user");

        //recommend trend list
        supportedUrls.add("dbeat://trend/recommend");

        //trend detail
        supportedUrls.add("dbeat://trend/detail");

        //vip unlock shop
        supportedUrls.add("dbeat://vip/unlock/shop");

        //girl video setting
        supportedUrls.add("dbeat://setting/video/female");

        //check in alert
        supportedUrls.add("dbeat://alert/checkin");

        //edit user
        supportedUrls.add("dbeat://userinfo/edit");

        //p2p chat detail
        supportedUrls.add("dbeat://chat/p2p");

        //chat room
        supportedUrls.add("dbeat://chat/chatroom");

        //backpack
        supportedUrls.add("dbeat://back/pack/list");

        //match now
        supportedUrls.add("dbeat://quick/match");

        //publish trend
        supportedUrls.add("dbeat://trend/post");

        //show market detail : open market app details
        supportedUrls.add("dbeat://market/details");

        //show gift wall
        supportedUrls.add("dbeat://gift/wall");

        //create voice room
        supportedUrls.add("dbeat://voice/room/create");

        //enter living voice room
        supportedUrls.add("dbeat://voice/room/live");

        //voice room send gift
        supportedUrls.add("dbeat://voice/room/gift");

        //打招呼消息
        supportedUrls.add("dbeat://trend/mine/autochat");

        //发布漂流瓶
        supportedUrls.add("dbeat://littlepaper/create");

        //查看小纸条
        supportedUrls.add("dbeat://littlepaper/gain");

        //planet create, manage, find, detail
        supportedUrls.add("dbeat://planet/create/normal");
        supportedUrls.add("dbeat://planet/edit/group_manager");
        supportedUrls.add("dbeat://planet/edit/privacy_manager");
        supportedUrls.add("dbeat://planet/find");
        supportedUrls.add("dbeat://planet/detail");

        //system message
        supportedUrls.add("dbeat://message/system_message");

        //open beautiful number store
        supportedUrls.add("dbeat://store/beatiful_ID");

        //true words panel
        supportedUrls.add("dbeat://live/true_words/pannel");

        //true words rules
        supportedUrls.add("dbeat://live/true_words/rule");

        //match people
        supportedUrls.add("dbeat://main_tab/user_match");

        //show window toast
        supportedUrls.add("dbeat://window/toast");

        //dancing toggle
        supportedUrls.add("dbeat://live/dancing/toggle");

        //SIGN
        supportedUrls.add("dbeat://me/sign_in");

        //playTogether
        supportedUrls.add("dbeat://main_tab/game");

        //CP
        supportedUrls.add("dbeat://cp/match_list");

        //重新选择性别
        supportedUrls.add("dbeat://alert/reset/gender");

        //重新实名认证
        supportedUrls.add("dbeat://alert/reset/auth");

        //bind phone
        supportedUrls.add("dbeat://me/info/bind_phone");

        //pet manager
        supportedUrls.add("dbeat://global/games/pet_manager");

        //更修改性别提示
        supportedUrls.add("dbeat://alert/auth/change");
    }

    // Returns the first non-paused activity from ActivityThread's internal activity records.
    public static Activity getCurrentActivity() {
        // Every reflective step can throw, for example when a field name differs on the running
        // platform; the single catch turns any such failure into a null return, so callers must
        // treat null as "no activity".
        try {
            Class activityThreadClass = Class.forName("android.app.ActivityThread");
            Object activityThread = activityThreadClass.getMethod("currentActivityThread")
                    .invoke(null);
            // mActivities is read as a plain Map, and its values are the per-activity records;
            // which unpaused record comes first depends on the map's iteration order.
            Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            Map activities = (Map) activitiesField.get(activityThread);

            for (Object activityRecord : activities.values()) {
                Class activityRecordClass = activityRecord.getClass();
                // The paused and activity fields are looked up on each record's runtime class; the
                // first record whose paused flag is false supplies the returned activity.
                Field pausedField = activityRecordClass.getDeclaredField("paused");
                pausedField.setAccessible(true);
                if (!pausedField.getBoolean(activityRecord)) {
                    Field activityField = activityRecordClass.getDeclaredField("activity");
                    activityField.setAccessible(true);
                    return (Activity) activityField.get(activityRecord);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns null when no unpaused activity is found or when that activity is not a
     * FragmentActivity, so dialog branches that use it simply skip.
     */
    public static FragmentManager getCurrentFragmentManager() {
        Activity activity = getCurrentActivity();
        if (null != activity && activity instanceof FragmentActivity) {
            return ((FragmentActivity) activity).getSupportFragmentManager();
        }
        return null;
    }

    public static boolean isSupportedUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            if (url.contains("?")) {
                url = url.substring(0, url.indexOf("?"));
            }

            if (supportedUrls.contains(url))
                return true;
        }
        return false;
    }

    // Result handler for entering a voice room from a deep link; nothing to do.
    public static Unit onEnterRoomResult(Boolean entered) {
        // Returns null rather than Unit.INSTANCE; the value is only handed back to the lambda
        // passed to enterRoomById.
        return null;
    }

    /**
     * Entry point for every link. Null, empty or whitespace-only urls are ignored, and nothing is
     * returned to the caller, so a url that matches no branch is silently dropped.
     */
    public static void handleUrl(String url, Bundle extras) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // Trimming happens before both the web-URL match and the prefix checks, so leading spaces
        // cannot stop a startsWith from matching; the second empty check catches a url made only
        // of spaces.
        url = url.trim();

        if (TextUtils.isEmpty(url)) {
            return;
        }

        // Looked up once before branching and shared by the dialog branches further down; branches
        // that call getCurrentActivity themselves look it up again.
        FragmentManager fragmentManager = getCurrentFragmentManager();

        boolean urlIsWebPage = Patterns.WEB_URL.matcher(url).matches();

        if (urlIsWebPage) {
            //open web page
            Uri uri = Uri.parse(url);
            // The popup flag is looked for first inside the URL fragment, which is parsed as its
            // own Uri, and only then in the main query. For example, a fragment of "/page?popup=1"
            // gives popUp "1" even when the main query has no popup parameter.
            String deepLinkBarUrl = uri.getFragment();
            String popUp = "";
            if (!TextUtils.isEmpty(deepLinkBarUrl)) {
                Uri deepLinkUri = Uri.parse(deepLinkBarUrl);
                popUp = deepLinkUri.getQueryParameter("popup");
            }

            if (TextUtils.isEmpty(popUp)) {
                popUp = uri.getQueryParameter("popup");
            }

            // Any non-empty popup value, not just "1", chooses the dialog. When no
            // FragmentActivity is in front the method returns without falling back to the web page
            // route.
            if (!TextUtils.isEmpty(popUp)) {
                //popUp
                Activity activity = getCurrentActivity();
                if (null != activity && activity instanceof FragmentActivity) {
                    WebDialogFragment.Companion.show(url, ((FragmentActivity) activity).getSupportFragmentManager());
                } else {
                    return;
                }
            } else {
                // With no popup flag the whole url, fragment included, is passed to the web
                // activity through ChatBundles.webBundle.
                navigateTo("/web/activity", ChatBundles.webBundle(url));
            }
            return;
        }

        // The remaining branches are tested in this order and use prefix matching, so a url
        // carrying extra path text after a listed prefix still takes that branch.
        if (url.startsWith("dbeat://main/tab")) {
            Uri uri = Uri.parse(url);
            String index = uri.getQueryParameter("index");

            // A missing index does nothing; a non-numeric index makes parseInt throw, which is
            // logged and also ends without navigation.
            if (!TextUtils.isEmpty(index)) {
                try {
                    int page = Integer.parseInt(index);
                    navigateTo("/main/main", ChatBundles.createTabBundle(page));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (url.startsWith("dbeat://login")) {
            // The login, rose and VIP branches ignore any query parameters; note that the VIP info
            // link opens the "/me/vip/buy" route.
            ARouter.getInstance().build("/login/login").navigation();
        } else if (url.startsWith("dbeat://me/rose/buy")) {
            ARouter.getInstance().build("/me/rose/buy").navigation();
        } else if (url.startsWith("dbeat://me/vip/info")) {
            ARouter.getInstance().build("/me/vip/buy").navigation();
        } else if (url.startsWith("dbeat://me/rose/record")) {
            ARouter.getInstance().build("/me/rose/record").navigation();
        } else if (url.startsWith("dbeat://me/contact")) {
            try {
                String displayName = AppUtils.getFormattedString(R.string.customer_service_assistant);
                Uri uri = Uri.parse(url);
                String app_id = uri.getQueryParameter("app_id");
                String name = uri.getQueryParameter("name");

                // Only an absent parameter gets a default; an app_id that is present but
                // non-numeric makes Long.parseLong throw, and the catch skips opening the chat.
                if (app_id == null) {
                    app_id = "5736279";
                }

                if (name == null) {
                    name = displayName;
                }

                // The same app_id string is passed both as the chat id and, parsed to a long, as
                // the numeric id, with an empty avatar.
                AppRouter.INSTANCE.openSingleChat(name, "", app_id, Long.parseLong(app_id));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (url.startsWith("dbeat://me/setting")) {
            // This is the only branch that forwards the caller's extras bundle to the target page.
            ARouter.getInstance().build("/setting/setting").with(extras).navigation();
        } else if (url.startsWith("dbeat://me/wallet")) {
            ARouter.getInstance().build("/wallet/wallet").navigation();
        } else if (url.startsWith("dbeat://me/info/edit")) {
            String position = "";
            try {
                Uri uri = Uri.parse(url);
                // getQueryParameter returns null when "location" is absent, so position can reach
                // withString as null rather than the empty string it starts as.
                position = uri.getQueryParameter("location");
            } catch (Exception e) {
                e.printStackTrace();
            }
            ARouter.getInstance().build("/me/info/edit").withString("position", position).navigation();
        } else if (url.startsWith("dbeat://me/avatar/upload")) {
            navigateTo("/me/info/upload_avatar", null);
        } else if (url.startsWith("dbeat://me/id_card/auth")) {
            navigateTo("/me/name_verify", null);
        } else if (url.startsWith("dbeat://barrage/msg/list")) {
            navigateTo("/message/danmu", null);
        } else if (url.startsWith("dbeat://mine/shop/diamond")) {
            // An outer try wraps the whole branch so that any unexpected failure still lands on
            // the recharge page, with no extras, in the catch.
            try {
                Uri uri = Uri.parse(url);
                String popup = uri.getQueryParameter("popup");
                String goodsIdData = uri.getQueryParameter("goods_id");

                Bundle extra = null;
                // A missing or non-numeric goods_id makes parseLong throw; extra then stays null
                // and the branch continues without a preselected item.
                try {
                    long goodsId = Long.parseLong(goodsIdData);

                    extra = new Bundle();
                    extra.putLong("id", goodsId);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Only popup exactly "1" shows RechargeDialog, and it needs a FragmentActivity in
                // front. When the activity is missing or of another type, the recharge page opens
                // with a null bundle, so the goods id is not carried in that case.
                if (TextUtils.equals(popup, "1")) {
                    Activity activity = getCurrentActivity();

                    if (null == activity) {
                        navigateTo("/setting/recharge", null);
                    } else {
                        if (activity instanceof FragmentActivity) {
                            RechargeDialog.Companion.show(((FragmentActivity) activity).getSupportFragmentManager(), extra);
                        } else {
                            navigateTo("/setting/recharge", null);
                        }
                    }
                } else {
                    // Without the popup flag the page gets extra, which holds "id" only when
                    // goods_id parsed.
                    navigateTo("/setting/recharge", extra);
                }
            } catch (Exception e) {
                navigateTo("/setting/recharge", null);
                e.printStackTrace();
            }
        } else if (url.startsWith("dbeat://notification/friends")) {
            navigateTo("/message/interactive/list", null);
        } else if (url.startsWith("dbeat://trend/user")) {
            Uri uri = Uri.parse(url);
            // uid stays 0 when the parameter is missing or not a number, and the empty catch hides
            // that failure; the uid > 0 check below then skips the branch.
            long uid = 0;
            try {
                uid = Long.parseLong(uri.getQueryParameter("uid"));
            } catch (Exception e) {
            }

            boolean popup = false;
            try {
                // Only a pop value that parses to exactly 1 requests the dialog; "true", "01x" or
                // a missing value leave popup false.
                if (Long.parseLong(uri.getQueryParameter("pop")) == 1) {
                    popup = true;
                }
            } catch (Exception e) {
            }

            if (uid > 0) {
                // The dialog path needs an AppCompatActivity in front and does nothing otherwise;
                // it does not fall back to opening the user info page.
                if (popup) {
                    Activity activity = getCurrentActivity();
                    if (activity instanceof AppCompatActivity) {
                        UserProfileDialog.Companion.show(((AppCompatActivity) activity).getSupportFragmentManager(), uid, null);
                    }
                } else {
                    AppRouter.INSTANCE.openUserInfo(uid);
                }
            }
        } else if (url.startsWith("dbeat://trend/recommend")) {
            navigateTo("/trend/trend_recommend", null);
        } else if (url.startsWith("dbeat://trend/detail")) {
            Uri uri = Uri.parse(url);
            // Unlike the branch above, a failed trend_id parse still navigates, with trend id 0.
            long trendId = 0;
            try {
                trendId = Long.parseLong(uri.getQueryParameter("trend_id"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            navigateTo("/trend/trend_detail", ChatBundles.forTrendDetail(trendId));
        } else if (url.startsWith("dbeat://vip/unlock/shop")) {
            Activity activity = getCurrentActivity();
            if (activity instanceof AppCompatActivity) {
                // The "/me/unlock_vip" route is resolved to a DialogFragmentProvider object rather
                // than opened as a page, and that provider shows itself on the current activity;
                // this only runs when an AppCompatActivity is in front.
                DialogFragmentProvider provider = (DialogFragmentProvider) ARouter.getInstance().build("/me/unlock_vip").navigation();
                provider.show((AppCompatActivity) activity);
            }
        } else if (url.startsWith("dbeat://setting/video/female")) {
            navigateTo("/me/chat_setting", null);
        } else if (url.startsWith("dbeat://userinfo/edit")) {
            navigateTo("/me/info/edit", null);
        } else if (url.startsWith("dbeat://chat/p2p")) {
            try {
                Uri uri = Uri.parse(url);
                String uid = uri.getQueryParameter("uid");
                String nimId = uri.getQueryParameter("nim_id");
                String nickName = uri.getQueryParameter("nick_name");
                String avatar = uri.getQueryParameter("avatar");

                // Both uid and nim_id are required; nick_name and avatar may be null and are
                // passed on as they are.
                if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(nimId)) {
                    return;
                }

                // uid is trimmed before parsing, so spaces around the number are accepted; any
                // other non-numeric text throws and is logged.
                AppRouter.INSTANCE.openSingleChat(nickName, avatar, nimId, Long.parseLong(uid.trim()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (url.startsWith("dbeat://system/notification/setting")) {
            // A foreground activity is required because the notification settings screen is opened
            // from it.
            Activity activity = getCurrentActivity();

            if (null == activity) {
                return;
            }

            PermissionUtils.openNotificationSettings(activity);
        } else if (url.startsWith("dbeat://chat/chatroom")) {
            try {
                Uri uri = Uri.parse(url);
                String roomId = uri.getQueryParameter("room_id");
                String imRoomId = uri.getQueryParameter("im_room_id");
                String roomName = uri.getQueryParameter("name");

                // A missing name becomes "", while both ids are required and end the branch when
                // either one is empty.
                if (TextUtils.isEmpty(roomName)) {
                    roomName = "";
                }

                if (TextUtils.isEmpty(roomId) || TextUtils.isEmpty(imRoomId)) {
                    return;
                }

                // The copy exists because roomName is reassigned above, and the anonymous callback
                // can only capture effectively final locals.
                String finalRoomName = roomName;
                // Joins the IM room first; the room page opens only in onEnterSuccess, after the
                // join succeeds.
                ChatRoomManager.enterRoomAfterLogin(imRoomId, "", roomName, new HashMap<>(),
                        new RoomEnterCallback() {
                            @Override
                            public void onEnterSuccess(ChatRoomEnterResult chatRoomMessage) {
                                // Both ids arrive as strings and are parsed here, when the
                                // callback runs, not when the link is handled.
                                AppRouter.INSTANCE.openChatRoom(Long.parseLong(roomId), Long.parseLong(imRoomId),
                                        finalRoomName);
                            }

                            @Override
                            public void onEnterFailed(int errorCode) {
                                // The activity is looked up again at callback time, since the
                                // foreground activity may have changed while the join was pending.
                                // The error code is not used; a generic failure message is shown.
                                Context context = getCurrentActivity();
                                if (null == context) {
                                    return;
                                }

                                ToastUtil.showTextIn(context, context.getString(R.string.join_chat_room_failed));
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (url.startsWith("dbeat://back/pack/list")) {
            try {
                Uri uri = Uri.parse(url);
                String from = uri.getQueryParameter("from");

                Bundle bundle = null;

                // "from" goes into the bundle only when it is non-empty; otherwise the backpack
                // page gets a null bundle.
                if (!TextUtils.isEmpty(from)) {
                    bundle = new Bundle();
                    bundle.putString("from", from);
                }

                AppRouter.INSTANCE.navigate("/me/back_pack", bundle);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (url.startsWith("dbeat://quick/match")) {
            Uri uri = Uri.parse(url);
            String sex = uri.getQueryParameter("sex");
            String type = uri.getQueryParameter("type");
            String enterType = uri.getQueryParameter("enter_type");
            String from = uri.getQueryParameter("from");

            // All four parameters are passed through unchecked and may be null when absent from
            // the url.
            VoiceRoomEntry.INSTANCE.requestJoinRoom(sex, type, enterType, from, null);
        } else if (url.startsWith("dbeat://trend/post")) {
            try {
                AppRouter.INSTANCE.navigate("/trend/publish_trend", null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (url.startsWith("dbeat://market/details")) {
            Activity activity = getCurrentActivity();

            if (null == activity) {
                return;
            }

            try {
                Uri uri = Uri.parse(url);
                String pkg = uri.getQueryParameter("pkg");

                if (TextUtils.isEmpty(pkg)) {
                    pkg = activity.getPackageName();
                }

                pkg = pkg.trim();

                String market_uri = "market://details?id=" + pkg;
                Uri uriMarket = Uri.parse(market_uri);
                Intent intent = new Intent(Intent.ACTION_VIEW, uriMarket);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (url.startsWith("dbeat://gift/wall")) {
            try {
                Uri uri = Uri.parse(url);
                String uid = uri.getQueryParameter("uid");

                if (!TextUtils.isEmpty(uid)) {
                    // uid is parsed as an int, so a value outside the int range or non-numeric
                    // text throws and is logged instead of opening the page.
                    AppRouter.INSTANCE.openPrinoLia(Integer.parseInt(uid), 0, "");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (url.startsWith("dbeat://voice/room/create")) {
            Activity activity = getCurrentActivity();

            // The instanceof check also covers a null activity, since instanceof is false for
            // null.
            if (activity instanceof FragmentActivity) {
                RoomUtilsKt.enterLantaRen((FragmentActivity) activity);
            }
        } else if (url.startsWith("dbeat://voice/room/live")) {
            try {
                Uri uri = Uri.parse(url);
                String roomId = uri.getQueryParameter("room_id");
                String jumpFrom = uri.getQueryParameter("jump_from");
                String gift = uri.getQueryParameter("open_gift");
                String followUid = uri.getQueryParameter("follow_uid");
                String followName = uri.getQueryParameter("follow_name");
                String enterType = uri.getQueryParameter("enter_type");


                // room_id is the only required parameter; the other five may be null.
                if (TextUtils.isEmpty(roomId)) {
                    return;
                }

                BaseUser roomOwner = null;

                // A room owner is attached only when follow_uid and follow_name are both non-empty
                // and follow_uid parses to a non-zero long. A bad follow_uid is logged and the
                // room is still entered without an owner.
                if (!TextUtils.isEmpty(followName) && !TextUtils.isEmpty(followUid)) {
                    try {
                        long uid = Long.parseLong(followUid);

                        if (uid != 0) {
                            roomOwner = new BaseUser("", uid, followName);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Only open_gift exactly "1" asks for the gift panel on entry.
                boolean openGift = TextUtils.equals(gift, "1");
                VoiceRoomEntry roomEntry = VoiceRoomEntry.INSTANCE;
                Bundle bundle = roomEntry.buildEnterBundle(jumpFrom, false,
                        openGift, roomOwner, enterType);
                // A non-numeric room_id makes parseLong throw here, after the bundle is built, and
                // the catch skips entering.
                roomEntry.enterRoomById(null, Long.parseLong(roomId), bundle, entered -> onEnterRoomResult(entered));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (url.startsWith("dbeat://voice/room/gift")) {
            // Works only on the voice room currently held by CurrentVoiceRoomManager; with no
            // room, or no voice_room inside it, nothing happens.
            VoiceRoomCombineInfo info = CurrentVoiceRoomManager.getInstance().getRoomInfo();

            if (null == info || null == info.getVoice_room()) {
                return;
            }

            Bundle bundle = VoiceRoomEntry.INSTANCE.buildRoomBundle("", true, false);
            // Reopens that same room, looked up by its own voice_room_id, with the bundle from
            // buildRoomBundle.
            AppRouter.INSTANCE.openLantaRen(info, info.getVoice_room().getVoice_room_id(), bundle, null);
        } else if (url.startsWith("dbeat://trend/mine/autochat")) {
            AppRouter.INSTANCE.navigate("/me/sollatix_message", null);
        } else if (url.startsWith("dbeat://littlepaper/create")) {
            AppRouter.INSTANCE.navigate("/message/issue_drifting_bottle", null);

        } else if (url.startsWith("dbeat://littlepaper/gain")) {
            AppRouter.INSTANCE.navigate("/message/watch_small_note", null);
        } else if (url.startsWith("dbeat://store/beatiful_ID")) {
            Uri uri = Uri.parse(url);

            // The bundle is always created; "ORDER" holds null when the order parameter is absent.
            Bundle bundle = new Bundle();

            try {
                String order = uri.getQueryParameter("order");
                bundle.putString("ORDER", order);
            } catch (Exception e) {

            }

            AppRouter.INSTANCE.navigate("/pretty/num/shop", bundle);
        } else if (url.startsWith("dbeat://live/true_words/pannel")) {
            //真心话主控面板
            if (null != fragmentManager) {
                TruthMcDialog.Companion.show(fragmentManager);
            }
        } else if (url.startsWith("dbeat://live/true_words/rule")) {
            //真心话规则说明
            if (null != fragmentManager) {
                TruthRuleDialog.Companion.show(fragmentManager);
            }
        } else if (url.startsWith("dbeat://main_tab/user_match")) {
            AppRouter.INSTANCE.navigate("/main/match", null);
        } else if (url.startsWith("dbeat://live/pk_disco/enter")) {
            if (null != fragmentManager) {
                VoiceRoomPkFragment.Companion.show(fragmentManager);
            }
        } else if (url.startsWith("dbeat://window/toast")) {
            Uri uri = Uri.parse(url);
            String title = uri.getQueryParameter("title");

            // Empty or missing titles show nothing.
            if (!TextUtils.isEmpty(title)) {
                ToastUtil.showTextApp(title);
            }
        } else if (url.startsWith("dbeat://planet/create/normal")) {
            AppRouter.INSTANCE.navigate("/main/CREATE_STAR", null);
        } else if (url.startsWith("dbeat://planet/edit/group_manager")) {
            // Both planet management branches read "serverId" in camel case, while the planet
            // detail branch reads "server_id"; the value must be non-empty and numeric, and is
            // passed as "star_id".
            Uri uri = Uri.parse(url);
            String serverId = uri.getQueryParameter("serverId");
            if (!TextUtils.isEmpty(serverId)) {
                try {
                    Bundle bundle = new Bundle();
                    bundle.putLong("star_id", Long.parseLong(serverId));
                    AppRouter.INSTANCE.navigate("/main/STAR_IDENTITY_GROUPS", bundle);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (url.startsWith("dbeat://planet/find")) {
            AppRouter.INSTANCE.navigate("/planet/find", null);

        } else if (url.startsWith("dbeat://planet/edit/privacy_manager")) {
            Uri uri = Uri.parse(url);
            String serverId = uri.getQueryParameter("serverId");
            if (!TextUtils.isEmpty(serverId)) {
                try {
                    Bundle bundle = new Bundle();
                    bundle.putLong("star_id", Long.parseLong(serverId));
                    AppRouter.INSTANCE.navigate("/main/STAR_PRIVACY", bundle);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (url.startsWith("dbeat://planet/detail")) {
            Uri uri = Uri.parse(url);
            String serverId = uri.getQueryParameter("server_id");
            String autoJoinCity = uri.getQueryParameter("auto_join");

            // Both server_id and auto_join must be non-empty, but only server_id's value is used
            // afterwards.
            if (TextUtils.isEmpty(serverId) || TextUtils.isEmpty(autoJoinCity)) {
                return;
            }

            // Requires a FragmentActivity in front even though navigation goes through AppRouter
            // and does not use the activity.
            if (!(getCurrentActivity() instanceof FragmentActivity)) {
                return;
            }

            try {
                long starId = Long.parseLong(serverId);
                Bundle bundle = new Bundle();
                bundle.putLong("star_id", starId);
                AppRouter.INSTANCE.navigate("/main/not_add_star", bundle);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (url.startsWith("dbeat://message/system_message")) {
            Uri uri = Uri.parse(url);
            String type = uri.getQueryParameter("type");

            // Without a type parameter no page opens.
            if (!TextUtils.isEmpty(type)) {
                Bundle bundle = new Bundle();
                bundle.putString("message_type", type);
                AppRouter.INSTANCE.navigate("/message/system_notice", bundle);
            }
        } else if (url.startsWith("dbeat://live/dancing/toggle")) {
            if (null != fragmentManager) {
                // The chat room id and live record id come from CurrentVoiceRoomManager at the
                // time the link is handled, not from the url.
                DiscoSwitchFragment.Launcher.show(CurrentVoiceRoomManager.getInstance().getChatRoomId(),
                        CurrentVoiceRoomManager.getInstance().getLiveRecordId(),
                        fragmentManager);
            }
        } else if (url.startsWith("dbeat://main_tab/game")) {
            Activity activity = getCurrentActivity();
            if (!(activity instanceof FragmentActivity)) {
                return;
            }

            Uri uri = Uri.parse(url);
            String type = uri.getQueryParameter("type");
            String enterType = uri.getQueryParameter("enter_type");

            // type is required; enter_type may be null and is passed through unchanged.
            if (null == type || TextUtils.isEmpty(type)) {
                return;
            }

            VoiceRoomEntry.INSTANCE.quickJoinByGame(activity, type, enterType);

        } else if (url.startsWith("dbeat://me/sign_in")) {
            if (null != fragmentManager) {
                Uri uri = Uri.parse(url);
                String canClose = uri.getQueryParameter("canClose");

                // The sign-in fragment can be closed only when canClose is exactly "1".
                new SignInHelper().showSignInFragment(fragmentManager, TextUtils.equals(canClose, "1"));
            }
        } else if (url.startsWith("dbeat://cp/match_list")) {
            AppRouter.INSTANCE.navigate("/chat/CP_SPEED_DATING", null);
        } else if (url.startsWith("dbeat://alert/reset/gender")) {
            Uri uri = Uri.parse(url);
            String sex = uri.getQueryParameter("sex");

            if (null == sex || TextUtils.isEmpty(sex)) {
                return;
            }

            // The reset-gender and reset-auth links open the same "/me/HANDLE_SCHEME_DIALOG"
            // route, told apart by "type": 0 with the sex value here, 1 with no sex below.
            Bundle bundle = new Bundle();
            bundle.putString("sex", sex);
            bundle.putInt("type", 0);
            AppRouter.INSTANCE.navigate("/me/HANDLE_SCHEME_DIALOG", bundle);
        } else if (url.startsWith("dbeat://alert/reset/auth")) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", 1);
            AppRouter.INSTANCE.navigate("/me/HANDLE_SCHEME_DIALOG", bundle);
        } else if (url.startsWith("dbeat://me/info/bind_phone")) {
            if (null != fragmentManager) {
                new BindPhoneDialog("").show(fragmentManager, BindPhoneDialog.class.getName());
            }
        } else if (url.startsWith("dbeat://global/games/pet_manager")) {
            AppRouter.INSTANCE.navigate("/me/MY_PET_MANAGE", null);
        } else if (url.startsWith("dbeat://alert/auth/change")) {
            Activity activity = getCurrentActivity();
            if (!(activity instanceof FragmentActivity)) {
                return;
            }

            // sex and date are both required; date must be a number, and it is parsed inside the
            // try below, so a bad value is logged and no dialog appears.
            Uri uri = Uri.parse(url);
            String sex = uri.getQueryParameter("sex");
            String date = uri.getQueryParameter("date");

            if (null == sex || TextUtils.isEmpty(sex)) {
                return;
            }

            if (null == date || TextUtils.isEmpty(date)) {
                return;
            }

            try {
                CommonDialog dialog = new CommonDialog(activity, new SimpleActionListener() {
                    @Override
                    public void onCancel() {
                        AppRouter.INSTANCE.showToast("dbeat://alert/reset/gender?sex=" + sex);
                    }

                    @Override
                    public void onAction() {
                        AppRouter.INSTANCE.showToast("dbeat://alert/reset/auth");
                    }
                });
                dialog.setTitle(activity.getString(R.string.hint));
                // date is read as a long and formatted with the format resource from DateTimeUtils
                // before being placed into the txt_auth_sex message.
                dialog.withMessageText(activity.getString(R.string.txt_auth_sex,
                        DateTimeUtils.Companion.formatDate(Long.parseLong(date), activity.getString(DateTimeUtils.dateFormatRes))));
                // The left button text pairs with onCancel and the right button text with onAction
                // in the listener above.
                dialog.withLeftText(activity.getString(R.string.txt_edit_sex_title));
                dialog.withRightText(activity.getString(R.string.txt_auth_reset));
                dialog.showDialog();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shared helper for plain page routes: it builds an ARouter postcard for the route path,
     * attaches the bundle as given, null included, and starts navigation.
     */
    public static void navigateTo(String page, Bundle bundle) {
        ARouter.getInstance()
                .build(page)
                .with(bundle)
                .navigation();
    }
}
