/*
 * Phone login screen that signs a user in with an SMS verification code, a password, WeChat
 * authorization or one-key login, then routes the result. Text typed into the phone and code
 * fields passes through input filters and text watchers that enable the login button, toggle the
 * agreement hint and may start a code login on their own. Clicks go through onClick, which first
 * requires the agreement checkbox and then asks for a code via sendVerifyCode or starts a login
 * through the LoginManager presenter. Results return through the LoginListener callbacks, and
 * WeChat and one-key results arrive as EventBus events, so the activity registers in onCreate and
 * unregisters in onDestroy. The fields loginType, failCount, phone and isFormHidden are shared by
 * the watchers, the click handler and the callbacks.
 */
package cn.lannenia.peanut.module.login;

import app.ui.binding.LoginPhoneBinding;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import app.lantaren.dialog.DefaultActionListener;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.span.ColorClickSpan;
import cn.lannenia.common.span.SpanBuilder;
import cn.lannenia.peanut.MainApplication;
import cn.lannenia.peanut.bean.AccountInfo;
import cn.lannenia.peanut.dialog.comm.CommonDialog;
import cn.lannenia.peanut.module.user.SubAccountLoginActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lannenia.base.activity.BaseActivity;

import callback.ResponseCallback2;

import event.OneKeyLoginEvent;
import event.WxAuthEvent;

import java.text.MessageFormat;
import java.util.Map;

import web.H5Urls;
import request.RequestParams;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import app.imagepicker.LoginListener;
import app.imagepicker.LoginManager;

import app.analytics.EventSender;
import app.analytics.EventTracker;

import app.util.AppUtils;
import app.util.GzipUtil;
import app.util.JsonBuilder;
import app.util.KvStore;
import app.util.Md5Utils;

import ui2.AppConfig;
import ui2.DashFormatWatcher;
import ui2.LoginHelper;
import ui2.RoomUtilsKt;

import app.toast2.ToastUtil;
import app.notice.filter.AppPrefs;
import app.notice.filter.UserSession;
import keyboard.KeyboardObserver;
import app.deeplink.AppRouter;
import bundles.ChatBundles;
import http.HttpClient;
import http.JsonRequest;
import exception.ApiException;
import executor.RequestExecutor;
import wechat.WxAuthManager;

/**
 * Routed under "/login/login"; it implements LoginListener so LoginManager can report login and
 * bind results back here, and View.OnClickListener so one onClick handles most buttons.
 */
@Route(path = "/login/login")
public class LoginPhoneActivity extends BaseActivity implements LoginListener, View.OnClickListener {
    /**
     * Value the code uses for verification-code login; password login is the literal 4 throughout,
     * and the code watcher and onClick compare loginType against this constant.
     */
    public final int initialLoginType = 1;
    /**
     * Color resource that initAgreementText resolves for both clickable agreement links.
     */
    public final int themeColor = R.color.color_587dfc;
    public LoginPhoneBinding binding;
    public LoginManager loginPresenter;
    /**
     * Current mode, flipped between 1 and 4 only by toggleLoginType; read by the code watcher,
     * onClick and updateLoginModeUi.
     */
    public int loginType = initialLoginType;
    //登录失败次数
    public int failCount;
    /**
     * Holds the last number that passed validatePhone, digits only, because validatePhone writes
     * it on every successful call.
     */
    public String phone;
    public String verifyCode;
    /**
     * Built lazily by startCountDownTimer and reused for later sends; onDestroy cancels it if it
     * exists.
     */
    public CountDownTimer countDownTimer;
    /**
     * Set by setFormHidden from keyboard events; while true, updateAgreementState leaves the
     * agreement hint's visibility untouched.
     */
    public boolean isFormHidden;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before any later step, since every helper below reads views
        // through it.
        binding = LoginPhoneBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // LoginManager receives this activity both as context and as the LoginListener that gets
        // the login callbacks.
        loginPresenter = new LoginManager(this, this, binding.loadingView);
        // 防止透传
        binding.loadingView.setOnClickListener(v -> {
        });
        // Builds the agreement text and ends by unchecking the checkbox, which fires
        // onAgreementChecked once, so each launch starts with agreement not given.
        initAgreementText();
        setupInputWatchers();
        // Registration is needed to receive WxAuthEvent and OneKeyLoginEvent; onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
        // Keyboard visibility changes are passed to setFormHidden, which hides or shows the form
        // rows.
        new KeyboardObserver().observe(hidden -> setFormHidden(hidden), this);

