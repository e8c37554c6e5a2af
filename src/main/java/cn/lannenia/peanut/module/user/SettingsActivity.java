/*
 * Builds the settings screen. setupItems fills each row: rows made with SettingItemHolder get
 * their own click handlers, and the other views share onClick, which dispatches on the view id to
 * pages, dialogs or requests. The activity registers with EventBus in onCreate and unregisters in
 * onDestroy. In between it receives WxAuthEvent to finish WeChat binding: the row click requests
 * authorization, the event's code goes to the presenter to fetch the WeChat profile and then to
 * bind it, and success updates both the session and the row. handler carries the delayed cache
 * clearing, and the title's tap counter opens a diagnostic dialog.
 */
package cn.lannenia.peanut.module.user;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import app.notice.filter.AppPrefs;
import app.notice.filter.UserSession;

import bundles.ChatBundles;

import cn.ixririo.dbeat.R;
import cn.lannenia.analytics.AnalyticsAgent;
import cn.lannenia.peanut.SplashActivity;
import cn.lannenia.peanut.bean.GuildRole;
import cn.lannenia.peanut.bean.SetCache;
import cn.lannenia.peanut.bean.UpdateBean;
import cn.lannenia.peanut.bean.UserBindInfo;
import cn.lannenia.peanut.bean.UserInfo;
import cn.lannenia.peanut.bean.WXUserInfoBean;
import cn.lannenia.peanut.dialog.comm.CommonDialog;
import cn.lannenia.peanut.module.debug.DebugActivity;
import cn.lannenia.peanut.module.user.manage.AccountManagerActivity;
import cn.lannenia.peanut.module.user.teenager.TeenagerModeActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tencent.bugly.crashreport.CrashReport;
import com.lannenia.base.activity.BaseActivity;

import app.ui.binding.SettingsActivityBinding;

import app.deeplink.AppRouter;
import app.deeplink.DeepLinkRouter;

import device.DeviceHelper;

import app.lantaren.dialog.SimpleActionListener;

import download.AppUpdateChecker;

import event.EmptyEvent;
import event.WxAuthEvent;

import exception.ApiException;

import http.HttpClient;
import http.JsonRequest;

import app.im.ImSdkManager;

import app.image.ImageLoaderHolder;

import java.util.Arrays;
import java.util.Map;

import wechat.WxAuthManager;
import wechat.WxLoginPresenter;

import web.H5Urls;
import request.RequestParams;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.recharge.promo.RechargeConfigManager;

import push.PushAliasManager;

import callback.ResponseCallback2;

import app.settings2.CacheManager;
import app.settings2.SettingItemHolder;

import tech.renlefen.mgp.core.SudMGP;

import app.toast2.ToastUtil;

import ui2.ChannelUtil;
import ui2.RoomUtilsKt;

import app.util.AppUtils;
import app.util.Callback;
import app.util.DeviceAbi;
import app.util.KvStore;
import app.util.PermissionUtils;

