/*
 * Bottom fragment that lets a host open, update or quit PK mode with an optional punishment text,
 * using RoomPKPresenter and the shared CurrentVoiceRoomManager singleton. On view creation it
 * draws the current seats, restores the saved punishment and picks its labels by whether
 * group-heart PK is already open. Opening first checks that both sides have a seated member and
 * that no punishment is running; quitting goes through a confirm dialog. The presenter answers
 * through the PkInfoListener callbacks, which store the returned heart data in the room manager,
 * post events on LogUtil.logger, send a chat tip and dismiss.
 */
package app.pk

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.autoclear.AutoClearValues.create as createBindingDelegate
import app.pk.listener.PkInfoListener
import app.util.AppUtils
import app.lantaren.dialog.SimpleActionListener
import app.lantaren.mike.SeatClickListener
import app.lantaren.pkseat.PkSeatController
import app.wrapper.GroupHeartRatesClear
import app.wrapper.GroupHeartRatesHolder
import cn.ixririo.dbeat.R
import cn.lannenia.im.custom.command.ChatRoomMultiTipAttachment
import cn.lannenia.im.lantaren.model.VoiceRoomSeat
import cn.lannenia.peanut.bean.pk.PKInfoBean
import cn.lannenia.peanut.bean.pk.PostOpenRoomPKBean
import cn.lannenia.peanut.bean.pk.PostQuitRoomPKBean
import app.ui.binding.OpenPkModeBinding
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.module.lantaren.VoiceRoomActivity
import cn.lannenia.peanut.module.lantaren.CurrentVoiceRoomManager
import com.lannenia.base.fragment.LifecyclePresenterFragment
import pk.RoomPKPresenter
import ui2.LogUtil
import ui2.showFragmentMessage
import ui2.showFragmentToast

/**
 *  开启 PK 模式弹窗
 */
class PkModeDialog : LifecyclePresenterFragment<RoomPKPresenter, PkInfoListener>(), PkInfoListener {
    /**
     * Quit confirmation, kept in a field so onPkUpdated can close it if it is still showing.
     */
    private var dialog: CommonDialog? = null

    /**
     * The binding is inflated from the fragment's layoutInflater through the delegate; getLayout
     * returns 0 because onCreateView returns this root instead.
     */
    private val mBinding by createBindingDelegate { OpenPkModeBinding.inflate(layoutInflater) }

    override fun getLayout(): Int = 0

    override fun getViewClass(): Class<PkInfoListener> = PkInfoListener::class.java

    override fun getPresenterClass(): Class<RoomPKPresenter> = RoomPKPresenter::class.java