        // Adds a badge next to the login method stored in preferences from an earlier login.
        showLoginShortcut();
        // Status callbacks go to onKeyboardStatus, which only toggles the one-key login container.
        LoginHelper.registerCallback((status, extra) -> onKeyboardStatus(status, extra));

        bindClickListeners();
        // 登录失效
        if (AppConfig.isReady()) {
            AppConfig.ready = false;
            new CommonDialog(this)
                    .withTitleText(getString(R.string.txt_login_expire))
                    .withShowLeftButton(false)
                    .withRightText(getString(R.string.txt_to_login))
                    .withCancelable(false)
                    .withCanceledOnTouchOutside(false)
                    .withListener(new DefaultActionListener() {
                        @Override
                        public void onAction() {
                        }
                    })
                    .showDialog();
        }
    }

    /**
     * Checks every character of source rather than only the range start to end; one character
     * other than a digit or dash rejects the whole insertion by returning "", otherwise source is
     * kept unchanged.
     */
    private CharSequence filterDigits(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        for (int i = 0; i < source.length(); i++) {
            char c = source.charAt(i);
            if (!isDigitOrDash(c))
                return "";
        }
        return source;
    }

    public final boolean isDigitOrDash(char c) {
        // Accepts the ASCII digits '0' to '9' (0x30 to 0x39) and the hyphen '-' (0x2d).
        return (c >= 0x30 && c <= 0x39) || c == 0x2d;
    }

    public final void setupInputWatchers() {
        InputFilter filter = (source, start, end, dest, dstart, dend) ->
                filterDigits(source, start, end, dest, dstart, dend);

        // Thirteen characters fit an 11-digit number written with two dashes, for example
        // 123-4567-8901.
        InputFilter.LengthFilter phoneLimit = new InputFilter.LengthFilter(13);
        // The length filter runs first, then the digit filter, so pasted text is cut to the limit
        // before its characters are checked.
        binding.etPhone.setFilters(new InputFilter[]{phoneLimit, filter});

        binding.etPhone.addTextChangedListener(new DashFormatWatcher(binding.etPhone) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // The button is offered only when the field holds exactly 13 characters;
                // setLoginButtonState still requires both fields to be non-empty.
                setLoginButtonState(s.length() == 13);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // Dashes are removed before the length check in updateAgreementState, so
                // "123-4567-8901" counts as 11 digits.
                updateAgreementState(s.toString().replaceAll("-", ""));
            }
        });
        binding.etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Auto-login applies only in code mode and only when the code reaches 4
                // characters, the limit set by updateLoginModeUi.
                if (s.length() == 4 && loginType == initialLoginType) {

                    setLoginButtonState(true);
                    // After more than 5 counted failures, for example failCount 6, the user is
                    // told to request a new code and no login is sent; a successful code send
                    // resets the count.
                    if (failCount > 5) {
                        showToast(getString(R.string.request_code));
                        return;
                    }
                    //自动触发
                    if (binding.cbChoose.isChecked()
                            && !TextUtils.isEmpty(binding.etPhone.getText().toString())) {
                        // validatePhone shows its own toast and returns null on a bad number, so
                        // an empty result just stops here.
                        phone = validatePhone();
                        if (TextUtils.isEmpty(phone)) return;
                        setLoginButtonEnabled(false);
                        binding.loadingView.show();
                        AppUtils.hideKeyboard(binding.etCode);
                        // Stores 0 as the last login type for this automatic path, while
                        // loginWithCredentials stores 1 or 4.
                        AppPrefs.setLoginType(0);
                        verifyCode = binding.etCode.getText().toString();
                        loginPresenter.loginByPhone(LoginPhoneActivity.this, phone, verifyCode);
                    }

                } else {
                    // Reached for any other code length or for password mode; the eye icon appears
                    // only when the password field has text.
                    if (s.length() > 0 && loginType == 4) {

                        binding.pwdVisibleIv.setVisibility(View.VISIBLE);

                    } else {

                        // Deselecting before hiding means a later reappearance starts in the
                        // masked state.
                        binding.pwdVisibleIv.setSelected(false);
                        binding.pwdVisibleIv.setVisibility(View.GONE);
                    }
                    // In password mode the button needs at least 8 characters; in code mode with
                    // fewer or more than 4 this always passes false.
                    setLoginButtonState(s.length() >= 8 && loginType == 4);
                }
            }
        });

    }

    public final void setLoginButtonState(boolean enable) {
        // The caller's flag is combined with both fields being non-empty, so this never enables
        // the button with an empty phone or code.
        enable = enable && !TextUtils.isEmpty(binding.etPhone.getText()) && !TextUtils.isEmpty(binding.etCode.getText());
        binding.tvLogin.setSelected(enable);
        binding.tvLogin.setEnabled(enable);
    }

    private void setFormHidden(boolean hidden) {
        isFormHidden = hidden;
        int visibility = hidden ? View.GONE : View.VISIBLE;
        binding.llLayout.setVisibility(visibility);
        binding.cbChoose.setVisibility(visibility);
        binding.tvProtocol.setVisibility(visibility);
        //未勾选时，同步协议提示的显隐
        if (!binding.cbChoose.isChecked()) {
            binding.ivAgreeNotice.setVisibility(visibility);
        }
    }

    private void onKeyboardStatus(int result, String data) {
        // Shows the one-key login container only when the reported status equals 1022; the extra
        // string is ignored.
        binding.loginOneKeyFl.setVisibility(result == 1022 ? View.VISIBLE : View.GONE);
    }

    private void onAgreementChecked(CompoundButton button, boolean isChecked) {
        // Unlike the phone watcher this passes the text with dashes, so its length counts them
        // toward the 11-character test.
        updateAgreementState(binding.etPhone.getText().toString().trim());
    }

    public final void bindClickListeners() {
        binding.pwdVisibleIv.setSelected(false);
        // The eye icon's selected state mirrors whether the password is shown as plain text; it
        // starts deselected.
        binding.pwdVisibleIv.setOnClickListener(v -> togglePasswordVisibility(v));
        binding.btnBack.setOnClickListener(v -> onBackClicked(v));
        binding.tvCode.setOnClickListener(this);
        binding.tvWechatLogin.setOnClickListener(this);
        binding.tvOneKeyLogin.setOnClickListener((LoginPhoneActivity.this));
        binding.tvLogin.setOnClickListener(this);
        binding.loginSwitchTypeTxt.setOnClickListener(this);
    }

    private void togglePasswordVisibility(View v) {
        // Selected means currently visible, so a tap masks the text again; otherwise it reveals
        // it.
        if (binding.pwdVisibleIv.isSelected()) {
            binding.etCode.setTransformationMethod(PasswordTransformationMethod.getInstance());
            binding.pwdVisibleIv.setSelected(false);
        } else {
            binding.etCode.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            binding.pwdVisibleIv.setSelected(true);
        }
        // Changing the transformation method can move the cursor, so it is placed back at the end
        // of the text.
        binding.etCode.setSelection(binding.etCode.getText().length());
    }

    private void onBackClicked(View v) {
        finish();
    }

    public final void updateAgreementState(String phone) {
        // The code button is deselected first and reselected only when every condition below
        // holds.
        binding.tvCode.setSelected(false);
        //未被隐藏
        if (!this.isFormHidden) {
            binding.ivAgreeNotice.setVisibility(binding.cbChoose.isChecked() ? View.GONE : View.VISIBLE);
        }
        //未被选中
        if (!binding.cbChoose.isChecked()) return;
        // Example: with the box checked and "12345678901" (11 characters) the code button becomes
        // selected; 10 characters leave it deselected.
        if (!TextUtils.isEmpty(phone) && phone.length() >= 11) binding.tvCode.setSelected(true);
    }

    @Override
    public void onClick(View v) {
        // Switching mode is allowed before agreeing, so it is handled ahead of the agreement
        // check.
        if (v.getId() == R.id.login_switch_type_txt) {
            toggleLoginType();
            return;
        }

        // Every other button except one-key login needs the agreement; otherwise a confirm dialog
        // offers to check the box.
        if (v.getId() != R.id.tv_one_key_login && !binding.cbChoose.isChecked()) {
            new CommonDialog(activity, new DefaultActionListener() {
                @Override
                public boolean onConfirm(Object code) {
                    //选中协议
                    binding.cbChoose.setChecked(true);
                    boolean hasPhone = !TextUtils.isEmpty(binding.etPhone.getText().toString());
                    //有手机号
                    if (hasPhone) {
                        // Re-entering onClick with the same view replays the original action now
                        // that the box is checked; without a phone number nothing is replayed.
                        LoginPhoneActivity.this.onClick(v);
                    }
                    return true;
                }
            }).withTitleText(getString(R.string.txt_prompt))
                    .withMessageText(getString(R.string.please_choose_first))
                    .withMessageSize(14)
                    .withMessageCentered(true)
                    .withLeftText(getString(R.string.not_agree))
                    .withRightText(getString(R.string.agree))
                    .showDialog();
            return;
        }
        switch (v.getId()) {
            //获取验证码
            case R.id.tv_code:
                // validatePhone returns null after showing a toast, so a bad number stops before
                // anything is stored or sent.
                String phoneNumber = validatePhone();
                if (phoneNumber == null) return;
                // Records that the agreement was accepted when a code is requested.
                KvStore.putBoolean("login_agreement_checked", true);
                JSONObject jsonParams = JsonBuilder.create().getJson();
                putLoginType(jsonParams);
                EventTracker.logClick(this, -101L, 30, jsonParams.toString());
                sendVerifyCode(phoneNumber);
                break;
            case R.id.tv_login:
                phone = validatePhone();
                if (TextUtils.isEmpty(phone)) return;
                // Code mode uses initialLoginType and password mode the literal 4; any other value
                // does nothing.
                switch (loginType) {
                    case initialLoginType:
                        if (failCount > 5) {
                            showToast(getString(R.string.request_code));
                            return;
                        }
                        verifyCode = binding.etCode.getText().toString();
                        if (TextUtils.isEmpty(verifyCode)) {
                            RoomUtilsKt.showToastRes(R.string.please_input_verify_code);
                            return;
                        }
                        JSONObject jsonObject = JsonBuilder.create().getJson();
                        putLoginType(jsonObject);
                        EventTracker.logClick(this, -102L, 30, jsonObject.toString());
                        AppUtils.hideKeyboard(binding.etCode);
                        setLoginButtonEnabled(false);
                        binding.loadingView.show();
                        // The presenter reports back through onLoginSuccess or onLoginFailure; the
                        // button stays disabled and the loading view shown until then.
                        loginPresenter.loginByPhone(this, phone, verifyCode);
                        break;
                    case 4:
                        // Only emptiness is checked here; the 8-character minimum applies only to
                        // enabling the button.
                        if (TextUtils.isEmpty(binding.etCode.getText().toString())) {
                            showToast(getString(R.string.hint_please_input_password));
                            return;
                        }
                        setLoginButtonEnabled(false);
                        EventTracker.logClick(this, -106L, 30);
                        // A null event with true selects the password branch of
                        // loginWithCredentials.
                        loginWithCredentials(null, true);
                        break;
                    default:
                        break;
                }
                break;
            case R.id.tv_wechat_login:
                JSONObject bundle = JsonBuilder.create().getJson();
                putLoginType(bundle);
                EventTracker.logClick(this, -103L, 30, bundle.toString());
                // This state string must match the one onEvent compares, or the WeChat result is
                // ignored.
                WxAuthManager.getInstance().requestWxAuth("WX_STATE_GET_AUTH_PHONE_LOGIN");
                break;
            case R.id.tv_one_key_login:
                JSONObject json = JsonBuilder.create().getJson();
                putLoginType(json);
                EventTracker.logClick(this, -104L, 30, json.toString());
                // When the screen was opened with the one_key_login extra set, tapping one-key
                // login simply closes it.
                if (isOneKeyLogin()) {
                    finish();
                } else {
                    MainApplication.getInstance().updatePushState(false, true);
                }
                break;
            default:
                break;
        }
    }

    public boolean isOneKeyLogin() {
        // Defaults to false when the extra is absent.
        return getIntent().getBooleanExtra("one_key_login", false);
    }

    @Override
    public int getStatusBarGravity() {
        return 19;
    }

    @Override
    public JSONObject getPageParams() {
        // Page analytics payload built from -1 and 30, with the type key added by putLoginType.
        JSONObject bundle = EventSender.buildContentJson(-1L, 30);
        putLoginType(bundle);
        return bundle;
    }

    @Override
    public boolean isStatusBarPlaceholderEnabled() {
        return false;
    }

    /**
     * Every analytics payload on this screen gets type "normal"; the exception is swallowed
     * because a string key and value are always valid for JSONObject.put.
     */
    public final void putLoginType(JSONObject bundle) {
        try {
            bundle.put("type", "normal");
        } catch (JSONException ignored) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-enables the button after returning to the screen when both fields hold text,
        // bypassing the length rules of setLoginButtonState.
        if (!TextUtils.isEmpty(binding.etPhone.getText().toString())
                && !TextUtils.isEmpty(binding.etCode.getText().toString())) {
            setLoginButtonEnabled(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hiding the loading view and cancelling the timer stops a running countdown from updating
        // views after destruction.
        binding.loadingView.hide();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WxAuthEvent event) {
        if (event == null) return;
        // Only WeChat results requested by this screen are handled; other states are ignored.
        if (TextUtils.equals("WX_STATE_GET_AUTH_PHONE_LOGIN", event.state)) {
            // 微信授权
            if (!TextUtils.isEmpty(event.accessToken) && !TextUtils.isEmpty(event.openId)) {
                loginWithCredentials(event, false);
            } else {
                // A missing token or openid is reported as a failure with code 0, an empty message
                // and login type 1, so failCount is not increased.
                onLoginFailure(0, "", 1);
            }
        }
    }

    /**
     * isLogin true builds a password request from the input fields, with event null; false builds
     * a WeChat request from event, which must then be non-null.
     */
    public final void loginWithCredentials(WxAuthEvent event, Boolean isLogin) {
        JsonBuilder builder = JsonBuilder.create();
        // This local shadows the field of the same name; the field's mode is not changed here.
        int loginType;
        if (Boolean.TRUE.equals(isLogin)) {

            // The password is sent as the MD5 of the typed password followed by the dash-free
            // phone digits, for example "secret12" plus "12345678901".
            String mix = binding.etCode.getText().toString() + validatePhone();
            String password = Md5Utils.md5String(mix);

            builder.put("action_type", "1")
                    .put("login_type", 4)
                    .put("tel", validatePhone())
                    .put("password", password);

            loginType = 4;
        } else {

            // WeChat login is sent as login_type 1 with the token and openid from the event.
            builder.put("action_type", "1")
                    .put("login_type", 1)
                    .put("access_token", event.accessToken)
                    .put("openid", event.openId);

            loginType = 1;
        }
        // The stored type lets showLoginShortcut mark this method on the next launch.
        AppPrefs.setLoginType(loginType);
        binding.loadingView.show();
        // The JSON body, the event and the chosen type go to the presenter, which reports back
        // through the LoginListener callbacks.
        loginPresenter.loginWithToken(activity, builder.getJson().toString(), event, loginType);
    }

    @Override
    public void onBindResult(AccountInfo accountInfo, boolean success, Exception err) {
        // Called after bindAccount; success finishes the login, failure shows the error without
        // closing.
        if (success) {
            onLoginSuccess(accountInfo);
        } else {
            RoomUtilsKt.showThrowableError(err);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOneKeyLogin(OneKeyLoginEvent event) {
        // Only failures produce feedback here; a successful one-key login is not handled on this
        // screen.
        if (!event.isSuccess()) {
            ToastUtil.showTextApp(getString(R.string.txt_one_key_login_error_hint));
        }
    }

    @Override
    public void onLoginSuccess(AccountInfo accountInfo, int loginType) {
        setLoginButtonEnabled(true);
        // Account status 1 saves the account without the last flag and asks for confirmation; the
        // confirm action calls bindAccount with the stored uid and token, and the outcome comes
        // back to onBindResult.
        if (accountInfo.getAccount_status() == 1) {
            UserSession.saveAccount(accountInfo, true, false);
            new CommonDialog(LoginPhoneActivity.this).withTitleText(getString(R.string.hint))
                    .withMessageText(getString(R.string.login_sub_account_status))
                    .withRightText(getString(R.string.login))
                    .withListener(new DefaultActionListener() {
                        @Override
                        public void onAction() {
                            super.onAction();
                            loginPresenter.bindAccount(UserSession.getUid2(), UserSession.getAcctk(), accountInfo);
                        }
                    })
                    .showDialog();
        } else if (accountInfo.getSub_account_cnt() > 0) {
            UserSession.saveAccount(accountInfo, true, false);
            startActivity(new Intent(this, SubAccountLoginActivity.class));
        } else {
            // All other accounts complete the login directly.
            onLoginSuccess(accountInfo);
        }
    }

    @Override
    public void onLoginFailure(int errorCode, String msg, int loginType) {
        binding.loadingView.hide();
        // Error code 9999 shows the message in the register-limit dialog instead of a toast.
        if (errorCode == 9999) {
            showRegisterLimitDialog(msg);
        } else {
            // An empty message gives the generic failure text; otherwise the message is appended
            // to the failure prefix.
            showToast(TextUtils.isEmpty(msg) ? getString(R.string.txt_login_failure) : getString(R.string.txt_login_failure_desc) + msg);
        }
        setLoginButtonEnabled(true);
        // Only failures reported with login type -1 count toward the limit checked before code
        // logins.
        switch (loginType) {
            case -1:
                failCount++;
                break;
            default:
                break;
        }
    }

    /**
     * Refreshes settings, saves the account with both flags true and enters the main screen before
     * finishing this one.
     */
    public final void onLoginSuccess(AccountInfo accountInfo) {
        showToast(getString(R.string.toast_login_success));
        // 重新更新设置
        LoginManager.refreshSettings();
        // 保存用户基本信息
        UserSession.saveAccount(accountInfo, true, true);
        // 进入首页
        LoginManager.enterMain(LoginPhoneActivity.this);
        finish();
    }

    public final void initAgreementText() {
        //设置Span文本
        SpanBuilder builder = new SpanBuilder();
        builder.append(getString(R.string.txt_read_agree));
        builder.append(getString(R.string.txt_user_protocol));
        // Each link span opens the in-app web page for its document via the router.
        builder.appendLink(new ColorClickSpan(ContextCompat.getColor(activity, themeColor), false) {
            @Override
            public void onClick(View widget) {
                super.onClick(widget);
                AppRouter.INSTANCE.navigate("/web/activity", ChatBundles.webBundle(H5Urls.USER_PROTOCOL));
            }
        });
        builder.append(getString(R.string.txt_and));
        builder.append(getString(R.string.txt_personal_information_protection_policy));
        builder.appendLink(new ColorClickSpan(ContextCompat.getColor(activity, themeColor), false) {
            @Override
            public void onClick(View widget) {
                super.onClick(widget);
                AppRouter.INSTANCE.navigate("/web/activity", ChatBundles.webBundle(H5Urls.PRIVACY_POLICY));
            }
        });
        binding.tvProtocol.setText(builder.build());
        //使链接可点击
        binding.tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        // The listener is attached before the box is set unchecked, so that call also refreshes
        // the agreement hint.
        binding.cbChoose.setOnCheckedChangeListener(this::onAgreementChecked);
        binding.cbChoose.setChecked(false);
    }

    /**
     * Sets selected and enabled directly, without the emptiness checks of setLoginButtonState.
     */
    public final void setLoginButtonEnabled(Boolean enabled) {
        binding.tvLogin.setSelected(enabled);
        binding.tvLogin.setEnabled(enabled);
    }

    public final void addBeforeLoginImage(FrameLayout parent) {
        // The wrap-content sizes are replaced right away by a fixed 52 by 20 dp badge aligned to
        // the end of the container.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.END;
        params.height = RoomUtilsKt.dpToPx(20);
        params.width = RoomUtilsKt.dpToPx(52);
        ImageView img = new ImageView(this);
        img.setBackgroundResource(R.drawable.img_before_login);
        img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        img.setLayoutParams(params);
        parent.addView(img);
    }

    /**
     * The code button stays disabled while the request runs; success hands it to the countdown,
     * error re-enables it.
     */
    public final void sendVerifyCode(final String phone) {
        binding.tvCode.setEnabled(false);
        Map<String, Object> params = new RequestParams.RequestParamsBuilder()
                .put("phone", phone)
                .put("type", "sms")
                .build(this);
        final JsonRequest<String> stringJsonRequest =
                new JsonRequest<>(String.class);
        new RequestExecutor(this, this).execute(HttpClient.getInstance().request("api/login/ticket", params, stringJsonRequest), new ResponseCallback2<String>() {
            @Override
            public void onSuccess(String result) {
                //显示提示框
                showCodeSentTo(phone);
                //倒计时开启
                startCountDownTimer();
                // A successful send clears the failure count, lifting the block on code logins.
                failCount = 0;
            }

            @Override
            public void onError(ApiException error) {
                binding.tvCode.setEnabled(true);
                // A null error gets the generic hint rather than a message from the server.
                if (error == null) {
                    showToast(getString(R.string.txt_acquire_code_error_hint));
                    return;
                }
                // Error code 3101 shows the server message in a prompt dialog; other codes append
                // it to a toast.
                if (error.getCode() == 3101) {
                    showPromptDialog(error.getMessage());
                } else {
                    showToast(getString(R.string.txt_acquire_error) + error.getMessage());
                }
            }
        });
    }

    public final void showCodeSentTo(String phone) {
        char[] chars = phone.toCharArray();
        Object[] objects = new Object[chars.length];
        for (int i = 0; i < chars.length; i++) {
            objects[i] = chars[i];
        }
        // The first 11 characters are shown grouped 3-4-4, for example "12345678901" becomes "123
        // 4567 8901".
        String txt = getString(R.string.txt_code_send_to) + MessageFormat.format("{0}{1}{2} {3}{4}{5}{6} {7}{8}{9}{10}", objects);
        showToast(txt);
    }

    public final String validatePhone() {
        // Trimmed text is checked for emptiness first so a blank field gets its own hint.
        String phoneStr = binding.etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phoneStr)) {
            showToast(getString(R.string.txt_phone_null_hint));
            return null;
        }
        // Dashes are removed before the GzipUtil.isValidPhone check, so formatted and plain input
        // validate the same way.
        String phoneNumber = phoneStr.replaceAll("-", "");
        if (!GzipUtil.isValidPhone(phoneNumber)) {
            showToast(getString(R.string.intput_correct_phone));
            return null;
        }
        // Storing the result in the field lets later steps reuse the validated number.
        phone = phoneNumber;
        return phoneNumber;
    }

    public final void showLoginShortcut() {
        // Type 1 badges the WeChat container and 3 the one-key container; any other stored type
        // adds no badge.
        int loginType = AppPrefs.getLoginType();
        switch (loginType) {
            //微信登录
            case 1:
                addBeforeLoginImage(binding.loginWechatFl);
                break;
            case 3:
                addBeforeLoginImage(binding.loginOneKeyFl);
                break;
            default:
                break;
        }
    }

    public final void showPromptDialog(String message) {
        // An empty message shows no dialog at all.
        if (TextUtils.isEmpty(message)) return;
        new CommonDialog(activity).withTitleText(getString(R.string.txt_prompt))
                .withMessageText(message).withMessageColor(R.color.color_333333)
                .withMessageSize(15)
                .withShowLeftButton(false)
                .withRightText(getString(R.string.i_know))
                .showDialog();
    }

    public final void showRegisterLimitDialog(String message) {
        new CommonDialog(activity).withTitleText(getString(R.string.toast_register_limit))
                .withMessageText(message).withMessageColor(R.color.color_333333)
                .withMessageSize(15)
                .withShowLeftButton(false)
                .withRightText(getString(R.string.i_know))
                .showDialog();
    }

    public final void startCountDownTimer() {
        // The timer is created once with a 60-second span and 1-second ticks, then reused for
        // later sends.
        if (countDownTimer == null) {
            final long millisInFuture = 60000;
            countDownTimer = new CountDownTimer(millisInFuture, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    binding.tvCode.setEnabled(false);
                    binding.tvCode.setTextColor(ContextCompat.getColor(LoginPhoneActivity.this, R.color.color_999999));
                    // Whole seconds remaining, for example 59400 ms gives 59.
                    binding.tvCode.setText(getString(R.string.second_holder, (millisUntilFinished / 1000)));
                }

                @Override
                public void onFinish() {
                    binding.tvCode.setTextColor(ContextCompat.getColor(LoginPhoneActivity.this, R.color.theme_color));
                    binding.tvCode.setText(R.string.identify_again);
                    binding.tvCode.setEnabled(true);
                }
            };
        }
        // Cancelling before starting restarts a running countdown from 60 seconds instead of
        // running two.
        countDownTimer.cancel();
        countDownTimer.start();
    }


    public final void toggleLoginType() {
        // 当前是密码登录，切换为验证码登录
        if (loginType == 4) {
            loginType = 1;
        } else {
            // 当前是验证码登录，切换为密码登录
            loginType = 4;
        }
        // The field is cleared after loginType changes, so the code watcher runs with the new
        // mode, hides the eye icon and disables the button.
        binding.etCode.getText().clear();
        // Both cases make the same call; loginType holds only 1 or 4 here.
        switch (loginType) {
            case 1:
                updateLoginModeUi(loginType);
                break;
            case 4:
                updateLoginModeUi(loginType);
                break;
        }
    }

    public final void updateLoginModeUi(int loginType) {
        // Every setting below comes from this one flag, so the two modes stay consistent.
        boolean isPwdLogin = (loginType == 4);
        // 1. 验证码发送按钮显隐
        binding.tvCode.setVisibility(isPwdLogin ? View.GONE : View.VISIBLE);

        // 2. 密码可见性控制及状态重置
        boolean isWillVisible = isPwdLogin && (binding.etCode.getText().length() > 0);
        binding.pwdVisibleIv.setVisibility(isWillVisible ? View.VISIBLE : View.GONE);
        if (!isWillVisible) {
            binding.pwdVisibleIv.setSelected(false);
        }

        // 3. 输入框类型切换
        int inputType = isPwdLogin ? (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD) : InputType.TYPE_CLASS_NUMBER;
        binding.etCode.setInputType(inputType);

        // 4. 统一提示语设置
        int hintRes = isPwdLogin ? R.string.hint_please_input_password : R.string.please_input_verify_code;
        binding.etCode.setHint(getString(hintRes));

        // 5. 标题和图标更新
        int titleRes = isPwdLogin ? R.string.password : R.string.verify_code;
        binding.codeTitleTv.setText(titleRes);
        int iconRes = isPwdLogin ? R.drawable.sign_icon_cipher : R.drawable.sign_icon_figure;
        binding.codeTitleTv.setCompoundDrawablesRelativeWithIntrinsicBounds(iconRes, 0, 0, 0);

        // 6. 输入长度限制
        int maxLength = isPwdLogin ? 16 : 4;
        binding.etCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});

        // 7. 状态切换文案
        int modeHintRes = isPwdLogin ? R.string.txt_login_for_verify_code : R.string.txt_login_for_password;
        binding.loginSwitchTypeTxt.setText(getString(modeHintRes));
    }
}
