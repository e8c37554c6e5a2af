/*
 * The voice room page shows the room held by CurrentVoiceRoomManager, and onCreate decides whether
 * to finish, enter a new room or reattach to the current one before registering with the manager
 * and EventBus. Room messages arrive through appendMessage, where onRoomNotice acts on command
 * attachments before the chat list is updated. Seat lists reach the grid through onUpdateSeats,
 * and also any team PK, blind date or cross-room PK controller that exists. Each of these
 * controllers hides the first child of seatAreaFl, treated as the normal seat grid, and restores
 * it when torn down. onDestroy undoes the handler, queue, popups, manager attachment and EventBus
 * registration.
 */
package cn.lannenia.peanut.module.lantaren

import android.Manifest
import android.os.Bundle
import androidx.core.os.bundleOf
import cn.lannenia.peanut.dialog.room.VoiceRoomSetDialog
import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.fragment.app.FragmentManager
import app.alreno.handleCountdownMessage
import app.alreno.initChatRecyclerView
import app.alreno.initTabs
import app.alreno.refreshWorldHeadLines
import app.ui.binding.WorldHeadLinesBinding
import cn.lannenia.peanut.module.lantaren.module.world.adapter.WorldMessageAdapter
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.alreno.bindApplyList
import app.alreno.updateApplyVisibility
import app.alreno.dismissCurrentPopup
import app.alreno.enqueueMessageWelcome
import app.alreno.enqueueNobleWelcome
import app.alreno.AlreNoHelper
import app.alreno.BannerBindingHelper
import app.alreno.SudGameSeatHelper
import app.alreno.setCancelButton
import app.alreno.setModifyNameButton
import app.alreno.setSeatTitle
import app.alreno.setUpSeatButton
import app.alreno.setGoldGuardButtons
import app.alreno.setSilverGuardButtons
import app.lantaren.dialog.SeatMenuDialog
import app.lantaren.dialog.VoiceSeatApplyDialog
import app.lantaren.dialog.VoiceRoomDialog
import app.notice.filter.UserSession
import app.util.PermissionUtils
import cn.lannenia.peanut.module.lantaren.adapter.VoiceRoomSeatAdapter
import cn.lannenia.peanut.module.lantaren.adapter.VoiceRoomFastMessageListAdapter
import cn.lannenia.peanut.module.lantaren.module.gift.dialog.GiftSendDialog
import gift.InteractGiftDialog
import app.im.ChatRoomManager
import app.im.ImSdkManager
import app.lantaren.dialog.MentionInputDialog
import app.lantaren.dialog.QuitRoomDialog
import app.lantaren.dialog.RoomMemberListDialog
import app.lantaren.dialog3.LiveEndDialog
import app.lantaren.mike.VoiceRoomView
import app.lantaren.mike.SeatClickListener
import app.lantaren.pkseat.PkSeatController
import app.lantaren.pk.PKSeatPanel
import cn.lannenia.im.custom.roompk.ChatRoomPKInviteAcceptAttachment
import cn.lannenia.im.custom.roompk.ChatRoomPKMatchOverAttachment
import app.pk2.PkRoomManager
import cn.lannenia.im.custom.threedpk.ThreeDPkInviteAcceptAttachment
import cn.lannenia.im.custom.threedpk.ThreeDPkInviteAttachment
import app.pk.dialog.PkInviteDialog
import app.lantaren.blindseat.BlindSeatController
import app.galdazo.ui.BarrageGiftController
import event.ReportEvent
import org.greenrobot.eventbus.EventBus
import androidx.lifecycle.Observer
import app.cybeza.DiscoManager
import app.lantaren.disco.DiscoInteractionDialog
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import renvilin.BlindSeatHelper
import app.lantaren.sing.SingCenterSeatHelper
import app.pk.PkModeDialog
import app.pk2.PkListener
import app.ui.binding.VoiceRoomBinding
import app.ui.binding.VoiceRoomBottomBinding
import app.ui.binding.TentKeyBinding
import app.userprofile.UserProfileDialog
import app.network.callback.ResponseCallback
import callback.ResponseCallback2
import cn.ixririo.dbeat.R
import cn.lannenia.im.bean.AtBean
import cn.lannenia.im.bean.ChatRoomMessageWrapper
import cn.lannenia.im.ui.adapter.RoomMessageAdapter
import cn.lannenia.im.bean.ChatRoomMessageExtension
import cn.lannenia.im.bean.IMessageWrapper
import cn.lannenia.im.bean.blind.BlindPublishBean
import cn.lannenia.im.bean.blind.MaxHeartUserBean
import cn.lannenia.im.bean.blind.PublishBlindResultBean
import cn.lannenia.im.bean.keep.BaseUser
import cn.lannenia.im.bean.keep.DynamicBannerBean
import cn.lannenia.im.bean.keep.EmoticonBean
import cn.lannenia.im.bean.keep.EnterMessageEx
import cn.lannenia.im.bean.keep.GroupHeartRatesBean
import cn.lannenia.im.bean.keep.IMManagerInfo
import cn.lannenia.im.bean.keep.IMUserInfo
import cn.lannenia.im.bean.keep.VoiceRoomInfoSetting
import cn.lannenia.im.bean.keep.VoiceRoomUserEnterOrLeaveBean
import cn.lannenia.im.custom.CommandAttachmentUtil
import cn.lannenia.im.custom.IAttachmentBean
import cn.lannenia.im.custom.command.ChatRoomDynamicDataAttachment
import cn.lannenia.im.custom.command.ChatRoomEnterAttachment
import cn.lannenia.im.custom.command.VoiceRoomApplySeatAttachment
import cn.lannenia.im.custom.command.ChatRoomEmojiAttachment
import cn.lannenia.im.custom.command.ChatRoomRedPacketAttachment
import cn.lannenia.peanut.bean.RedPacketInfoBean
import redpacket.NewOpenRedPacketDialog
import redpacket.OpenRedPacketDialog
import cn.lannenia.im.custom.truth.TruthNotificationAttachment
import cn.lannenia.im.lantaren.model.VoiceRoomSeat
import cn.lannenia.im.lantaren.model.NERtcVoiceRoom
import cn.lannenia.peanut.bean.VoiceRoomCombineInfo
import cn.lannenia.peanut.bean.VoiceRoomEndBean
import cn.lannenia.peanut.bean.VoiceRoomOnlineUserWrapper
import cn.lannenia.peanut.bean.room.IMWelcomeNobleBean
import cn.lannenia.peanut.module.lantaren.module.player.supreme.bean.SupremeWorshipResultBean
import app.lantaren.commandworld.CommandWorldManager
import app.supreme.SupremeWorshipWrapper
import lantaren.player.command.CommandWorldHolder
import lantaren.worship.WorshipManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.activity.BaseActivity
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage
import exception.ApiException
import ui2.showToast
import java.util.LinkedList
import java.util.Queue
import lantaren.gift.cancelCountDown
import lantaren.gift.showEntrance

