/*
 * Hosts the app's five-tab main screen and acts as the hub for app-wide messages. onCreate builds
 * the BottomTabController, selects the first tab, registers two local broadcast receivers, the
 * EventBus and the visibility listener, and then fires a batch of startup requests whose callbacks
 * write results into KvStore or show dialogs; onDestroy undoes these registrations and releases
 * voice room, media and cache resources. Tab switching runs through onTabSelected, which hides
 * every tab fragment, creates the chosen one on first use or shows it again, all in one
 * transaction, and pauses or resumes MainTimer by tab. EventBus subscribers and the receivers turn
 * IM attachments, push data and status broadcasts into dialogs, float screens or voice room
 * actions, most of them shown on whichever activity is on top of the stack.
 */
package cn.lannenia.peanut.module.main

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import audio.AudioController
import app.blind.BlindConfigManager
import cache.CacheReleaser
import callback.ResponseCallback2
import cn.ixririo.dbeat.R
import cn.lannenia.im.custom.command.FendeViaMsgAttachment
import cn.lannenia.im.custom.command.ChargeDialogAttachment
import cn.lannenia.im.custom.command.ContractCreateAttachment
import cn.lannenia.im.custom.command.ContractReceiverUpdateAttachment
import cn.lannenia.im.custom.command.ContractRemoveApplyAttachment
import cn.lannenia.im.custom.command.ContractSenderUpdateAttachment
import cn.lannenia.im.custom.command.FloatScreenMsgAttachment
import cn.lannenia.im.custom.command.GiftCDNRefreshAttachment
import cn.lannenia.im.custom.command.GuardTipAttachment
import cn.lannenia.im.custom.command.LevelUpMsgAttachment
import cn.lannenia.im.custom.command.NobilityUpMsgAttachment
import cn.lannenia.im.custom.command.PetLevelUpMsgAttachment
import cn.lannenia.im.custom.command.RealAuthStatusMsgAttachment
import cn.lannenia.im.custom.command.RefreshStarsAttachment
import cn.lannenia.im.custom.command.RefreshUserInfoAttachment
import cn.lannenia.im.custom.command.RoomNobleUpgradeAttachment
import cn.lannenia.im.custom.command.SignInAttachment
import cn.lannenia.im.custom.command.VoiceDynamicBannerAttachment
import cn.lannenia.im.custom.command.VoiceRoomCommonBroadcastAttachment
import cn.lannenia.im.custom.command.WorldHeadSysAttachment
import cn.lannenia.im.custom.safe.CUSafeNoticeAttachment
import cn.lannenia.im.lantaren.model.VoiceRoomSeat
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.WebViewActivity
import cn.lannenia.peanut.bean.Combine
import cn.lannenia.peanut.bean.DialogTip
import cn.lannenia.peanut.bean.DialogTipButton
import cn.lannenia.peanut.bean.FloatDialogBean
import cn.lannenia.peanut.bean.Guard
import cn.lannenia.peanut.bean.HomePopupBean
import cn.lannenia.peanut.bean.ImagePopupBean
import cn.lannenia.peanut.bean.SpeedDatingGuideBean
import cn.lannenia.peanut.bean.UserInfo
import cn.lannenia.peanut.bean.snote.WelreRaCountBean
import cn.lannenia.peanut.dialog.FirstRechargeGuideDialog
import cn.lannenia.peanut.dialog.GuardDialog
import cn.lannenia.peanut.dialog.HomeImageDialog
import cn.lannenia.peanut.dialog.LevelUpDialog
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.module.user.SettingsActivity
import cn.lannenia.peanut.module.lantaren.VoiceRoomActivity
import cn.lannenia.peanut.module.lantaren.CurrentVoiceRoomManager
import cn.lannenia.peanut.module.lantaren.module.game.truth.bean.TruthRuleBean
import com.alibaba.android.arouter.facade.annotation.Route
import com.lannenia.base.activity.BaseActivity
import com.lannenia.base.fragment.BaseFragment
import app.util.ActivityStackManager
import app.util.KvStore
import app.util.NetworkUtil
import contract.dialog.ContractCreateDialog
import contract.dialog.ContractRemoveApplyDialog
import contract.dialog.ContractUpdateDialog
import contract.dialog.ContractUpdateSenderDialog
import app.fendevia.CpSpeedDatingDialog
import app.notice.filter.AppPrefs
import app.notice.filter.SafeNoticeFilter
import app.notice.filter.UserSession
import date.DateUtils
import event.AccompanyCardSavedEvent
import event.EmptyEvent
import event.GuardUpdateEvent
import event.LiveBroadcastEndEvent
import event.MessageCountEvent
import event.MessageTipEvent
import event.RealAuthChangedEvent
import event.TabSwitchEvent
import event.UserInfoFailedEvent
import event.UserProfileChangedEvent
import event.VoiceRoomFloatEvent
import event.VoiceRoomRefreshEvent
import event.VoiceRoomSeatResetEvent
import exception.ApiException
import newuser.ActiveGiftDialog
import app.privazo.VoiceRoomGuideDialog
import helper.BroadcastDispatcher
import helper.ClickUtils
import helper.MainTimer
import helper.Refreshable
import home.ui.HomeFragment
import http.HttpClient
import http.JsonRequest
import im.holder.AttachmentEntry
import im.holder.CommandHolder
import im.holder.FlagHolder
import json.JsonUtils
import app.lantaren.dialog.DialogLauncher
import app.chat.ui.ChatListFragment
import app.cybeza.VoiceRoomMiniEntryManager
import app.chat2.NimMessageHelper
import request.RequestParams.RequestParamsBuilder
import app.dialog.PetLevelUpDialog
import app.lantaren.dialog.DefaultActionListener
import app.lantaren.dialog.InviteUpSeatDialog
import app.lantaren.dialog.NobilityUpDialog
import app.lantaren.dialog.SimpleActionListener
import app.lantaren.dialog.TeenagerModeDialog
import app.home.provider.UserAccountApi
import app.push2.PushHelper
import app.push2.PushIntentData
import app.push2.PushIntentHandler
import release.ResourceReleaser
import app.config3.FuncConfigManager
import app.config3.GiftManager
import roomtab.SwitchRoomTabEvent
import app.deeplink.AppRouter
import app.deeplink.DeepLinkRouter
import executor.RequestExecutor
import lantaren.ui.RouteSchemeLoader
import config.ConfigManager
import app.signin.SignInHelper
import snapshot.SnapShotManager
import time.TimeUtils
import track.PageTrack
import app.trend3.TrendTabFragment
import download.AppUpdateChecker
import app.settings2.MineFragment
import ui2.AppConfig
import ui2.ChannelUtil
import ui2.FloatScreenManager
import ui2.MediaPlayerManager
import app.vip.VisibilityListener
import visibility.VisibilityManager
import app.settings2.CacheManager
import app.lantaren.mike.VoiceRoomHomeFragment
import app.recharge.promo.RechargeConfigManager
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Reachable by its route path. It is also the TabSwitchListener handed to its own
 * BottomTabController, and the VisibilityListener it registers in onCreate.
 */
