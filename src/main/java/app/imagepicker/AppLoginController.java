/*
 * Connects the one-key login SDK, WeChat authorization events and LoginManager network results to
 * the app's screens. startLogin stores the two mode flags and registers handleAuthError. The SDK
 * then calls onAuthPageResult, onAuthAction and onAuthResult, and a token from a successful auth,
 * or a WeChat token arriving as a WxAuthEvent, is sent through loginHelper.loginWithToken.
 * LoginManager reports back through onLoginSuccess, onLoginFailure and onBindResult, which either
 * finish login and enter MainActivity or fall back to LoginPhoneActivity. Activity lifecycle
 * callbacks log page start and end for the one-key pages and rewire their phone-login button.
 */
package app.imagepicker;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.bean.AccountInfo;
import cn.lannenia.peanut.dialog.comm.CommonDialog;
import cn.lannenia.peanut.module.login.LoginPhoneActivity;
import cn.lannenia.peanut.module.main.MainActivity;
import cn.lannenia.peanut.module.user.SubAccountLoginActivity;

import com.chuanglan.shanyan_sdk.view.CmccLoginActivity;
import com.chuanglan.shanyan_sdk.view.ShanYanOneKeyActivity;

import event.OneKeyLoginEvent;
import event.WxAuthEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import ui2.LoginHelper;
import ui2.RoomUtilsKt;

import app.lantaren.dialog.DefaultActionListener;

import onekeylogin.AuthActionListener;
import onekeylogin.AuthPageListener;
import onekeylogin.AuthResultListener;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import report.LoginReporter;

import app.notice.filter.AppPrefs;
import app.notice.filter.UserSession;

import app.toast2.ToastUtil;

import app.analytics.EventTracker;

import app.util.ActivityLifecycleLogger;
import app.util.ActivityStackManager;
import app.util.JsonBuilder;
import app.util.KvStore;
import app.util.LogUtils;

public class AppLoginController implements AuthPageListener, AuthResultListener, AuthActionListener, LoginListener {
    public final Application application;
    public final LoginManager loginHelper;
    /**
     * When false, every failure path skips opening LoginPhoneActivity; startLogin sets it.
     */
    public boolean loginPageEnabled = true;
    /**
     * Set from startLogin's normalLogin. When true, the one-key page's phone-login action only
     * releases the login helper instead of opening LoginPhoneActivity.
     */
    public boolean returnToApp = false;
    /**
     * Passed with authTimeout to EventTracker on each page start and end log of the one-key pages.
     */
    public int authType = -2;
    public int authTimeout = 30;

