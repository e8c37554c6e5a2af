/*
 * Shows a bottom-anchored disco panel for a voice room with two tabs: a grid of interaction
 * operations, and a gift panel for inviting seated users to dance. The two record ids come from
 * the arguments, which onViewCreated reads before it starts the wallet and interaction-list
 * requests. Results come back through the DiscoOperateView callbacks. Picking an operation may
 * first show a confirmation dialog and then posts it. On success the result goes to DiscoManager
 * and the dialog closes. A UserSession observer keeps the diamond text current between
 * onViewCreated and onDestroyView, and each tab view is inflated once and afterwards only shown or
 * hidden.
 */
package app.lantaren.disco

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import exception.ApiException
import cn.ixririo.dbeat.R
import cn.lannenia.im.lantaren.model.VoiceRoomSeat
import cn.lannenia.peanut.bean.BgMusicStatus
import cn.lannenia.peanut.bean.InviteDanceGiftBean
import cn.lannenia.peanut.bean.OperateDiscoInfoBean
import cn.lannenia.peanut.bean.OperateItemBean
import cn.lannenia.peanut.bean.VoiceRoomDiscoInteractionBody
import cn.lannenia.peanut.bean.VoiceRoomInteractionInfoBean
import cn.lannenia.peanut.bean.WalletBean
import cn.lannenia.peanut.dialog.RechargeDialog
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.module.lantaren.CurrentVoiceRoomManager
import cn.lannenia.peanut.module.lantaren.module.game.disco.adapter.VoiceRoomDiscoInteractionListAdapter
import cn.lannenia.peanut.module.lantaren.module.gift.dialog.SeatAdapter
import com.lannenia.base.fragment.LifecyclePresenterFragment
import app.cybeza.DiscoManager
import app.ui.binding.DiscoInteractionDialogBinding
import app.ui.binding.LayoutDanceGiftBinding
import app.lantaren.dialog.SimpleActionListener
import app.lantaren.disco2.DiscoInteractionPresenter
import disco.view.DiscoOperateView
import gift2.GiftApi
import app.image.ImageLoaderHolder
import navigation.ActivityNavigator
import callback.ResponseCallback2
import app.deeplink.AppRouter
import app.notice.filter.AppPrefs
import app.notice.filter.UserSession
import app.toast2.ToastUtil
import ui2.createListDecoration
import ui2.formatCompactNumber
import ui2.getString2
import ui2.showFragmentMessage
import ui2.showFragmentToast
import ui2.showThrowableError
import web.H5Urls
import java.util.Observable
import java.util.Observer

/**
 * Serves as the presenter's view, bound through getViewClass and getPresenterClass, and as the one
 * click handler for the program, charge, tab, music and help controls.
 */
