/*
 * Sets up process-wide state at startup: the static instance, activity tracking, the network layer
 * with a provider for the current user, the router, the IM SDK with its observers, and a login
 * controller. Third-party SDKs start from initSdks, either at once when privacy consent is already
 * stored or later when a caller invokes it. loadInitInfo fetches the startup config into AppConfig
 * and caches the splash ad. The push token methods store a device token and upload it only while
 * an account is signed in.
 */
package cn.lannenia.peanut;

import android.content.Context;
import android.text.TextUtils;

import androidx.core.util.Consumer;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Root$$app;
import com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi;
import com.lannenia.base.BaseApplication;

import java.util.HashMap;
import java.util.Map;

import app.im.ImSdkManager;
import app.im.ImService;
import app.im.SessionChatUser;
import app.imagepicker.AppLoginController;
import app.notice.filter.AppPrefs;
import app.notice.filter.UserSession;
import app.util.ActivityStackManager;
import app.util.KvStore;
import callback.ResponseCallback2;
import device.DeviceHelper;
import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.bean.InitInfoBean;
import exception.ApiException;
import executor.RequestExecutor;
import http.AppUser;
import http.HttpClient;
import http.JsonRequest;
import json.JsonUtils;
import network.config.NetworkManager;
import request.RequestParams;
import ui2.AppConfig;
import ui2.ChannelUtil;
import ui2.LoginHelper;

/**
 * 应用入口：启动时准备各模块依赖的全局状态；第三方 SDK 在用户同意隐私协议后才初始化。
 * 接口地址取系统属性 api.host（默认本机）。
 */
public class MainApplication extends BaseApplication {

    public static MainApplication instance;
    /** 房间内是否播放特效动画，房间设置里切换 */
    public static boolean playAnimEnabled = true;

    private static final String KEY_PUSH_TOKEN = "push_device_token";

    private AppLoginController loginController;

    public static MainApplication getInstance() {
        return instance;
    }

    public static MainApplication getAppContext() {
        return instance;
    }

    public static MainApplication instance() {
        return instance;
    }

    @Override
    public void onCreate() {
        // Assigned before super.onCreate, so the static accessors return this object from that
        // call onward.
        instance = this;
        super.onCreate();
        registerActivityLifecycleCallbacks(ActivityStackManager.getInstance());
        // Evaluated on each request, so it reflects the session at call time: null while
        // UserSession has no account, otherwise a new AppUser with the current uid and token.
        NetworkManager.defaultListener = () -> UserSession.accountInfo == null ? null
                : new AppUser(UserSession.getUid2(), UserSession.getAcctk());
        NetworkManager.init(this, System.getProperty(HttpClient.PROPERTY_API_HOST, HttpClient.DEFAULT_API_HOST),
                "official", null, null);
        initRouter();
        // IM：SDK 在应用启动时初始化（已登录时随即自动登录），消息回调从此一直注册
        ImSdkManager.initSdk(this, new SessionChatUser());
        ImService.getInstance(this).startObserving();
        loginController = new AppLoginController(this);
        // When consent is not yet stored, no third-party SDK starts here, and initSdks has to be
        // called later.
        if (AppPrefs.isPrivacyAgreed()) {
            initSdks();
        }
    }

    @Override
    public int getThemeResId() {
        return R.style.AppTheme;
    }

    /**
     * 路由表由 arouter-compiler 在构建时生成；ARouter 运行时靠扫描 dex 找它们，没有 dex 时（如 Robolectric）找不到，
     * 所以在 init 之前直接把生成的路由组（连同 ARouter 自己的拦截器服务所在的组）交给它，init 时就能找到拦截器服务。
     */
    private void initRouter() {
        Map<String, Class<? extends IRouteGroup>> groups = new HashMap<>();
        // The arouterapi root is loaded before the app root, so if both declare the same group
        // name, the app's group class replaces it in the map.
        new ARouter$$Root$$arouterapi().loadInto(groups);
        new ARouter$$Root$$app().loadInto(groups);
        for (Map.Entry<String, Class<? extends IRouteGroup>> group : groups.entrySet()) {
            try {
                // Each group is created through its public no-argument constructor; a reflection
                // failure is rethrown unchecked and stops startup rather than leaving routes
                // missing.
                LogisticsCenter.addRouteGroupDynamic(group.getKey(), group.getValue().getConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        ARouter.init(this);
    }

    /** 用户同意隐私协议后初始化第三方 SDK */
    public void initSdks() {
        LoginHelper.initOneKeyLogin(this);
        DeviceHelper.init(this, ChannelUtil.getChannel(this), null);
    }

    /**
     * 拉取启动配置并交给 AppConfig；失败时沿用缓存，callback 不回调（启动页自己超时后继续）
     */
    public void loadInitInfo(Context context, Consumer<InitInfoBean> callback) {
        // Common request parameters are built from the application, while the executor is given
        // the caller's context.
        Map<String, Object> params = new RequestParams.RequestParamsBuilder().build(this);
        new RequestExecutor(context).execute(
                HttpClient.getInstance().get("api/init/info", params, new JsonRequest<>(InitInfoBean.class)),
                new ResponseCallback2<InitInfoBean>() {
                    @Override
                    public void onSuccess(InitInfoBean result) {
                        AppConfig.applyInitInfo(MainApplication.this, result);
                        // ready is set only on success; the error path applies null and leaves
                        // ready as it was.
                        AppConfig.ready = true;
                        // 启动页广告：缓存给启动页（SplashActivity 读 "key_splash_ad"），没有广告时清掉
                        if (result.splash_ad != null) {
                            KvStore.putString("key_splash_ad", JsonUtils.toJson(result.splash_ad));
                        } else {
                            KvStore.remove("key_splash_ad");
                        }
                        // The callback may be null, and it runs only after the config and the
                        // splash cache are updated.
                        if (callback != null) {
                            callback.accept(result);
                        }
                    }

                    @Override
                    public void onError(ApiException error) {
                        AppConfig.applyInitInfo(MainApplication.this, null);
                    }
                });
    }

    /** 开始一键登录流程：loginPageEnabled 失败时是否打开手机号登录页，normalLogin 由手机号登录页发起 */
    public void updatePushState(boolean loginPageEnabled, boolean normalLogin) {
        // Touches no push token; it only starts the login flow through the controller created in
        // onCreate.
        loginController.startLogin(loginPageEnabled, normalLogin);
    }

    /** 推送通道返回的设备号，保存后上报 */
    public void updatePushToken(String deviceToken) {
        // The token is saved before uploading, so a later uploadPushToken, for example after
        // login, can still send it when this upload is skipped.
        KvStore.putString(KEY_PUSH_TOKEN, deviceToken);
        uploadPushToken();
    }

    /** 已登录时把设备号上报给服务端 */
    public void uploadPushToken() {
        String token = KvStore.getString(KEY_PUSH_TOKEN);
        // Skipped when no token is stored or no account is signed in; nothing is queued for a
        // retry here.
        if (TextUtils.isEmpty(token) || UserSession.accountInfo == null) {
            return;
        }
        Map<String, Object> params = new RequestParams.RequestParamsBuilder()
                .put("device_token", token)
                .build(this);
        // No handlers are overridden on the callback, so the response is not acted on here.
        new RequestExecutor().execute(
                HttpClient.getInstance().post("api/auth/push/token", params, new JsonRequest<>(Object.class)),
                new ResponseCallback2<Object>() {
                });
    }

    public int getScreenWidth() {
        // Read from the application's current display metrics on each call.
        return getResources().getDisplayMetrics().widthPixels;
    }
}
