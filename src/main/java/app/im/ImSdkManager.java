/*
 * Sets up and drives the NIM SDK for the app. It keeps the signed-in user's profile in a static
 * field, builds the login info, SDK options, notification style and user-info provider, and
 * initialises the client. initSdk stores the user before building the login info, because
 * buildLoginInfo reads currentUser. login2 and loginQChat start asynchronous logins and treat
 * result code 200 as success and any other code as failure. Logout, status and
 * profile-completeness helpers sit alongside.
 */
package app.im;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import cn.lannenia.im.custom.CustomAttachParser;
import cn.lannenia.peanut.push.IMSchemeActivity;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.qchat.QChatService;
import com.netease.nimlib.sdk.qchat.param.QChatLoginParam;
import com.netease.nimlib.sdk.qchat.result.QChatLoginResult;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.netease.nimlib.sdk.util.NIMUtil;

import java.lang.ref.WeakReference;

import app.analytics.EventSender;
import app.chat2.SendCallback;

import app.util.ActivityStackManager;
import app.util.LogUtils;

public class ImSdkManager {
    /**
     * Shared static state, read by buildLoginInfo and by the user-info provider. It is assigned in
     * initSdk and stays null until then unless set directly.
     */
    public static ChatUserInfo currentUser;

    public static ChatUserInfo getCurrentUser() {
        return currentUser;
    }

    /**
     * 配置APP缩略图最大的宽高
     */
    public static int getThumbnailSize(Context context) {
        // Returns a fixed fraction of the screen width, with the cast truncating toward zero. For
        // example, a 1080-pixel-wide screen gives 556.
        return (int) (context.getResources().getDisplayMetrics().widthPixels * 0.515625);
    }

    public static LoginInfo buildLoginInfo() {
        // Uses the user's sign as the account and the token as the credential. Returns null when
        // no user is set.
        return currentUser != null ? new LoginInfo(currentUser.getUserSign(), currentUser.getToken()) : null;
    }

    /**
     * SDK 配置
     */
    public static SDKOptions buildSdkOptions(Context context) {
        SDKOptions options = new SDKOptions();
        options.statusBarNotificationConfig = buildStatusBarConfig();
        // SDK data lives in a nim subfolder under the app's private files directory.
        options.sdkStorageRootPath = context.getFilesDir().getAbsolutePath() + "/nim";
        options.preloadAttach = true;
        options.thumbnailSize = getThumbnailSize(context);
        options.userInfoProvider = buildUserInfoProvider();
        options.improveSDKProcessPriority = true;
        options.preLoadServers = true;
        options.sessionReadAck = true;
        options.animatedImageThumbnailEnabled = true;
        options.checkManifestConfig = false;
        options.enableBackOffReconnectStrategy = true;
        options.shouldConsiderRevokedMessageUnreadCount = true;
        options.asyncInitSDK = true;
        return options;
    }

    /**
     * 构建用户签名等信息
     */
    public static UserInfoProvider buildUserInfoProvider() {
        // One UserInfo serves every account, because getUserInfo ignores its argument. Each getter
        // reads currentUser at call time and falls back to an empty string when it is null.
        final UserInfo userInfo = new UserInfo() {
            @Override
            public String getAccount() {
                // Concatenating with an empty string turns uid into a string.
                return getCurrentUser() != null ? getCurrentUser().getUid() + "" : "";
            }

            @Override
            public String getAvatar() {
                return getCurrentUser() != null ? getCurrentUser().getAvatar() : "";
            }

            @Override
            public String getName() {
                return getCurrentUser() != null ? getCurrentUser().getNick() : "";
            }
        };
        return new UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String account) {
                return userInfo;
            }

            @Override
            public String getDisplayNameForMessageNotifier(String account, String sessionId, SessionTypeEnum sessionType) {
                return null;
            }

            @Override
            public Bitmap getAvatarForMessageNotifier(SessionTypeEnum sessionType, String sessionId) {
                return null;
            }

