/*
 * Decides where the app goes at cold start and shows an optional splash ad on the way. onCreate
 * closes at once when relaunched over existing screens. Otherwise it registers for EventBus and
 * local login broadcasts, then waits for privacy consent before checkPhonePermission. The
 * permission step leads to fetchInitInfo, where the init-info callback and a 2000 ms timer race to
 * call navigateNext. navigateNext runs once and picks teenager mode, the ad, the main route, or
 * the phone login screen after a delay. All delayed steps share one Handler, and releaseResources
 * clears it together with the timer and both registrations.
 */
package cn.lannenia.peanut;

import app.ui.binding.LayoutActivitySplashBinding;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.lantaren.dialog.SimpleActionListener;

import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.bean.AdsConfig;
import cn.lannenia.peanut.bean.InitInfoBean;
import cn.lannenia.peanut.dialog.UserPrivacyDialog;
import cn.lannenia.peanut.module.login.LoginPhoneActivity;
import cn.lannenia.peanut.module.main.KeepAliveService;
import cn.lannenia.peanut.module.user.SettingsActivity;
import cn.lannenia.peanut.module.user.teenager.TeenagerModeActivity;

import com.lannenia.base.activity.BaseActivity;

import app.image.ImageLoader;
import app.image.ImageLoaderHolder;
import app.imagepicker.AppLoginController;
import app.deeplink.AppRouter;
import app.push2.PushIntentData;
import app.timeutil.DateTimeUtils;
import app.util.ActivityStackManager;
import app.util.KvStore;
import app.util.PermissionUtils;
import app.util.ScreenUtils;
import app.notice.filter.AppPrefs;
import app.notice.filter.FeatureSwitch;
import app.notice.filter.UserSession;
import ui2.AppConfig;
import event.OneKeyLoginEvent;
import permission.PermissionResult;
import permission.PermissionCallback;
import json.JsonUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** 启动页 */
public class SplashActivity extends BaseActivity {