class DiscoInteractionDialog : LifecyclePresenterFragment<DiscoInteractionPresenter, DiscoOperateView>(),
        DiscoOperateView, View.OnClickListener {

    /**
     * Both ids start at 0 and are replaced from the arguments in onViewCreated. They go with the
     * list, operate, music and program requests.
     */
    private var discosRecordId: Long = 0
    private var liveRecordId: Long = 0

    /**
     * Filled by showInteractionInfo. After the current action type is removed, this list is what
     * showInteractionList gives the adapter.
     */
    private var operateItems: ArrayList<OperateItemBean>? = null
    /**
     * Supplies the gift shown and sent on the dance tab. If it is null when the panel is built,
     * the panel keeps its layout defaults and the send button returns early.
     */
    private var inviteDanceGift: InviteDanceGiftBean? = null
    /**
     * Holds the last successful operation result. Its operate_args go to
     * DiscoManager.playDanceAction, or an empty string when absent.
     */
    private var operateDiscoInfo: OperateDiscoInfoBean? = null

    /**
     * Inflated without a parent, and the same instance is returned from onCreateView, so initViews
     * and the callbacks all work on the views shown on screen.
     */
    private val binding: DiscoInteractionDialogBinding by lazy {
        DiscoInteractionDialogBinding.inflate(layoutInflater)
    }

    /**
     * Both panels are created on first use by showInteractionList and showGiftPanel and then
     * reused. Switching tabs only changes visibility, so the inflated views keep their state.
     */
    private var interactionListView: View? = null
    private var giftPanelBinding: LayoutDanceGiftBinding? = null

    override fun getViewClass() = DiscoOperateView::class.java
    override fun getPresenterClass() = DiscoInteractionPresenter::class.java

    override fun getStyle() = R.style.trans_background_dialog

    companion object Launcher {
        /**
         * Dismisses any dialog already shown under the class-name tag, then shows a new one. Null
         * ids are stored as 0, and any exception while showing is printed and swallowed.
         */
        fun show(discosRecordId: Long?, liveRecordId: Long?, mFragmentManager: FragmentManager) {

            val fragment =
                mFragmentManager.findFragmentByTag(DiscoInteractionDialog::class.java.name)
            val discoInteractionDialog = fragment as? DiscoInteractionDialog
            // dismissAllowingStateLoss lets the old instance be removed even after the host has
            // saved its state.
            discoInteractionDialog?.dismissAllowingStateLoss()

            DiscoInteractionDialog().apply {
                try {
                    arguments = Bundle().apply {
                        putLong("discos_record_id", discosRecordId ?: 0L)
                        putLong("live_record_id", liveRecordId ?: 0L)
                    }
                    show(mFragmentManager, DiscoInteractionDialog::class.java.name)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getLong without a default already returns 0 for a missing key, so the elvis only applies
        // when arguments is null.
        discosRecordId = arguments?.getLong("discos_record_id") ?: 0L
        liveRecordId = arguments?.getLong("live_record_id") ?: 0L
        initViews()
        loadWallet()
        loadInteractionList()

        // Registered after initViews has written the first balance, and removed again in
        // onDestroyView.
        UserSession.addObserver(diamondObserver)
    }

    /**
     * Pins the window to the bottom edge at full width, with its height sized to the content.
     */
    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.apply {
            gravity = Gravity.BOTTOM
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
        }
    }

    private fun loadWallet() {
        GiftApi.getWalletAccount(context,this, object : ResponseCallback2<WalletBean>() {
            override fun onSuccess(walletBean: WalletBean) {
                super.onSuccess(walletBean)
                // Writes the fetched diamond count into UserSession, the same source
                // diamondObserver reads for the balance text. A null diamond value leaves the
                // session untouched.
                walletBean.diamond?.apply { UserSession.setDiamondCount(toLong()) }
            }
        })
    }

    /**
     * On success a message is shown and the dialog closes. On failure danceGiftIv is enabled
     * again, because its click handler disabled it before presenter.sendGift. API code 6600 goes
     * to the insufficient-diamond flow, and any other error goes to showThrowableError.
     */
    override fun onLoadSuccess(result: Result<Any>) {
        if (result.isSuccess) {
            // 用户已加入舞池
            showFragmentMessage(this, getString(R.string.dance_with_host))
            dismissAllowingStateLoss()
        } else {
            binding.danceGiftIv.isEnabled = true
            when (val error = result.exceptionOrNull()) {
                is ApiException -> {
                    // The same insufficient-diamond code that onPublishResult checks in string
                    // form.
                    if (error.code == 6600) {
                        showDiamondNotEnough()
                    } else {
                        error.showThrowableError()
                    }
                }
                else -> {
                    error.showThrowableError()
                }
            }
        }
    }

    /**
     * Kept as a property so the same instance is passed to addObserver and to removeObserver.
     */
    private val diamondObserver = Observer { _: Observable?, _: Any? ->
        // 钻石数量变化，更新显示
        binding.diamondCountText.text = UserSession.getDiamondCount().formatCompactNumber()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        UserSession.removeObserver(diamondObserver)
    }

    /** 发送网络请求获取互动列表 */
    private fun loadInteractionList() {
        // The presenter takes the live record id first and the disco record id second.
        presenter.getLantaRenDiscoInteractionList(liveRecordId, discosRecordId)
    }

    /** 显示互动列表 */
    override fun showInteractionInfo(bean: VoiceRoomInteractionInfoBean?) {
        // A null bean leaves the earlier items in place and builds no list.
        bean ?: return
        this.operateItems = bean.operate_items
        this.inviteDanceGift = bean.invite_dance_gift

        // 隐藏掉当前操作的 operate_type
        val index = operateItems?.indexOfLast {
            DiscoManager.actionType == it.operate_type
        } ?: -1

        if (index > -1) {
            operateItems?.removeAt(index)
        }

        // 只显示剩下的可机会选项
        showInteractionList()
    }

    /** 显示互动列表 */
    private fun showInteractionList() {
        // The view is built on the first call only. Later calls, such as each switch back to the
        // interaction tab, find it present and return.
        if (interactionListView == null) {
            val view = layoutInflater.inflate(
                R.layout.layout_disco_interaction_list,
                null
            )
            val itemsView = view?.findViewById<RecyclerView>(R.id.disco_interaction_list_rv)
            // With 4 or fewer items the grid uses 3 columns, so 4 items wrap onto two rows. With 5
            // or more it uses 4 columns.
            itemsView?.layoutManager = GridLayoutManager(context, if((operateItems?.size ?: 0) <= 4) 3 else 4)

            val adapter = VoiceRoomDiscoInteractionListAdapter(operateItems)
            itemsView?.adapter = adapter
            interactionListView = view

            binding.discoModeContent.apply { addView(interactionListView) }
            adapter.setOnItemClickListener { adapter, _, position ->
                adapter ?: return@setOnItemClickListener
                val bean = adapter.getItem(position)
                if (bean is OperateItemBean) {
                    // The confirmation appears only for items with a positive diamond cost while
                    // the no-hint preference is unset. A null cost counts as 0 and goes straight
                    // to postOperate.
                    if ((bean.diamond_cnt ?: 0L) > 0L && !AppPrefs.getDialogNotHint()) {
                        // 花钻的项目、提示窗口没有勾选过"不再提示"
                        val confirmDialog = CommonDialog(requireActivity())
                        confirmDialog
                                .withTitleText(bean.operate_name)
                                .withMessageText(bean.dialog_remind_tip)
                                .withRightText(getString2(R.string.confirm))
                                .withShowLeftButton(false)
                                .withShowCloseButton(true)
                                .withShowNotHint(true)
                                .withTitleCentered(true)
                                .withMessageCentered(true)
                                .withListener(object :SimpleActionListener(){
                                    override fun onAction() {
                                        // 记下确认时是否勾选了"不再提示"
                                        notHintTicked = confirmDialog.findViewById<ImageView>(R.id.notHintIv).isSelected
                                        postOperate(bean)
                                    }
                                }).withCancelable(false).show()
                    } else {
                        postOperate(bean)
                    }
                }
            }
        }
    }

    /**
     * Success path for postOperate: it stores the result, updates DiscoManager, saves the no-hint
     * choice if ticked, then dismisses. A null result is ignored and the dialog stays open.
     */
    override fun showOperateDisco(h: OperateDiscoInfoBean?) {
        h ?: return
        showFragmentToast(this, R.string.toast_operator_success)
        this.operateDiscoInfo = h

        saveOperateState()

        // 确认时勾选了"不再提示"才记录不提示
        if (notHintTicked) AppPrefs.setDialogNotHint(true)
        dismiss()
    }

    /**
     * Remembered from the last postOperate, so that saveOperateState, which runs after the
     * response, knows which type succeeded. A null operate_type becomes an empty string.
     */
    private var operateType: String = ""
    /** Set when a paid item is confirmed: whether its dialog's "不再提示" box was ticked. */
    private var notHintTicked = false
    /**
     * Every chosen item, paid or free, reaches the server through this one request; the dialog's
     * reaction arrives in showOperateDisco or onPublishResult.
     */
    private fun postOperate(bean: OperateItemBean) {
        operateType = bean.operate_type ?: ""
        presenter.postLantaRenDiscoInteraction(
            VoiceRoomDiscoInteractionBody(discosRecordId, liveRecordId, operateType)
        )
    }

    /** 保存用户的操作状态 */
    private fun saveOperateState() {
        // Without an activity nothing is saved. The caller still records the no-hint flag (when it
        // was ticked) and dismisses the dialog.
        activity ?: return
        // Every successful operation plays its action. Only entering or leaving the dance pool is
        // stored as actionType, which showInteractionInfo uses to hide that option the next time
        // the list loads.
        DiscoManager.apply {
            playDanceAction(operateDiscoInfo?.operate_args ?: "")
            // 存当前 operate_type
            if (operateType == "LEAVE_DANCE_POOL"
                || operateType == "ENTER_DANCE_POOL"
            ) {
                // 暂存的当前状态
                actionType = operateType
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    /** 初始化 View */
    private fun initViews() {
        binding.diamondCountText.text = UserSession.getDiamondCount().formatCompactNumber()
        // The dialog opens on the interaction tab, with its icon at full opacity.
        updateTabs(true)

        binding.chargeText.setOnClickListener(this)
        binding.discoTabInteractionIv.setOnClickListener(this)
        binding.discoTabDanceIv.setOnClickListener(this)
        binding.discoProgramIv.setOnClickListener(this)
        binding.helpIcon.setOnClickListener(this)

        when {
            // The music toggle is shown only to managers and anchors. Its selected state copies
            // DiscoManager.isBgMusicOpen when the dialog opens and is flipped afterwards by
            // onDataLoaded.
            CurrentVoiceRoomManager.instance.isManager || CurrentVoiceRoomManager.instance.isAnchor -> {
                // 仅房管/房主，显示音乐图标
                binding.musicControlLayout.isVisible = true
                binding.musicControlLayout.setOnClickListener(this)
                binding.musicViewIv.setImageResource(R.drawable.game_bg_music)
                binding.musicViewIv.isSelected = DiscoManager.isBgMusicOpen()
            }
        }
    }

    /**
     * The active tab icon gets alpha 1.0 and the other 0.6.
     */
    private fun updateTabs(isInteraction: Boolean) {
        when (isInteraction) {
            true -> {
                binding.discoTabInteractionIv.alpha = 1.0f
                binding.discoTabDanceIv.alpha = 0.6f
            }
            else -> {
                binding.discoTabInteractionIv.alpha = 0.6f
                binding.discoTabDanceIv.alpha = 1.0f
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {

            R.id.disco_program_iv -> {
                activity?.apply {
                    DiscoProgramFragment.show(discosRecordId, liveRecordId, supportFragmentManager)
                }
            }

            R.id.ll_charge -> {
                RechargeDialog.show(requireActivity().supportFragmentManager)
            }
            R.id.disco_tab_interaction_iv -> {
                updateTabs(true)
                showInteractionTab()
            }
            R.id.disco_tab_dance_iv -> {
                updateTabs(false)
                showDanceTab()
            }
            R.id.music_control_view -> {
                // Stays disabled until onDataLoaded enables musicControlLayout again, so taps
                // during a pending switch send nothing.
                v.isEnabled = false
                presenter.switchBgMusic(
                    BgMusicStatus(
                        discosRecordId,
                        liveRecordId, when {
                            // The request asks for the opposite of the current state: selected
                            // sends 0 and unselected sends 1.
                            binding.musicViewIv.isSelected -> 0
                            else -> 1
                        }
                    )
                )
            }
            R.id.icon_help -> {
                AppRouter.showToast(H5Urls.DISCO_HELP)
            }
        }
    }

    /**
     * When there is an exception, the server message is shown, or the generic server error if it
     * is null. Otherwise the network-check text is shown.
     */
    override fun onRequestResult(message: String?, haveException: Boolean) {
        when {
            haveException -> {
                showFragmentMessage(this, message ?: getString(R.string.server_error))
            }
            else -> {
                showFragmentMessage(this, getString(R.string.check_net))
            }
        }
    }

    override fun onPublishResult(message: String?, code: String?, haveException: Boolean) {
        // 钻石不够的
        when (code) {
            "6600" -> {
                showDiamondNotEnough()
                return
            }
        }
        when {
            haveException -> {
                showFragmentMessage(this, message ?: getString(R.string.server_error))
            }
            else -> {
                showFragmentMessage(this, getString(R.string.check_net))
            }
        }
    }

    /**
     * 显示钻石不足
     */
    private fun showDiamondNotEnough() {
        // Shows the tip toast, then asks ActivityNavigator to open RechargeDialog using the
        // current activity.
        ToastUtil.showResource(R.string.diamond_not_enough_tip)
        ActivityNavigator.navigate(activity, RechargeDialog::class.java, null)
    }

    /** 显示跳舞的选项 */
    private fun showDanceTab() {
        // Each visit rebuilds the selection. selectedSeatUids is cleared, the select flag of every
        // kept seat is reset, and a new SeatAdapter replaces the old one.
        interactionListView?.isInvisible = true
        binding.danceGiftIv.isVisible = true
        showGiftPanel()
        giftPanelBinding?.root?.isVisible = true
        giftPanelBinding?.apply {
            selectedSeatUids.clear()
            // 座位分布，含主播坐席
            val seats = CurrentVoiceRoomManager.instance.seats
            val filterSeats = when (seats != null) {
                true -> {
                    seats.filterNotNull().map { seat ->
                        if ((seat.user != null && seat.user.uid == UserSession.getUid2()) || seat.index == 0) {
                            seat.select = false
                            null
                        } else {
                            seat.select = false
                            seat
                        }
                    }.filterNotNull() as java.util.ArrayList<VoiceRoomSeat>
                }
                else -> {
                    null
                }
            }
            val adapter =
                SeatAdapter(filterSeats, R.layout.item_dance_gift_seat, true).apply {
                    setOnItemClickListener { adapter, _, position ->
                        val seat = adapter.getItem(position)
                        if (seat is VoiceRoomSeat) {
                            val user = seat.user
                            // Empty seats stay in the list, but clicks on them are ignored.
                            user ?: return@setOnItemClickListener
                            when {
                                seat.select -> {
                                    seat.select = false
                                    selectedSeatUids.remove(user.uid)
                                }
                                else -> {
                                    seat.select = true
                                    selectedSeatUids.add(user.uid)
                                }
                            }
                            // Only this position is notified, with the select payload, instead of
                            // a full rebind.
                            adapter.notifyItemChanged(
                                position,
                                SeatAdapter.SELECT_PAYLOAD
                            )
                            // The send icon looks selected only while at least one uid is chosen.
                            binding.danceGiftIv.isSelected = selectedSeatUids.isNotEmpty()
                        }
                    }
                }
            seatsList.adapter = adapter
        }
    }

    /**
     * Response to switchBgMusic. The toggle is enabled again either way. On success the icon
     * flips, and the toast follows the state before the flip: if it was selected, music was turned
     * off.
     */
    override fun onDataLoaded(result: Result<Any?>) {
        binding.musicControlLayout.isEnabled = true
        when {
            result.isFailure -> result.exceptionOrNull().showThrowableError()
            else -> {
                val bgMusicOpen = binding.musicViewIv.isSelected
                binding.musicViewIv.isSelected = !bgMusicOpen
                showFragmentToast(
                    this,
                    when {
                        bgMusicOpen -> R.string.game_music_close
                        else -> R.string.game_music_open
                    }
                )
            }
        }
    }

    /** 显示互动的选项 */
    private fun showInteractionTab() {
        // The send button is removed from layout, while the gift panel is only made invisible, so
        // the panel keeps its place in discoModeContent.
        binding.danceGiftIv.isGone = true
        giftPanelBinding?.root?.isInvisible = true
        showInteractionList()
        interactionListView?.isVisible = true
    }

    /**
     * Uids chosen on the dance tab. As a set, the same user cannot be added twice, and it is
     * passed straight to sendGift.
     */
    private val selectedSeatUids = hashSetOf<Long>()

    private fun showGiftPanel() {
        // Built once. Gift name, price and icon are copied from inviteDanceGift at this moment, so
        // later changes to that field are not shown.
        if (giftPanelBinding == null) {
            val oldBinding = LayoutDanceGiftBinding.inflate(layoutInflater)
            inviteDanceGift?.apply {
                oldBinding.giftNameText.text = this.gift_name
                oldBinding.giftPriceText.text = getString(
                    R.string.txt_gift_suit_money, this.gift_price.toString()
                )
                ImageLoaderHolder.instance.load(
                    requireContext(),
                    oldBinding.giftIcon, this.gift_icon
                )
            }
            oldBinding.seatsList.addItemDecoration(
                createListDecoration(
                    requireContext(),
                    10
                )
            )
            binding.discoModeContent.addView(oldBinding.root)

            binding.danceGiftIv.setImageResource(R.drawable.disco_gift_send)
            binding.danceGiftIv.setOnClickListener {
                // While hasSeats is true, sending is blocked with a tip before the gift or the
                // selection is checked.
                if (CurrentVoiceRoomManager.instance.hasSeats) {
                    showFragmentMessage(this, getString(R.string.dance_action_tip))
                    return@setOnClickListener
                }
                val gift = inviteDanceGift ?: return@setOnClickListener
                if (selectedSeatUids.isNotEmpty()) {
                    // Stays disabled until onLoadSuccess handles a failure. On success the dialog
                    // is dismissed instead.
                    it.isEnabled = false
                    presenter.sendGift(
                        gift, selectedSeatUids
                    )
                }
            }
            giftPanelBinding = oldBinding
        }
    }
}