            @Override
            public String getDisplayTitleForMessageNotifier(IMMessage message) {
                return null;
            }
        };
    }

    /**
     * 通知栏样式
     */
    public static StatusBarNotificationConfig buildStatusBarConfig() {
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        try {
            // value is read but not used
            int flags = IMSchemeActivity.NO_FLAGS;
            // Tapping an IM notification opens IMSchemeActivity. If this block throws, the stack
            // trace is printed and the config keeps its default entrance.
            config.notificationEntrance = IMSchemeActivity.class;
        }catch (Exception e){
            e.printStackTrace();
        }
        // The notification LED blinks green, on for 1000 ms and off for 1500 ms.
        config.ledARGB = Color.GREEN;
        config.ledOnMs = 1000;
        config.ledOffMs = 1500;

        return config;
    }

    /**
     * 初始化im
     */
    public static void initSdk(Context context, ChatUserInfo info) {
        // Must be assigned before init, because buildLoginInfo reads currentUser to build the
        // login info passed to NIMClient.init.
        currentUser = info;
        NIMClient.init(context, buildLoginInfo(), buildSdkOptions(context));
        //关闭消息撤回通知
        NIMClient.toggleRevokeMessageNotification(false);
        // Other processes started by the SDK skip the parser registration.
        if (NIMUtil.isMainProcess(context)) {
            //注册自定义消息解析器
            NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachParser());
        }
    }

    public static ChatUserInfo getLoginUser() {
        return currentUser;
    }

    public static MsgService getMsgService() {
        return NIMClient.getService(MsgService.class);
    }

    /**
     * Logs in with buildLoginInfo, so currentUser must be set first. Both the caller notification
     * and the analytics error report happen only when loginCallback is non-null.
     */
    public static void login2(final SendCallback loginCallback) {
        final AbortableFuture abortableFuture = NIMClient.getService(AuthService.class).login(buildLoginInfo());
        RequestCallbackWrapper callback = new RequestCallbackWrapper<LoginInfo>() {
            @Override
            public void onResult(int code, LoginInfo loginInfo, Throwable throwable) {
                LogUtils.error("im login result=" + code);
                if (loginCallback != null) {
                    if (code == 200) {    //成功
                        loginCallback.onSuccess();
                    } else {                //失败
                        loginCallback.onFailed(code);
                        // Includes the future's string form in the analytics report, or an empty
                        // string when the future is null.
                        String login = abortableFuture != null ? abortableFuture.toString():"";
                        EventSender.logError(ActivityStackManager.getInstance().getTopActivity(), "error", "im", "im/login", "code:" + code + ",login:" + login);
                    }
                }
            }
        };
        // The WeakReference is dereferenced at once, so the future is given the callback object
        // itself.
        if (abortableFuture != null)
            abortableFuture.setCallback(new WeakReference<RequestCallback>(callback).get());
    }

    /**
     * Logs into QChat with default parameters. As in login2, code 200 is success and any other
     * code goes to onFailed, but failures are not reported to analytics.
     */
    public static void loginQChat(final SendCallback loginCallback) {
        InvocationFuture future = NIMClient.getService(QChatService.class).login(new QChatLoginParam());
        RequestCallbackWrapper callback = new RequestCallbackWrapper<QChatLoginResult>() {
            @Override
            public void onResult(int code, QChatLoginResult qChatLoginResult, Throwable throwable) {
                LogUtils.error("qchat login result=" + code);
                if (loginCallback != null) {
                    if (code == 200) {    //成功
                        loginCallback.onSuccess();
                    } else {                //失败
                        loginCallback.onFailed(code);
                    }
                }
            }
        };
        if (future != null)
            future.setCallback(new WeakReference<RequestCallback>(callback).get());
    }

    //登出im
    public static void logout2() {
        NIMClient.getService(AuthService.class).logout();
    }

    //登出qchat
    public static void logoutQChat() {
        NIMClient.getService(QChatService.class).logout();
    }

    //判断用户资料是否完整
    public static boolean isUserInfoIncomplete(NimUserInfo imUser) {
        // Counts as incomplete when there is no user, the extension string is empty, the extension
        // map is null, or the map has no uid key.
        return imUser == null
                || TextUtils.isEmpty(imUser.getExtension())
                || imUser.getExtensionMap() == null
                || !imUser.getExtensionMap().containsKey("uid");
    }

    //是否处于未登录状态
    public static boolean isUnlogin(){
        // True only for the UNLOGIN status. Any other status returns false.
        return NIMClient.getStatus() == StatusCode.UNLOGIN;
    }

}
