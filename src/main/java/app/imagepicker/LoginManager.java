/*
 * Runs the login requests and decides what follows each result: a server notice dialog, the
 * profile registration screen, the bind-phone screen, or the LoginListener callbacks. loginByPhone
 * and loginWithToken share handleError and handleLoginInfo, and each of their results first hides
 * the optional loadingView. The static helpers finish a session. initUserSession reads the saved
 * uid for crash, analytics and IM setup, and enterMain runs it before opening MainActivity on a
 * cleared task, so the account must already be saved in UserSession.
 */
package app.imagepicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import app.home.provider.UserAccountApi;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.view.LoadingView;
import cn.lannenia.peanut.MainApplication;
import cn.lannenia.peanut.bean.AccountInfo;
import cn.lannenia.peanut.bean.WXUserInfoBean;
import cn.lannenia.peanut.dialog.comm.CommonDialog;
import cn.lannenia.peanut.module.login.RegisterProfileActivity;
import cn.lannenia.peanut.module.main.MainActivity;
import cn.lannenia.peanut.module.user.SettingsActivity;

import com.tencent.bugly.crashreport.CrashReport;

import exception.ApiException;

import event.WxAuthEvent;

import ui2.LoginHelper;

import callback.SimpleResponseCallback;

import app.im.ImSdkManager;

import com.trello.rxlifecycle3.LifecycleProvider;

import report.LoginReporter;

import app.deeplink.AppRouter;

import app.notice.filter.UserSession;

import app.util.ActivityStackManager;
import app.util.AppUtils;
import app.util.ScreenUtils;

import wechat.WxLoginPresenter;

public class LoginManager {
    public LoginApi loginApi;
    public WxLoginPresenter wechatApi;
    public UserAccountApi bindApi;
    /**
     * Receives every success, failure and bind result that a dialog or a registration screen does
     * not consume.
     */
    public LoginListener listener;
    /**
     * Optional. It is null when the two-argument constructor is used, and each use checks for
     * null.
     */
    public LoadingView loadingView;

    public LoginManager(LifecycleProvider lifecycleProvider, LoginListener listener) {
        this(lifecycleProvider, listener, null);
    }

    public LoginManager(LifecycleProvider lifecycleProvider, LoginListener listener, LoadingView loadingView) {
        loginApi = new LoginApi(lifecycleProvider);
        wechatApi = new WxLoginPresenter(lifecycleProvider);
        bindApi = new UserAccountApi(null, lifecycleProvider);
        this.listener = listener;
        this.loadingView = loadingView;
    }

    /**
     * Returns true only when it consumed the error: code 3101 with a non-empty message and a live
     * top activity shows a one-button dialog. For 3101 the loading view is hidden even when false
     * is returned, and callers then report the failure to the listener.
     */
    public final boolean handleError(ApiException e) {
        if (e == null) {
            return false;
        }
        if (e.getCode() == 3101) {
            if (loadingView != null) {
                loadingView.hide();
            }
            String message = e.getMessage();
            if (TextUtils.isEmpty(message)) {
                return false;
            }
            Activity activity = ActivityStackManager.getInstance().getTopActivity();
            if (ScreenUtils.isActivityAlive(activity)) {
                new CommonDialog(activity)
                        .withTitleText(AppUtils.getFormattedString(R.string.txt_prompt))
                        .withMessageText(message)
                        .withMessageColor(R.color.color_333333)
                        .withMessageSize(15)
                        .withMessageBold(true)
                        .withShowLeftButton(false)
                        .withRightText(AppUtils.getFormattedString(R.string.i_know))
                        .showDialog();
                return true;
            }
        }
        return false;
    }

    public final boolean handleLoginInfo(Context context, AccountInfo info, WxAuthEvent event, String loginType) {
        if (info == null) {
            return false;
        }
        // Registration is needed when user_info is missing or cu_recall is present. An existing
        // user without cu_recall returns false, so the caller continues the normal login.
        if (info.getUser_info() != null && info.getCu_recall() == null) {
            return false;
        }
        // For WeChat, the profile is fetched first and registration starts only when that fetch
        // succeeds. True is returned at once, so a failed fetch ends the flow with no listener
        // call.
        if (event != null) {
            wechatApi.getUserInfo(context, event.openId, event.accessToken, new SimpleResponseCallback<WXUserInfoBean>() {
                @Override
                public void onSuccess(WXUserInfoBean wxUserInfoBean) {
                    startWxRegister(context, info, wxUserInfoBean, loginType);
                }
            });
        } else {
            // The phone path sets the analytics user id before opening registration.
            cn.lannenia.analytics.AnalyticsAgent.getInstance(context).setUserId(String.valueOf(info.getUid()));
            startPhoneRegister(context, info, loginType);
        }
        return true;
    }

