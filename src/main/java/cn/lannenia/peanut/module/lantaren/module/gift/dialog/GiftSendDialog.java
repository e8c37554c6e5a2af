/*
 * A bottom-anchored dialog that lets the user pick a gift from tabbed, paged grids, choose
 * recipients from seats and a count, and send it. It then updates wallet, stock and room state
 * from the server reply. showInternal calls show, which registers the event bus, wallet observer
 * and live-end receiver, then fetches the gift collection and builds the tabs from the locally
 * cached gift map; dismiss removes all three registrations. A tap in a GiftPageAdapter grid
 * updates the shared GiftSelection. sendGift checks that selection before calling doSendGift or
 * starting the contract lookup, and a successful send drives series countdowns, blind-box and skin
 * progress, and tab reloads.
 */
package cn.lannenia.peanut.module.lantaren.module.gift.dialog;

import app.notice.filter.AppPrefs;
import app.notice.filter.UserSession;

import app.analytics.EventTracker;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import gift2.GiftApi;

import audio.AudioController;

import callback.ResponseCallback2;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.span.SpanBuilder;
import cn.lannenia.common.view.indicator.IndicatorHelper;
import cn.lannenia.im.bean.keep.GiftContractBean;
import cn.lannenia.im.bean.keep.VoiceRoomDynamicData;
import cn.lannenia.im.lantaren.model.VoiceRoomSeat;
import cn.lannenia.im.lantaren.model.VoiceRoomUser;
import cn.lannenia.peanut.MainApplication;
import cn.lannenia.peanut.bean.GiftBanner;
import cn.lannenia.peanut.bean.GiftCell;
import cn.lannenia.peanut.bean.GiftCombineV2Bean;
import cn.lannenia.peanut.bean.GiftTab;
import cn.lannenia.peanut.bean.LevelInfo;
import cn.lannenia.peanut.bean.WalletBean;
import cn.lannenia.peanut.dialog.AbsBaseDialog;
import cn.lannenia.peanut.dialog.RechargeDialog;
import cn.lannenia.peanut.dialog.comm.CommonDialog;
import cn.lannenia.peanut.module.newcomer.bean.FlowRoomGuideBean;
import cn.lannenia.peanut.module.lantaren.CurrentVoiceRoomManager;
import cn.lannenia.peanut.module.lantaren.module.player.god.bean.CommandWorldBean;
import cn.lannenia.peanut.module.lantaren.module.player.supreme.bean.SupremeWorshipBean;
import cn.lannenia.peanut.view.indicator.CommonLinearIndicator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.lannenia.work.bean.FuncConfig;
import com.lannenia.work.bean.GiftBean;
import com.lannenia.work.bean.GiftCombineBean;
import com.lannenia.work.bean.GiftContractInfo;
import com.lannenia.work.bean.GiftNumberBean;
import com.lannenia.work.bean.GiftSkinBean;

import lantaren.player.command.CommandWorldHolder;

import app.config2.AppConfigHolder;

import contract.dialog.ContractRepository;
import contract.dialog.ContractSelectDialog;

import app.ui.binding.ExclusiveRecommendGiftSendBinding;
import app.ui.binding.GiftBlindBoxBinding;
import app.ui.binding.GiftSendDialogBinding;
import app.ui.binding.GiftSkinBinding;

import app.lantaren.dialog.GiftPopupHelper;
import app.lantaren.dialog.InputDialogFragment;
import app.lantaren.dialog.NumberInputDialog;
import app.lantaren.dialog.NumberPickListener;
import app.lantaren.dialog.SimpleActionListener;
import app.lantaren.dialog.WelfareManager;

import event.GetButtonClickEvent;
import event.LiveBroadcastEndEvent;

import exception.ApiException;

import gift.GiftAdapter;

import app.gift6.GiftUtils;

import ui2.LogUtil;
import ui2.RoomUtilsKt;

import app.im.ChatRoomManager;

import app.image.ImageLoader;
import app.image.ImageLoaderHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import com.trello.rxlifecycle3.LifecycleProvider;

import app.config3.FuncConfigManager;
import app.config3.GiftManager;

import app.pk2.PkRoomManager;

import navigation.ActivityNavigator;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import app.flags.OneKeySendEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import web.H5Urls;
import request.RequestCallback2;

import app.deeplink.AppRouter;
import app.deeplink.DeepLinkRouter;

import app.lantaren.gift.GiftSkinHelper;

import app.supreme.SupremeWorshipWrapper;

import app.lantaren.tips.ChatRoomTipsKt;

import app.toast2.ToastUtil;

import app.util.AppUtils;
import app.util.Callback;
import app.util.DensityUtils;
import app.util.JsonBuilder;
import app.util.ScreenUtils;

/**
 * Gift send dialog
 */
public class GiftSendDialog extends AbsBaseDialog implements View.OnClickListener {
    /**
     * When non-empty, a tap on send first passes this account and the current user's IM account to
     * fetchMember, and a muted result blocks the send.
     */
    public final String targetAccount;
    public final FragmentActivity activity;
    /**
     * Shared by every page adapter: holds the selected gift, its adapter and position, and the
     * current tab, and sendGift reads the gift from here.
     */
    public final GiftSelection selection = new GiftSelection();
    /**
     * Number of sends in the current series. startSeriesCountdown increments it, and hideGiftPanel
     * and each new gift selection reset it to 0.
     */
    public int sendCount;
    public final LifecycleProvider chatRoomInfo;
    public final long roomId;
    public final long roomNo;
    /**
     * showInternal overwrites it. A positive value makes sends use the CHAT_ROOM source unless
     * roomId is also positive.
     */
    public long chatId;
    /**
     * Drives the series-send progress bar. It is cancelled before a new countdown starts and in
     * hideGiftPanel, so at most one runs at a time.
     */
    public ValueAnimator progressAnimator;

    public final NumberPickListener numberListener;
    public final Observer walletObserver;

    /**
     * Counts gift taps since the tab pager last settled on a new tab. The scale animation plays
     * only when it is above 0, so the automatic first-gift click after a tab change is not
     * animated.
     */
    public int clickCount = 0;

    public GiftSendDialogBinding binding;

    /**
     * Latest gift collection reply, which supplies the tab layout, the fallback banner and the
     * bean link. It stays null until the first fetch succeeds.
     */
    public GiftCombineV2Bean giftCombine;
    public ContractRepository contractRequester;

    public final BroadcastReceiver liveEndReceiver;
    /**
     * java.util.Observable delivers only after setChanged, so both overrides call it first.
     * onGiftSent can then push an updated gift to every GiftAdapter, which receives this instance,
     * with a single call.
     */
    public final Observable giftChangeObservable = new Observable() {
        @Override
        public void notifyObservers() {
            setChanged();
            super.notifyObservers();
        }

        @Override
        public void notifyObservers(Object arg) {
            setChanged();
            super.notifyObservers(arg);
        }
    };

    /**
     * Inflated on demand and placed into commFrameLayout; null until needed and again after
     * updateBanner drops it.
     */
    public GiftBlindBoxBinding blindBoxView = null;
    public GiftSkinBinding skinView = null;
    public String roomType;
    public GiftTipListener tipListener;
    /**
     * Set by showSeatsForSeries. While it is true and flowRoomId is positive, the dialog jumps to
     * the last tab, selects the gift whose id equals flowRoomId and shows the surprise button
     * once.
     */
    public boolean multiSeat = false;
    public long flowRoomId = -1L;
    /**
     * The blind-box progress step, copied from the cell when the progress view is first inflated
     * and used as the divisor in updateBlindBoxProgress.
     */
    public int blindBoxLowTotal = 0;
    /**
     * Server cells keyed by gift id and filled by buildGiftList; a later cell with the same id
     * replaces an earlier one. Expiry and blind-box counters here are changed locally after sends.
     */
    public Map<Long, GiftCell> giftCells = new HashMap<>();
    /**
     * Count per recipient. sendGift multiplies it by the number of selected seats to get realNum.
     */
    public int giftCount = 1;
    public long targetUid;

    /**
     * Non-empty while a series-send countdown runs; hideGiftPanel stops the series on the server
     * and clears it.
     */
    public String seriesId;
    /**
     * Set by sendGift only after every check passes, and used by onGiftSent to choose which tip to
     * forward.
     */
    public String sendSource;
    /**
     * Kept as one instance so removeCallbacks can cancel a pending run. It reloads with levelOnly
     * true, so only giftCombine and the level bar change, not the tabs.
     */
    public Runnable delayedRefresh = this::reloadGiftsDefault;

    public GiftSendDialog(AppCompatActivity activity, LifecycleProvider chatRoomInfo) {
        // Zero ids and an empty targetAccount, so sends skip the mute lookup and use the CHAT
        // source unless chatId is set later.
        this(activity, chatRoomInfo, 0, 0, 0, "");
    }