@Route(path = "/setting/setting")
public class SettingsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Measured from the first tap of a series, not between taps, because lastClickTime moves only
     * when a new series starts.
     */
    public final long CLICK_INTERVAL = 1000L;//点击最大间隔时间
    public long lastClickTime = 0L;
    /**
     * Counts taps after the first within the current window; showDebugInfo acts when it reaches 4.
     */
    public int clickCount = 0;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the activity. It runs the delayed cache clearing and is emptied in onDestroy.
     */
    public final Handler handler = new Handler();
    public SettingsActivityBinding binding;
    public WxLoginPresenter presenter;
    /**
     * Set only when the session has user info; the bind success handler checks it for null before
     * updating it.
     */
    public SettingItemHolder wechatItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SettingsActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupItems();
        // Hidden, so the tv_right_title case in onClick that opens the debug page cannot be
        // reached by tapping it.
        binding.titleBar.tvRightTitle.setVisibility(View.GONE);
        // The presenter must exist before registration, since onEventAuthSuccess uses it as soon
        // as an event arrives.
        presenter = new WxLoginPresenter(this);
        EventBus.getDefault().register(this);
    }

    public final void setupItems() {
        // 顶部标题栏
        binding.titleBar.tvTitle.setText(R.string.settings);
        // Every holder takes the row root, a title and a hint. The final boolean is true
        // everywhere except for a WeChat row that is already bound, the same state the bind
        // handler later applies with setArrowVisible(false).
        new SettingItemHolder(binding.layoutUserPhone.getRoot(), 0, getString(R.string.text_account_security), "", 0f, true)
                .setItemClickListener(this::onAccountSecurityClick);
        // 微信项
        UserInfo userInfo = UserSession.getUserInfo();
        // Without user info the WeChat row is not set up at all and wechatItem stays null. The
        // hint has three outcomes: no bind info or not bound gives txt_no_bind, bound with an
        // empty nickname gives txt_already_bind, and bound with a nickname shows the nickname.
        if (userInfo != null) {
            String hint = getString(R.string.txt_no_bind);
            boolean hasBindWeChat = false;
            if (userInfo.getUser_bind_info() != null) {
                hasBindWeChat = userInfo.getUser_bind_info().hasBindWeChat();
                String wxNickname = userInfo.getUser_bind_info().wx_nick_name;
                if (hasBindWeChat) {
                    hint = TextUtils.isEmpty(wxNickname) ? getString(R.string.txt_already_bind) : wxNickname;
                }
            }
            wechatItem = new SettingItemHolder(binding.layoutWeChat.getRoot(), 0, getString(R.string.we_chat_account), hint, 0f, !hasBindWeChat);
            // Only an unbound row starts WeChat authorization; a bound row gets no click listener
            // here.
            if (!hasBindWeChat) {
                wechatItem.setItemClickListener(SettingsActivity::onWechatLoginClick);
            }
        }
        new SettingItemHolder(binding.layoutUserProtocol.getRoot(), 0, getString(R.string.user_service_agreement2), "", 0f, true)
                .setItemClickListener(SettingsActivity::onUserAgreementClick);

        // 消息设置
        if (UserSession.getVideoCardAuth() == 1) {
            // The message settings row is shown and wired only when getVideoCardAuth() returns 1;
            // any other value hides it.
            binding.layoutMessageSet.getRoot().setVisibility(View.VISIBLE);
            new SettingItemHolder(binding.layoutMessageSet.getRoot(), 0, getString(R.string.message_set), "", 0f, true)
                    .setItemClickListener(SettingsActivity::onMessageSetClick);
        } else {
            binding.layoutMessageSet.getRoot().setVisibility(View.GONE);
        }

        // 黑名单
        new SettingItemHolder(binding.layoutBlackList.getRoot(), 0, getString(R.string.blacklist), "", 0f, true)
                .setItemClickListener(SettingsActivity::onBlacklistClick);

        new SettingItemHolder(binding.layoutCommonProblem.getRoot(), 0, getString(R.string.txt_q_a), "", 0f, true)
                .setItemClickListener(SettingsActivity::onQaClick);
        new SettingItemHolder(binding.layoutCancelAccount.getRoot(), 0, getString(R.string.cancel_account), "", 0f, true)
                .setItemClickListener(SettingsActivity::onCancelAccountClick);
        // 清除缓存
        SetCache cache = CacheManager.getCache();
        // The cache object is read once. Its string becomes the row's hint, and the same object is
        // passed to the click handler so that clearing can reset it.
        SettingItemHolder cacheItem = new SettingItemHolder(binding.layoutClearCache.getRoot(), 0,
                getString(R.string.clear_cache), cache.getCacheString(), 0f, true);
        cacheItem.setItemClickListener(v -> onClearCacheClick(cacheItem, cache, v));
        new SettingItemHolder(binding.layoutSettingPermission.getRoot(), 0,
                getString(R.string.setting_permission), "", 0f, true)
                .setItemClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                        AppRouter.INSTANCE.navigate("/setting/privacy", null);
                    }
                });
        // 关于我们
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            // The hint becomes the letter v followed by versionName; if the package lookup fails,
            // the error is printed and the row keeps no version hint.
            String versionTitle = String.format("v%s", packageInfo.versionName);
            binding.aboutItem.setHint(versionTitle);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The privacy row is visible only when the ANTI_DISTURB perk is owned.
        binding.layoutSettingPrivacy.setVisibility(UserSession.isNobleOwned("ANTI_DISTURB") ?
                View.VISIBLE : View.GONE);
        // The saved value is applied before the listener is attached, so this initial setChecked
        // does not write it back through onAntiDisturbChanged.
        binding.acceptRecommendSwitch.setChecked(AppPrefs.isRecommendAccepted());
        binding.acceptRecommendSwitch.setOnCheckedChangeListener(SettingsActivity::onAntiDisturbChanged);
        // 用户头像
        ImageLoaderHolder.getInstance().load(this, binding.avatarIv, UserSession.getAvatar());
        // The organization entry is hidden when isPure() is true.
        binding.mineOrganization.setVisibility(UserSession.isPure() ? View.GONE : View.VISIBLE);
        // These views have no row holder, so their clicks go through onClick's id switch.
        binding.titleBar.btnBack.setOnClickListener(this);
        binding.titleBar.tvRightTitle.setOnClickListener(this);
        binding.titleBar.tvTitle.setOnClickListener(this);

        binding.tvQuitLogin.setOnClickListener(this);
        binding.aboutItem.setOnClickListener(this);
        binding.layoutUserPrivacy.setOnClickListener(this);
        binding.checkUpdateItem.setOnClickListener(this);

        binding.layoutSettingPrivacy.setOnClickListener(this);
        binding.layoutSettingLiveProtocol.setOnClickListener(this);
        binding.mineOrganization.setOnClickListener(this);
        binding.layoutUserPrivacy.setOnClickListener(this);
        binding.accountManageView.setOnClickListener(this);
        binding.certificationItem.setOnClickListener(this);
        binding.userInfoCollection.setOnClickListener(this);
        binding.sdkShareList.setOnClickListener(this);
        binding.layoutSettingTeenager.setOnClickListener(this);
    }

    private void onAccountSecurityClick(View view) {
        startActivity(new Intent(this, AccountSecurityActivity.class));
    }

    public static void onWechatLoginClick(View view) {
        WxAuthManager.getInstance().requestWxAuth("WX_STATE_GET_AUTH_AND_USERINFO");
    }

    public static void onUserAgreementClick(View view) {
        AppRouter.INSTANCE.navigate("/web/activity", ChatBundles.webBundle(H5Urls.USER_AGREEMENT));
    }

    public static void onMessageSetClick(View view) {
        AppRouter.INSTANCE.navigate("/setting/message/set", null);
    }

    public static void onBlacklistClick(View view) {
        AppRouter.INSTANCE.navigate("/setting/blacklist", null);
    }

    public static void onQaClick(View view) {
        AppRouter.INSTANCE.navigate("/web/activity", ChatBundles.webBundle(H5Urls.QA));
    }

    public static void onCancelAccountClick(View view) {
        AppRouter.INSTANCE.navigate("/setting/cancel_account", null);
    }

    private void clearCache(SettingItemHolder holder, SetCache cache) {
        // Sets the row hint to 0.0M and shows the success toast before CacheManager.clear() and
        // cache.clear() run, all on the handler's thread.
        holder.setHint("0.0M");
        ToastUtil.showTextIn(activity, getString(R.string.txt_clear_success));
        CacheManager.clear();
        cache.clear();
    }

    private void onClearCacheClick(SettingItemHolder holder, SetCache cache, View view) {
        holder.setHint(getString(R.string.txt_under_clearing));
        // The clearing hint stays for 200 ms when nothing is cached and for 2000 ms otherwise,
        // then clearCache runs; a callback still pending at destroy is removed by onDestroy.
        handler.postDelayed(() -> clearCache(holder, cache), cache.noCache() ? 200L : 2000L);
    }

    @Override
    public int getBarBackgroundColor() {
        return R.color.color_f4f8fb;
    }

    public static void onAntiDisturbChanged(CompoundButton buttonView, boolean isChecked) {
        AppPrefs.setAcceptRecommend(isChecked);
    }

    /**
     * Static and taking a Context so it can run from outside this activity. EmptyEvent is posted
     * first, while the account is still present; EventBus delivers it right away to subscribers
     * that use the posting thread mode. Then both IM sessions are logged out and the session
     * account is cleared. After that the crash reporter and analytics user ids, the stored keys,
     * the session flags, the push alias and the recharge counters are reset.
     */
    public static void logout(Context context) {
        EventBus.getDefault().post(new EmptyEvent());
        ImSdkManager.logout2();
        ImSdkManager.logoutQChat();
        UserSession.clearAccount();
        //清除bugly用户id
        CrashReport.setUserId("");
        KvStore.remove("verify");
        AnalyticsAgent.getInstance(context).setUserId("");
        AppPrefs.clearSessionFlags();
        //退出登录时移除推送别名
        PushAliasManager.getInstance().removeAlias(context, "message_id");
        KvStore.remove("key_combine_count");
        RechargeConfigManager.INSTANCE.resetCounters();
    }

    public final void onCheckUpdateClick(View view) {
        // Disables the tapped view and shows the loader until the checker calls back; both
        // callbacks restore them, and only onFail adds the no-update toast.
        view.setEnabled(false);
        binding.loadView.show();
        new AppUpdateChecker().checkUpdate(activity, getLifecycleProvider(), new Callback<UpdateBean>() {
            @Override
            public void onSuccess(UpdateBean entity) {
                view.setEnabled(true);
                binding.loadView.hide();
            }

            @Override
            public void onFail() {
                view.setEnabled(true);
                binding.loadView.hide();
                ToastUtil.showResource(R.string.no_update);
            }
        });
    }

    public final void onOrganizationClick(View view) {
        // The tapped view stays disabled while the guild role request runs, so it cannot be sent
        // twice at once; both outcomes re-enable it and hide the loader.
        view.setEnabled(false);
        binding.loadView.show();
        Map<String, Object> params = new RequestParams.RequestParamsBuilder().build(this);
        HttpClient.getInstance().request("api/auth/guilds/roles", params, new JsonRequest(GuildRole.class), new ResponseCallback2<GuildRole>() {
            @Override
            public void onSuccess(GuildRole guildRole) {
                super.onSuccess(guildRole);
                view.setEnabled(true);
                binding.loadView.hide();
                // With an empty url the user stays on this screen; otherwise the url goes to the
                // deep link router.
                if (!TextUtils.isEmpty(guildRole.url)) {
                    DeepLinkRouter.handleUrl(guildRole.url, null);
                }
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                view.setEnabled(true);
                binding.loadView.hide();
                RoomUtilsKt.showNetError(e);
            }
        });
    }

    public final void showDebugInfo() {
        // Example: taps at 0, 200, 400, 600 and 800 ms give counts 0, 1, 2, 3 and 4, so the fifth
        // tap opens the dialog. A sixth tap at 900 ms makes the count 5 and shows nothing. A tap
        // at 1200 ms is more than 1000 ms after the first tap, so it starts a new series at 0.
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime > CLICK_INTERVAL) {
            lastClickTime = currentTime;
            clickCount = 0;
        } else {
            clickCount++;
        }
        if (clickCount == 4) {
            // 点到第五次时显示信息弹窗
            String versionName = "";
            // Both values stay empty strings if the package lookup fails, and the dialog still
            // opens.
            String versionCode = "";
            try {
                PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
                // 安卓 P及以上使用 getLongVersionCode
                versionCode = String.valueOf(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? info.getLongVersionCode() : info.versionCode);
                versionName = info.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // 创建并显示通用对话框
            CommonDialog dialog = new CommonDialog(this);
            dialog.setCanceledOnTouchOutside(false);
            // Each label is followed by its value, one per line; the joined CharSequence is
            // converted to a String for the message.
            String content = TextUtils.concat("pkg：", getPackageName(),
                    "\nChannel：", ChannelUtil.getChannel(getApplicationContext()),
                    "\nVerName：", versionName,
                    "\nVerCode：", versionCode,
                    "\nxVerCode：", "106000",
                    "\nOSVersion：", String.valueOf(AppUtils.getSystemVersion()),
                    "\nSUD_Ver：", SudMGP.getVersion(),
                    "\nUid：", String.valueOf(UserSession.getUid2()),
                    "\nNetDebug：", String.valueOf(false),
                    "\nBuildTime：", "2024/06/25 14:07",
                    "\nDfid：", DeviceHelper.getDeviceId(),
                    "\nCPU：", DeviceAbi.getCpuAbi(),
                    "\nSO File：", getApplicationInfo().nativeLibraryDir,
                    "\nCPU_Supported：", Arrays.toString(DeviceAbi.getSupportedAbis())
            ).toString();
            dialog.withTitleText(getString(R.string.txt_info)).withMessageText(content).withMessageSize(15).withShowRightButton(false).withLeftText(getString(R.string.i_know)).show();
            // Made selectable after show so that the diagnostic values can be selected and copied.
            dialog.getMessageView().setTextIsSelectable(true);
        }
    }

    public final void showExitConfirm() {//显示退出登录弹窗
        CommonDialog dialog = new CommonDialog(this);
        // The close button is hidden. The listener's onAction runs logout, then navigateToLogin,
        // then finish, so the session is cleared before the splash screen starts.
        dialog.withTitleText(getString(R.string.txt_confirm_exit))
                .withShowCloseButton(false)
                .withRightText(getString(R.string.confirm))
                .withLeftText(getString(R.string.cancel))
                .withListener(new SimpleActionListener() {
                    @Override
                    public void onAction() {//退出登录并跳转到登录页面
                        logout(SettingsActivity.this);
                        navigateToLogin(SettingsActivity.this);
                        finish();
                    }
                });
        dialog.show();
    }

    public static void navigateToLogin(Context context) {//跳转至登录页面
        Intent intent = new Intent(context, SplashActivity.class);
        // FLAG_ACTIVITY_CLEAR_TASK works only together with FLAG_ACTIVITY_NEW_TASK. Combined, they
        // clear the existing task so the splash screen starts fresh and the back key cannot return
        // to settings. The args extra passes phone_login to SplashActivity.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("args", "phone_login");
        context.startActivity(intent);
    }

    public void openDebugPage() {
        startActivity(new Intent(activity, DebugActivity.class));
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; an id with no case does nothing. Each case ends
        // with break, so no case falls through to the next.
        switch (v.getId()) {
            case R.id.btn_back: {
                finish();
            }
            break;
            case R.id.tv_quit_login: {
                showExitConfirm();
            }
            break;
            case R.id.user_info_collection: {//信息收集
                boolean storagePermissionGranted = PermissionUtils.hasStoragePermission(this);
                boolean audioPermissionGranted = PermissionUtils.hasRecordAudioPermission(this);
                // Each permission becomes 1 when granted and 0 otherwise and fills one of the two
                // placeholders of USER_INFO_COLLECTION; for example, storage granted and audio
                // denied give 1 and 0.
                String url = String.format(H5Urls.USER_INFO_COLLECTION, storagePermissionGranted ? 1 : 0, audioPermissionGranted ? 1 : 0);
                AppRouter.INSTANCE.navigate("/web/activity", ChatBundles.webBundle(url));
            }
            break;
            case R.id.check_update_item: {
                onCheckUpdateClick(v);
            }
            break;
            case R.id.about_item: {//关于我们
                startActivity(new Intent(this, AboutUsActivity.class));
            }
            break;
            case R.id.tv_title: {
                showDebugInfo();
            }
            break;
            case R.id.layout_setting_privacy: {//进入设置隐私界面
                startActivity(new Intent(this, PrivacySettingActivity.class));
            }
            break;
            case R.id.layout_setting_teenager: {//青少年模式
                startActivity(new Intent(this, TeenagerModeActivity.class));
            }
            break;
            case R.id.certification_item: {//实名认证
                int liveState = UserSession.getCreateLiveEntrance();
                // A live entrance state of 3 opens the verification result page with verify_result
                // set to 3; any other state opens the name verification page.
                if (liveState == 3) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("verify_result", 3);
                    AppRouter.INSTANCE.navigate("/me/real_auth_result", bundle);
                } else {
                    AppRouter.INSTANCE.navigate("/me/name_verify", null);
                }
            }
            break;
            case R.id.tv_right_title: {
                openDebugPage();
            }
            break;
            case R.id.account_manage_view: {
                startActivity(new Intent(this, AccountManagerActivity.class));
            }
            break;
            case R.id.layout_setting_live_protocol: {
                AppRouter.INSTANCE.navigate("/web/activity", ChatBundles.webBundle(H5Urls.LIVE_PROTOCOL));
            }
            break;
            case R.id.layout_user_privacy: {
                AppRouter.INSTANCE.navigate("/web/activity", ChatBundles.webBundle(H5Urls.PRIVACY_POLICY));
            }
            break;
            case R.id.mine_organization: {
                onOrganizationClick(v);
            }
            break;
            case R.id.sdk_share_list: {
                AppRouter.INSTANCE.navigate("/web/activity", ChatBundles.webBundle(H5Urls.SDK_SHARE_LIST));
            }
            break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAuthSuccess(WxAuthEvent event) {
        // The event is handled only when its type matches the state string that onWechatLoginClick
        // passes to requestWxAuth and both code and scope are non-empty; anything else is ignored.
        if (event != null && TextUtils.equals("WX_STATE_GET_AUTH_AND_USERINFO", event.type) && !TextUtils.isEmpty(event.code) && !TextUtils.isEmpty(event.scope)) {
            presenter.fetchWxUserInfo(activity, event.scope, event.code, new ResponseCallback2<WXUserInfoBean>() {
                @Override
                public void onSuccess(WXUserInfoBean wxUserInfoBean) {
                    // A null profile ends the flow without any message.
                    if (wxUserInfoBean == null) {
                        return;
                    }
                    // Binding sends the profile's openid together with the same authorization code
                    // from the event.
                    presenter.bindWeChat(activity, wxUserInfoBean.openid, event.code, new ResponseCallback2<String>() {
                        @Override
                        public void onError(ApiException e) {
                            // A null exception falls back to the generic server_error text.
                            ToastUtil.showTextIn(activity, e == null ? getString(R.string.server_error) : e.getMessage());
                        }

                        @Override
                        public void onSuccess(String s) {
                            ToastUtil.showTextIn(activity, getString(R.string.txt_binding_success));
                            // A new UserBindInfo replaces the session's bind info, so later reads
                            // of the session see the account as bound, with this nickname, openid
                            // and unionid.
                            UserBindInfo userBindInfo = new UserBindInfo();
                            userBindInfo.wx_nick_name = wxUserInfoBean.nickname;
                            userBindInfo.wx_openid = wxUserInfoBean.openid;
                            userBindInfo.wx_unionid = wxUserInfoBean.unionid;
                            if (UserSession.getUserInfo() != null) {
                                UserSession.getUserInfo().setUser_bind_info(userBindInfo);
                            }
                            if (wechatItem != null) {
                                // The hint now shows the nickname, and the listener is replaced by
                                // the empty onItemClick, so tapping the bound row no longer starts
                                // authorization.
                                wechatItem.setHint(userBindInfo.wx_nick_name);
                                wechatItem.setArrowVisible(false);
                                wechatItem.setItemClickListener(SettingsActivity.this::onItemClick);
                            }
                        }
                    });
                }
            });
        }
    }

    private void onItemClick(View v) {
        //绑定微信点击事件
    }


    @Override
    public void onDestroy() {
        // Pending cache clearing is dropped and the EventBus registration from onCreate is undone
        // before the base class teardown, so neither a delayed callback nor a WxAuthEvent reaches
        // a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