    override fun getStyle(): Int = R.style.dialog_bottom_anim

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = mBinding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        bindListeners()
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
    }

    /**
     * Keeps the switch and the punishment field in step: when disabled the field loses focus, the
     * keyboard hides and the text is erased unless clear is false. pkSpacePenaltyView shows only
     * while disabled, and its click explains that the switch must be turned on.
     */
    private fun updatePenaltyUi(enabled: Boolean, clear: Boolean = true) = mBinding.run {
        openPkPenaltySwitcher.isChecked = enabled
        pkPenaltyEdt.isFocusableInTouchMode = enabled
        pkPenaltyEdt.isFocusable = enabled
        if (enabled.not()) {
            pkPenaltyEdt.clearFocus()
            if (clear) {
                pkPenaltyEdt.setText("")
            }
            AppUtils.hideKeyboard(pkPenaltyEdt)
        }
        pkSpacePenaltyView.visibility = if (enabled) View.GONE else View.VISIBLE
    }

    private fun bindListeners() = mBinding.run {
        pkSpacePenaltyView.setOnClickListener {
            showFragmentMessage(getString(R.string.hint_pk_please_open_penalty_switch))
        }
        // Toggling uses the default clear of true, so switching off discards any typed punishment.
        openPkPenaltySwitcher.setOnCheckedChangeListener { _, isChecked ->
            updatePenaltyUi(isChecked)
        }
        // Opening is refused unless each side has a seated member, and also while the room's group
        // heart data marks punishment in progress; only then is the request sent.
        openPkTxt.setOnClickListener {
            if (!isBothSidesSeated()){
                showFragmentToast(R.string.toast_open_pk_fail)
                return@setOnClickListener
            }
            val punish = CurrentVoiceRoomManager.getInstance().roomInfo
                ?.voice_room_dynamic_data?.group_heart_rates?.isPunish?:false
            if (punish) {
                val activity:Context? = this@PkModeDialog.activity
                showFragmentMessage(activity?.getString(R.string.txt_pk_ing_punishment_time))
                return@setOnClickListener
            }
            submitOpenPk()
        }
        pkQuitModeTxt.setOnClickListener {
            showQuitConfirm(it)
        }
    }

    private fun setupSeatArea() = mBinding.run {
        val activity = getActivity()
        val vrActivity = activity as? VoiceRoomActivity
        // A seat controller exists only when hosted in VoiceRoomActivity; anywhere else the
        // container is cleared and no seats are bound.
        val seatController =
        if (vrActivity != null)
            PkSeatController(
                vrActivity,
                seatAreaFl,
                info = CurrentVoiceRoomManager.getInstance()
                    .roomInfo?.voice_room,
                isHost = true
            )else
            null

        seatAreaFl.removeAllViews()
        var list: List<VoiceRoomSeat> = CurrentVoiceRoomManager.getInstance().seats.filterNotNull()
        // With no known seats, nine default seats indexed 0 to 8 are bound instead.
        if (list.isNullOrEmpty()) {
            list = ArrayList<VoiceRoomSeat>(9).apply {
                repeat(9) { add(VoiceRoomSeat(it)) }
            }
        }

        // Seat clicks and long clicks do nothing in this dialog.
        seatController?.bindSeats(list, object : SeatClickListener {
            override fun onSeatClick(seat: VoiceRoomSeat, index: Int) {

            }

            override fun onSeatLongClick(seat: VoiceRoomSeat, index: Int) {

            }
        })
    }

    private fun initViews() = mBinding.run {
        setupSeatArea()
        restoreInputText()
        // The quit button appears, and the main button reads as save settings, only when
        // group-heart PK is already open.
        pkQuitModeTxt.visibility = if (CurrentVoiceRoomManager.getInstance().isGroupHeartOpened()) View.VISIBLE else View.GONE
        // The switch starts on only for a non-empty stored punishment, since TextUtils.isEmpty
        // treats null as empty too.
        openPkPenaltySwitcher.isChecked = !TextUtils.isEmpty(CurrentVoiceRoomManager.getInstance().getPunishment())
        // clear 这里为false clear =false 才能将 输入框 Punishment 的文案设置进去
        updatePenaltyUi(openPkPenaltySwitcher.isChecked,clear= false)
        openPkTxt.text = if (CurrentVoiceRoomManager.getInstance().isGroupHeartOpened()) getString(R.string.txt_save_setting) else getString(R.string.txt_pk_mode_open)
    }
    //必须双方有座位,才能开启pk
    private fun isBothSidesSeated(): Boolean {
        // Index 0 counts for neither side; 1, 2, 5, 6 are left and 3, 4, 7, 8 are right. Example:
        // occupied seats 0, 2 and 7 give left 1 and right 1, so PK may open, while seats 0 and 2
        // alone give right 0 and it is refused. A null seat list returns false.
        val seatList = CurrentVoiceRoomManager.getInstance().seats
        var leftSeatOn = 0
        var rightSeatOn = 0
        seatList?.forEachIndexed { index,item->
            if (item?.isOn == true) {
                when (index) {
                    1,2,5,6 -> leftSeatOn++
                    3,4,7,8 -> rightSeatOn++
                }
            }
        }
        return leftSeatOn>=1 && rightSeatOn>=1
    }
    private fun submitOpenPk() {
        // The punishment sent is the trimmed field text when the switch is on, otherwise an empty
        // string.
        val punishment = if (mBinding.openPkPenaltySwitcher.isChecked) mBinding.pkPenaltyEdt.text.toString().trim() else ""
        presenter.postRoomPKOperator(PostOpenRoomPKBean(live_record_id = CurrentVoiceRoomManager.getInstance().liveRecordId,
            voice_room_id = CurrentVoiceRoomManager.getInstance().lantaRenId,punishment=punishment)
        )
    }

    private fun postQuitPkMode() {
        presenter.postQuitRoomPKMode(PostQuitRoomPKBean(live_record_id = CurrentVoiceRoomManager.getInstance().liveRecordId))
    }

    /**
     * Sends the resolved string into the chat room as a multi-tip attachment through the room
     * manager.
     */
    private fun sendPkTip(titleRes: Int) {
        CurrentVoiceRoomManager.getInstance().sendAttachment(ChatRoomMultiTipAttachment(getString(titleRes)))
    }

    private fun restoreInputText() = mBinding.run {
        val punish =CurrentVoiceRoomManager.getInstance().getPunishment()
        // A null stored punishment leaves the field as it is.
        punish?.let {
            pkPenaltyEdt.setText( it)
        }
    }

    private fun showQuitConfirm(anchor: View) {
        dialog = CommonDialog(anchor.context).apply {
            setTitle(getString(R.string.dialog_pk_confirm_quit))
            withTitleBold(true)
            withMessageText(getString(R.string.dialog_pk_quit_message))
            withLeftText(getString(R.string.cancel))
            withRightText(getString(R.string.confirm))
            withListener(object : SimpleActionListener() {
                // onAction posts the quit request; the dialog reference stays in the field for
                // onPkUpdated.
                override fun onAction() {
                    postQuitPkMode()
                }
            })
        }
        dialog?.show()
    }

    /*
     保存 pk 详情后续使用
     */
    private fun saveHeartRateInfo(entity: PKInfoBean?) {
        // The response's heart rate and group heart data replace the manager's values, becoming
        // null when entity is null, then the room's current dynamic data is handled again with the
        // chat room id, or 0 when absent.
        CurrentVoiceRoomManager.getInstance().apply {
            setHeartRate(entity?.heart_rate)
            groupHeartRates = entity?.group_heart_rates
            val temp = this.roomInfo?.voice_room_dynamic_data
            handleDynamicData(
                temp,
                this.roomInfo?.chat_room?.chat_room_id ?: 0
            )
        }
    }

    override fun onPkStarted(entity: PKInfoBean) {
        saveHeartRateInfo(entity)
        // A clear event is posted after the new data is stored.
        LogUtil.logger.post(GroupHeartRatesClear())
        // The message depends on whether the trimmed punishment field is empty.
        showFragmentMessage(
            if (TextUtils.isEmpty(mBinding.pkPenaltyEdt.text.toString().trim())) getString(R.string.toast_pk_already_set_punishment_cancel)
            else getString(R.string.toast_pk_already_set_punishment)
        )
        this.dismiss()
    }

    override fun onPkEnded(entity: PKInfoBean) {
        // Stores the data, posts a holder with no heart data, sends the tip and closes.
        saveHeartRateInfo(entity)
        LogUtil.logger.post(GroupHeartRatesHolder(null))
        sendPkTip(R.string.im_pk_mode_already_open)
        this.dismiss()
    }

    /*
        PK 更新成功
        正在惩罚，不发关闭pk tip不提示关闭pk
        双方分数相同时关闭pk
     */
    override fun onPkUpdated(entity: PKInfoBean) {
        // Closes any quit confirmation first, then shows PkEndDialog with the room info's current
        // group heart data when an activity is attached.
        this.dialog?.dismiss()

        activity?.let {
            val fm = it.supportFragmentManager
            if (fm != null) {
                PkEndDialog.show(CurrentVoiceRoomManager.getInstance().roomInfo?.voice_room_dynamic_data?.group_heart_rates,fm)
            }
        }

        val groupHeart = CurrentVoiceRoomManager.getInstance().roomInfo
            ?.voice_room_dynamic_data?.group_heart_rates
        // Example: left_all 12 and right_all 9 differ, so the response is flagged as punishing
        // before it is stored, the holder event gets the current data and the punishment tip is
        // chosen. Equal totals or no data store no punishment, post an empty holder and choose the
        // closed tip.
        val notSamePoint = groupHeart?.run {
            left_all != right_all
        } ?: false
        val tipId = if (notSamePoint) {
            LogUtil.logger.post(GroupHeartRatesHolder(groupHeart))
            entity?.group_heart_rates?.isPunish = true
            saveHeartRateInfo(entity)
            R.string.txt_pk_end_punishment_message}
        else {
            entity?.group_heart_rates?.isPunish = false
            saveHeartRateInfo(entity)
            LogUtil.logger.post(GroupHeartRatesHolder(null))
            R.string.im_pk_mode_already_close}

        // The chosen tip goes out before the dialog dismisses itself.
        sendPkTip(tipId)
        this.dismiss()
    }
}