/**
 * 语音房页面：进入时把房间交给 CurrentVoiceRoomManager，显示房间名、房间号、在线人数、麦位和聊天消息；
 * 房间层（VoiceRoomPresenter）的回调经 VoiceRoomView 到这里。右上角打开退出/最小化面板。
 */
@Route(path = "/chat/voice_room")
class VoiceRoomActivity : BaseActivity(), VoiceRoomView, BaseQuickAdapter.OnItemChildClickListener,
    BaseQuickAdapter.OnItemChildLongClickListener {

    /**
     * Assigned at the top of onCreate, before manager.attachView, so view callbacks from the
     * manager find it already set.
     */
    lateinit var binding: VoiceRoomBinding
    /**
     * The shared singleton holds the room state, including room info, seats, ids and the
     * presenter; this page reads that state instead of keeping its own copy.
     */
    private val manager = CurrentVoiceRoomManager.getInstance()
    /**
     * True from enterLive until onLeaveRoom, so each of those server calls is made at most once
     * per page.
     */
    private var entered = false
    /**
     * Rows of the public chat; it is filled by appendMessage, appendMessages and updateMessageList
     * and trimmed by onMessageRecall and clearChat.
     */
    val messageAdapter = RoomMessageAdapter(ArrayList(), null)
    /** 世界选项卡的消息 */
    val worldMessageAdapter = WorldMessageAdapter(ArrayList())
    /** 世界头条栏，和它每秒一跳的倒计时 */
    private val worldHeadBind by lazy { WorldHeadLinesBinding.inflate(layoutInflater) }
    /**
     * Runs on the main looper, so the countdown helper touches views on the UI thread; onDestroy
     * removes its pending messages so none reach the views afterwards.
     */
    private val worldHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            handleCountdownMessage(binding, worldHeadBind, this, msg)
        }
    }
    /** 麦位：主持位单独一行，其余每行四个 */
    val seatAdapter = VoiceRoomSeatAdapter()
    /** 等着弹出的进场欢迎，一次弹一个 */
    val welcomeNobleQueue: Queue<IMWelcomeNobleBean> = LinkedList()
    /** 房间里发出、还没抢过的红包；点红包入口抢最早的一个 */
    val redPackets: MutableList<ChatRoomRedPacketAttachment> = mutableListOf()
    /** 发图片的类型：0 普通图片，1 私密图片（更多面板选的） */
    var photoLockType = 0
        private set

    /**
     * The property's setter is private, so outside writes go through here; the value is stored as
     * given, with no check against 0 or 1.
     */
    fun setPhotoLockType(type: Int) {
        photoLockType = type
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = VoiceRoomBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The chat list scrolls vertically, and scrollToBottom moves it to the last row.
        binding.rvMessage.layoutManager = LinearLayoutManager(this)
        binding.rvMessage.adapter = messageAdapter
        binding.ivMore.setOnClickListener { QuitRoomDialog().show(supportFragmentManager, "quit_room") }
        binding.tvOnlineNum.setOnClickListener {
            RoomMemberListDialog(manager.liveRecordId, manager.lantaRenId, manager.chatRoomId).show(supportFragmentManager, "member_list")
        }
        // Runs before the seat grid and room info exist; bindBottom's initial mic state depends
        // only on rtc and manager.mySeat.
        bindBottom()
        // This grid is added before any PK or blind controller, and those controllers later hide
        // it by fetching seatAreaFl's first child.
        binding.seatAreaFl.addView(RecyclerView(this).apply {
            layoutManager = GridLayoutManager(this@VoiceRoomActivity, 4).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    // The first seat takes all four columns. For nine seats, the rows are 1, 4 and
                    // 4.
                    override fun getSpanSize(position: Int): Int = if (position == 0) 4 else 1
                }
            }
            adapter = seatAdapter
        })
        // The click reads seatAdapter.data at click time, so after setNewData the position indexes
        // the current list.
        seatAdapter.setOnItemChildClickListener { _, _, position -> onSeatClick(seatAdapter.data[position], position) }
        // The same key is used for the arguments of VoiceRoomSetDialog in bindBottom.
        val info = intent.getParcelableExtra<VoiceRoomCombineInfo>("bundle_voice_room_combine_info")
        // There are four cases: no info and no current room finishes the page, and no info with a
        // current room reattaches. Info for another room id enters that room, and info for the
        // current room reattaches without entering again.
        if (info == null) {
            // 没有房间信息时只能回到正在进行的房间
            if (manager.roomInfo == null) {
                finish()
                // Returning here skips attachView, the EventBus registration and the rest of the
                // setup.
                return
            }
        } else if (info.voice_room?.voice_room_id != manager.lantaRenId) {
            manager.enterRoom(info)
        }
        // After this the manager's room callbacks (seats, messages, mic, PK) reach this page until
        // onDestroy detaches it.
        manager.attachView(this)
        // Needed for the three @Subscribe handlers at the bottom; onDestroy unregisters.
        EventBus.getDefault().register(this)
        binding.lantaRenMessageWorldRv.layoutManager = LinearLayoutManager(this)
        initChatRecyclerView(this, binding)
        initTabs(this, binding)
        // Passing the manager's stored heart rates brings back PK seats if a team PK or its
        // punishment is already running when the page opens.
        updateHeartRates(manager.groupHeartRates)
        refreshTents()
        refreshRoomInfo()
        bindRoomBar()
        // Runs last among the room steps, after every view that refreshOnlineCount or the reply
        // might touch has been set up.
        enterLive()
        showEntrance(this, binding.rareGiftPackFl)
    }

    /** 通知服务端进入房间，之后刷新在线人数 */
    private fun enterLive() {
        // The flag is set before the roomInfo check, so with no room info the page counts as
        // entered without any request being sent.
        if (entered) return
        entered = true
        val info = manager.roomInfo ?: return
        // Sends enter=true with the room password. On success, any returned dynamic data replaces
        // the shared room info's copy, and a fresh online count follows.
        VoiceRoomApi(this, lifecycleProvider).enterOrLeaveLive(
            true, manager.liveRecordId, manager.chatRoomId, info.voice_room?.password,
            object : ResponseCallback2<VoiceRoomUserEnterOrLeaveBean>() {
                override fun onSuccess(data: VoiceRoomUserEnterOrLeaveBean?) {
                    super.onSuccess(data)
                    data?.voice_room_dynamic_data?.let { info.voice_room_dynamic_data = it }
                    refreshOnlineCount()
                }
            })
    }

    /**
     * Called after entering, on every entry notice and from refreshRoom. Only online_user_cnt is
     * read from the reply, and a null reply leaves the shown count unchanged.
     */
    fun refreshOnlineCount() {
        VoiceRoomApi(this, lifecycleProvider).getOnlineUsers(
            1, manager.liveRecordId, manager.lantaRenId, 0,
            object : ResponseCallback2<VoiceRoomOnlineUserWrapper>() {
                override fun onSuccess(data: VoiceRoomOnlineUserWrapper?) {
                    super.onSuccess(data)
                    if (data != null) {
                        updateCount(data.online_user_cnt)
                    }
                }
            })
    }

    /** 休眠（帐篷）房的帐篷，按帐篷键；在房间背景上横排 */
    val tentViews = LinkedHashMap<String, ViewGroup>()
    private var tentRow: LinearLayout? = null

    /** 休眠（帐篷）房：按聊天室队列里的帐篷显示帐篷和里面的人，点位置由 AlreNoHelper 加入、离开或抢 */
    fun refreshTents() {
        // Only rooms with a sleep section have tents, and for the others nothing is created.
        if (manager.roomInfo?.sleep == null) return
        // The row is created once and placed inside a HorizontalScrollView on the room background;
        // later calls reuse it.
        val row = tentRow ?: LinearLayout(this).also {
            tentRow = it
            binding.roomBgFl.addView(HorizontalScrollView(this).apply { addView(it) })
        }
        for ((key, tent) in manager.tents) {
            // A view is inflated into the row and its tent seats bound only the first time a key
            // appears. LinkedHashMap keeps the map's order the same as the row's.
            val root = tentViews.getOrPut(key) {
                TentKeyBinding.inflate(layoutInflater, row, true).rootView.also { AlreNoHelper.bindTentSeats(this, it, "", key) }
            }
            // Every refresh rebinds all seats of each tent, including tents whose view already
            // existed.
            AlreNoHelper.bindAllSeats(this, tent, root)
        }
    }

    /** 房间名、房间号 */
    fun refreshRoomInfo() {
        // Without a voice_room none of the dependent refreshes below run, including the apply
        // list, world head, blind seats, singing and disco.
        val room = manager.roomInfo?.voice_room ?: return
        binding.tvChatRoomName.text = room.room_name
        // The numeric room id is turned into a string and formatted into the txt_room_id resource.
        binding.tvChatRoomId.text = getString(R.string.txt_room_id, room.voice_room_id.toString())
        bindApplyList(manager.roomInfo, binding) { showApplyList() }
        refreshWorldHead()
        refreshBlindSeats()
        // singSeats is lazy, so the first call here builds SingCenterSeatHelper with
        // manager.roomInfo as it is now. Later calls reuse that helper.
        singSeats.setupSingViews()
        refreshDisco()
    }

    /** 蹦迪游戏的画面：游戏加载后放进房间的游戏区 */
    private val discoViewObserver = Observer<View> { view ->
        if (view.parent === binding.gameContainerFl) return@Observer
        (view.parent as? ViewGroup)?.removeView(view)
        // A view can have only one parent, so it is detached from any other first; if it already
        // sits in gameContainerFl, nothing is re-added.
        binding.gameContainerFl.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /**
     * 蹦迪（DISCOS_DANCE）开着：开始蹦迪游戏，画面放进游戏区，显示蹦迪互动按钮（打开这条蹦迪记录的互动面板）；
     * 关了：收起画面和按钮，释放游戏
     */
    fun refreshDisco() {
        // The interaction button's visibility follows the same flag that chooses between starting
        // and releasing the game.
        val on = manager.isDiscoDanceRoom()
        binding.iconDiscoInteractionIv.isVisible = on
        if (on) {
            DiscoManager.startGame(this)
            // Called on every refresh. LiveData accepts the same observer with the same owner
            // again without a second registration, and delivers a value it already holds.
            DiscoManager.videoViewLiveData?.observe(this, discoViewObserver)
            binding.iconDiscoInteractionIv.setOnClickListener {
                DiscoInteractionDialog.Launcher.show(DiscoManager.getGameRecordId(), manager.liveRecordId, supportFragmentManager)
            }
        } else {
            // The current game view is taken out of the game area before release; the observer
            // stays registered.
            DiscoManager.videoViewLiveData?.value?.let { binding.gameContainerFl.removeView(it) }
            DiscoManager.release()
        }
    }

    /** 点歌房（voice_room_type SING）：点歌和点歌列表入口 */
    private val singSeats by lazy { SingCenterSeatHelper(this, binding, manager.roomInfo) }

    /** 世界头条栏：有没过期的头条时显示，并开始倒计时 */
    fun refreshWorldHead() {
        refreshWorldHeadLines(binding, worldHeadBind, worldHandler, supportFragmentManager)
    }

    /** 消息选项卡的页面放在页面自己的 FragmentManager 里 */
    fun getPagerFragmentManager(): FragmentManager = supportFragmentManager

    // 公屏的行（一行文字）没有可点的子控件
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {}

    /**
     * Returning false leaves long presses on chat rows unconsumed.
     */
    override fun onItemChildLongClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int): Boolean = false

    /** 房主或房管打开上麦申请列表 */
    private fun showApplyList() {
        // Opens the list without a seat, unlike upSeat, which passes the seat the user picked.
        VoiceSeatApplyDialog.show(manager.liveRecordId, manager.lantaRenId, manager.nimChatRoomId, null, 2, supportFragmentManager)
    }

    override fun updateCount(count: Int) {
        binding.tvOnlineNum.text = count.toString()
    }

    /** 房间热度和热度排名；rankOnly 时（H5 的 voice_room_rank）只更新排名 */
    fun updateHeatViews(heat: Float, rank: String?, rankOnly: Boolean) {
        // These values are only written into the shared room info; no view is updated here.
        val info = manager.roomInfo ?: return
        // With rankOnly, the stored heat stays as it was while the rank is still overwritten, even
        // with null. For example, heat 0.0 with rankOnly true keeps the old heat.
        if (!rankOnly) {
            info.heat = heat
        }
        info.heat_rank = rank
    }

    /** 主播结束直播：页面收起房间的其他部分，只显示这场直播的房间名、时长和进房人数，并弹出结束弹窗 */
    override fun onRoomEnded(message: String?, data: VoiceRoomEndBean?) {
        // A null data or room_name keeps the name already shown.
        binding.tvChatRoomName.text = data?.room_name ?: binding.tvChatRoomName.text
        binding.tvOnlineNum.text = data?.participate_user_cnt ?: ""
        binding.tvContent.text = data?.live_duration ?: ""
        val summary = listOf(binding.tvChatRoomName, binding.tvOnlineNum, binding.tvContent)
        // Only direct children of rootContainer are compared, so a summary view nested inside
        // another container stays hidden with its parent.
        binding.rootContainer.children.forEach { it.isVisible = it in summary }
        LiveEndDialog().show(supportFragmentManager, "live_end")
    }

    /** 关闭房间页面上打开的弹窗 */
    override fun dismissDialogs() {
        // Only fragments in this page's own FragmentManager are checked. dismissAllowingStateLoss
        // also works after the state has been saved.
        supportFragmentManager.fragments
            .filterIsInstance<androidx.fragment.app.DialogFragment>()
            .forEach { it.dismissAllowingStateLoss() }
    }

    /**
     * 底部栏：说点什么打开输入框，表情按钮打开表情面板，设置按钮（和它的新标记）打开房间设置面板；礼物打开麦上的人的送礼面板，
     * 互动打开互动礼物，消息打开消息列表，麦克风开关自己麦位的麦；上麦入口：房主或房管打开上麦申请列表，其他人申请上麦
     */
    private fun bindBottom() {
        // Binds the bottom bar's existing views. updateMicState and bindRoomBar bind them again
        // the same way, so the same views are reached.
        val bottom = VoiceRoomBottomBinding.bind(binding.clBottom)
        bottom.tvBottomMessage.setOnClickListener { showAtMessage(null) }
        bottom.iconEmojiIv.setOnClickListener {
            VoiceRoomEmotionDialog.show(this, supportFragmentManager, object : VoiceRoomEmotionDialog.OnEmoticonSelectedListener {
                override fun onEmoticonSelected(bean: EmoticonBean) {
                    // Without a NIM chat room id the emoji is dropped.
                    val roomId = manager.nimChatRoomId ?: return
                    val attachment = ChatRoomEmojiAttachment().apply { emoji = bean }
                    // Whatever sendAttachmentMessage returns is handed to
                    // presenter.onReceiveMessage. The message extension carries the logged-in
                    // user's parameter map under "user".
                    manager.presenter.onReceiveMessage(ChatRoomManager.sendAttachmentMessage(roomId, "", attachment, true, false,
                        ChatRoomMessageExtension(mapOf("user" to ImSdkManager.getLoginUser()?.toParamMap(true))), null))
                }
            })
        }
        bottom.ivBottomSet.setOnClickListener {
            VoiceRoomSetDialog().apply {
                // The red packet count is taken when the panel opens and does not follow later
                // changes.
                arguments = bundleOf("bundle_voice_room_combine_info" to manager.roomInfo, "bundle_red_packet_list_size" to redPackets.size)
            }.show(supportFragmentManager, VoiceRoomSetDialog::class.java.name)
        }
        // The more icon reuses the settings button's click handler.
        bottom.moreIconIv.setOnClickListener { bottom.ivBottomSet.performClick() }
        bottom.lantaRenGiftLottie.setOnClickListener { showSeatGiftPanel() }
        bottom.interactView.setOnClickListener { InteractGiftDialog().show(supportFragmentManager, InteractGiftDialog::class.java.name) }
        bottom.iconMessageIv.setOnClickListener { VoiceRoomDialog().show(supportFragmentManager, VoiceRoomDialog::class.java.name) }
        // Starting state: the icon shows open while local audio is unmuted, and is hidden while
        // the user holds no seat.
        updateMicState(!rtc.isLocalAudioMute, manager.mySeat == null)
        bottom.ivBottomMic.setOnClickListener { manager.toggleSeatMute() }
        // In special rooms this always opens the apply list. Elsewhere, a user without a seat goes
        // through upSeat with a seat built from -1, and a seated user gets no action.
        bottom.seatApply.setOnClickListener { if (manager.isSpecialRoom()) showApplyList() else if (manager.mySeat == null) upSeat(VoiceRoomSeat(-1)) }
    }

    /**
     * A getter, so each use calls NERtcVoiceRoom.sharedInstance again.
     */
    private val rtc get() = NERtcVoiceRoom.sharedInstance(this)

    /** 底部麦克风是自己麦位的麦：不在麦上（isEmpty）时不显示；图标显示麦开着还是关着 */
    override fun updateMicState(isOpen: Boolean, isEmpty: Boolean) {
        val mic = VoiceRoomBottomBinding.bind(binding.clBottom).ivBottomMic
        // For example, isOpen false with isEmpty false shows the icon in its off state.
        mic.isVisible = !isEmpty
        mic.setImageResource(if (isOpen) R.drawable.icon_room_more_audio_on else R.drawable.icon_room_more_audio_off)
    }

    /** 自己开关麦（NERtcVoiceRoom.muteLocalAudio），房主或房管闭了麦位时仍是关着 */
    override fun onMuteLocalAudio(isOpen: Boolean) = updateMicState(isOpen && rtc.mySeat?.isMute != true, false)

    /** 房主或房管给自己的麦位闭麦或取消闭麦 */
    override fun onSeatMuted(muted: Boolean) = updateMicState(!muted && !rtc.isLocalAudioMute, false)

    /**
     * A closed seat hides the mic, the same as having no seat.
     */
    override fun onSeatClosed() = updateMicState(false, true)

    /** 底部礼物：送礼面板，收礼人从麦上除自己以外的人里选（同资料卡打开的面板，不预选） */
    private fun showSeatGiftPanel() {
        val info = manager.roomInfo ?: return
        // Missing record, room or chat room ids are passed as 0.
        GiftSendDialog(this, this, info.live_record?.live_record_id ?: 0, info.voice_room?.voice_room_id ?: 0,
            info.chat_room?.chat_room_id ?: 0, info.chat_room?.nim_chat_room_id)
            .showSeats(ArrayList(manager.onlineSeats.filter { it.isOn && it.user?.uid != UserSession.getUid2() }), false)
    }

    /** 进房时：底部栏按房间信息的 ad_function_list 显示各个入口；快捷消息列表是房间的 quick_messages，点一条发到公屏 */
    private fun bindRoomBar() {
        val info = manager.roomInfo ?: return
        // The info's function list decides which bottom entries the banner helper shows.
        BannerBindingHelper.bindFunctionBanners(info, VoiceRoomBottomBinding.bind(binding.clBottom), binding.clBottom)
        updateApplyVisibility(VoiceRoomBottomBinding.bind(binding.clBottom).seatApply)
        binding.fastMessageRv.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.fastMessageRv.adapter = VoiceRoomFastMessageListAdapter(info.voice_room?.quick_messages?.toMutableList()).apply {
            // A tapped quick message goes out through sendAtMessage with the same flags the input
            // dialog uses, and without an @ target.
            setOnItemClickListener { _, _, position -> manager.sendAtMessage(data[position], true, false, null, null) }
        }
    }

    /**
     * 小游戏开局或换了游戏：五子棋有开关麦、结束本局（开局的人）和规则按钮，台球有操作图标（规则、退出、音效）；
     * 麦位回到展开，五子棋和台球有收起麦位的按钮，收起后点迷你麦位再展开
     */
    fun refreshMiniGame() {
        SudGameSeatHelper.updateMiniGameView(manager.isWuziqiGame(), binding.sudGameGoBangOperatorFl, this)
        SudGameSeatHelper.updateOperatorIcon(manager.isBilliardsGame(), binding.sudBilliardsIv, this)
        // The seat area is forced back to expanded on every refresh; the two clicks below call the
        // helper without that flag.
        SudGameSeatHelper.updateSeatArea(binding, true)
        binding.sudGameShrinkMicIv.setOnClickListener { SudGameSeatHelper.updateSeatArea(binding) }
        binding.sudGameSeatGroupMiniFl.setOnClickListener { SudGameSeatHelper.updateSeatArea(binding) }
    }

    /** 打开输入框（@某人时带上被 @ 的人），输入的文字发到聊天室并显示在自己的公屏上；被 @ 的人放在消息扩展的 at_list 里 */
    fun showAtMessage(bean: AtBean?) {
        MentionInputDialog.show(supportFragmentManager, bean, null, object : MentionInputDialog.MentionListener {
            // An expression body, so onSend returns whatever sendAtMessage returns.
            override fun onSend(content: String?, atBean: AtBean?) = manager.sendAtMessage(content, true, false, atBean, null)
        })
    }

    /** 房间里点某人：弹出他的资料卡（在麦上时带上他的麦位） */
    fun showRoomDialog(uid: Long) {
        // findSeatByUid gives the seat only when that user is on one; the card opens either way.
        UserProfileDialog.show(supportFragmentManager, uid, manager.findSeatByUid(uid))
    }

    /** 已离开房间：通知服务端 */
    fun onLeaveRoom() {
        // A page that never entered sends no leave request.
        if (!entered) return
        entered = false
        // Unlike the other VoiceRoomApi calls here, this one is built without lifecycleProvider,
        // and the empty callback ignores the reply.
        VoiceRoomApi(this).enterOrLeaveLive(
            false, manager.liveRecordId, manager.chatRoomId, null,
            object : ResponseCallback2<VoiceRoomUserEnterOrLeaveBean>() {})
    }

    override fun onDestroy() {
        // Pending countdown messages are removed first, so none reach the views after destruction.
        worldHandler.removeCallbacksAndMessages(null)
        welcomeNobleQueue.clear()
        dismissCurrentPopup()
        cancelCountDown()
        barrageGifts?.clearBarrage()
        // Detaching stops further manager callbacks to this page, and it happens before
        // super.onDestroy.
        manager.detachView(this)
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onUpdateSeats(seats: List<VoiceRoomSeat>) {
        // The manager stores the list first, so the controllers below read manager.seats with null
        // entries dropped, while the grid gets the list exactly as passed.
        manager.updateSeats(seats)
        seatAdapter.setNewData(seats.toMutableList())
        pkSeats?.updateSeats(manager.seats.filterNotNull())
        blindSeats?.updateSeats(manager.seats.filterNotNull())
        pkPanel?.updateSeats(manager.seats.filterNotNull())
    }

    /** 点麦位：有人时弹出他的资料卡（自己的带闭麦、下麦）；空麦位弹出麦位菜单（上麦，房主或房管可改麦位名） */
    fun onSeatClick(seat: VoiceRoomSeat, position: Int) {
        val user = seat.user
        // An occupied seat opens the user's profile card and no seat menu.
        if (seat.isOn && user != null) {
            showRoomDialog(user.uid)
            return
        }
        val dialog = SeatMenuDialog()
        setSeatTitle(position, dialog)
        // The five-seat guard buttons are set whether or not the user already holds a seat. For
        // example, an empty seat at position 3 gets the silver guard buttons, and position 0 falls
        // through to the normal branch.
        if (manager.isFiveSeatRoom() && position > 0) {
            // 五连房：1 号是金牌守护位，其余是银牌守护位
            if (position == 1) setGoldGuardButtons(dialog, supportFragmentManager, seat) { upSeat(it) }
            else setSilverGuardButtons(dialog, supportFragmentManager, seat) { upSeat(it) }
        } else if (manager.mySeat == null) {
            // Outside five-seat guard seats, only a user without a seat gets the up-seat button.
            setUpSeatButton(dialog, seat) { upSeat(it) }
        }
        // The rename button is added in special rooms only, and the cancel button is added in
        // every case.
        if (manager.isSpecialRoom()) {
            setModifyNameButton(supportFragmentManager, dialog, position, seat)
        }
        setCancelButton(dialog)
        dialog.show(supportFragmentManager, "seat_menu")
    }

    /** 自己上麦：先要麦克风权限；需要房主同意的房间打开排麦列表去申请，其余直接上麦 */
    private fun upSeat(seat: VoiceRoomSeat) {
        // Nothing happens until the RECORD_AUDIO grant reaches the checker's callback.
        PermissionUtils.requestPermissions(this, CurrentVoiceRoomManager.Companion.MicPermissionChecker({
            // isSeatFreedom() == false is true only when voice_room exists and reports false, so a
            // missing voice_room goes straight to changeSeat.
            if (manager.roomInfo?.voice_room?.isSeatFreedom() == false && !manager.isSpecialRoom()) {
                VoiceSeatApplyDialog.show(manager.liveRecordId, manager.lantaRenId, manager.nimChatRoomId, seat, 0, supportFragmentManager)
            } else {
                manager.changeSeat(seat, false) {}
            }
        }, this), Manifest.permission.RECORD_AUDIO)
    }

    override fun appendMessage(imessageWrapper: IMessageWrapper) {
        // Commands are handled for every message, even ones the chat list then leaves out.
        onRoomNotice(imessageWrapper)
        // the chat shows what the room keeps as chat (VoiceRoomPresenter.onReceiveMessage leaves out seat applications)
        if (imessageWrapper in manager.presenter.messages) messageAdapter.addData(imessageWrapper)
        // Scrolls even when nothing was added.
        scrollToBottom()
    }

    /** 有人进房：重新取在线人数，带进场卡的弹出进场欢迎，带进场特效的弹出特效欢迎，后到的排队；有人申请上麦：申请列表入口亮起；配上 PK：换上 PK 麦位；PK 结束：PkRoomManager 公布结果（赢了上飘屏） */
    private fun onRoomNotice(wrapper: IMessageWrapper) {
        when (val command = CommandAttachmentUtil.getCommand(wrapper)) {
            is ChatRoomEnterAttachment -> {
                // Every entry notice fetches the online count again from the server.
                refreshOnlineCount()
                // A non-blank c_n wins over ea. When both are blank, the entry only updates the
                // count.
                when {
                    !command.c_n.isNullOrBlank() -> enqueueNobleWelcome(this, command, binding.seatAreaFl)
                    !command.ea.isNullOrBlank() -> enqueueMessageWelcome(this, wrapper as? ChatRoomMessageWrapper, command, binding.seatAreaFl)
                }
            }
            is ChatRoomDynamicDataAttachment -> manager.handleDynamicData(command.voice_room_dynamic_data, manager.chatRoomId)
            is VoiceRoomApplySeatAttachment -> {
                // The flag is set before the entry is rebound, so bindApplyList sees the new
                // application.
                manager.applyListUpdated = true
                bindApplyList(manager.roomInfo, binding) { showApplyList() }
            }
            is ChatRoomRedPacketAttachment -> {
                // New packets are appended, so the first element is always the oldest one still
                // unopened.
                redPackets.add(command)
                updateRedPackets()
            }
            is ChatRoomPKInviteAcceptAttachment, is ThreeDPkInviteAcceptAttachment -> manager.handleAttachment(command)
            // 3D PK 邀请（i 邀请 id，c/n 邀请方房间封面和名字，t PK 时长）：房主答复
            is ThreeDPkInviteAttachment -> if (manager.isAnchor) PkInviteDialog().apply {
                // Only the anchor gets the invite dialog; other users ignore the notice.
                arguments = bundleOf("room_id" to manager.lantaRenId, "record_id" to command.i, "video_cover" to command.c,
                    "room_name" to command.n, "pk_set_time" to command.t)
            }.show(supportFragmentManager, PkInviteDialog::class.java.name)
            is ChatRoomPKMatchOverAttachment -> PkRoomManager.handleMatchOver(command)
            is TruthNotificationAttachment -> showTruthNotice(command)
        }
    }

    /** 红包入口：有红包时显示个数，点它打开最早的红包（红包雨用新样式） */
    private fun updateRedPackets() {
        // The count label shares the container's visibility. For example, three packets show "3"
        // and a tap opens the first.
        binding.redPacketCl.visibility = if (redPackets.isEmpty()) View.GONE else View.VISIBLE
        binding.redPacketNumberTv.visibility = binding.redPacketCl.visibility
        binding.redPacketNumberTv.text = redPackets.size.toString()
        binding.redPacketCl.setOnClickListener { redPackets.firstOrNull()?.let { openRedPacket(it) } }
    }

    private fun openRedPacket(packet: ChatRoomRedPacketAttachment) {
        val bean = RedPacketInfoBean().apply {
            id = packet.id
            uid = packet.uid
            avatar = packet.avatar
            nick_name = packet.nick_name
            t = packet.t
            type = packet.type
            start_time = packet.start_time
            end_time = packet.end_time
        }
        // Any result closes the packet, whatever the amount or status, and every entry with the
        // same id is removed before the entry is redrawn.
        val opened = { redPackets.removeAll { it.id == packet.id }; updateRedPackets() }
        // Only the GIFT_RAIN type uses the new dialog.
        if (packet.type == "GIFT_RAIN") {
            NewOpenRedPacketDialog.show(bean, supportFragmentManager, object : NewOpenRedPacketDialog.ResultListener {
                override fun onRedPacketResult(bean: RedPacketInfoBean, amount: Int, status: Int) = opened()
            })
        } else {
            OpenRedPacketDialog.show(bean, supportFragmentManager, object : OpenRedPacketDialog.ResultListener {
                override fun onRedPacketResult(bean: RedPacketInfoBean, amount: Int, status: Int) = opened()
            })
        }
    }

    override fun appendMessages(list: MutableList<IMessageWrapper>) {
        messageAdapter.addData(list)
        scrollToBottom()
    }

    override fun updateMessageList(voiceMsgList: List<IMessageWrapper>, historyMsgList: List<IMessageWrapper>) {
        // History rows come first, followed by this room's voice messages.
        messageAdapter.setNewData((historyMsgList + voiceMsgList).toMutableList())
        scrollToBottom()
    }

    override fun onMessageRecall(msgId: String) {
        // Rows whose package is not a ChatRoomMessage have no uuid and are always kept.
        messageAdapter.setNewData(messageAdapter.data.filter { (it.packageObj as? ChatRoomMessage)?.uuid != msgId }.toMutableList())
    }

    override fun clearChat() {
        messageAdapter.setNewData(mutableListOf())
    }

    override fun scrollToBottom() {
        // An empty list is skipped, so position -1 is never requested.
        if (messageAdapter.itemCount > 0) binding.rvMessage.scrollToPosition(messageAdapter.itemCount - 1)
    }

    override fun refreshMessages() {
        messageAdapter.notifyDataSetChanged()
    }

    /** 房间被关闭或自己被踢出：离开房间 */
    override fun onRoomClosed() {
        showToast(getString(R.string.toast_current_voice_room_close))
        // The false flag is passed to leaveRoom; this page finishes later in onLeaveChatRoom.
        manager.leaveRoom(false)
    }

    override fun onLeaveChatRoom(exitRoom: Boolean) {
        // The page finishes only when the exit is complete, it is not already finishing, and the
        // manager no longer holds a room.
        if (exitRoom && !isFinishing && manager.roomInfo == null) finish()
    }

    override fun refreshRoom() {
        // Room info is redrawn from the manager first; the count comes later from the server.
        refreshRoomInfo()
        refreshOnlineCount()
    }

    override fun applyRoomSetting(setting: VoiceRoomInfoSetting) {
        manager.updateRoomSetting(setting)
    }

    override fun setProgressVisible(visible: Boolean) {
        binding.loadingView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun showErrorMessage(msg: String) = showToast(msg)
    override fun showTip(tip: String) = showToast(tip)
    override fun showSuccessToast(msg: String) = showToast(msg)
    override fun showMessage(message: String) = showToast(message)

    override fun showGiftPanel(error: ApiException?) {
        // A null error or message shows nothing.
        error?.message?.let { showToast(it) }
    }

    override fun onGiftReceived(error: ApiException?) {
        error?.message?.let { showToast(it) }
    }

    override fun showTruthNotice(attachment: TruthNotificationAttachment) {
        manager.handleTruthNotification(attachment)
    }

    /**
     * Every message is allowed into the room list.
     */
    override fun shouldShowMessage(imessageWrapper: IMessageWrapper, imAttachmentBean: IAttachmentBean): Boolean = true

    override fun getEnterMessage(): EnterMessageEx? = null

    // 以下回调属于本页尚未承载的房间玩法（礼物特效、相亲、心动值、公告、房管等），页面不显示它们
    override fun refreshPanel() {}
    override fun hideMicPanel() {}
    override fun onSeatEvent(messageType: Int, data: Any?) {}
    override fun onPayloadReceived(result: Any?) {}
    override fun showWorshipResult(result: SupremeWorshipResultBean?) {}
    override fun showRoomNotice(isOpen: Boolean, roomAnnouncement: Map.Entry<String, String>?) {}
    override fun showWelcome(enterMessageContent: Map.Entry<String, String>?) {}
    override fun updateSeatState(seatNum: Int, isOpen: Boolean) {}
    override fun showBlindResult(userDataList: ArrayList<BlindPublishBean>?, maxHeartUser: MaxHeartUserBean?) {}
    override fun showPrivateNotice(isOpen: Boolean, privateAnnouncement: Map.Entry<String, String>?) {}
    override fun showHeartRates(bean: GroupHeartRatesBean?) {}
    override fun showBanners(bannerMap: Map<String, DynamicBannerBean>?) {}
    override fun showAnnouncement(roomAnn: Map.Entry<String, String>?) {}
    override fun showEmptyView() {}
    override fun updateManagerList(isFull: Boolean, managers: ArrayList<IMManagerInfo>) {}
    override fun showSystemNotice(systemAnn: Map.Entry<String, String>) {}
    override fun updateOnlineUsers(users: List<IMUserInfo>) {}
    override fun onUserJoined(user: BaseUser) {}
    override fun updateManagers(reclaim: Boolean, isOwnerChange: Boolean, managers: ArrayList<IMManagerInfo>) {}
    /** 相亲房公布结果：公屏提示配对成功的人，配对够心动值的上飘屏 */
    override fun onBlindPublished(result: PublishBlindResultBean) {
        // The chat notice comes first, and the float over roomFullSvga shows the pairs.
        BlindSeatHelper.showBlindResult(this, result)
        BlindSeatHelper.showBlindResultFloat(result.pair_vo_list, binding.roomFullSvga)
    }
    override fun onRoomEntered() {}
    /** One seat changed: the blind date layout updates it (SeatLayout.replaceSeat's order); onUpdateSeats redraws the others. */
    override fun onSpecialSeatChanged(seat: VoiceRoomSeat?, other: VoiceRoomSeat?, isAdd: Boolean) {
        // A null seat, or the absence of a blind controller, makes this a no-op.
        seat ?: return
        blindSeats?.replaceSeat(seat, isAdd, other)
    }

    /** 房间设置面板的 PK 项（VoiceRoomSetDialog.showPkDialog）：打开团战 PK 设置 */
    fun showPkModeDialog() {
        PkModeDialog().show(supportFragmentManager, PkModeDialog::class.java.name)
    }

    /** 团战 PK 的麦位（左右两队和分数），PK 开着或在惩罚中时代替普通麦位 */
    var pkSeats: PkSeatController? = null
        private set
    private var pkSeatView: View? = null

    /** 团战 PK 开启或分数变化时显示 PK 麦位和分数；关闭时分出胜负的进入惩罚倒计时，倒计时结束或平局回到普通麦位 */
    override fun updateHeartRates(result: GroupHeartRatesBean?) {
        val grid = binding.seatAreaFl.getChildAt(0)
        // PK seats stay while the PK is open (opened == 1) or in punishment. For example, opened 0
        // with isPunish true keeps them and calls updatePk, and opened 0 with isPunish false goes
        // back to the grid.
        if (result != null && (result.opened == 1 || result.isPunish)) {
            // The controller is built once, and only that first time is the grid hidden and the
            // seats bound.
            val pk = pkSeats ?: PkSeatController(this, binding.seatAreaFl, manager.roomInfo?.voice_room, manager.isAnchor, object : PkListener {
                override fun onPkStart() {}
                // Ending the PK clears the manager's stored heart rates, so a reopened page starts
                // without PK seats.
                override fun onPkEnd() { manager.groupHeartRates = null }
            }).also {
                grid.visibility = View.GONE
                pkSeats = it
                pkSeatView = it.bindSeats(manager.seats.filterNotNull(), object : SeatClickListener {
                    override fun onSeatClick(seat: VoiceRoomSeat, position: Int) = this@VoiceRoomActivity.onSeatClick(seat, position)
                    override fun onSeatLongClick(seat: VoiceRoomSeat, position: Int) {}
                })
            }
            // Team scores update on every call; the punishment state is passed only once the PK is
            // no longer open.
            pk.updateScores(result.left_all, result.right_all)
            if (result.opened != 1) pk.updatePk(result)
        } else {
            // Clears the controller, removes its view and shows the grid again. With no PK
            // running, this only resets the nulls and shows the grid.
            pkSeats?.clear()
            pkSeatView?.let { binding.seatAreaFl.removeView(it) }
            pkSeats = null
            pkSeatView = null
            grid.visibility = View.VISIBLE
        }
    }

    /** 跨房 PK、3D PK 配上后的 PK 麦位（PKSeatPanel：两边房间的封面、名字、比分和本房麦位），代替普通麦位 */
    var pkPanel: PKSeatPanel? = null
        private set

    fun showPkSeats() {
        // A panel that already exists is kept, so repeated match notices do not stack panels.
        if (pkPanel != null) return
        binding.seatAreaFl.getChildAt(0).visibility = View.GONE
        // Keeping the panel in pkPanel lets onUpdateSeats forward later seat lists to it.
        pkPanel = PKSeatPanel(this, binding.seatAreaFl, manager.roomInfo).also {
            it.bindSeats(manager.seats.filterNotNull(), object : SeatClickListener {
                override fun onSeatClick(seat: VoiceRoomSeat, position: Int) = this@VoiceRoomActivity.onSeatClick(seat, position)
                override fun onSeatLongClick(seat: VoiceRoomSeat, position: Int) {}
            })
        }
    }

    /** 相亲房的麦位（主持位、男女嘉宾位、选心和公布结果），相亲模式开着时代替普通麦位 */
    var blindSeats: BlindSeatController? = null
        private set
    private var blindSeatView: View? = null

    /** 相亲模式开着时显示相亲麦位，关掉后回到普通麦位 */
    fun refreshBlindSeats() {
        val grid = binding.seatAreaFl.getChildAt(0)
        if (manager.isBlindDateRoom()) {
            // An existing blind layout is left as it is; seat changes reach it through
            // onUpdateSeats and onSpecialSeatChanged.
            if (blindSeats != null) return
            grid.visibility = View.GONE
            blindSeats = BlindSeatController(this, binding.seatAreaFl).also {
                blindSeatView = it.bindSeats(manager.seats.filterNotNull(), object : SeatClickListener {
                    override fun onSeatClick(seat: VoiceRoomSeat, position: Int) = this@VoiceRoomActivity.onSeatClick(seat, position)
                    override fun onSeatLongClick(seat: VoiceRoomSeat, position: Int) {}
                })
            }
        } else if (blindSeats != null) {
            blindSeatView?.let { binding.seatAreaFl.removeView(it) }
            blindSeats = null
            blindSeatView = null
            grid.visibility = View.VISIBLE
        }
    }

    /** 麦位心动值变了（HeartBeatManager）：刷新麦位上的心动值，相亲房连同心动帽子 */
    fun refreshHeartRates() {
        // The payload asks each bound seat row for a partial redraw instead of a full rebind.
        seatAdapter.notifyItemRangeChanged(0, seatAdapter.data.size, "REFRESH_HEART_RATE")
        blindSeats?.refreshLayout()
    }

    /** 弹幕游戏（BARRAGE）：开局的人有推流按钮（推流信息弹窗），其他人有打赏命令礼物 */
    var barrageGifts: BarrageGiftController? = null
        private set

    /** 小游戏开局时：弹幕游戏换上新的推流按钮或命令礼物，别的游戏撤掉它们 */
    fun refreshBarrage() {
        // The old controller is cleared before being replaced, and any game other than barrage
        // leaves none.
        barrageGifts?.clearBarrage()
        barrageGifts = if (manager.isBarrageGame()) BarrageGiftController(this, binding).also { it.refreshBarrageState() } else null
    }

    /** 主持人确认公布（BlindConfirmDialog）：服务端算出配对，房间显示结果 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBlindReport(event: ReportEvent) {
        // Any ReportEvent posted while this page is registered triggers a publish, and the event's
        // contents are not read.
        VoiceRoomApi(this, lifecycleProvider).publishBlindHeart(object : ResponseCallback<PublishBlindResultBean>() {
            override fun onSuccess(data: PublishBlindResultBean?) {
                super.onSuccess(data)
                data?.let { onBlindPublished(it) }
            }
        })
    }

    /** 送礼面板送出世界令（超神赋能）：写进房间的队列，房间页面显示它的横幅 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommandWorld(event: CommandWorldHolder) {
        // The item is uploaded first and shown locally right after, without waiting for a server
        // reply.
        CommandWorldManager.uploadCommandWorld(event.commandWorld)
        CommandWorldManager.showCommandWorld(binding.commandWorldFl, layoutInflater, event.commandWorld)
    }

    /** 送礼面板送出膜拜大神：写进房间的队列，房间页面显示膜拜横幅 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSupremeWorship(event: SupremeWorshipWrapper) {
        WorshipManager.saveWorship(event.worshipBean)
        // The worship is saved first and then shown in supremeWorshipFl, with null as the last
        // argument.
        WorshipManager.show(binding.supremeWorshipFl, layoutInflater, event.worshipBean, null)
    }
}