@PageTrack
@Route(path = "/main/main")
class MainActivity : BaseActivity(), BottomTabController.TabSwitchListener, VisibilityListener {

    /**
     * Tab fragments, created on first use by showTabFragment. A null field means that tab has not
     * been created in this instance, so hideFragment removes any fragment left under the same tag.
     */
    private var fragmentHome: BaseFragment? = null
    private var messageFragment: BaseFragment? = null
    private var mineFragment: BaseFragment? = null
    private var lantaRenFragment: BaseFragment? = null
    private var trendFragment: BaseFragment? = null
    /**
     * Created on first use and shared by handleFloatScreenMsg and onLantaRenFloatEvent.
     */
    private var floatWindowView: FloatScreenManager? = null
    private var presenter: BottomTabController? = null
    /**
     * Starts at -1, so the first onTabSelected call never takes the same-tab early return. After
     * that call it always holds a value in 0..4.
     */
    private var currentTab: Int = -1
    /**
     * Indexed by tab position and filled as each tab fragment is created; onTabReselected reads it
     * to refresh the tab.
     */
    private val fragments = arrayOfNulls<Fragment>(5)
    /**
     * Last response from fetchHomePopup. Null means no tab image popup is offered.
     */
    private var homePopup: HomePopupBean? = null
    /**
     * Holds the current safe notice dialog so that a second notice is not stacked while this one
     * is showing.
     */
    private var popupDialog: CommonDialog? = null
    /**
     * Highest lifecycle state reached so far. The observer only ever raises it, so after the first
     * resume it stays RESUMED even while the activity is paused or stopped, and from then on
     * dealPush dispatches at once.
     */
    private var lifecycleState = Lifecycle.State.INITIALIZED
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Paused on tabs 3 and 4 and in onPause. Resumed on tabs 0 to 2 unless the channel is hidden.
     */
    private val timer = MainTimer(this, mainHandler)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // Back is always intercepted and turned into the exit confirmation; the dialog's leave
        // button is what finishes the activity.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                showExitDialog()
            }
        })
        // Must exist before onTabSelected, because notifyTabChanged highlights the tab through
        // presenter.
        presenter = BottomTabController(this, findViewById(R.id.cs_root), this)
        // The initial tab may be out of range; onTabSelected clamps it to 0.
        onTabSelected(getInitialTab())
        VisibilityManager.getInstance().register(this)
        registerReceiver()
        // Registering here delivers any sticky PushIntentData at once, but lifecycleState is not
        // yet RESUMED, so the push is left for the ON_RESUME observer below.
        EventBus.getDefault().register(this)
        fetchUserInfo(true)
        loadMessageCount()
        fetchUnreadCombine()
        checkAppUpdate()
        registerStatusReceiver()
        // Records the highest state reached and dispatches any pending sticky push each time the
        // activity resumes.
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            val currentState = lifecycle.currentState
            if (currentState.isAtLeast(lifecycleState)) {
                lifecycleState = currentState
            }
            if (event == Lifecycle.Event.ON_RESUME) {
                dispatchPendingPush()
            }
        })
        fetchTelriNexGuide()
        // Receives the raw initial tab, which is not range-checked here as it is in onTabSelected.
        fetchHomePopup(getInitialTab())
        // Daily reset: when no date is stored, or the stored date is not today, the bottle
        // counters are zeroed and now is recorded, so this runs at most once per day. For example,
        // a stored date from yesterday sets the fly count back to 0.
        if (KvStore.getLong("bottle_local_date") == 0L || !DateUtils.isSameDay(Date(KvStore.getLong("bottle_local_date")))) {
            KvStore.putLong("bottle_local_date", GregorianCalendar().time.time)
            KvStore.putInt("bottle_everyday_fly_count", 0)
            KvStore.putBoolean("small_note_everyday_first_recommend", false)
        }
        fetchWelreRaCount()
        PushHelper.initPush(application)
        PushHelper.startPushAgent(this)
        fetchTruthRule()
        // Posted so that cache clearing runs after onCreate returns instead of inside it.
        mainHandler.post { CacheManager.clear() }

        intent.getBooleanExtra("register", false).let {
            // Set for freshly registered users, who get the active gift dialog on this launch.
            if (it) {
                DialogLauncher.show(this, ActiveGiftDialog::class.java, null)
            }
        }
        //青少年模式，1天提醒一次
        val adolescentHintTime = AppPrefs.getAdolescentHintTime(UserSession.getUid2())
        // Shown only when teenager mode is off and at least one day has passed since this user's
        // stored hint time; the hint time is then set to now.
        if (!KvStore.getBoolean("teenager_mode") && TimeUtils.hasPassedDays(adolescentHintTime, 1)) {
            DialogLauncher.show(this, TeenagerModeDialog::class.java, null)
            AppPrefs.setAdolescentHintTime(UserSession.getUid2(), System.currentTimeMillis())
        }
        initLaunchServices()
    }

    /**
     * Startup config and service loads whose results are not used here; each manager handles its
     * own response.
     */
    private fun initLaunchServices() {
        RechargeConfigManager.loadConfig()
        ConfigManager.requestConfigs()
        RouteSchemeLoader.loadRouteScheme()
        AudioController.init()
        BlindConfigManager.fetchConfig()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A new intent without the extra defaults to 0, so relaunching this activity switches to
        // the home tab unless the home tab is already selected.
        val index = intent.getIntExtra("tab_selected", 0)
        onTabSelected(index)
    }

    override fun isAnalyticsPageEnabled(): Boolean {
        return false
    }

    override fun isStatusBarPlaceholderEnabled(): Boolean {
        return false
    }

    override fun onDestroy() {
        super.onDestroy()
        timer.stop()
        // Leaves any current voice room, releasing live, asynchronously, and only then clears the
        // mini entry.
        CurrentVoiceRoomManager.getInstance().leaveRoom(releaseLive = true, isAsync = true)
        VoiceRoomMiniEntryManager.clearInstance()
        CacheReleaser.release()
        MediaPlayerManager.release()
        // Two receivers are unregistered: messageCountReceiver here and statusReceiver in
        // unRegisterReceiver.
        unregisterReceiver()
        unRegisterReceiver()
        //取消事件总线
        VisibilityManager.getInstance().unregister(this)
        EventBus.getDefault().unregister(this)
        SnapShotManager.getInstance().clear()
        ResourceReleaser.get().release()
        AudioController.release()
    }

    override fun onResume() {
        super.onResume()
        // Matches onTabSelected: the timer runs only on tabs 0 to 2, and only when the channel is
        // not hidden.
        if (currentTab < 3) {
            if (!AppConfig.isChannelHidden()) {
                timer.resume()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        timer.pause()
    }

    override fun onStop() {
        super.onStop()
        AudioController.pause()
    }

    override fun onTabSelected(position: Int) {
        // Out-of-range positions fall back to the home tab; for example, 7 becomes 0. Selecting
        // the tab that is already current does nothing.
        val tab = if (position in 0..4) position else 0
        if (currentTab == tab) return
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        // Every existing tab fragment is hidden in the same transaction that shows the new one, so
        // only one tab is visible after commit.
        hideAllFragments(transaction)
        currentTab = tab
        notifyTabChanged(tab)
        showTabFragment(transaction, tab)
        transaction.commit()
        if (tab >= 3) {
            // 消息、我的页暂停计时
            timer.pause()
        } else if (!AppConfig.isChannelHidden()) {
            timer.resume()
        }
    }

    override fun onTabReselected(position: Int) {
        // An out-of-range index throws here and is caught, as is any failure inside refresh.
        try {
            val fragment = fragments[position]
            if (fragment is Refreshable) {
                fragment.refresh()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun registerReceiver() {
        val intentFilter = IntentFilter()
        // Only the two message-count actions are handled in the receiver; action_cus_nf falls
        // through its when.
        intentFilter.addAction("action_cus_nf")
        intentFilter.addAction("message_count_change")
        intentFilter.addAction("message_count")
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(messageCountReceiver, intentFilter)
    }

    private fun unregisterReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(messageCountReceiver)
    }

    private fun loadMessageCount() {
        // Counts unread IM messages off the main thread. The result comes back as a message_count
        // broadcast, not as a return value.
        LoadMessageCountTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
    }

    /**
     * Nested rather than inner, so it holds no reference to the activity and broadcasts through
     * the application context. A null count sends nothing.
     */
    class LoadMessageCountTask :
        AsyncTask<Void?, Void?, Int?>() {
        override fun doInBackground(vararg params: Void?): Int? {
            return NimMessageHelper.getTotalUnreadCount2()
        }

        override fun onPostExecute(unreadCount: Int?) {
            super.onPostExecute(unreadCount)
            if (unreadCount != null) {
                val intent = Intent("message_count")
                intent.putExtra("message_num", unreadCount)
                LocalBroadcastManager.getInstance(MainApplication.getAppContext()).sendBroadcast(intent)
            }
        }
    }

    private val messageCountReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, messageCountIntent: Intent) {
            // message_count_change reloads the count, which ends in a message_count broadcast that
            // updates the badge.
            val action = messageCountIntent.action ?: return
            when (action) {
                "message_count_change" -> loadMessageCount()
                "message_count" -> {
                    val count = messageCountIntent.getIntExtra("message_num", 0)
                    updateMessageCount(count)
                }
            }
        }
    }

    /**
     * The badge total is the IM unread count plus the combine count stored by fetchUnreadCombine:
     * 5 unread and a stored 2 give 7. Nothing happens when UserSession.isPure is true or when
     * presenter does not exist yet.
     */
    private fun updateMessageCount(num: Int) {
        if (UserSession.isPure()) {
            return
        }
        if (null != presenter) {
            var messageCount = num
            val combineCount = KvStore.getInt("key_combine_count")
            messageCount += combineCount
            // The second argument is false only while the message tab (3) is current.
            presenter?.setUnreadCount(messageCount, currentTab !=3)
            // Sticky, so subscribers registered later still receive the latest total.
            EventBus.getDefault().postSticky(MessageCountEvent(messageCount, false))
        }
    }

    /**
     * Every branch follows the same pattern. On first use it creates the fragment, records it in
     * fragments, removes any fragment already registered under its tag and adds the new one under
     * that tag; later calls only show the stored instance. The tab's image popup is offered on
     * every switch.
     */
    private fun showTabFragment(r: FragmentTransaction, index: Int) {
        when (index) {
            0 -> {
                if (null == fragmentHome) {
                    fragmentHome = HomeFragment()
                    fragments[index] = fragmentHome
                    // A fragment restored by the fragment manager under the same tag is dropped,
                    // so it does not overlap the new instance.
                    val homeFragment = supportFragmentManager.findFragmentByTag(FragmentTags.getHomeTag())
                    if (null != homeFragment) r.remove(homeFragment)
                    r.add(R.id.fl_content, fragmentHome as HomeFragment, FragmentTags.getHomeTag())
                } else
                    r.show(fragmentHome!!)
                showTabImagePopup(index)
            }
            1 -> {
                if (null == trendFragment) {
                    trendFragment = TrendTabFragment()
                    fragments[index] = trendFragment
                    val existing = supportFragmentManager.findFragmentByTag(FragmentTags.getTrendTag())
                    if (null != existing) r.remove(existing)
                    r.add(R.id.fl_content, trendFragment as TrendTabFragment, FragmentTags.getTrendTag())
                } else
                    r.show(trendFragment!!)
                showTabImagePopup(index)
            }
            2 -> {
                //语音房
                if (null == lantaRenFragment) {
                    lantaRenFragment = VoiceRoomHomeFragment()
                    fragments[index] = lantaRenFragment
                    val existing = supportFragmentManager.findFragmentByTag(FragmentTags.getLantaRenTag())
                    if (null != existing) r.remove(existing)
                    r.add(R.id.fl_content, lantaRenFragment as VoiceRoomHomeFragment, FragmentTags.getLantaRenTag())
                } else
                    r.show(lantaRenFragment!!)
                showTabImagePopup(index)
            }
            3 -> {
                //消息
                if (null == messageFragment) {
                    messageFragment = ChatListFragment()
                    fragments[index] = messageFragment
                    val existing = supportFragmentManager.findFragmentByTag(FragmentTags.getMessageTag())
                    if (null != existing) r.remove(existing)
                    r.add(R.id.fl_content, messageFragment as ChatListFragment, FragmentTags.getMessageTag())
                } else
                    r.show(messageFragment!!)
                showTabImagePopup(index)
            }
            4 -> {
                //我的
                if (null == mineFragment) {
                    mineFragment = MineFragment()
                    fragments[index] = mineFragment
                    val existing = supportFragmentManager.findFragmentByTag(FragmentTags.getMineTag())
                    if (null != existing) r.remove(existing)
                    r.add(R.id.fl_content, mineFragment as MineFragment, FragmentTags.getMineTag())
                } else
                    r.show(mineFragment!!)
                showTabImagePopup(index)
            }
        }
    }

    private fun fetchTelriNexGuide() {
        // The guide response decides which guide dialog, if any, is opened; a null result opens
        // none.
        val params = RequestParamsBuilder().build(this)
        val request = HttpClient.instance().get("api/auth/cp/guide", params, JsonRequest(SpeedDatingGuideBean::class.java))
        RequestExecutor(this, this).execute(request, object : ResponseCallback2<SpeedDatingGuideBean?>() {
            override fun onSuccess(result: SpeedDatingGuideBean?) {
                if (result == null) return
                openTelriNexGuide(result)
            }
        })
    }

    private fun openTelriNexGuide(result: SpeedDatingGuideBean) {
        // The room guide wins when it carries a non-zero room id. It is further gated by
        // AppPrefs.shouldShowPrivaZo, and its count is stored after it is shown. Otherwise the cp
        // guide is shown if present.
        if (result.room_guide != null && result.room_guide.voice_room_id != 0L) {
            if (!AppPrefs.shouldShowPrivaZo()) return
            val bundle = Bundle().apply {
                putParcelable("object", result.room_guide)
            }
            DialogLauncher.show(this, VoiceRoomGuideDialog::class.java, bundle)
            AppPrefs.setPrivaZo(result.room_guide.count)
        } else if (result.cp_guide != null) {
            val bundle = Bundle().apply {
                putParcelable("object", result.cp_guide)
            }
            DialogLauncher.show(this, CpSpeedDatingDialog::class.java, bundle)
        }
    }


    private fun fetchHomePopup(index: Int) {
        val params = RequestParamsBuilder().build(this)
        val request = HttpClient.instance().get("api/auth/popup", params, JsonRequest(HomePopupBean::class.java))
        RequestExecutor(this, this).execute(request, object : ResponseCallback2<HomePopupBean?>() {
            override fun onSuccess(result: HomePopupBean?) {
                // Stores the result even when it is null, so later tab switches then show no
                // popup. The popup is tried for the tab index passed in at request time, not for
                // currentTab.
                homePopup = result
                showTabImagePopup(index)
            }
        })
    }

    private fun getInitialTab(): Int {
        // Order of precedence: an explicit tab_selected extra, then the configured selected_tab
        // when the channel is not hidden, else 0.
        return when {
            intent.hasExtra("tab_selected") -> intent.getIntExtra("tab_selected", 0)
            AppConfig.isChannelHidden().not() -> {
                val config = AppConfig.getInitInfo()
                config?.selected_tab ?: 0
            }
            else -> 0
        }
    }

    private fun fetchUserInfo(checkSignIn: Boolean) {
        // Called from startup with checkSignIn true and from the AccompanyCardSavedEvent
        // subscriber with false, so the sign-in prompt is only considered on launch.
        UserAccountApi(activity, this).getUserInfo(object : ResponseCallback2<UserInfo?>() {
            override fun onFailure(e: ApiException) {
                super.onFailure(e)
                // Failure is posted as an event so that other screens can react.
                EventBus.getDefault().post(UserInfoFailedEvent())
            }

            override fun onSuccess(userInfo: UserInfo?) {
                super.onSuccess(userInfo)
                if (userInfo == null) return
                // The cached user info is replaced before the fan count is updated and
                // RealAuthChangedEvent is posted.
                UserSession.setUserInfo(userInfo)
                when {
                    null != presenter -> presenter?.updateNewFansCount(userInfo)
                }
                EventBus.getDefault().post(RealAuthChangedEvent())
                if (checkSignIn) {
                    SignInHelper().showSignInIfNeeded(this@MainActivity, userInfo, false)
                }
            }
        })
    }

    /**
     * The float is shown only when none of these checks holds: a non-zero room id that is not the
     * current room, the rule in shouldBlockFloatScreen, a closed screen, a blacklist hit on a
     * message flagged black, a supported game in the room, or a top WebViewActivity whose
     * floatViewClose is 1.
     */
    private fun handleFloatScreenMsg(attachment: FloatScreenMsgAttachment, priority: Int) {
        val manager = CurrentVoiceRoomManager.getInstance()
        val isOwner =
            attachment.voice_room_id != 0L && !manager.isCurrentLantaRen(attachment.voice_room_id)
        val enablePlatform: Boolean = shouldBlockFloatScreen(attachment)
        val screenClosed = manager.isScreenClosed
        val interactiveBlack =
            attachment.black && (UserSession.isInteractiveBlack() || manager.isInteractiveBlack)
        val hasGameMsg = manager.isSupportedGame()
        val isShowAnim = ActivityStackManager.getInstance().topActivity is WebViewActivity && WebViewActivity.floatViewClose == 1
        if (isOwner || enablePlatform || screenClosed ||
            interactiveBlack || hasGameMsg || isShowAnim
        ) {
        } else {
            if (floatWindowView == null) {
                floatWindowView = FloatScreenManager()
            }
            floatWindowView?.show(attachment, priority)
        }
    }

    /**
     * Dropped in a screen-closed room, in a five-seat sleep room or on the KOC channel; otherwise
     * passed to the voice room manager.
     */
    private fun handleWorldHeadMessage(attachment: WorldHeadSysAttachment) {
        CurrentVoiceRoomManager.getInstance().run {
            val inSleepRoom: Boolean = this.isScreenClosed
            val isKocChannel: Boolean = TextUtils.equals(
                ChannelUtil.getChannel(this@MainActivity),
                "KOC"
            )
            val fiveSeatSleep: Boolean = this.isFiveSeatSleepRoom()
            if (inSleepRoom || isKocChannel || fiveSeatSleep) {
                return
            }
            this.sendWorldHeadAttachment(attachment)
        }
    }

    /**
     * Picks at most one image popup per call for the given tab. With no stored history the first
     * popup is used. Otherwise popups are scanned in order: a seen popup is picked if its stored
     * todayShowCount is below its show_count, and an unseen popup is picked at once. Example: with
     * A (id 1, show_count 2) seen twice and B unseen, the result is B; had A been seen once, the
     * result would be A.
     */
    private fun showTabImagePopup(index: Int) {
        val data = homePopup ?: return
        val popups = data.getTabImagePopups(index)
        if (popups.isNullOrEmpty()) {
            return
        }
        val bean = run {
            // Stored popup history for this tab, matched against the new list by id.
            val oldPopups = AppPrefs.getHomePopupBean()?.getTabImagePopups(index)
            if (oldPopups.isNullOrEmpty()) return@run popups[0]
            var found: ImagePopupBean? = null
            for (popup in popups) {
                var hasShown = false
                for (old in oldPopups) {
                    if (old.id == popup.id) {
                        hasShown = true
                        if (old.todayShowCount < popup.show_count) {
                            // Carries the stored count over to the chosen popup.
                            popup.todayShowCount = old.todayShowCount
                            found = popup
                            break
                        }
                    }
                }
                if (found != null) break
                // 未展示过的弹窗优先
                if (!hasShown) {
                    found = popup
                    break
                }
            }
            return@run found
        }
        if (bean == null) return
        val homeImageDialog = HomeImageDialog(activity)
        homeImageDialog.showPopup(bean, index)
    }

    private fun unRegisterReceiver() {
        val lbm = LocalBroadcastManager.getInstance(this)
        lbm.unregisterReceiver(statusReceiver)
    }

    private fun registerStatusReceiver() {
        val intentFilter = IntentFilter()
        intentFilter.addAction("status_logout")
        intentFilter.addAction("status_logined")
        intentFilter.addAction("status_10003")
        intentFilter.addAction("status_dialog_tip")
        LocalBroadcastManager.getInstance(this).registerReceiver(statusReceiver, intentFilter)
    }

    /**
     * Handles four actions. Logout tears down the room session and goes to login, status_10003
     * does nothing, status_logined starts the keep-alive service, and status_dialog_tip shows a
     * dialog described by the server.
     */
    private val statusReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            val logoutAction = TextUtils.equals("status_logout", action)
            if (logoutAction) {
                // Leaves without releasing live, unlike onDestroy, then clears the local session
                // state before navigating to login.
                CurrentVoiceRoomManager.getInstance().leaveRoom(releaseLive = false, isAsync = true)
                VoiceRoomMiniEntryManager.clearInstance()
                SettingsActivity.logout(MainApplication.getAppContext())
                AppConfig.ready = true
                SettingsActivity.navigateToLogin(this@MainActivity)
            } else if (!TextUtils.equals("status_10003", action)) {
                if (TextUtils.equals("status_logined", action)) {
                    try {
                        //登录成功后，再启动保活服务。
                        KeepAliveService.start(this@MainActivity.applicationContext)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else if (TextUtils.equals("status_dialog_tip", action)) {
                    // The JSON extra is parsed into a DialogTip; a null parse result shows
                    // nothing.
                    val data = intent.getStringExtra("data")
                    val dialogTip = JsonUtils.fromJson(data, DialogTip::class.java)
                    if (dialogTip != null) {
                        var leftBtn: DialogTipButton? = null
                        var rightBtn: DialogTipButton? = null
                        val btns = dialogTip.buttons
                        // With one button, only the right slot is filled and the left button is
                        // hidden. With two or more, the first two are used and the rest are
                        // ignored. With none, both texts and schemes stay null.
                        if (btns != null && btns.isNotEmpty()) {
                            val size = dialogTip.buttons.size
                            if (size == 1) {
                                rightBtn = dialogTip.buttons[0]
                            } else if (size >= 2) {
                                leftBtn = dialogTip.buttons[0]
                                rightBtn = dialogTip.buttons[1]
                            }
                        }
                        // Shown on the top activity, and skipped if that activity is absent or
                        // finishing.
                        val activity = ActivityStackManager.getInstance().topActivity
                        if (null != activity && !activity.isFinishing) {
                            CommonDialog(activity).withTitleText(dialogTip.title)
                                .withMessageText(dialogTip.content)
                                .withShowLeftButton(null != leftBtn)
                                .withLeftText(leftBtn?.content)
                                .withRightText(rightBtn?.content)
                                .withListener(object : DefaultActionListener() {
                                    override fun onCancel() {
                                        super.onCancel()
                                        // Each button opens its own scheme through DeepLinkRouter;
                                        // a null scheme is passed through as it is.
                                        DeepLinkRouter.handleUrl(leftBtn?.scheme, null)
                                    }

                                    override fun onAction() {
                                        DeepLinkRouter.handleUrl(rightBtn?.scheme, null)
                                    }
                                })
                                .showDialog()
                        }
                    }
                }
            }
        }
    }


    /**
     * Returns true, which makes handleFloatScreenMsg drop the float, when any of these holds: the
     * platform string contains sPlatform, the vest_bag string contains the channel from
     * ChannelUtil.getUmengChannel or dbeat, or the user's wealth level is below min_wealth_level.
     * These are substring checks on lowercased text. Example: "iOS,Android" contains "android", so
     * the result is true; level 3 against a minimum of 5 is also true.
     */
    private fun shouldBlockFloatScreen(
        attachment: FloatScreenMsgAttachment,
        sPlatform: String = "android"
    ): Boolean {
        //平台控制
        val enablePlatform: Boolean =
            !attachment.platform.isNullOrBlank()
                    && attachment.platform.lowercase(Locale.CHINA)
                .contains(sPlatform)
        //渠道包控制
        val enableChannel: Boolean = !attachment.vest_bag.isNullOrBlank()
                && (attachment.vest_bag.lowercase(Locale.CHINA).contains(
            ChannelUtil.getUmengChannel(
                MainApplication.getAppContext()
            ).lowercase(Locale.CHINA)
        ) || attachment.vest_bag.lowercase(Locale.CHINA)
            .contains("dbeat".lowercase(Locale.CHINA)))
        //财富等级是否达到最低显示等级
        val inLevel: Boolean = UserSession.getLevelValue() < attachment.min_wealth_level
        return enablePlatform || enableChannel || inLevel
    }

    private fun notifyTabChanged(tab: Int) {
        presenter?.selectTab(tab)
    }

    /**
     * Hides or removes all five fragments, including the one about to be shown; showTabFragment
     * then shows it again in the same transaction.
     */
    private fun hideAllFragments(r: FragmentTransaction) {
        hideFragment(fragmentHome, r, FragmentTags.getHomeTag())
        hideFragment(trendFragment, r, FragmentTags.getTrendTag())
        hideFragment(messageFragment, r, FragmentTags.getMessageTag())
        hideFragment(mineFragment, r, FragmentTags.getMineTag())
        hideFragment(lantaRenFragment, r, FragmentTags.getLantaRenTag())
    }

    /**
     * A fragment held in a field is hidden. When the field is null, any fragment found under its
     * tag, such as one restored by the fragment manager, is removed, so only instances this
     * activity created stay attached.
     */
    private fun hideFragment(
        fragment: Fragment?,
        r: FragmentTransaction,
        tag: String?
    ) {
        if (fragment != null) {
            r.hide(fragment)
        } else {
            val baseFragment = supportFragmentManager.findFragmentByTag(tag)
            if (null != baseFragment)
                r.remove(baseFragment)
        }
    }

    /**
     * Only a positive unread count is stored and triggers a badge reload. Zero or a null result
     * leaves the stored combine count as it was.
     */
    private fun fetchUnreadCombine() {
        val params = RequestParamsBuilder().build(this)
        val request = HttpClient.instance().get("api/auth/message/notice", params, JsonRequest(Combine::class.java))
        RequestExecutor.start(this, request, object : ResponseCallback2<Combine?>() {
            override fun onSuccess(result: Combine?) {
                if (result == null) return
                val unreadCount = result.unread_count
                if (unreadCount > 0) {
                    KvStore.putInt("key_combine_count", unreadCount)
                    loadMessageCount()
                }
            }
        })
    }

    private fun checkAppUpdate() {
        AppUpdateChecker().check(activity, supportFragmentManager, null)
    }

    override fun onVisibilityChanged(visible: Boolean) {}

    /**
     * Fast repeated taps are ignored. The dialog cannot be dismissed by back or by an outside
     * touch; the left button finishes the activity and the right button does nothing here.
     */
    private fun showExitDialog() {
        if (ClickUtils.isFastClick()) return
        CommonDialog(this)
            .withTitleText(getString(R.string.txt_exit_hint))
            .withTitleSize(16)
            .withLeftText(getString(R.string.txt_exit_leave))
            .withRightText(getString(R.string.txt_exit_look))
            .withCanceledOnTouchOutside(false)
            .withCancelable(false)
            .withListener(object : DefaultActionListener() {
                override fun onCancel() {
                    finish()
                }

                override fun onAction() {
                }
            })
            .showDialog()
    }

    /**
     * Sticky push data is only acted on once the activity has been resumed at least once; before
     * that, the ON_RESUME observer picks it up. The parameter is not used, because the sticky copy
     * is read from the bus.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun dealPush(pushIntentData: PushIntentData?) {
        if (lifecycleState.isAtLeast(Lifecycle.State.RESUMED)) {
            dispatchPendingPush()
        }
    }

    /**
     * The sticky event is removed before handling, so each push is handled once even if both paths
     * run.
     */
    private fun dispatchPendingPush() {
        val pendingPush =
            EventBus.getDefault().getStickyEvent(PushIntentData::class.java) ?: return
        EventBus.getDefault().removeStickyEvent(pendingPush)
        PushIntentHandler.handleIntentData(pendingPush)
    }

    /**
     * Proceeds only when SafeNoticeFilter.shouldHide returns true and no earlier notice dialog is
     * still showing. Returns false when a dialog is shown or there is no top activity, and true
     * when the notice is skipped; the AttachmentEntry subscriber ignores the result.
     */
    private fun showSafeNotice(attachment: CUSafeNoticeAttachment): Boolean {
        val hasShow: Boolean = SafeNoticeFilter.shouldHide(attachment)
        if (!hasShow) {
            return true
        }
        if (null != popupDialog && popupDialog!!.isShowing) {
            return true
        }
        val topActivity = ActivityStackManager.getInstance().topActivity ?: return false
        popupDialog = CommonDialog(topActivity)
            .withTitleText(attachment.title)
            .withMessageText(attachment.content)
            .withShowLeftButton(false)
            .withRightText(attachment.btn_text)
            .withCanceledOnTouchOutside(
                if (attachment.force == 1) false else true
            )
            .withListener(object : DefaultActionListener() {
                override fun onAction() {
                    DeepLinkRouter.handleUrl(attachment.btn_scheme, null)
                }
            }) as CommonDialog
        popupDialog?.showDialog()
        return false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMainEvent(holder: MessageTipEvent?) {
        try {
            if (holder == null) return
            if (holder.data == null) return
            (ActivityStackManager.getInstance().topActivity as? FragmentActivity)?.run {
                InviteUpSeatDialog(holder.data).also {
                    it.show(supportFragmentManager, it.tag)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sticky, so commands posted before registration are still shown. The event is removed first,
     * so a command is handled once even if showing it throws.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMainEvent(holder: CommandHolder?) {
        EventBus.getDefault().removeStickyEvent(holder)
        try {
            if (holder == null) return
            if (holder.attachment == null) return
            // Every dialog goes on the top activity; with no activity on the stack, the command is
            // dropped.
            val topActivity =
                ActivityStackManager.getInstance().topActivity ?: return
            // Several branches cast the top activity to FragmentActivity. A failing cast is caught
            // below, and since the sticky copy is already removed, that command is not shown.
            when (val data = holder.attachment.data) {
                is ContractCreateAttachment -> (topActivity as FragmentActivity).supportFragmentManager.let {
                    ContractCreateDialog.show(it, data)
                }
                is ContractSenderUpdateAttachment -> ContractUpdateSenderDialog(data).also {
                    it.show((topActivity as FragmentActivity).supportFragmentManager, it.tag)
                }

                is ContractReceiverUpdateAttachment -> ContractUpdateDialog(data).also {
                    it.show((topActivity as FragmentActivity).supportFragmentManager, it.tag)
                }

                is ContractRemoveApplyAttachment -> DialogLauncher.show(
                    if (topActivity is FragmentActivity) topActivity else this,
                    ContractRemoveApplyDialog::class.java,
                    bundleOf("object" to data)
                )

                is LevelUpMsgAttachment -> {
                    // The posted event also triggers a user info refresh through getUserInfo.
                    EventBus.getDefault().post(AccompanyCardSavedEvent())
                    LevelUpDialog(topActivity).showBean(data)
                }

                is PetLevelUpMsgAttachment -> DialogLauncher.show(
                    if (topActivity is FragmentActivity) topActivity else this,
                    PetLevelUpDialog::class.java,
                    bundleOf("object" to data)
                )

                is GuardTipAttachment -> {
                    EventBus.getDefault().post(GuardUpdateEvent())
                    GuardDialog(topActivity).bindGuard(
                        Guard(
                            data.avatar,
                            data.avatar_dress,
                            null,
                            data.btn_text,
                            "",
                            data.text,
                            -1L,
                            0,
                            0L
                        ), -1L
                    )
                }

                is RealAuthStatusMsgAttachment -> {
                    // Patches the cached user's real auth status in place before notifying
                    // listeners.
                    UserSession.getUserInfo().real_auth_status = data.status
                    EventBus.getDefault().post(RealAuthChangedEvent())
                }

                is RefreshUserInfoAttachment -> {
                    EventBus.getDefault().post(AccompanyCardSavedEvent())
                }

                is ChargeDialogAttachment -> {
                    // No dialog is shown without a network connection; the countdown uses
                    // left_seconds from the command.
                    if (!NetworkUtil.isNetworkAvailable(topActivity)) return
                    val firstRechargeGuideDialog = FirstRechargeGuideDialog(topActivity)
                    firstRechargeGuideDialog.showCountdown(FloatDialogBean.FirstChargeDialog().let {
                        it.dialog_bg = data.dialog_bg
                        it.left_seconds = data.left_seconds
                        return@let it
                    })
                }

                is NobilityUpMsgAttachment -> {
                    EventBus.getDefault().post(AccompanyCardSavedEvent())
                    NobilityUpDialog.show(data, (topActivity as FragmentActivity).supportFragmentManager)
                    // The upgrade effect is sent to the room only while the user is in one.
                    val vrManager = CurrentVoiceRoomManager.getInstance()
                    if (vrManager.roomInfo != null) {
                        vrManager.sendRoomMessage(
                            RoomNobleUpgradeAttachment(data.svgExtUrl),
                            useEffect = true,
                            useScreen = false
                        )
                    }
                }

                is RefreshStarsAttachment -> {
                    val refreshStars = Intent("refresh_stars")
                    LocalBroadcastManager.getInstance(this).sendBroadcast(refreshStars)
                }

                is SignInAttachment -> {
                    // Uses this activity's fragment manager rather than the top activity's.
                    SignInHelper().showSignInFragment(supportFragmentManager, false)
                }

                is FendeViaMsgAttachment -> {
                    // Confirming opens a single chat with the sender; nick is passed as both of
                    // the first two arguments.
                    CommonDialog(topActivity, object : SimpleActionListener() {

                        override fun onAction() {
                            AppRouter.openSingleChat(data.nick, data.nick, "", data.uid)
                        }
                    }).also {
                        it.setTitle(topActivity.getString(R.string.txt_cp_speed_dating_title))
                        it.withMessageText(data.content)
                        it.withLeftText(topActivity.getString(R.string.text_close))
                        it.withRightText(topActivity.getString(R.string.txt_go_to_reply))
                    }.showDialog()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Refreshes user info without the sign-in check; several command branches post this event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getUserInfo(refresh: AccompanyCardSavedEvent) {
        fetchUserInfo(false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSwitchRoomTabEvent(event: SwitchRoomTabEvent?) {
        // Switches to the voice room tab (2).
        onTabSelected(2)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLantaRenFloatEvent(event: VoiceRoomFloatEvent?) {
        if (event == null) return
        // Shown only while the user is in a room and VoiceRoomActivity is on top, always with
        // priority 0.
        if (CurrentVoiceRoomManager.getInstance().roomInfo != null &&
            ActivityStackManager.getInstance().topActivity is VoiceRoomActivity
        ) {
            if (floatWindowView == null) {
                floatWindowView = FloatScreenManager()
            }
            floatWindowView?.show(event.attachment, 0)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMainEvent(tabEvent: TabSwitchEvent) {
        onTabSelected(tabEvent.tab)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMainEvent(refreshEvent: VoiceRoomRefreshEvent?) {
        try {
            // Uses the default isAsync here, while onDestroy passes isAsync = true; failures are
            // caught.
            CurrentVoiceRoomManager.getInstance().leaveRoom(releaseLive = true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMainEvent(holder: AttachmentEntry?) {
        // Dropped for null holders and when UserSession.isPure is true. Float screen messages take
        // their priority from holder.index.
        holder ?: return
        if (UserSession.isPure()) return
        holder.attachment ?: return
        when (val bean = holder.attachment) {
            is FloatScreenMsgAttachment -> handleFloatScreenMsg(bean, holder.index)
            //世界头条
            is WorldHeadSysAttachment -> {
                handleWorldHeadMessage(bean)
            }
            is GiftCDNRefreshAttachment -> {
                //礼物 CDN
                GiftManager.updateCdn(bean.url)
            }
            is VoiceDynamicBannerAttachment -> {
                CurrentVoiceRoomManager.getInstance().updateDynamicBanner(bean.dynamicBanner)
            }
            is VoiceRoomCommonBroadcastAttachment -> {
                BroadcastDispatcher.dispatch(bean)
            }

            is CUSafeNoticeAttachment -> showSafeNotice(bean)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMainEvent(holder: FlagHolder) {
        CurrentVoiceRoomManager.getInstance().setFlag(holder.flag)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMainEvent(event: EmptyEvent?) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMainEvent(event: VoiceRoomSeatResetEvent?) {
        CurrentVoiceRoomManager.getInstance().changeSeat(VoiceRoomSeat(-1), true) {}
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMainEvent(event: UserProfileChangedEvent?) {
        event ?: return
        // Uses the cached user info, so it reflects whatever fetchUserInfo last stored.
        presenter?.updateNewFansCount(UserSession.getUserInfo())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMainEvent(event: LiveBroadcastEndEvent?) {
        try {
            // Shown on the top activity with a single acknowledge button; the texts come from this
            // activity's resources.
            ActivityStackManager.getInstance().topActivity?.also {
                CommonDialog(it)
                    .withTitleText(getString(R.string.txt_live_broadcast_end))
                    .withMessageText(getString(R.string.txt_master_close_live_broadcast))
                    .withSingleButton(true)
                    .withRightText(getString(R.string.i_know))
                    .withShowLeftButton(false)
                    .showDialog()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun fetchWelreRaCount() {
        // Nothing runs when the function config is unavailable or small_note is off. The results
        // are only stored in KvStore for other screens to read.
        val funcConfig = FuncConfigManager.getOrLoadConfig() ?: return
        if (funcConfig.small_note) {
            val params = RequestParamsBuilder().build(this)
            val request = HttpClient.instance().get("api/auth/bottle/count", params, JsonRequest(WelreRaCountBean::class.java))
            RequestExecutor(this, this).execute(request, object : ResponseCallback2<WelreRaCountBean?>() {
                override fun onSuccess(result: WelreRaCountBean?) {
                    if (result == null) return
                    KvStore.putInt("fishing_cnt", result.fishing_cnt)
                    KvStore.putInt("publish_cnt", result.publish_cnt)
                    KvStore.putInt(
                        "peek_day_count", result.peek_day_count
                    )
                    KvStore.putLong("small_note_fly_interval", result.fly_interval)
                    KvStore.putInt("small_note_peek_fly_count", result.fly_count)
                }
            })
        }
    }

    /**
     * Holds only the fragment tags: each tag is the tab fragment's class name, used to find and
     * remove stale fragments before new ones are added.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class FragmentTags {
        companion object {
            private var homeFragmentName = HomeFragment::class.java.name
            private var trendFragmentName = TrendTabFragment::class.java.name
            private var messageFragmentName = ChatListFragment::class.java.name
            private var mineFragmentName = MineFragment::class.java.name
            private var lantaRenFragmentName = VoiceRoomHomeFragment::class.java.name
            fun getHomeTag(): String = homeFragmentName
            fun getMessageTag(): String = messageFragmentName
            fun getMineTag(): String = mineFragmentName
            fun getTrendTag(): String = trendFragmentName
            fun getLantaRenTag(): String = lantaRenFragmentName
        }
    }

    companion object

    /**
     * The old rule is removed before the request, so a failed request leaves no stale rule behind;
     * a null result passes null to putString.
     */
    private fun fetchTruthRule() {
        KvStore.remove("key_truth_rule")
        val params = RequestParamsBuilder().build(this)
        val request =
            HttpClient.instance().get("api/auth/mirario/rule", params, JsonRequest(TruthRuleBean::class.java))
        RequestExecutor(this, this).execute(request, object : ResponseCallback2<TruthRuleBean?>() {
            override fun onSuccess(result: TruthRuleBean?) {
                super.onSuccess(result)
                KvStore.putString("key_truth_rule", result?.rule)
            }
        })
    }
}