    public AppLoginController(Application application) {
        // This controller is the listener for every login and bind result the manager produces.
        this.loginHelper = new LoginManager(null, this);
        this.application = application;
        application.registerActivityLifecycleCallbacks(new ActivityLifecycleLogger() {
            @Override
            public void onActivityResumed(Activity activity) {
                super.onActivityResumed(activity);
                // Both one-key page classes are handled alike. Each resume logs a page start and
                // re-attaches the click handler, and findViewById returns null if the shown layout
                // has no such button.
                if (activity instanceof ShanYanOneKeyActivity || activity instanceof CmccLoginActivity) {
                    updateOneKeyPage(activity, true);
                    View view = activity.findViewById(R.id.tv_phone_login);
                    if (view != null) {
                        view.setOnClickListener(v -> onPhoneLoginClick(activity, v));
                    }
                }
                // Any resume of MainActivity releases the one-key login helper.
                if (activity instanceof MainActivity) {
                    LoginHelper.releaseLogin();
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                super.onActivityPaused(activity);
                if (activity instanceof ShanYanOneKeyActivity || activity instanceof CmccLoginActivity) {
                    updateOneKeyPage(activity, false);
                }
            }

            private void onPhoneLoginClick(Activity activity, View v) {
                // Routes the click through onAuthAction with code -1, so it is tracked and handled
                // exactly like the SDK's own phone-login action.
                AppLoginController.this.onAuthAction(-1, -1, activity.getString(R.string.identify_login));
            }
        });
        // Registration is what delivers WxAuthEvent to onEvent; without it a WeChat authorization
        // never reaches loginWithToken.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onLoginSuccess(AccountInfo result, int loginType) {
        // The dialog and sub-account branches need a top activity. When it is null, both are
        // skipped and login finishes directly.
        Activity activity = ActivityStackManager.getInstance().getTopActivity();
        // Example: account_status 1 saves the account without finishing and asks for confirmation;
        // confirming calls bindAccount with the saved uid and token, and the outcome comes back
        // through onBindResult. With account_status 0 and sub_account_cnt 2, the sub-account page
        // opens instead.
        if (result.getAccount_status() == 1 && activity != null) {
            UserSession.saveAccount(result, true, false);
            new CommonDialog(activity)
                    .withTitleText(activity.getString(R.string.hint))
                    .withMessageText(activity.getString(R.string.login_sub_account_status))
                    .withRightText(activity.getString(R.string.login))
                    .withListener(new DefaultActionListener() {
                        @Override
                        public void onAction() {
                            super.onAction();
                            loginHelper.bindAccount(UserSession.getUid2(), UserSession.getAcctk(), result);
                        }
                    })
                    .showDialog();
        } else if (result.getSub_account_cnt() > 0 && activity != null) {//有小号
            UserSession.saveAccount(result, true, false);
            activity.startActivity(new Intent(activity, SubAccountLoginActivity.class));
        } else {
            finishLogin(result);
        }
    }

    @Override
    public void onLoginFailure(int code, String message, int loginType) {
        // With the login page disabled, a failed login is dropped: no fallback, no release and no
        // report.
        if (loginPageEnabled) {
            openLoginPhone(application, true);
            LoginHelper.releaseLogin();
            LoginReporter.Companion.reportLoginSyncError("code:" + code + " msg:" + message);
        }
    }

    @Override
    public void onBindResult(AccountInfo result, boolean success, Exception e) {
        if (success) {
            // Success reuses the original AccountInfo to finish login. Failure only shows the
            // error, and the account saved in onLoginSuccess stays unfinished.
            finishLogin(result);
        } else {
            RoomUtilsKt.showThrowableError(e);
        }
    }

    /**
     * Order matters: refreshSettings runs the settings logout and releases the helper before the
     * new account is saved, so that logout cannot clear it. enterMain then reads the saved uid for
     * crash and analytics ids.
     */
    public final void finishLogin(AccountInfo result) {
        ToastUtil.showTextApp(application.getString(R.string.toast_login_success));
        LoginManager.refreshSettings();
        UserSession.saveAccount(result, true, true);
        LoginManager.enterMain(application);
    }

    /**
     * change true logs a page start and false a page end; both carry the JSON {"type":"normal"}.
     */
    public final void updateOneKeyPage(Activity activity, boolean change) {
        JSONObject args = JsonBuilder.create()
                .getJson();
        addNormalType(args);
        String jsonObject = args.toString();
        if (change) {
            EventTracker.logPageStart(activity, authType, authTimeout, "", jsonObject);
        } else {
            EventTracker.logPageEnd(activity, authType, authTimeout, "", jsonObject);
        }
    }

    public final void addNormalType(JSONObject json) {
        try {
            // A JSONException is ignored, which leaves the object without the type key.
            json.put("type", "normal");
        } catch (JSONException e) {
        }
    }

    /**
     * 授权框出现回调
     */
    @Override
    public void onAuthPageResult(int i, String s) {
        LogUtils.debug(LoginHelper.TAG, "code:" + i + " result:" + s);
        // For 1000, the started event is posted 500 ms later on the main looper. Any other code
        // falls back to phone login when enabled and posts a not-started event.
        if (i == 1000) {//授权页面调起
            new Handler(Looper.getMainLooper()).postDelayed(() -> postLoginStarted(), 500);
        } else {//授权页面拉起失败
            if (loginPageEnabled) {
                openLoginPhone(application, true);
            }
            EventBus.getDefault().post(new OneKeyLoginEvent(false));
        }
    }

    public static void postLoginStarted() {
        EventBus.getDefault().post(new OneKeyLoginEvent(true));
    }

    @Override
    public void onAuthAction(int i, int i2, String s) {
        switch (i) {
            // Logs the click, then either opens LoginPhoneActivity with oneKey false, which puts
            // true in its one_key_login extra, or only releases the helper when returnToApp is
            // set.
            case -1://手机号登录
                JSONObject args = JsonBuilder.create()
                        .getJson();
                addNormalType(args);
                EventTracker.logClick(application, -202L, 30, args.toString());
                if (!returnToApp) {
                    openLoginPhone(application, false);
                } else {
                    LoginHelper.releaseLogin();
                }
                return;
            case 3:
                // Stores the agreement consent in the key-value store before logging the checkbox
                // click. Any other action code is ignored.
                KvStore.putBoolean("login_agreement_checked", true);
                JSONObject argsCheckbox = JsonBuilder.create()
                        .getJson();
                addNormalType(argsCheckbox);
                EventTracker.logClick(application, -201L, 30, argsCheckbox.toString());
                return;
            default:
                return;
        }
    }

    /**
     * 授权结果回调
     */
    @Override
    public void onAuthResult(int code, String js) {
        if (code == 1000) {//成功回调
            LogUtils.debug(LoginHelper.TAG, "code:" + code + " result:" + js);
            String token = "";
            // Malformed JSON or a missing token key leaves token empty, which takes the fallback
            // branch below.
            try {
                JSONObject result = new JSONObject(js);
                if (result.has("token")) {
                    token = result.optString("token");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Verification is disabled whether or not a token was found.
            LoginHelper.disableVerify();
            if (!TextUtils.isEmpty(token)) {
                JSONObject args = JsonBuilder.create()
                        .put("login_type", 3)
                        .put("access_token", token)
                        .put("openid", "yGefRsxw")
                        .getJson();
                // The token goes out as a login_type 3 request with no WxAuthEvent. A new user
                // therefore registers with the quick_phone label, and failures report stype 3.
                AppPrefs.setLoginType(3);
                loginHelper.loginWithToken(application, args.toString(), null, 3);
            } else {
                if (loginPageEnabled) {
                    openLoginPhone(application, true);
                }
                LoginHelper.releaseLogin();
                EventBus.getDefault().post(new OneKeyLoginEvent(false));
            }
        } else if (code == 1011) {//授权页面被点击关闭或物理返回键销毁时进行的回调
            LoginHelper.releaseLogin();
        } else {
            if (loginPageEnabled) {
                openLoginPhone(application, true);
            }
            LoginHelper.releaseLogin();
            EventBus.getDefault().post(new OneKeyLoginEvent(false));
        }
    }

    /**
     * Callers pass the Application, so FLAG_ACTIVITY_NEW_TASK is needed to start an activity from
     * a non-activity context. The extra holds the negation of oneKey: fallback calls passing true
     * store false.
     */
    public static void openLoginPhone(Context context, boolean oneKey) {
        Intent intent = new Intent(context, LoginPhoneActivity.class);
        intent.putExtra("one_key_login", !oneKey);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * startLogin registers this as the helper's error callback. Code 1022 reopens the one-key page
     * with this controller as all three listeners. Any other code falls back, posts a not-started
     * event and reports the code and message.
     */
    private void handleAuthError(int code, String result) {
        LogUtils.debug("MainApplicationLoginImp", "code:" + code + " result:" + result);
        if (code == 1022) {
            LoginHelper.showOneKeyLogin(application, false, this, this, this);
        } else {
            if (loginPageEnabled) {
                openLoginPhone(application, true);
            }
            EventBus.getDefault().post(new OneKeyLoginEvent(false));
            LoginReporter.Companion.reportLoginSyncFetchError("code:" + code + " msg:" + result);
        }
    }

    /**
     * 开始登录
     */
    public void startLogin(boolean loginPageEnabled, boolean normalLogin) {
        // Call this before the SDK flow starts. The flags set here steer every later callback, and
        // handleAuthError runs only after this registration.
        this.loginPageEnabled = loginPageEnabled;
        returnToApp = normalLogin;
        LoginHelper.registerCallback(this::handleAuthError);
    }

    /**
     * Runs on the main thread; events with any other state are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WxAuthEvent event) {
        if (event != null && TextUtils.equals("WX_STATE_GET_AUTH_ONE_KEY_LOGIN", event.state)) {
            // Both the token and the openid are required, and if either is empty a failure toast
            // is shown. The event is passed on so LoginManager can fetch the WeChat profile when
            // the account needs registration.
            if (!TextUtils.isEmpty(event.accessToken) && !TextUtils.isEmpty(event.openId)) {//微信授权
                JSONObject args = JsonBuilder.create()
                        .put("action_type", "1")
                        .put("login_type", 1)
                        .put("access_token", event.accessToken)
                        .put("openid", event.openId)
                        .getJson();
                AppPrefs.setLoginType(1);
                loginHelper.loginWithToken(application, args.toString(), event, 3);
                return;
            }
            ToastUtil.showTextApp(application.getString(R.string.txt_wx_authorization_fail));
        }
    }
}
