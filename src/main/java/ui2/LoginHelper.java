/*
 * Forwards calls to the singleton returned by a_2.b(). registerCallback and initOneKeyLogin do
 * nothing once UserSession reports a complete profile, and the setup listener only logs the code
 * and result it receives. showOneKeyLogin builds a page configuration through yn.c_2.b_2, using
 * colours and drawables resolved under App_Base_Theme, a back icon, a button labelled from
 * one_key_login, links to the user protocol and privacy policy, and a LoadingView, then hands it
 * to the singleton together with the caller's three listeners.
 */
package ui2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.view.ViewGroup;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;

import app.notice.filter.UserSession;
import app.util.LogUtils;
import web.H5Urls;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.view.LoadingView;

import sn.a_2;

import xn.c_2;

import onekeylogin.AuthActionListener;
import onekeylogin.AuthPageListener;
import onekeylogin.AuthResultListener;

public class LoginHelper {
    public static final String TAG = a_2.class.getName();

    public static void releaseLogin() {
        a_2 loginSDK = a_2.b();
        loginSDK.f();
        loginSDK.k();
        loginSDK.a();
    }

    public static void registerCallback(c_2 callback) {
        // Skipped for users whose profile is already complete, so the callback is never registered
        // for them.
        if (UserSession.isProfileComplete()) {
            return;
        }
        a_2.b().c(callback);
    }

    public static void disableVerify() {
        a_2.b().i(false);
    }

    public static void initOneKeyLogin(Context context) {
        // Same guard as registerCallback; when it passes, j(3) is called before d receives the
        // context and a listener that only logs its code and result.
        if (UserSession.isProfileComplete()) {
            return;
        }
        a_2.b().j(3);
        a_2.b().d(context, "YOUR_APP_ID", new xn.d_2() {
            @Override
            public void a(int code, String result) {
                LogUtils.debug(TAG, "code:" + code + " result:" + result);
            }
        });
    }

    public static void showOneKeyLogin(Context context, boolean isLogin,
                                AuthPageListener successCallback,
                                AuthResultListener failCallback,
                                AuthActionListener authListener) {
        a_2 loginSDK = a_2.b();
        // Wraps the application context in App_Base_Theme, so every colour, drawable and string
        // below is resolved from the application context under that theme rather than the
        // caller's.
        Context ctx = new ContextThemeWrapper(
                context.getApplicationContext(), R.style.App_Base_Theme);

        yn.c_2.b_2 builder = new yn.c_2.b_2();

        builder.x2(ContextCompat.getColor(ctx, R.color.white))
                .y2(false)
                .g2("")
                .T1(true)
                .f2(true);

        // 设置导航栏返回按钮样式
        builder.n2(
                ContextCompat.getDrawable(ctx, R.drawable.bar_icon_back_black))
                .o2(true)
                .l2(-1)
                .p2(ContextCompat.getColor(ctx, R.color.color_393939))
                .q2(19)
                .m2(10);

        builder.S1(ContextCompat.getDrawable(ctx, R.color.white));

        // One TransitionDrawable instance with a single layer is passed to both e2 and a2.
        TransitionDrawable icon = new TransitionDrawable(new Drawable[]
        {ctx.getDrawable(R.drawable.trans) });

        builder.e2(icon);

        builder.i2(
                ContextCompat.getColor(ctx, R.color.color_333333))
                .h2(true)
                .j2(30);
        builder.w2(13)
                .v2(ContextCompat.getColor(ctx, R.color.color_333333));
        // 设置一键登陆按钮样式
        builder
                .Z1(50)
                .c2("一键登录")
                .d2(ContextCompat.getColor(ctx, R.color.trans))
                .c2(ctx.getString(R.string.one_key_login))
                .a2(icon)
                .b2(130);

        // 设置协议
        builder.Q1(ctx.getString(R.string.txt_user_protocol_simple), H5Urls.USER_PROTOCOL_URL)
                .R1(ctx.getString(R.string.txt_personal_information_protection_policy_simple), H5Urls.PRIVACY_POLICY_URL)
                .t2(ctx.getString(R.string.read_agree), "、", ctx.getString(R.string.txt_and), "、", "")
                .P1(ContextCompat.getColor(ctx, R.color.color_333333), ContextCompat.getColor(ctx, R.color.color_5477F0))
                .s2(false)
                .U1(false)
                .W1(15, 15)
                .V1(0, 0, 0, 15)
                .X1(ContextCompat.getDrawable(ctx, R.drawable.login_icon_choose))
                .z2(ContextCompat.getDrawable(ctx, R.drawable.icon_uncheck))
                .k2(ctx.getString(R.string.please_choose_first))
                .r2(200);

        // The LoadingView is created on the themed application context and shown before the
        // builder receives it.
        LoadingView dialog = new LoadingView(ctx);
        dialog.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.show();
        builder.Y1(dialog).u2(true);

        // The built configuration goes to h before e receives isLogin and the two callbacks, and g
        // gets authListener last.
        loginSDK.h(builder.O1());
        loginSDK.e(isLogin, successCallback, failCallback);
        loginSDK.g(authListener);
    }
}