    public GiftSendDialog(FragmentActivity activity, LifecycleProvider chatRoomInfo, long roomId, long roomNo, long chatId, String targetAccount) {
        super(activity, R.style.dialog_bottom_anim);
        walletObserver = this::onWalletChanged;
        liveEndReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Dismisses only while the host activity is still alive.
                if (ScreenUtils.isActivityAlive(activity)) {
                    dismiss();
                }
            }
        };
        numberListener = new NumberPickListener() {
            @Override
            public void onCountSelected(int count) {
                // A world-command gift is sent one at a time, so a larger pick is refused and the
                // previous count stays.
                if (ChatRoomTipsKt.isWorldCommand(selection.selectedGift.getPropType()) && count > 1) {
                    RoomUtilsKt.showToastRes(R.string.toast_gift_only_send_one);
                    return;
                }
                giftCount = count;
                binding.sendCountTv.setText(String.valueOf(count));
            }

            @Override
            public void onOtherCount() {
                NumberInputDialog dialog = new NumberInputDialog();
                // The typed-count dialog reuses this listener, so a typed value passes the same
                // world-command check.
                dialog.setListener(GiftSendDialog.this.numberListener);
                dialog.show(GiftSendDialog.this.activity.getSupportFragmentManager(), NumberInputDialog.class.getName());
            }

            @Override
            public void onDismissed() {
                binding.sendCountTv.setSelected(false);
            }
        };

        this.activity = activity;
        this.chatRoomInfo = chatRoomInfo;
        this.roomId = roomId;
        this.roomNo = roomNo;
        this.chatId = chatId;
        this.targetAccount = targetAccount;
        setDialogGravity(Gravity.BOTTOM);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every method that touches binding must run after this. showInternal calls show first,
        // and the first show of a Dialog runs onCreate.
        binding = GiftSendDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // The window fills the screen; taps on the space view close the dialog through
            // onCloseClick.
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
        }
        // Runs with the initial empty GiftBean, so the charge button starts in its non-gold state.
        updateBalance(selection.selectedGift);
        bindListeners();
        // Created here rather than in the constructor; dismiss checks it for null because dismiss
        // can run before onCreate.
        contractRequester = new ContractRepository();

        // Any change to the seat selection ends the running series send and brings back the normal
        // send row.
        binding.csAllSeats.setOnSelectSeatsListener(this::onSeatsSelected);
    }

    public final void bindListeners() {
        binding.llCharge.setOnClickListener(this);
        binding.tvSend.setOnClickListener(this);
        binding.ivSurprise.setOnClickListener(this);
        binding.ivSurprise.setOnClickListener(this);
        binding.goToGraffiti.setOnClickListener(this);
        binding.space.setOnClickListener(this::onCloseClick);
        // TabPageListener only logs views; the listener below keeps the selection in step with the
        // tab.
        binding.viewPagerGiftTab.addOnPageChangeListener(new TabPageListener());
        binding.viewPagerGiftTab.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Acts only once a swipe settles and only on a real tab change. It then stores the
                // new tab, auto-clicks that tab's first gift and resets the count for it.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    clickCount = 0;
                    int currentTab = binding.viewPagerGiftTab.getCurrentItem();
                    if (currentTab != selection.getTabIndex()) {
                        selection.setTabIndex(currentTab);
                        selectFirstPage();
                        updateSendNum();
                    }
                }
            }
        });
    }

    private void onSeatsSelected(boolean selected) {
        hideGiftPanel();
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    private void reloadGiftsDefault() {
        reloadGifts(0, 0L, true);
    }

    /**
     * Attached both to the outer tab pager and to each inner page pager, so a change of tab or of
     * inner page logs one view event.
     */
    public class TabPageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int position) {
            trackTabPage();
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    public final boolean isSeatMode() {
        // Passed to each GiftAdapter and page indicator to change how they draw in voice and AV
        // rooms.
        return TextUtils.equals(roomType, "VOICE_ROOM") ||
                TextUtils.equals(roomType, "AV_CHAT");
    }

    @Override
    public void show() {
        // The event bus rejects registering the same subscriber twice, so the guard lets show run
        // again while already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        UserSession.addObserver(walletObserver);
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(liveEndReceiver, new IntentFilter("INTENT_FILTER_LIVE_END"));
        super.show();
    }

    private void onWalletChanged(Observable o, Object arg) {
        updateBalance(selection.selectedGift);
    }

    public final void setNumberList(List<GiftNumberBean> number) {
        // With a null list, the count view gets no click handler and stays at its current text.
        if (number == null) {
            return;
        }
        binding.sendCountTv.setOnClickListener(v -> {
            binding.sendCountTv.setSelected(true);
            // The popup receives the current tab index and the tab count along with the options,
            // and its choices come back through numberListener.
            GiftPopupHelper.showNumberPopup(v.getContext(), binding.sendLl, number, selection.getTabIndex(), giftCombine.gift_tabs.size(), numberListener);
        });
    }

    public final void updateSendNum() {
        int tabIndex = binding.viewPagerGiftTab.getCurrentItem();
        // With the one-key preference equal to 1, on the last tab and for a gift that is not a
        // world command, the count shows the gift's whole getGiftNum. In every other case it shows
        // 1. giftCount is parsed back from the text so both stay equal, for example getGiftNum 5
        // gives "5" and giftCount 5.
        if (AppPrefs.getOneKeySend() == 1 && tabIndex == giftCombine.gift_tabs.size() - 1 &&
                !ChatRoomTipsKt.isWorldCommand(selection.selectedGift.getPropType())) {
            binding.sendCountTv.setText(String.valueOf(selection.selectedGift.getGiftNum()));
        } else {
            binding.sendCountTv.setText("1");
        }
        giftCount = Integer.parseInt(binding.sendCountTv.getText().toString());
    }

    public final void resetSendNum() {
        // Unlike updateSendNum, this ignores the tab and world-command checks; it runs when the
        // one-key preference changes.
        if (AppPrefs.getOneKeySend() == 1) {
            binding.sendCountTv.setText(String.valueOf(selection.selectedGift.getGiftNum()));
        } else {
            binding.sendCountTv.setText("1");
        }
        giftCount = Integer.parseInt(binding.sendCountTv.getText().toString());
    }

    /**
     * Selects the first page of the current tab and clicks its first gift
     */
    public void selectFirstPage() {
        // Outer pages are tagged with their tab position in instantiateItem, so this loop finds
        // the live view for the current tab. It returns quietly when that page has not been
        // created yet.
        int childCount = binding.viewPagerGiftTab.getChildCount();
        int currentTab = binding.viewPagerGiftTab.getCurrentItem();
        View page = null;
        for (int i = 0; i < childCount; i++) {
            View child = binding.viewPagerGiftTab.getChildAt(i);
            if (child.getTag() instanceof Integer && (Integer) child.getTag() == currentTab) {
                page = child;
                break;
            }
        }
        if (page == null) {
            return;
        }
        ViewPager pager = page.findViewById(R.id.view_pager);
        if (pager == null) {
            return;
        }
        Runnable clickTask = () -> clickFirstGift(pager);
        // When the inner pager must go back to page 0, the click is posted so it runs after the
        // pager has handled the page change.
        if (pager.getCurrentItem() != 0) {
            pager.setCurrentItem(0, false);
            binding.getRoot().post(clickTask);
        } else {
            clickTask.run();
        }
    }

    /**
     * Clicks the first gift on the page tagged 0
     */
    public static void clickFirstGift(ViewPager pager) {
        // There is no break, so if several children carry tag 0 the last one wins.
        int childCount = pager.getChildCount();
        View firstPage = null;
        for (int i = 0; i < childCount; i++) {
            View child = pager.getChildAt(i);
            Object tag = child.getTag();
            if (tag instanceof Integer && (Integer) tag == 0) {
                firstPage = child;
            }
        }
        if (firstPage == null) {
            return;
        }
        RecyclerView recyclerView = firstPage.findViewById(R.id.recyclerview);
        if (recyclerView == null) {
            return;
        }
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter instanceof BaseQuickAdapter) {
            BaseQuickAdapter quickAdapter = (BaseQuickAdapter) adapter;
            BaseQuickAdapter.OnItemClickListener listener = quickAdapter.getOnItemClickListener();
            // This is null until the RecyclerView has laid out position 0, and then nothing is
            // clicked.
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(0);
            if (listener != null && holder != null) {
                // Calls the adapter's own listener, so the automatic pick takes the same path as a
                // user tap in GiftPageAdapter.onItemClick.
                listener.onItemClick(quickAdapter, holder.itemView, 0);
            }
        }
    }

    public final void trackTabPage() {
        int childCount = binding.viewPagerGiftTab.getChildCount();
        int currentTab = binding.viewPagerGiftTab.getCurrentItem();
        View page = null;
        for (int i = 0; i < childCount; i++) {
            View child = binding.viewPagerGiftTab.getChildAt(i);
            if (child.getTag() instanceof Integer && (Integer) child.getTag() == currentTab) {
                page = child;
                break;
            }
        }
        if (page == null) {
            return;
        }
        ViewPager pager = page.findViewById(R.id.view_pager);
        if (pager == null) {
            return;
        }
        PagerAdapter adapter = binding.viewPagerGiftTab.getAdapter();
        if (adapter != null) {
            CharSequence title = adapter.getPageTitle(currentTab);
            int pageIndex = pager.getCurrentItem();
            // The payload holds the tab title and the inner page index, for example tab "Hot" and
            // page 0.
            String json = JsonBuilder.create()
                    .put("tab", title)
                    .put("page", pageIndex)
                    .getJson().toString();
            EventTracker.logView(getContext(), -603L, 25, json);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_charge: {
                if (chatId > 0) {
                    EventTracker.logClick(context, -602L, 25, UserSession.getSexJson());
                }
                // A gold gift sends the user to the bean link after closing the dialog; other
                // gifts open the recharge dialog over this one.
                if (selection.isSelectedGoldGift()) {
                    EventTracker.logClick(context, -610L, 21);
                    dismiss();
                    DeepLinkRouter.handleUrl(getBeanGetUrl(), null);
                } else {
                    RechargeDialog.Companion.show(activity.getSupportFragmentManager(), null);
                }
                break;
            }
            // The series button shares the send path, so each tap during a series is a fully
            // checked send.
            case R.id.cs_series_send:
            case R.id.tv_send: {
                if (TextUtils.isEmpty(targetAccount)) {
                    sendGift();
                } else {
                    // A muted member gets a hint and no send, and a failed lookup still sends.
                    ChatRoomManager.fetchMember(targetAccount, UserSession.getImAccid(), new Callback<ChatRoomMember>() {
                        @Override
                        public void onSuccess(ChatRoomMember data) {
                            if (data != null && (data.isTempMuted() || data.isMuted())) {
                                ToastUtil.showTextApp(activity.getString(R.string.txt_muted_send_gift_hint));
                            } else {
                                sendGift();
                            }
                        }

                        @Override
                        public void onFail() {
                            sendGift();
                        }
                    });
                }
                break;
            }
            case R.id.go_to_graffiti: {
                Object object = v.getTag();
                // The graffiti button carries the selected gift as its tag, set in onItemClick.
                if (object instanceof GiftBean) {
                    GraffitiGiftDialog.Companion.show(activity.getSupportFragmentManager(), (GiftBean) object);
                    dismiss();
                }
                break;
            }
            case R.id.iv_surprise: {
                EventTracker.logClick(getContext(), -701L, 25);
                // Cancels the welfare timer before requesting welfare info, then closes the
                // dialog.
                WelfareManager.INSTANCE.cancelTimer();
                WelfareManager.INSTANCE.requestWelfareInfo(activity);
                dismiss();
                break;
            }
            case R.id.banner_view: {
                Object object = v.getTag();
                if (object instanceof GiftBanner) {
                    GiftBanner banner = (GiftBanner) object;
                    // Banners with no URL do nothing. The click is logged only when the banner
                    // also has a type.
                    if (!TextUtils.isEmpty(banner.banner_url)) {
                        if (!TextUtils.isEmpty(banner.type)) {
                            String json = JsonBuilder.create()
                                    .put("type", banner.type)
                                    .getJson().toString();
                            EventTracker.logClick(getContext(), -702L, 25, json);
                        }
                        DeepLinkRouter.handleUrl(banner.banner_url, null);
                    }
                }

                break;
            }
            default:
                break;
        }
    }

    private void sendGiftWithMessage(GiftBean bean, CharSequence message) {
        // The count is fixed at 1. sendGift has already refused custom-text gifts with more than
        // one unit or recipient.
        doSendGift(bean, 1, null, message);
    }

    public final void showMessageInput(GiftBean bean) {
        InputDialogFragment dialog = new InputDialogFragment();
        dialog.setListener(message -> sendGiftWithMessage(bean, message));
        dialog.show(activity.getSupportFragmentManager(), InputDialogFragment.class.getName());
    }

    /**
     * Checks in this order: selection, count, backpack stock, recipients, self-send, remaining
     * stock, one-key with many recipients, bean balance, then the custom-text and contract limits.
     * The first failure shows a toast and returns. A send that passes sets sendSource, then opens
     * message input, starts the contract lookup or calls doSendGift.
     */
    public final void sendGift() {
        GiftBean bean = selection.selectedGift;
        if (bean == null || bean.getId() <= 0) {
            ToastUtil.showTextApp(activity.getString(R.string.txt_select_gift));
            return;
        }
        //The gift quantity must be greater than 0
        if (giftCount <= 0) {
            ToastUtil.showTextApp(activity.getString(R.string.txt_select_gift_num));
            return;
        }
        //贴纸礼物不足提示
        int number = bean.getGiftNum();
        // A backpack item (backpack id above 0) cannot exceed the held count for one recipient.
        // The total across all recipients is checked later, but only for REMAINING_NUM gifts.
        if (bean.getBackPackId() > 0 && giftCount > number) {
            ToastUtil.showTextApp(activity.getString(R.string.txt_gift_num_deficiency));
            return;
        }
        // For example, chatId 5 with roomId 0 gives CHAT_ROOM, and any positive roomId gives
        // VOICE_ROOM whatever chatId is.
        String source = chatId > 0 ? "CHAT_ROOM" : "CHAT";
        if (roomId > 0) {
            source = "VOICE_ROOM";
        }

        int userNumber = binding.csAllSeats.getSelectUsers().size();
        // A backpack world command needs no selected seat. For SUPREME_WORSHIP, targetUid becomes
        // the first online seat user who is not the current user; other world commands keep
        // targetUid unchanged.
        if (bean.getBackPackId() > 0 && ChatRoomTipsKt.isWorldCommand(bean.getPropType())) {
            boolean isSupremeWorship = TextUtils.equals("SUPREME_WORSHIP", bean.getPropType()); //判断是否是膜拜
            //判断房间是否有麦上人员
            List<VoiceRoomSeat> seats = ((CurrentVoiceRoomManager) CurrentVoiceRoomManager.getInstance()).getOnlineSeats();
            if (TextUtils.equals("VOICE_ROOM", roomType) && (seats == null || seats.isEmpty())) {
                RoomUtilsKt.showToastRes(R.string.toast_prohibit_send_gift);
                return;
            }
            //膜拜时送给第一个不是自己的麦上用户
            if (seats != null) {
                for (VoiceRoomSeat seat : seats) {
                    if (seat.getUser().uid != UserSession.getUid2()) {
                        if (isSupremeWorship) {   //如果是膜拜大神, 数目只有一份
                            targetUid = seat.getUser().uid;
                            break;
                        }
                    }
                }
            }
        } else { //普通的礼物
            // An ordinary gift needs either a preset targetUid or at least one selected seat.
            if (targetUid <= 0 && userNumber <= 0) {
                ToastUtil.showTextApp(activity.getString(R.string.text_send_gift_hint));
                return;
            }
        }

        //Can't send gift to yourself
        if (UserSession.getUid2() == targetUid) {
            ToastUtil.showTextApp(activity.getString(R.string.txt_send_mine_gift_hint));
            return;
        }
        //礼物数量 * 座上用户数
        int realNum = giftCount * (userNumber == 0 ? 1 : userNumber);

        //剩余数量小于发送数量
        boolean isRemainingNum = TextUtils.equals(bean.getShowType(), "REMAINING_NUM");
        if (isRemainingNum && number < realNum) {
            ToastUtil.showTextApp(activity.getString(R.string.txt_gift_num_deficiency));
            return;
        }
        //贴纸礼物 and 一键送礼
        if (bean.getBackPackId() > 0 && userNumber > 1 && AppPrefs.getOneKeySend() == 1) {
            ToastUtil.showTextApp(activity.getString(R.string.txt_one_key_send_many_people_hint));
            return;
        }
        //非背包礼物时检查金豆是否足够
        if (bean.getBackPackId() <= 0) {
            // Int product, for example realNum 12 times price 10 gives 120. Only gold gifts are
            // checked locally; a server rejection with code 6600 is handled in showSendError.
            int payment = realNum * bean.getPrice();
            if (bean.isGoldGift() && !UserSession.hasEnoughBean(payment)) {
                String url = getBeanGetUrl();
                if (TextUtils.isEmpty(url)) {
                    RoomUtilsKt.showToastRes(R.string.bean_not_enough);
                } else {
                    ShowUrlDialog.Companion.show(activity.getSupportFragmentManager(), url);
                }
                return;
            }
        }
        // Set only after every check passes, so a rejected attempt keeps the previous source.
        sendSource = source;

        // Custom-text and contract gifts go to exactly one recipient with a count of 1;
        // custom-text gifts then wait for the typed message.
        if (bean.customTxt() || "CONTRACT".equals(bean.getType())) {
            if (giftCount > 1 || userNumber > 1) {
                ToastUtil.showTextApp(activity.getString(R.string.txt_send_gift_user_one));
                return;
            }
            if (bean.customTxt()) {
                showMessageInput(bean);
                return;
            }
        }
        // A contract gift with no contract list falls through to doSendGift without contract info.
        if (TextUtils.equals("CONTRACT", bean.getType()) && bean.getContracts() != null && !bean.getContracts().isEmpty()) {
            requestContractSend(bean, realNum);
        } else {
            doSendGift(bean, realNum, null, "");
        }
    }

    /**
     * Looks up the contract for the first selected seat's user. ContractCallback then either sends
     * directly or opens the picker. Nothing happens when no seat or user is selected.
     */
    public final void requestContractSend(GiftBean bean, int realNum) {
        List<GiftContractInfo> contracts = bean.getContracts();
        if (contracts == null || contracts.isEmpty()) {
            return;
        }
        VoiceRoomSeat seat = binding.csAllSeats.getFirstSelectSeat();
        if (seat == null || seat.getUser() == null) {
            return;
        }

        contractRequester.fetchContract(seat.getUser().uid, new ContractCallback(this, bean, realNum, seat, contracts));
    }

    /**
     * The API gets giftCount per recipient together with the target list. realNum is used only for
     * local bookkeeping and tracking.
     */
    public final void doSendGift(final GiftBean gift, final int realNum, GiftContractInfo contractInfo, CharSequence message) {

        int tabIndex = binding.viewPagerGiftTab.getCurrentItem();
        Collection<Long> targetUids = binding.csAllSeats.getSelectUsers();
        // 世界令送给所有麦上用户
        if (TextUtils.equals("COMMAND_WORLD", gift.getPropType())) {
            targetUids.clear();
            List<VoiceRoomSeat> onlineSeats = ((CurrentVoiceRoomManager) CurrentVoiceRoomManager.getInstance()).getOnlineSeats();
            if (TextUtils.equals("VOICE_ROOM", roomType) && (onlineSeats == null || onlineSeats.isEmpty())) {
                RoomUtilsKt.showToastRes(R.string.toast_prohibit_send_gift);
                return;
            }
            if (onlineSeats != null) {
                for (VoiceRoomSeat seat : onlineSeats) {
                    long uid = seat.getUser().uid;
                    if (UserSession.getUid2() == uid) {
                        continue;
                    }
                    targetUids.add(uid);
                }
            }
        }

        // A null contractInfo is sent as id 0.
        GiftApi.sendGiftFull(context, chatRoomInfo, chatId, sendSource, gift.getId(), contractInfo == null ? 0L : contractInfo.id, giftCount, targetUid, gift.getBackPackId(), roomId, targetUids, seriesId, message, null, null, 0, new ResponseCallback2<WalletBean>() {
            @Override
            public void onSuccess(WalletBean data) {
                // Status 1 marks a successful send and status 2 a failed one.
                trackGiftEvent(1, realNum, gift.getId());
                onGiftSent(data, realNum, tabIndex, gift);
            }

            @Override
            public void onFail(ApiException e) {
                trackGiftEvent(2, realNum, gift.getId());
                showSendError(e);
            }
        });
    }

    public final void trackGiftEvent(int status, int people, long itemId) {
        String json = JsonBuilder.create()
                .put("status", status)
                .put("people", people)
                .put("gift_id", itemId)
                .getJson().toString();
        EventTracker.logClick(getContext(), -601L, 25, json);
    }

    /**
     * A null reply or a null gift only closes the dialog. Otherwise the steps below update local
     * counters before passing the room data on.
     */
    public final void onGiftSent(WalletBean data, int realNum, int tabIndex, GiftBean gift) {
        if (data != null && gift != null) {
            // Backpack item: lowers the expiring count, clamped at 0 (for example 3 minus 5 gives
            // 0). It then reloads the tab with that backpack id so refreshTabs updates just that
            // cell.
            if (gift.getBackPackId() > 0) {
                //贴纸礼物即时刷新
                GiftCell giftCell = giftCells.get(gift.getId());
                if (giftCell != null && giftCell.expire_num != 0) {
                    int expireNum = giftCell.expire_num - realNum;
                    if (expireNum <= 0) {
                        giftCell.expire_num = 0;
                    } else {
                        giftCell.expire_num = expireNum;
                    }
                    updateBanner(true);
                }
                reloadGifts(tabIndex, gift.getBackPackId(), false);
            } else {
                //普通礼物2秒后刷新
                binding.getRoot().removeCallbacks(delayedRefresh);
                binding.getRoot().postDelayed(delayedRefresh, 2000);
            }
            //幸运宝箱礼物
            boolean isLuckBag = TextUtils.equals("LUCKY", gift.getType()) && gift.getGiftNum() > 0;
            //剩余数量礼物 本地更新
            if (TextUtils.equals(gift.getShowType(), "REMAINING_NUM") || isLuckBag) {
                // Lowered locally, for example 10 minus 3 gives 7. The observable pushes the new
                // count to the grids; a lucky bag that reaches 0 or less reloads the whole tab
                // instead.
                int remaining = gift.getGiftNum() - realNum;
                gift.setGiftNum(remaining);
                //如果是幸运宝箱 需要更新大面板
                if (isLuckBag) {
                    GiftCell lukeBag = giftCells.get(gift.getId());
                    if (lukeBag.blind_box_high_num > 0) {
                        // The high count is reduced only while it is positive.
                        lukeBag.blind_box_high_num -= realNum;
                    }
                    if (remaining <= 0) {
                        reloadGifts(tabIndex, gift.getId(), false);
                    } else {
                        giftChangeObservable.notifyObservers(gift);
                    }
                } else {
                    giftChangeObservable.notifyObservers(gift);
                }
            }

            // The server balance wins when present. Otherwise realNum times price is subtracted as
            // a long, floored at 0, for example 100 minus 3 times 50 gives 0.
            Long bean = data.getBean();
            if (bean != null) {
                UserSession.setBeanCount(bean);
            } else {
                long count = UserSession.getBeanCount() - (long) realNum * gift.getPrice();
                if (count < 0) {
                    count = 0;
                }
                UserSession.setBeanCount(count);
            }

            // Same rule as the bean balance: the server value if present, otherwise a local
            // subtraction floored at 0.
            Long diamond = data.getDiamond();
            if (diamond != null) {
                UserSession.setDiamondCount(diamond);
            } else {
                long count = UserSession.getDiamondCount() - (long) realNum * gift.getPrice();
                if (count < 0) {
                    count = 0;
                }
                UserSession.setDiamondCount(count);
            }

            // A series id starts or restarts the countdown. Without one, a gift whose stow flag is
            // set closes the dialog.
            if (!TextUtils.isEmpty(data.getSeries_id())) {
                seriesId = data.getSeries_id();
                startSeriesCountdown(seriesId, data.getSeries_seconds());
            } else {
                //非连送礼物且需收起时关闭弹窗
                if (gift.stow()) {
                    dismiss();
                }
            }

            // Runs before handleDynamicData below, so the level animation URL it may add reaches
            // the room tips.
            updateSkinProgress(data, realNum, gift);

            // Runs before clearSelection at the end, so the seat count it multiplies by still
            // matches this send.
            showBlindBox(gift, true);

            // 契约动画信息写入提示
            GiftContractBean contractBean = data.getContract();
            // Copied onto tip_info before handleDynamicData reads the dynamic data.
            if (contractBean != null && contractBean.getReceive_gift_ani_map() != null && contractBean.getReceive_gift_ani_map().size() > 0) {
                data.getVoice_room_dynamic_data().getTip_info().setContract(contractBean);
            }

            ((CurrentVoiceRoomManager) CurrentVoiceRoomManager.getInstance()).handleDynamicData(data.getVoice_room_dynamic_data(), chatId);
            //匹配结果
            if (data.getMatching_infos() != null) {
                ((CurrentVoiceRoomManager) CurrentVoiceRoomManager.getInstance()).sendAttachmentMessage(PkRoomManager.buildMatchAttachment(data.getMatching_infos(), data.getMatching_result()), true, true, null);
            }
            //显示膜拜大神
            showSupremeWorship(data.getSupreme_worship());
            //显示世界通告
            showCommandWorld(data.getCommand_world());
            //刷新房间中礼物赠送弹幕
            if (tipListener != null && data.getVoice_room_dynamic_data() != null) {
                // CHAT forwards the chat tip and VOICE_ROOM forwards the room tip; CHAT_ROOM
                // forwards nothing.
                if (TextUtils.equals(sendSource, "CHAT") && data.getVoice_room_dynamic_data().getChat_tip_info() != null) {
                    tipListener.onGiftTip(data.getVoice_room_dynamic_data().getChat_tip_info().gift);
                } else if (TextUtils.equals(sendSource, "VOICE_ROOM") && data.getVoice_room_dynamic_data().getTip_info() != null) {
                    tipListener.onGiftTip(data.getVoice_room_dynamic_data().getTip_info().gift);
                }
            }
            // flowRoomId starts at -1, so this runs only after showSeatsForSeries set it to the
            // sent gift's id; the reward name is then shown in a toast.
            if (flowRoomId != 0 && gift.getId() == flowRoomId) {
                GiftApi.getFlowPrivaZo(context, chatRoomInfo, new ResponseCallback2<FlowRoomGuideBean>() {
                    @Override
                    public void onSuccess(FlowRoomGuideBean data) {
                        super.onSuccess(data);
                        RoomUtilsKt.showToast(context.getString(R.string.toast_congratulations, data.getReward_name()));
                    }
                });
            }
            // Cleared last, after every step above that counts the selected seats.
            binding.csAllSeats.clearSelection();
        } else {
            dismiss();
        }
    }

    public final void showSendError(ApiException error) {
        if (error == null) {
            ToastUtil.showTextIn(context, activity.getString(R.string.toast_giving_fail));
        } else if (error.getCode() == 600) {
            new CommonDialog(activity)
                    .withTitleText(activity.getString(R.string.txt_send_gift_fail))
                    .withMessageText(error.getMessage())
                    .withMessageCentered(true)
                    .withTitleSize(16)
                    .withRightText(activity.getString(R.string.txt_confirm))
                    .withShowLeftButton(false)
                    .withListener(new SimpleActionListener() {
                        @Override
                        public void onAction() {
                            GiftSendDialog.this.dismiss();
                        }
                    })
                    .show();
        } else if (error.getCode() == 601) {
            CommonDialog dialog = new CommonDialog(activity);
            dialog.withTitleText(activity.getString(R.string.contract_bug_position))
                    .withMessageText(error.getMessage())
                    .withTitleSize(16)
                    .withRightText(activity.getString(R.string.buy))
                    .withLeftText(activity.getString(R.string.cancel))
                    .withListener(new SimpleActionListener() {
                        @Override
                        public void onAction() {
                            contractRequester.fetchContractByUid(UserSession.getUid2(), new RequestCallback2<Object>() {
                                @Override
                                public void onData(Object data) {
                                    dialog.dismiss();
                                }
                            });
                        }
                    })
                    .show();
        } else if (error.getCode() == 6600) { // 钻石不足
            ToastUtil.showResource(R.string.diamond_not_enough_tip);
            ActivityNavigator.open(activity, RechargeDialog.class, null);
        } else {
            // Any other code shows the server message, or an empty toast when there is none.
            ToastUtil.showTextIn(context, error.getMessage() != null ? error.getMessage() : "");
        }
    }

    public void setTipListener(GiftTipListener tipListener) {
        this.tipListener = tipListener;
    }

    /**
     * For example, with seriesSeconds 0 the default 30 gives a bar of 30 segments and an animator
     * from 0.3 to 30 over 30000 ms; reaching 30 ends the series. Each successful send in a series
     * calls this again and restarts the countdown. The series button takes the place of the normal
     * send row while it runs.
     */
    public final void startSeriesCountdown(String seriesId, int seriesSeconds) {
        if (!TextUtils.isEmpty(seriesId)) {
            sendCount++;
            binding.csSeriesSend.setVisibility(View.VISIBLE);
            binding.sendLl.setVisibility(View.INVISIBLE);
            binding.csSeriesSend.setOnClickListener(this);
            seriesSeconds = seriesSeconds <= 0 ? 30 : seriesSeconds;
            binding.pbContinuousSend.setLineCount(seriesSeconds);
            binding.pbContinuousSend.setMax(seriesSeconds);
            binding.pbContinuousSend.setProgress(0.0f);
            if (progressAnimator != null) {
                // The previous countdown is stopped so two animators never update the same bar.
                progressAnimator.pause();
                progressAnimator.cancel();
            }
            progressAnimator = ValueAnimator.ofFloat(0.3f, seriesSeconds);
            progressAnimator.setInterpolator(new LinearInterpolator());
            progressAnimator.setDuration(seriesSeconds * 1000L);
            final float endValue = seriesSeconds;
            progressAnimator.addUpdateListener((ValueAnimator a) -> {
                // Hiding the series button elsewhere, for example when a new gift is picked, makes
                // the next frame end the series.
                if (binding.csSeriesSend.getVisibility() != View.VISIBLE) {
                    hideGiftPanel();
                    return;
                }
                float animProgress = (float) a.getAnimatedValue();
                // Only the final frame reaches endValue, and it ends the series instead of
                // drawing.
                if (animProgress < endValue) {
                    binding.pbContinuousSend.post(() -> updateProgressBar(animProgress));
                } else {
                    hideGiftPanel();
                }
            });
            progressAnimator.start();
        } else {
            hideGiftPanel();
        }
    }

    private void updateProgressBar(float animProgress) {
        if (binding.csSeriesSend.getVisibility() != View.VISIBLE) {
            hideGiftPanel();
            return;
        }
        binding.pbContinuousSend.setProgress(animProgress);
    }

    /**
     * Stops the server series if one is active and passes its dynamic data to the room manager,
     * then restores the send row. Clearing seriesId at once means repeated calls from animator
     * frames send the stop request only once.
     */
    public final void hideGiftPanel() {
        if (!TextUtils.isEmpty(seriesId)) {
            GiftApi.stopSeriesSend(context, chatRoomInfo, seriesId, new ResponseCallback2<WalletBean>() {
                @Override
                public void onSuccess(WalletBean data) {
                    super.onSuccess(data);
                    if (data != null) {
                        ((CurrentVoiceRoomManager) CurrentVoiceRoomManager.getInstance()).handleDynamicData(data.getVoice_room_dynamic_data(), chatId);
                    }
                }
            });
        }
        binding.csSeriesSend.setVisibility(View.GONE);
        binding.sendLl.setVisibility(View.VISIBLE);
        seriesId = "";
        sendCount = 0;
        if (progressAnimator != null) {
            progressAnimator.pause();
            progressAnimator.cancel();
        }
    }

    public final void updateBalance(GiftBean bean) {
        binding.tvDiamondCount.setText(String.valueOf(UserSession.getDiamondCount()));
        binding.tvBeanCount.setText(String.valueOf(UserSession.getBeanCount()));

        FuncConfig config = FuncConfigManager.INSTANCE.getOrLoadConfig();
        // The bean count is only ever made visible here, never hidden.
        if (config != null && config.getBean()) {
            binding.tvBeanCount.setVisibility(View.VISIBLE);
        }
        // A gold gift shows the get label and hides the button when there is no bean link; other
        // gifts show the pay label.
        if (bean != null && bean.isGoldGift()) {
            binding.llCharge.setText(R.string.to_get);
            if (TextUtils.isEmpty(getBeanGetUrl())) {
                binding.llCharge.setVisibility(View.GONE);
            } else {
                binding.llCharge.setVisibility(View.VISIBLE);
            }
        } else {
            binding.llCharge.setText(R.string.to_pay);
            binding.llCharge.setVisibility(View.VISIBLE);
        }
    }

    //if there is an unclaimed welfare pending, start its timer
    public void showPendingGuide() {
        // Starts the welfare timer only when welfare is unclaimed and the welfare manager agrees
        // to show it.
        if (UserSession.isWelfareUnclaimed() && WelfareManager.INSTANCE.shouldShowWelfare(true)) {
            WelfareManager.INSTANCE.startTimer(activity);
            RoomUtilsKt.markGiftSendDialogShown();
        }
    }

    /**
     * The third argument is stored as chatId by showInternal.
     */
    public void showDialog(final String roomType, long targetUid, long type) {
        showInternal(roomType, targetUid, false, type);
    }

    /**
     * Builds a single seat for the target and selects it, then sets targetUid to 0 so recipients
     * come only from the seat selection.
     */
    public void showForUser(final String roomType, long targetUid, long type, String uid, String nickName) {
        showInternal(roomType, targetUid, false, type);
        List<VoiceRoomSeat> roomSeats = new ArrayList<>();
        VoiceRoomUser roomUser = new VoiceRoomUser(targetUid, uid, null);
        roomUser.nick = nickName;
        VoiceRoomSeat seat = new VoiceRoomSeat(roomUser);
        roomSeats.add(seat);
        setSeats(roomSeats, false, true);
        this.targetUid = 0;
    }

    public void showWithFlag(final String roomType, long targetUid, boolean flag) {
        // Stores -1 as chatId.
        showInternal(roomType, targetUid, flag, -1);
    }

    public final void showInternal(final String roomType, long targetUid, boolean flag, long chatId) {
        // show runs first so onCreate has inflated binding before the lines below use it.
        show();
        this.roomType = roomType;
        this.targetUid = targetUid;
        this.chatId = chatId;
        EventTracker.logView(context, -7L, 25);
        // The surprise icon appears only in a voice room with unclaimed welfare.
        if (UserSession.isWelfareUnclaimed() && TextUtils.equals(roomType, "VOICE_ROOM")) {
            binding.ivSurprise.setVisibility(View.VISIBLE);
        } else {
            binding.ivSurprise.setVisibility(View.GONE);
        }
        // Seats start hidden; setSeats shows them when a caller supplies seats.
        binding.csAllSeats.setVisibility(View.GONE);
        binding.csSeriesSend.setVisibility(View.GONE);
        // On success this syncs the wallet and level, then builds the tabs from the cached gift
        // map using the tab layout in this reply. A failure leaves the dialog without tabs.
        GiftApi.getGiftCollections(context, chatRoomInfo, roomType, roomNo, new ResponseCallback2<GiftCombineV2Bean>() {
            @Override
            public void onFail(ApiException e) {

            }

            @Override
            public void onSuccess(GiftCombineV2Bean data) {
                if (data == null) {
                    return;
                }
                giftCombine = data;
                //sync wallet
                WalletBean account = data.account;
                if (account != null) {
                    if (account.getDiamond() != null) {
                        UserSession.setDiamondCount(data.account.getDiamond());
                    }
                    if (data.account.getBean() != null) {
                        UserSession.setBeanCount(data.account.getBean());
                    }
                }
                showLevelProgress(data.level_info);

                GiftCombineBean combineBean = GiftManager.INSTANCE.getOrLoadCombine();
                if (combineBean != null) {
                    initTabIndicator();
                    // Tab index -1 forces a full adapter rebuild. The first-gift click is posted
                    // so the new pages exist when it runs.
                    refreshTabs(combineBean.getGifts(), -1, 0, this::postSelectFirst);
                    setNumberList(combineBean.getGift_num_list());
                    updateBanner(true);
                }
            }

            private void postSelectFirst(boolean success) {
                binding.viewPagerGiftTab.post(this::selectFirstAndTrack);
            }

            private void selectFirstAndTrack() {
                selectFirstPage();
                // The tab index is stored after the auto-click.
                selection.setTabIndex(0);
                trackTabPage();
                scrollToFlowGift();
            }

            public final void scrollToFlowGift() {
                // For a flow gift, the pager jumps to the last tab and the gift is reselected on
                // the next frame.
                if (multiSeat && flowRoomId > 0) {
                    binding.viewPagerGiftTab.setCurrentItem(giftCombine.gift_tabs.size() - 1, true);
                    binding.getRoot().post(this::reselectFlowGift);
                }
            }

            private void reselectFlowGift() {
                if (selection.adapter == null) {
                    return;
                }
                GiftBean bean = GiftUtils.findGiftInMap(GiftManager.INSTANCE.getOrLoadCombine().getGifts(), flowRoomId);
                // indexOf works on the adapter data; -1 means not found, and select then skips the
                // item refresh.
                int indexOf = selection.adapter.getData().indexOf(bean);
                selection.select(bean, selection.adapter, indexOf);
            }

        });
        // Runs right after the fetch starts, not after it completes.
        showPendingGuide();
    }

    public void showSeats(final List<VoiceRoomSeat> seats, final boolean includeOwner) {
        // Passing the current chatId keeps it unchanged.
        showDialog("VOICE_ROOM", -1, chatId);
        // Passes true as setSeats' includeOwner and this method's includeOwner as selectAll.
        setSeats(seats, true, includeOwner);
    }

    public final void initTabIndicator() {
        // Does nothing until a collection with tabs has arrived.
        if (giftCombine == null || giftCombine.gift_tabs == null || giftCombine.gift_tabs.isEmpty()) {
            return;
        }
        List<String> headTabValue = new ArrayList<>();
        for (GiftTab tabBean : giftCombine.gift_tabs) {
            headTabValue.add(tabBean.name);
        }
        IndicatorHelper.setup(getContext(),
                binding.titleIndicator,
                binding.viewPagerGiftTab, headTabValue,
                false,
                R.color.color_222222,
                R.color.color_999999,
                R.color.color_222222,
                DensityUtils.dp2px(getContext(), 6f),
                Typeface.DEFAULT_BOLD,
                R.dimen.dimen_10_dp, Boolean.FALSE);
    }

    public void showSeatsForSeries(final List<VoiceRoomSeat> seats, final boolean includeOwner, boolean isMultiSeat, long flowRoomId) {
        // Stored before showDialog so the posted first-page logic can see the flow gift.
        multiSeat = isMultiSeat;
        this.flowRoomId = flowRoomId;
        showDialog("VOICE_ROOM", -1, chatId);
        setSeats(seats, true, includeOwner);
    }

    public final void setSeats(List<VoiceRoomSeat> seats, boolean includeOwner, boolean selectAll) {
        binding.csAllSeats.setVisibility(View.VISIBLE);
        binding.csAllSeats.setSeats(seats, includeOwner, selectAll);
    }

    public final void showLevelProgress(LevelInfo levelInfo) {
        if (levelInfo != null) {
            binding.viewProgressGrade.setOnClickListener(GiftSendDialog::openGiftRules);
            binding.viewProgressGrade.setVisibility(View.VISIBLE);
            binding.progressbar.setMax(levelInfo.count);
            binding.progressbar.setProgress(levelInfo.current);

            if (!TextUtils.isEmpty(levelInfo.desc)) {
                // The description's first occurrence in the formatted text is coloured. An empty
                // description leaves the old text.
                String stringResult = getContext().getString(R.string.level_progress_holder, levelInfo.desc);
                SpannableString spanString = new SpannableString(stringResult);
                int length = levelInfo.desc.length();
                int start = stringResult.indexOf(levelInfo.desc);
                spanString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_ed745b)),
                        start, start + length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                binding.descTv.setText(spanString);
            }

            ImageLoaderHolder.getInstance().loadWithOptions(getContext(), binding.iconLevelIv, levelInfo.icon, RoomUtilsKt.blankOptions());
        }
    }

    private static void openGiftRules(View view) {
        DeepLinkRouter.handleUrl(H5Urls.giftRules, null);
    }

    private boolean isSkinViewShownFor(GiftBean bean) {
        // True only when the skin view sits in the frame and is tagged with this gift's id.
        return skinView != null && bean != null && skinView.getRoot().getParent() == binding.commFrameLayout
                && Long.valueOf(bean.getId()).equals(skinView.getRoot().getTag());
    }

    /**
     * Fast path when tabIndex is valid, the adapter has as many pages as there are tabs and the
     * title matches. A cell matching backPackId is updated in place and the callback gets false;
     * otherwise that tab's list is rebuilt and the callback gets true. Any other case installs a
     * new adapter for all tabs. For example, after sending backpack item 77 from tab 2,
     * reloadGifts(2, 77) updates only that item's count.
     */
    public final void refreshTabs(Map<Long, GiftBean> gifts, int tabIndex, long backPackId, SendResultCallback callback) {
        if (giftCombine == null || giftCombine.gift_tabs == null || giftCombine.gift_tabs.isEmpty() || gifts == null) {
            ToastUtil.showTextApp(activity.getString(R.string.gift_load_fail_text));
            return;
        }
        ViewPager pager = binding.viewPagerGiftTab;
        if (tabIndex >= 0 && pager.getAdapter() != null && pager.getAdapter().getCount() == giftCombine.gift_tabs.size()) {
            PagerAdapter adapter = pager.getAdapter();
            CharSequence title = adapter.getPageTitle(tabIndex);
            GiftTab giftTab = giftCombine.gift_tabs.get(tabIndex);
            if (TextUtils.equals(title, giftTab.name)) {
                if (adapter instanceof GiftTabPagerAdapter) {
                    GiftCell giftCell = findCellByBackPack(giftTab.gifts, backPackId);
                    if (giftCell != null) {
                        GiftBean bean = buildGiftBean(gifts, giftCell);
                        ((GiftTabPagerAdapter) adapter).updateGift(pager, bean, tabIndex);
                        if (callback != null) {
                            callback.onSendResult(false);
                        }
                    } else {
                        ArrayList<GiftBean> list = buildGiftList(gifts, giftTab.gifts);
                        ((GiftTabPagerAdapter) adapter).setTabGifts(list, tabIndex);
                        ((GiftTabPagerAdapter) adapter).invalidatePage(tabIndex);
                        adapter.notifyDataSetChanged();
                        if (callback != null) {
                            callback.onSendResult(true);
                        }
                    }
                }
                return;
            }
        }
        //按Tab重新构建礼物列表
        List<List<GiftBean>> pages = new ArrayList<>();
        List<CharSequence> titles = new ArrayList<>();
        for (GiftTab tab : giftCombine.gift_tabs) {
            pages.add(buildGiftList(gifts, tab.gifts));
            titles.add(tab.name);
        }
        //重新设置tabs
        binding.viewPagerGiftTab.setAdapter(new GiftTabPagerAdapter(pages, titles));
        if (callback != null) {
            callback.onSendResult(true);
        }
    }

    public final GiftCell findCellByBackPack(List<GiftCell> giftCell, long backpackId) {
        // Backpack id 0 means no backpack item, which leads the caller to rebuild the tab.
        if (giftCell == null || giftCell.isEmpty() || backpackId == 0) {
            return null;
        }
        for (GiftCell cell : giftCell) {
            if (cell != null && cell.back_pack_id == backpackId) {
                return cell;
            }
        }
        return null;
    }

    /**
     * With levelOnly true, only giftCombine and the level bar change. postScroll reselects the
     * first gift only when refreshTabs rebuilt a list.
     */
    public final void reloadGifts(int tabIndex, long backPackId, boolean levelOnly) {
        //Reload gift collections from the server
        GiftApi.getGiftCollections(context, chatRoomInfo, roomType, roomNo, new ResponseCallback2<GiftCombineV2Bean>() {
            @Override
            public void onFail(ApiException e) {

            }

            @Override
            public void onSuccess(GiftCombineV2Bean data) {
                if (data == null) {
                    return;
                }
                giftCombine = data;
                if (!levelOnly) {
                    GiftCombineBean combineBean = GiftManager.INSTANCE.getOrLoadCombine();
                    if (combineBean != null) {
                        refreshTabs(combineBean.getGifts(), tabIndex, backPackId, this::postScroll);
                    }
                }
                showLevelProgress(data.level_info);
            }

            private void postScroll(boolean changed) {
                if (changed) {
                    binding.viewPagerGiftTab.post(this::scrollToFirstPage);
                }
            }

            private void scrollToFirstPage() {
                selectFirstPage();
            }
        });
    }

    /**
     * Voice rooms only. It drops the blind-box view, clears the frame unless it holds this gift's
     * skin view, and tries the blind box. If no blind box shows and loadBlindBox is true, it shows
     * the expiring-item notice, else the gift's own banner, else the collection banner.
     */
    public final void updateBanner(boolean loadBlindBox) {
        if (!TextUtils.equals(roomType, "VOICE_ROOM")) {
            return;
        }
        GiftBean bean = selection.selectedGift;
        if (blindBoxView != null) {
            blindBoxView.getRootLayout().removeAllViews();
            blindBoxView = null;
        }
        if (binding.commFrameLayout.getChildCount() > 0 && !isSkinViewShownFor(bean)) {
            binding.commFrameLayout.removeAllViews();
            binding.commFrameLayout.setTag(null);
        }
        boolean isDisplayed = showBlindBox(bean, false);
        // With loadBlindBox false or a blind box showing, the banner stays hidden.
        if (!loadBlindBox || isDisplayed) {
            hideBlindBoxBanner();
            return;
        }
        //Gift banners are displayed
        GiftBanner banner = null;
        if (bean != null) {
            GiftCell giftCell = giftCells.get(bean.getId());
            //Sticker gift expiring soon
            if (giftCell != null && giftCell.expire_num != 0) {
                binding.bannerView.setVisibility(View.VISIBLE);
                binding.bannerIv.setVisibility(View.GONE);
                binding.bannerIv.setImageResource(0);
                binding.expireView.setVisibility(View.VISIBLE);
                // For example, name Rose with expire_num 2 gives "Rose*2" in yellow, followed by
                // the expiry date and label.
                SpannableString giftSp = new SpannableString(bean.getName() + "*" + giftCell.expire_num);
                giftSp.setSpan(new ForegroundColorSpan(Color.parseColor("#FFDF28")), 0, giftSp.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                SpannableString dateSp = new SpannableString(giftCell.expire_date + getContext().getString(R.string.expire));
                dateSp.setSpan(new ForegroundColorSpan(Color.parseColor("#FFDF28")), 0, dateSp.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                binding.expireTv.setText(TextUtils.concat(getContext().getString(R.string.in),
                        giftSp, getContext().getString(R.string.while_str), dateSp));
                binding.expireBt.setOnClickListener(v -> DeepLinkRouter.handleUrl("dbeat://back/pack/list", null));
                return;
            }
        }
        // The gift's own banner image takes priority over the collection banner.
        if (bean != null && !TextUtils.isEmpty(bean.getBannerImg())) {
            banner = new GiftBanner(bean.getBannerImg(), bean.getBannerUrl());
        } else {
            if (giftCombine != null && giftCombine.banner != null) {
                banner = giftCombine.banner;
            }
        }
        if (banner == null) {
            binding.bannerView.setVisibility(View.GONE);
            binding.bannerIv.setImageResource(0);
        } else {
            binding.expireView.setVisibility(View.GONE);
            binding.bannerView.setVisibility(View.VISIBLE);
            binding.bannerIv.setVisibility(View.VISIBLE);
            // The tag lets onClick find the banner's URL and type.
            binding.bannerView.setTag(banner);
            ImageLoader.LoadOptions options = RoomUtilsKt.blankOptions();
            options.withScaleType(ImageView.ScaleType.CENTER);
            ImageLoaderHolder.getInstance().loadWithOptions(getContext(), binding.bannerIv, banner.banner_img, options);
            binding.bannerView.setOnClickListener(this);
        }
    }

    public final void showSurpriseView() {
        if (binding.newComerSendFl.getChildCount() > 0) {
            binding.newComerSendFl.removeAllViews();
        }
        // The normal send row is hidden while the surprise button is attached, and the detach
        // listener brings it back.
        if (binding.sendLl.getVisibility() == View.VISIBLE) {
            binding.sendLl.setVisibility(View.INVISIBLE);
        }
        ExclusiveRecommendGiftSendBinding surpriseBinding = ExclusiveRecommendGiftSendBinding.inflate(getLayoutInflater());
        ImageLoaderHolder.getInstance().load(context, surpriseBinding.awardIv, AppConfigHolder.instance.getSurpriseUrl());
        surpriseBinding.sendIv.setOnClickListener(this::onSurpriseClick);
        surpriseBinding.getRoot().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {

            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (binding.sendLl.getVisibility() != View.VISIBLE) {
                    binding.sendLl.setVisibility(View.VISIBLE);
                }
            }
        });
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2);
        binding.newComerSendFl.addView(surpriseBinding.getRoot(), params);
    }

    /**
     * 点击免费惊喜礼物
     */
    private void onSurpriseClick(View view) {
        // sendGift runs all its checks; the button is removed whether or not the send goes
        // through.
        sendGift();
        EventTracker.logClick(context, -4031L, 25);
        binding.newComerSendFl.removeAllViews();
    }

    public final void updateSkinProgress(WalletBean data, int realNum, GiftBean gift) {
        // Only the first skin entry is used. sended_num grows by realNum, for example 95 plus 10
        // gives 105, which meets an amount of 100.
        if (gift.getSkin_list() != null && !gift.getSkin_list().isEmpty()) {
            gift.setSended_num(gift.getSended_num() + realNum);
            GiftSkinBean skinBean = (GiftSkinBean) gift.getSkin_list().get(0);
            //设置礼物进度达到后, 显示进阶动画
            if (gift.getSended_num() >= skinBean.getAmount()) {
                VoiceRoomDynamicData dynamicData = data.getVoice_room_dynamic_data();
                if (dynamicData != null && dynamicData.getTip_info() != null) dynamicData.getTip_info().gift.setLevel_animation_url(skinBean.getAnimation_url());
                if (dynamicData != null && dynamicData.getChat_tip_info() != null) dynamicData.getChat_tip_info().gift.setLevel_animation_url(skinBean.getAnimation_url());
            }
            updateSkinView(gift, true);
        }
    }

    @SuppressLint("SetTextI18n")
    public final void updateSkinView(GiftBean gift, boolean needDelay) {
        if (gift.getSkin_list() != null && gift.getSkin_list().size() > 0) {
            //检查是否为当前展示礼物皮肤布局
            if (needDelay) {
                if (skinView == null || binding.commFrameLayout.getChildCount() == 0) {
                    return;
                }
                Object tag = skinView.getRoot().getTag();
                if (!(tag instanceof Long) || (Long) tag != gift.getId()) {
                    return;
                }
            }
            if (skinView == null) {
                skinView = GiftSkinBinding.inflate(getLayoutInflater());
            }
            // The gift id tag is what isSkinViewShownFor and the needDelay check compare against.
            skinView.getRoot().setTag(gift.getId());
            GiftSkinBean skinBean = (GiftSkinBean) gift.getSkin_list().get(0);
            if (gift.getSended_num() >= skinBean.getAmount()) {
                skinView.giftSkinBgImg.setBackgroundResource(R.drawable.bg_gift_skin_upgrade);
                skinView.skinHintTxt.setText(R.string.hint_gift_skin_already_upgrade);
                skinView.skinHintTxt.setTextColor(RoomUtilsKt.getAppColor(R.color.white_60));
                skinView.skinHintTxt.setPadding(0, 0, RoomUtilsKt.dpToPx(5), 0);
                skinView.skinProgressLayout.setVisibility(View.GONE);
                GiftSkinHelper.applyBgConstraints(skinView.skinLayout);
            } else {
                skinView.giftSkinBgImg.setBackgroundResource(R.drawable.bg_gift_skin_nor);
                SpannableStringBuilder builder = new SpanBuilder().append(RoomUtilsKt.getString2(R.string.hint_gift_skin_current_progress_0)).color(RoomUtilsKt.getAppColor(R.color.white_60)).append(skinBean.getAmount().toString()).color(RoomUtilsKt.getAppColor(R.color.color_feb800)).append(RoomUtilsKt.getString2(R.string.hint_gift_skin_current_progress_1)).color(RoomUtilsKt.getAppColor(R.color.white_60)).build();
                skinView.skinHintTxt.setText(builder);
                skinView.skinHintTxt.setPadding(RoomUtilsKt.dpToPx(15), 0, 0, 0);
                skinView.skinProgressBar.setMax(skinBean.getAmount());
                skinView.skinProgressBar.setProgress(gift.getSended_num());
                skinView.skinProgressLayout.setVisibility(View.VISIBLE);
                GiftSkinHelper.applyHintConstraints(skinView.skinLayout);
                // A null sent count is shown as 0, for example "0/100".
                String currentSend = gift.getSended_num() == null ? "0" : gift.getSended_num().toString();
                skinView.skinProgressTxt.setText(currentSend + "/" + skinBean.getAmount());
                skinView.skinProgressLayout.setVisibility(View.VISIBLE);
            }
            //礼物缩略图
            ImageLoaderHolder.getInstance().load(skinView.giftImg.getContext(), skinView.giftImg, skinBean.getStatic_url());
            if (binding.commFrameLayout.getChildCount() > 0) {
                return;
            }
            binding.commFrameLayout.addView(skinView.getRoot());
        } else if (binding.commFrameLayout.getChildCount() > 0) {
            binding.commFrameLayout.removeAllViews();
        }
    }

    /**
     * Returns true when a lucky gift has a cell with blind-box info and positive low progress.
     * With canShow true, after a send, it adds giftCount times the seat count, for example 2 times
     * 3 gives 6.
     */
    public final boolean showBlindBox(GiftBean bean, boolean canShow) {
        if (bean != null && TextUtils.equals("LUCKY", bean.getType())) {
            GiftCell giftCell = giftCells.get(bean.getId());
            boolean resultShow = giftCell != null && giftCell.gift_blind_bind_vo != null && giftCell.blind_box_low_schedule > 0;
            if (!resultShow) {
                return false;
            }
            //赠送成功后, 需要给进度加上一次送礼的礼物数
            if (canShow && giftCell.id == bean.getId()) {
                int memberSize = binding.csAllSeats.getSelectUsers().size();
                giftCell.blind_box_low_schedule += giftCount * (memberSize == 0 ? 1 : memberSize);
            }
            //首次展示盲盒进度布局
            if (resultShow && blindBoxView == null) {
                blindBoxView = GiftBlindBoxBinding.inflate(getLayoutInflater());
                ImageLoaderHolder.getInstance().load(getContext(), blindBoxView.blindBgImage, giftCell.gift_blind_bind_vo.blind_box_up_image);
                binding.commFrameLayout.addView(blindBoxView.getRootLayout());
                blindBoxLowTotal = giftCell.gift_blind_bind_vo.blind_box_low_total;
                hideBlindBoxBanner();
            }
            updateBlindBoxProgress(bean, giftCell);
            return true;
        }
        return false;
    }

    public final void hideBlindBoxBanner() {
        binding.bannerView.setVisibility(View.GONE);
        binding.bannerIv.setImageResource(0);
        binding.bannerView.setTag(null);
    }

    /**
     * For example, total 10 and schedule 23 show 3 of 10. The schedule drops to 3, the high count
     * rises by 2, a tip announces 2 unlocks and the tab reloads.
     */
    public final void updateBlindBoxProgress(GiftBean bean, GiftCell giftCell) {
        if (binding.commFrameLayout.getChildCount() <= 0) {
            return;
        }
        if (giftCell == null || giftCell.id != bean.getId()) {
            return;
        }
        //更新进度状态
        int schedule = giftCell.blind_box_low_schedule;
        int total = blindBoxLowTotal;
        int cur = schedule % total;
        setBlindBoxProgress(blindBoxView, total, cur);
        //加上进度后满了
        if (schedule / total > 0) {
            giftCell.blind_box_low_schedule -= total * (schedule / total);
            int nextTimes = schedule / total;
            giftCell.blind_box_high_num += nextTimes;
            //解锁公告
            if (giftCell.gift_blind_bind_vo != null) {
                String tips = context.getString(R.string.message_gift_unlock, UserSession.getNickName(), nextTimes, giftCell.gift_blind_bind_vo.blind_box_up_name);
                ChatRoomTipsKt.sendHighlightTip(UserSession.getNickName(), tips, "", "");
            }
            //刷新大面板
            reloadGifts(selection.getTabIndex(), bean.getId(), false);
        }
    }

    public final void setBlindBoxProgress(GiftBlindBoxBinding blindBoxBinding, int total, int cur) {
        blindBoxBinding.blindProgressBar.setMax(total);
        blindBoxBinding.blindProgressBar.setProgress(cur);
        blindBoxBinding.blindProgressText.setText(context.getString(R.string.txt_input_progress, cur, total));
    }

    /**
     * Hands the result to the event bus and closes the dialog; showSupremeWorship below does the
     * same.
     */
    public final void showCommandWorld(CommandWorldBean bean) {
        if (bean == null) {
            return;
        }
        LogUtil.eventBus.post(new CommandWorldHolder(bean));
        dismiss();
    }

    public final void showSupremeWorship(SupremeWorshipBean data) {
        if (data == null) {
            return;
        }
        LogUtil.eventBus.post(new SupremeWorshipWrapper(data));
        dismiss();
    }

    public final String getBeanGetUrl() {
        // Returns an empty string, never null, when there is no collection or no link.
        if (giftCombine != null) {
            String beanGetUrl = giftCombine.bean_get_url;
            if (beanGetUrl == null) {
                return "";
            }
            return beanGetUrl;
        }
        return "";
    }

    /**
     * Deep-copies each cached gift so per-cell counts do not change the shared map, keeping the
     * server's cell order. A cell whose gift is missing locally is skipped, and it triggers one
     * reload of the init info after the loop. The count comes from gift_num for backpack cells,
     * blind_box_high_num for LUCKY gifts and limit_num for the rest.
     */
    public final ArrayList<GiftBean> buildGiftList(Map<Long, GiftBean> giftMap, List<GiftCell> giftCells) {
        ArrayList<GiftBean> result = new ArrayList<>();
        if (giftCells == null || giftCells.size() == 0) {
            return result;
        }
        boolean needsRefresh = false;
        for (GiftCell giftCell : giftCells) {
            if (giftCell == null) {
                continue;
            }
            this.giftCells.put(giftCell.id, giftCell);
            //1. Determine if the gift is available
            boolean isExited = giftMap.containsKey(giftCell.id);
            if (giftCell.id != 0 && isExited) {
                GiftBean bean = AppUtils.deepCopySerializable(giftMap.get(giftCell.id));
                if (bean != null) {
                    //Set the backpack id
                    bean.setBackPackId(giftCell.back_pack_id);
                    //Set the number of gifts that are allowed to be sent--sticker prop plugin
                    bean.setGiftNum(giftCell.back_pack_id > 0 ? giftCell.gift_num : (TextUtils.equals("LUCKY", bean.getType()) ? giftCell.blind_box_high_num : giftCell.limit_num));
                    //逻辑礼物剩余数量
                    bean.setNumShow(giftCell.num_show);
                    //赠送的礼物数量
                    bean.setSended_num(giftCell.sended_num);
                    //Add gifts to the gift list
                    result.add(bean);
                }
            }
            //2. Reload init info when a gift is missing locally
            if (!isExited) {
                needsRefresh = true;
            }
        }

        if (needsRefresh) {
            MainApplication.getInstance().loadInitInfo(null, null);
        }
        return result;
    }

    /**
     * Single-cell variant used for in-place updates. It always takes gift_num and does not set
     * sended_num.
     */
    public final GiftBean buildGiftBean(Map<Long, GiftBean> giftMap, GiftCell giftCell) {
        if (giftCell == null) {
            return null;
        }
        //1. Determine if the gift is available
        boolean isExited = giftMap.containsKey(giftCell.id);
        if (giftCell.id != 0 && isExited) {
            GiftBean bean = AppUtils.deepCopySerializable(giftMap.get(giftCell.id));
            if (bean != null) {
                //Set the backpack id
                bean.setBackPackId(giftCell.back_pack_id);
                //Set the number of gifts that are allowed to be sent--sticker prop plugin
                bean.setGiftNum(giftCell.gift_num);
                //逻辑礼物剩余数量
                bean.setNumShow(giftCell.num_show);
                return bean;
            }
        }
        //2. Reload init info when a gift is missing locally
        if (!isExited) {
            MainApplication.getInstance().loadInitInfo(null, null);
        }
        return null;
    }

    /**
     * select clears the highlight on the previous adapter before marking the new one; select(null,
     * null, -1) clears everything.
     */
    public static class GiftSelection {

        public GiftAdapter adapter;
        public int selectedPos = -1;
        public GiftBean selectedGift = new GiftBean();

        public int tabIndex = 0;

        public int getTabIndex() {
            return tabIndex;
        }

        public void setTabIndex(int tabIndex) {
            this.tabIndex = tabIndex;
        }

        public boolean isSelected(GiftBean gift) {
            // Compares references, so a copy of the same gift held by another page does not count
            // as selected.
            return selectedGift != null && gift != null && gift == selectedGift;
        }

        public boolean isSelectedGoldGift() {
            return selectedGift.isGoldGift();
        }

        public void select(GiftBean selectedGift, GiftAdapter adapter, int pos) {
            this.selectedGift = selectedGift;
            if (this.adapter != null) {
                this.adapter.setSelectedGift(null);
                if (selectedPos >= 0) {
                    this.adapter.notifyItemChanged(selectedPos);
                }
            }
            this.adapter = adapter;
            this.selectedPos = pos;
            if (this.adapter != null) {
                this.adapter.setSelectedGift(this.selectedGift);
                if (pos >= 0) {
                    this.adapter.notifyItemChanged(pos);
                }
            }
        }
    }

    /**
     * One outer page per tab. Views are cached weakly by position and tagged with it, so
     * selectFirstPage, trackTabPage and findPagerByIndex can find them among the pager's children.
     */
    public class GiftTabPagerAdapter extends PagerAdapter {
        public final List<List<GiftBean>> pages;
        public final List<CharSequence> titles;
        public final SparseArray<WeakReference<View>> viewCache = new SparseArray<>();
        public int pendingRemovePos = -1;

        public GiftTabPagerAdapter(List<List<GiftBean>> pages, List<CharSequence> titles) {
            this.pages = pages;
            this.titles = titles;
        }

        @Override
        public int getCount() {
            return pages == null ? 0 : pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Only the invalidated page returns NONE, and only once; the rest stay unchanged, so a
            // notify rebuilds that single tab.
            if (object instanceof View && ((View) object).getTag() instanceof Integer &&
                    (int) ((View) object).getTag() == pendingRemovePos) {
                pendingRemovePos = -1;
                return POSITION_NONE;
            }
            return POSITION_UNCHANGED;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (titles != null && position < titles.size()) {
                return titles.get(position);
            }
            return null;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A cached view is reused while it has not been collected.
            WeakReference<View> viewRef = viewCache.get(position);
            View view = null;
            if (viewRef != null) {
                view = viewRef.get();
            }
            if (view != null) {
                container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                return view;
            }
            List<GiftBean> gifts = pages.get(position);
            view = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_gift_tab_page, container, false);
            if (gifts == null || gifts.isEmpty()) {
                view.findViewById(R.id.empty_view).setVisibility(View.VISIBLE);
            } else {
                ViewPager pager = view.findViewById(R.id.view_pager);
                MagicIndicator indicator = view.findViewById(R.id.indicator);
                // Inner page changes are logged too.
                pager.addOnPageChangeListener(new TabPageListener());
                pager.setAdapter(new GiftPageAdapter(gifts));
                setupIndicator(gifts, pager, indicator);
            }
            view.setTag(position);
            viewCache.put(position, new WeakReference<>(view));
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return view;
        }

        public final void setupIndicator(List<GiftBean> gifts, final ViewPager pager, MagicIndicator indicator) {
            if (gifts == null) {
                return;
            }
            final int screenPageCount = pageCountOf(gifts.size());
            // Page dots appear only when the gifts span more than one screen of 8.
            if (screenPageCount > 1) {
                CommonNavigator commonNavigator = new CommonNavigator(GiftSendDialog.this.getContext());
                commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                    @Override
                    public int getCount() {
                        return screenPageCount;
                    }

                    @Override
                    public IPagerIndicator getIndicator(Context context) {
                        return null;
                    }

                    @Override
                    public IPagerTitleView getTitleView(Context context, final int index) {
                        return new CommonLinearIndicator(context, pager.getCurrentItem() == index,
                                R.drawable.gift_indicator_selected,
                                R.drawable.gift_indicator_normal,
                                isSeatMode());
                    }
                });
                commonNavigator.setAdjustMode(false);
                indicator.setNavigator(commonNavigator);
                ViewPagerHelper.bind(indicator, pager);
                indicator.setVisibility(View.VISIBLE);
            } else {
                indicator.setVisibility(View.GONE);
            }
        }

        public final ViewPager findPagerByIndex(ViewPager container, int pagerIndex) {
            int count = container.getChildCount();
            View pager = null;
            for (int i = 0; i < count; i++) {
                View testView = container.getChildAt(i);
                Object tag = testView.getTag();
                if (tag instanceof Integer && (int) tag == pagerIndex) {
                    pager = testView;
                    break;
                }
            }
            if (pager == null) {
                return null;
            }
            return pager.findViewById(R.id.view_pager);
        }

        public void updateGift(ViewPager container, GiftBean bean, int tabIndex) {
            ViewPager pager = findPagerByIndex(container, tabIndex);
            if (pager == null) {
                return;
            }
            PagerAdapter adapter = pager.getAdapter();
            if (adapter instanceof GiftPageAdapter) {
                ((GiftPageAdapter) adapter).refreshGift(pager, bean);
            }
        }

        public void setTabGifts(List<GiftBean> data, int pos) {
            if (pages != null && pos < pages.size()) {
                pages.set(pos, data);
            }
        }

        public void invalidatePage(int pos) {
            pendingRemovePos = pos;
            viewCache.remove(pos);
        }
    }

    public static int pageCountOf(int count) {
        // Rounds up by 8, for example 17 gives 2 plus 1 = 3, 16 gives 2 and 0 gives 0.
        int totalCount = count / 8;
        if ((count % 8) != 0) {
            totalCount += 1;
        }
        return totalCount;
    }

    /**
     * Pages of 8 gifts in a 4-column grid, with each grid's clicks routed to onItemClick.
     */
    public class GiftPageAdapter extends PagerAdapter implements BaseQuickAdapter.OnItemClickListener {

        public final SparseArray<WeakReference<View>> viewCache;
        public final List<GiftBean> gifts;

        public GiftPageAdapter(List<GiftBean> data) {
            gifts = data;
            this.viewCache = new SparseArray<>();
        }

        @Override
        public int getCount() {
            return pageCountOf(gifts.size());
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            WeakReference<View> viewRef = viewCache.get(position);
            View view = null;
            if (viewRef != null) {
                view = viewRef.get();
            }
            if (view != null) {
                container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return view;
            }
            // For example, position 2 with 19 gifts shows items 16 to 18.
            int end = (position + 1) * 8;
            if (end > gifts.size()) {
                end = gifts.size();
            }
            List<GiftBean> sub = gifts.subList(position * 8, end);
            // A page whose gifts all have ids of 0 or less is shown as empty.
            boolean isEmpty = true;
            for (GiftBean bean : sub) {
                if (bean.getId() > 0) {
                    isEmpty = false;
                    break;
                }
            }
            if (isEmpty) {
                sub = new ArrayList<>();
            }
            view = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_gift_list, container, false);
            view.setTag(position);
            RecyclerView recyclerView = view.findViewById(R.id.recyclerview);
            recyclerView.setItemAnimator(null);
            GridLayoutManager layoutManager = new GridLayoutManager(container.getContext(), 4);
            layoutManager.setRecycleChildrenOnDetach(true);
            recyclerView.setLayoutManager(layoutManager);
            BaseQuickAdapter<GiftBean, BaseViewHolder> adapter = new GiftAdapter(sub, selection.selectedGift,
                    isSeatMode(), giftChangeObservable);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(this);
            viewCache.put(position, new WeakReference<>(view));
            container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            Object object = adapter.getItem(position);
            if (!(object instanceof GiftBean)) {
                return;
            }
            GiftBean bean = (GiftBean) object;
            // Tapping the gift that is already selected does nothing.
            if (selection.isSelected(bean)) {
                return;
            }
            if (clickCount > 0) {
                Animation anim1 = new ScaleAnimation(1, 1.2f, 1, 1.2f,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                anim1.setDuration(300);
                anim1.setFillBefore(true);
                view.findViewById(R.id.icon_parent).setAnimation(anim1);
            }
            // Hiding the series button makes the running animator call hideGiftPanel on its next
            // frame, which ends the series.
            binding.csSeriesSend.setVisibility(View.GONE);
            sendCount = 0;
            selection.select(bean, (GiftAdapter) adapter, position);
            updateBalance(selection.selectedGift);
            String type = bean.getType();
            // GAME sets seat mode 2 and selects every seat; gifts with the many-times flag set
            // mode 1; others set 0.
            if (type.equals("GAME")) {
                binding.csAllSeats.setSingleMode(2);
                binding.csAllSeats.selectAll(true);
            } else if (bean.manyTimes()) {
                //Massive
                binding.csAllSeats.setSingleMode(1);
            } else {
                binding.csAllSeats.setSingleMode(0);
            }
            // Graffiti gifts replace the send row with the graffiti button, which carries the gift
            // as its tag.
            if (TextUtils.equals(type, "GRAFFITI")) {
                binding.sendLl.setVisibility(View.INVISIBLE);
                binding.goToGraffiti.setVisibility(View.VISIBLE);
                binding.goToGraffiti.setTag(bean);
            } else {
                binding.sendLl.setVisibility(View.VISIBLE);
                binding.goToGraffiti.setVisibility(View.GONE);
                binding.goToGraffiti.setTag(null);
            }
            updateSkinView(bean, false);
            // Banners load only when updateSkinView left the frame empty.
            updateBanner(binding.commFrameLayout.getChildCount() <= 0);
            clickCount = clickCount + 1;
            GiftSkinHelper.handleSendGiftTruthBtn(binding, bean);
            updateSeatsVisibility(bean.getBackPackId(), bean.getPropType());
            updateSendNum();
            // The surprise button shows once for the flow gift, and multiSeat is then cleared.
            if (multiSeat && flowRoomId > 0 && flowRoomId == bean.getId()) {
                showSurpriseView();
                multiSeat = false;
            } else {
                if (binding.newComerSendFl.getChildCount() > 0) {
                    binding.newComerSendFl.removeAllViews();
                }
            }
        }

        public final void updateSeatsVisibility(long pkgId, String type) {
            // Outside voice rooms the seats keep their current visibility. Inside, backpack world
            // commands hide them and any other gift shows them.
            if (!TextUtils.equals("VOICE_ROOM", roomType)) {
                if (binding.csAllSeats.getVisibility() != View.VISIBLE) {
                    binding.csAllSeats.setVisibility(View.GONE);
                }
                return;
            }
            //背包礼物才有isWorld
            boolean isWorld = pkgId > 0 && !TextUtils.isEmpty(type) && ChatRoomTipsKt.isWorldCommand(type);
            if (isWorld) {
                if (binding.csAllSeats.getVisibility() == View.VISIBLE) {
                    binding.csAllSeats.setVisibility(View.GONE);
                }
            } else {
                if (binding.csAllSeats.getVisibility() != View.VISIBLE) {
                    binding.csAllSeats.setVisibility(View.VISIBLE);
                }
            }
        }

        /**
         * Copies the new count onto the existing list item instead of replacing it, so the
         * selected gift keeps its reference.
         */
        public void refreshGift(ViewPager container, GiftBean selectedGift) {
            int count = container.getChildCount();
            for (int i = 0; i < count; i++) {
                View testView = container.getChildAt(i);
                RecyclerView recyclerView = testView.findViewById(R.id.recyclerview);
                if (recyclerView == null) {
                    continue;
                }
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                if (!(adapter instanceof GiftAdapter)) {
                    continue;
                }
                GiftAdapter gift = (GiftAdapter) adapter;
                List<GiftBean> data = gift.getData();
                int pos = data.indexOf(selectedGift);
                if (pos >= 0) {
                    GiftBean oldGift = data.get(pos);
                    oldGift.setGiftNum(selectedGift.getGiftNum());
                    gift.notifyItemChanged(pos);
                }
            }
        }
    }

    public interface GiftTipListener {
        void onGiftTip(final GiftBean giftBean);
    }

    /**
     * From refreshTabs, true means a tab list was rebuilt and false means one gift was updated in
     * place.
     */
    public interface SendResultCallback {
        void onSendResult(boolean success);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshOneKeySendStatusEvent(OneKeySendEvent event) {
        resetSendNum();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void liveEnd(LiveBroadcastEndEvent liveEndEvent) {
        dismiss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dismissGiftDialog(GetButtonClickEvent event) {
        dismiss();
    }

    @Override
    public void dismiss() {
        // Cancels pending contract lookups so a late reply cannot open a picker.
        if (contractRequester != null) {
            contractRequester.disposeAll();
        }
        if (binding != null) {
            binding.getRoot().removeCallbacks(delayedRefresh);
        }
        // Same activity-scoped LiveData as ContractDialogTask. Removing its observers stops a
        // later picker choice from sending after dismissal.
        MutableLiveData<GiftContractInfo> selectedContract = new ViewModelProvider(activity).get(ContractSelectDialog.SelectViewModel.class).getSelected();
        selectedContract.removeObservers(activity);
        selectedContract.postValue(null);
        // Ends any series before the listeners are removed.
        hideGiftPanel();
        UserSession.removeObserver(walletObserver);
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(liveEndReceiver);
        // Clears the selection and sets the tab to -1, so the next tab settle counts as a change.
        selection.select(null, null, -1);
        selection.setTabIndex(-1);
        // With false, this removes the blind-box view and the frame contents and hides the banner
        // in voice rooms.
        updateBanner(false);
        EventBus.getDefault().unregister(this);
        WelfareManager.INSTANCE.cancelTimer();
        AudioController.instance.stop(2);
        super.dismiss();
    }
}