    /**
     * 手机号登录
     */
    public void loginByPhone(Context context, String phone, String code) {
        // Empty input returns without any callback, and the loading view is not hidden.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
            return;
        }
        loginApi.loginByPhoneTicket(context, phone, code, new SimpleResponseCallback<AccountInfo>() {

            @Override
            public void onFailure(ApiException e) {
                super.onFailure(e);
                if (loadingView != null) {
                    loadingView.hide();
                }
                if (handleError(e)) {
                    return;
                }
                // A null exception is reported as code 0 with an empty message; the login type is
                // -1 in every callback.
                if (e == null) {
                    listener.onLoginFailure(0, "", -1);
                } else {
                    listener.onLoginFailure(e.getCode(), e.getMessage(), -1);
                }
            }

            @Override
            public void onSuccess(AccountInfo info) {
                if (loadingView != null) {
                    loadingView.hide();
                }
                // Here the event is null, so registration uses the "phone" label.
                if (handleLoginInfo(context, info, null, "phone")) {
                    return;
                }
                listener.onLoginSuccess(info, -1);
            }
        });
    }

    /**
     * 第三方登录
     */
    public void loginWithToken(Context context, String token, WxAuthEvent event, int stype) {
        // token is the full JSON request body and is reported with the error code on failure;
        // stype is passed through unchanged to the listener.
        loginApi.loginByThirdParty(context, token, new SimpleResponseCallback<AccountInfo>() {
            @Override
            public void onFailure(ApiException e) {
                super.onFailure(e);
                LoginReporter.Companion.reportThirdLoginError(token, "code:" + e.getCode() + " msg:" + e.getMessage());
                if (loadingView != null) {
                    loadingView.hide();
                }
                if (handleError(e)) {
                    return;
                }
                listener.onLoginFailure(e.getCode(), e.getMessage(), stype);
            }

            @Override
            public void onSuccess(AccountInfo result) {
                super.onSuccess(result);
                if (loadingView != null) {
                    loadingView.hide();
                }
                // Checks run in order. Registration comes first, then the bind-phone requirement,
                // which saves the account without finishing it and opens the bind page. Only
                // otherwise does the listener get the success.
                if (handleLoginInfo(context, result, event, event != null ? "wechat" : "quick_phone")) {
                    return;
                }
                if (result.getBind_phone()) {
                    UserSession.saveAccount(result, true, false);
                    AppRouter.INSTANCE.openBindPhone(true);
                    return;
                }
                listener.onLoginSuccess(result, stype);
            }
        });
    }

    /**
     * 绑定小号
     */
    public void bindAccount(long uid, String acctk, AccountInfo info) {
        // Calls the account API's cancelAccount with 0, the given uid and token, and an empty
        // string. Both outcomes return the original info so the listener can finish login with it.
        bindApi.cancelAccount(0, uid, acctk, "", new SimpleResponseCallback<String>() {
            @Override
            public void onFailure(ApiException e) {
                super.onFailure(e);
                listener.onBindResult(info, false, e);
            }

            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                listener.onBindResult(info, true, null);
            }
        });
    }

    /**
     * Copies each optional field into the bundle only when it is present; type always comes from
     * is_grey(). FLAG_ACTIVITY_NEW_TASK allows a non-activity context.
     */
    public final void startRegisterProfile(Context context, Bundle bundle, AccountInfo info) {
        if (info.getMale_hl_text() != null) {
            bundle.putParcelable("male_hl", info.getMale_hl_text());
        }
        if (info.getFemale_hl_text() != null) {
            bundle.putParcelable("female_hl", info.getFemale_hl_text());
        }
        if (info.getMale_random_avatars() != null) {
            bundle.putStringArrayList("male_avatar_list", info.getMale_random_avatars());
        }
        if (info.getFemale_random_avatars() != null) {
            bundle.putStringArrayList("female_avatar_list", info.getFemale_random_avatars());
        }
        if (info.getBind_phone()) {
            bundle.putBoolean("bind_phone", true);
        }
        if (info.getCu_recall() != null) {
            bundle.putParcelable("cu_recall", info.getCu_recall());
        }
        bundle.putInt("type", info.is_grey());
        Intent intent = new Intent(context, RegisterProfileActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Passes the token, uid and login label (phone, wechat or quick_phone); startWxRegister also
     * adds the WeChat profile as user_info.
     */
    public final void startPhoneRegister(Context context, AccountInfo info, String loginType) {
        Bundle args = new Bundle();
        args.putString("access_token", info.getAcctk());
        args.putLong("uid", info.getUid());
        args.putString("login_type", loginType);
        startRegisterProfile(context, args, info);
    }

    public final void startWxRegister(Context context, AccountInfo info, WXUserInfoBean wxUserInfo, String loginType) {
        Bundle args = new Bundle();
        args.putString("access_token", info.getAcctk());
        args.putLong("uid", info.getUid());
        args.putParcelable("user_info", wxUserInfo);
        args.putString("login_type", loginType);
        startRegisterProfile(context, args, info);
    }


    public static void initUserSession(Context context) {
        String uid = String.valueOf(UserSession.getUid2());
        CrashReport.setUserId(uid);
        cn.lannenia.analytics.AnalyticsAgent.getInstance(context).setUserId(uid);
        // IM login is attempted only when the IM SDK reports no logged-in user.
        if (ImSdkManager.isUnlogin()) {
            ImSdkManager.login2(null);
        }
        MainApplication.getInstance().uploadPushToken();
    }

    /**
     * Runs the settings logout and releases the one-key helper; AppLoginController.finishLogin
     * calls it before saving the new account.
     */
    public static void refreshSettings() {
        SettingsActivity.logout(MainApplication.getInstance());
        LoginHelper.releaseLogin();
    }

    public static void openMainActivity(Context context, boolean register) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("register", register);
        // CLEAR_TASK works only together with NEW_TASK and removes every activity of the existing
        // task beneath MainActivity. register travels as an extra.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void enterMain(Context context) {
        enterMainWithFlag(context, false);
    }

    public static void enterMainWithFlag(Context context, boolean register) {
        // Session setup runs before the activity starts, so the ids come from the uid saved
        // beforehand.
        initUserSession(context);
        openMainActivity(context, register);
    }
}