    /**
     * Assigned only when onCreate passes its early-exit check; showAd reads it to reveal the ad
     * views.
     */
    private LayoutActivitySplashBinding binding;
    /**
     * Carries the delayed steps of this screen: the 2000 ms navigation fallback, finishRunnable
     * and the delayed openMainRoute. removeCallbacksAndMessages(null) cancels them all at once.
     */
    private final Handler handler = new Handler();
    /**
     * Posted by navigateNext when the profile is incomplete; onOneKeyLogin removes it so a one-key
     * login does not also open phone login.
     */
    private final Runnable finishRunnable = () -> {
        this.finishSplash();
    };
    /**
     * Both the init-info callback and the 2000 ms fallback call navigateNext; this flag makes
     * whichever comes second return without effect.
     */
    private boolean hasNavigated = false;
    /**
     * Created on the first showAd call and reused; releaseResources cancels it so onFinish cannot
     * route to main after the screen is released.
     */
    private CountDownTimer countDownTimer;
    private final BroadcastReceiver statusReceiver =
            new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                    if (TextUtils.equals("status_logout", action)) {
                        // Pending callbacks are cleared first so the timed navigation cannot fire
                        // after the login page is opened.
                        handler.removeCallbacksAndMessages(null);
                        SettingsActivity.logout(MainApplication.getInstance());
                        AppConfig.ready = true;
                        openLoginPage();
                    } else if (TextUtils.equals("status_logined", action)) {
                        // A failure to start the keep-alive service is only printed and does not
                        // stop the splash flow.
                        try {
                            KeepAliveService.start(SplashActivity.this);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            };

    @Override
    public boolean isStatusBarPlaceholderEnabled() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Intent intent = getIntent();
        // 非手机号登录跳转时，若是被带到前台或已有页面则直接关闭
        if (!TextUtils.equals(intent.getStringExtra("args"), "phone_login")) {
            // Returning here skips the layout and every registration below.
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0 || ActivityStackManager.getInstance().hasStartedActivities()) {
                finish();
                return;
            }
        }
        binding = LayoutActivitySplashBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Registered here and released in releaseResources, which both onPause (when finishing)
        // and onDestroy call.
        EventBus.getDefault().register(this);
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("status_logout");
        intentFilter.addAction("status_logined");
        LocalBroadcastManager.getInstance(this).registerReceiver(statusReceiver, intentFilter);
        // With consent already stored, go straight to the permission step. Otherwise the dialog
        // decides: cancel closes the screen, and agreeing stores consent, enables the feature
        // switch and initializes the SDKs before the permission step, so SDK setup follows
        // consent.
        if (AppPrefs.isPrivacyAgreed()) {
            checkPhonePermission();
        } else {
            final UserPrivacyDialog userPrivacyDialog = new UserPrivacyDialog(this, new SimpleActionListener() {
                @Override
                public void onCancel() {
                    finish();
                }

                @Override
                public void onAction() {
                    AppPrefs.setPrivacyAgreed();
                    FeatureSwitch.setEnabled(true);
                    MainApplication.getInstance().initSdks();
                    checkPhonePermission();
                }
            });
            userPrivacyDialog.show();
        }
    }

    /**
     * The loaded bean is not read; its arrival only triggers navigation.
     */
    private void onInitInfoLoaded(InitInfoBean initInfoBean) {
        navigateNext();
    }

    /**
     * Run by finishRunnable for an incomplete profile: opens phone login, then closes the splash.
     */
    private void finishSplash() {
        AppLoginController.openLoginPhone(this, true);
        finish();
    }

    /**
     * Disabling the view stops a second tap from posting openMainRoute again.
     */
    private void onSkipAdClicked(View skipView) {
        skipView.setEnabled(false);
        goToMain(false);
    }

    /**
     * The ad's schema is posted on EventBus as a PushIntentData before the main route is posted,
     * leaving the link to its subscribers; disabling the image blocks repeat taps.
     */
    private void onAdClicked(AdsConfig adsConfig, View adImage) {
        adImage.setEnabled(false);
        PushIntentData pushIntentData = new PushIntentData();
        pushIntentData.url = adsConfig.schema;
        EventBus.getDefault().post(pushIntentData);
        goToMain(false);
    }

    private void openMainRoute() {
        AppRouter.INSTANCE.navigate("/main/main", null);
        finish();
    }

    @Override
    public void onDestroy() {
        releaseResources();
        super.onDestroy();
    }

    /**
     * Releasing as soon as finishing starts cancels timers and pending routes before onDestroy,
     * which calls releaseResources again.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (isFinishing()) {
            releaseResources();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void releaseResources() {
        handler.removeCallbacksAndMessages(null);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        EventBus.getDefault().unregister(this);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(statusReceiver);
    }

    /**
     * Starts two paths to navigateNext: the init-info callback and a 2000 ms fallback. The flag
     * stops the later one, and if the callback wins, navigateNext removes the pending fallback
     * from the handler.
     */
    private void fetchInitInfo() {
        MainApplication.getInstance().loadInitInfo(this, this::onInitInfoLoaded);
        handler.postDelayed(this::navigateNext, 2000);
    }

    /**
     * READ_PHONE_STATE is requested at most once per day. The request time is stored before
     * asking, so a dismissed prompt is not shown again that day. Init info is fetched after the
     * result, whatever it is.
     */
    private void checkPhonePermission() {
        if (DateTimeUtils.Companion.isToday(AppPrefs.getAllPermissionRequestTime())) {
            fetchInitInfo();
            return;
        }
        AppPrefs.setAllPermissionRequestTime();
        PermissionUtils.requestPermissions(this, new PermissionCallback() {
            @Override
            public void onResult(List<PermissionResult> permissionResults) {
                fetchInitInfo();
            }
        }, Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * Back is consumed, so the user cannot leave the splash by pressing it.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * A one-key login finishing elsewhere closes the splash and drops the pending phone-login
     * step.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOneKeyLogin(OneKeyLoginEvent eventMsg) {
        handler.removeCallbacks(finishRunnable);
        finish();
    }

    /**
     * Returns null when nothing is cached; otherwise returns what JsonUtils parses from the stored
     * JSON.
     */
    @Nullable
    private AdsConfig loadCachedAdConfig() {
        final String adJson = KvStore.getString("key_splash_ad");
        if (!TextUtils.isEmpty(adJson)) {
            return JsonUtils.fromJson(adJson, AdsConfig.class);
        }
        return null;
    }

    /**
     * The daily count is stored as "<millis>_<count>". A missing value becomes "0_0", whose time
     * is not today, so count starts at 0. Example: a time of today with count 2 and ad.count 3
     * shows the ad and stores the current time with 3. The next launch that day finds 3 >= 3 and
     * skips the ad.
     */
    private void showAd(AdsConfig ad) {
        String showNum = KvStore.getString("today_shown_ad_count");
        if (TextUtils.isEmpty(showNum)) {
            showNum = "0_0";
        }
        final String[] arr = showNum.split("_");
        final long time = Long.parseLong(arr[0]);
        int count = DateTimeUtils.Companion.isToday(time) ? Integer.parseInt(arr[1]) : 0;
        final DateTimeUtils.Companion utils = DateTimeUtils.Companion;
        // Cap reached: goToMain(true) waits 1500 ms before opening the main route.
        if (utils.isToday(time) && count >= ad.count) {
            // 今日已达显示上限
            goToMain(true);
            return;
        }
        binding.ivSplash.setVisibility(View.VISIBLE);
        binding.tvIgnore.setVisibility(View.VISIBLE);
        binding.clickIv.setVisibility(View.VISIBLE);

        // Adds the status bar height to the skip button's top margin, because this screen turns
        // off the status-bar placeholder.
        ViewGroup.LayoutParams lp = binding.tvIgnore.getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) lp).topMargin += ScreenUtils.getStatusBarHeight(this);
        }

        ImageLoaderHolder.getInstance().loadWithOptions(activity, binding.ivSplash, ad.image, new ImageLoader.LoadOptions(
                R.drawable.trans, R.drawable.trans
        ));
        binding.tvIgnore.setOnClickListener(this::onSkipAdClicked);
        binding.clickIv.setOnClickListener(v -> onAdClicked(ad, v));
        if (countDownTimer == null) {
            // Three seconds with one tick per second. onTick shows the remaining seconds rounded
            // up: 2400 ms left gives 2400/1000+1 = 3. When the timer ends, goToMain(false) opens
            // main with no delay.
            countDownTimer = new CountDownTimer(3000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    binding.tvIgnore.setText(getString(R.string.waiting_ignore_ad, String.valueOf(millisUntilFinished / 1000 + 1)));
                }

                @Override
                public void onFinish() {
                    goToMain(false);
                }
            };
        }
        countDownTimer.start();
        // The current time is stored with the new count, so the next launch counts against today.
        count++;
        KvStore.putString("today_shown_ad_count", utils.currentMillis() + "_" + count);
    }

    private void navigateNext() {
        if (hasNavigated) {
            return;
        }
        hasNavigated = true;
        handler.removeCallbacksAndMessages(null);
        // Complete profile: teenager mode first, then the cached ad, else main after 1500 ms.
        // Incomplete profile: phone login opens after 3200 ms through finishRunnable, and push
        // state is updated with (true, false).
        if (UserSession.isProfileComplete()) {
            if (KvStore.getBoolean("teenager_mode")) {
                startActivity(new Intent(this, TeenagerModeActivity.class));
                finish();
                return;
            }
            final AdsConfig ad = loadCachedAdConfig();
            if (ad == null) {
                goToMain(true);
                return;
            }

            showAd(ad);
        } else {
            handler.postDelayed(finishRunnable, 3000 + 200);
            MainApplication.getInstance().updatePushState(true, false);
        }
    }

    private void openLoginPage() {
        startActivity(new Intent(this, LoginPhoneActivity.class));
        finish();
    }

    /**
     * hasAd is true on the paths that show no ad (no cached config or daily cap reached), which
     * gives a 1500 ms delay. Skip, ad click and timer end pass false, so main opens with no delay.
     */
    private void goToMain(boolean hasAd) {
        handler.postDelayed(this::openMainRoute, hasAd ? 1500 : 0);
    }
}
