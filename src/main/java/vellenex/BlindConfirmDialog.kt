/*
 * A single confirmation dialog that serves five blind-mode actions, picked by the TYPE_DIALOG
 * argument. These are publishing progress, choosing a heart target, leaving the seat, jumping to
 * another seat and resetting. onViewCreated copies the arguments into fields first and then calls
 * setupByType. setupByType fills the shared title, description and two buttons for that type. The
 * right button then runs the matching CurrentVoiceRoomManager call and dismisses the dialog. The
 * left button only dismisses it.
 */
package vellenex

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.autoclear.AutoClearValues
import app.ui.binding.BlindCommConfirmBinding
import base.BaseDialogFragment
import cn.ixririo.dbeat.R
import cn.lannenia.im.lantaren.model.VoiceRoomSeat
import cn.lannenia.peanut.module.lantaren.CurrentVoiceRoomManager
import event.ReportEvent
import ui2.LogUtil

class BlindConfirmDialog : BaseDialogFragment() {

    private val mBinding by AutoClearValues.create { BlindCommConfirmBinding.inflate(layoutInflater) }

    /**
     * When TYPE_DIALOG is missing or matches none of the five types, setupByType changes nothing
     * and the buttons get no listeners.
     */
    private var dialogType: String = ""
    private var chooseSeatIndex: Int = 0
    /**
     * Value written under "blind_progress" by reportBlindProgress; stays empty when
     * BUNDLE_BLIND_PROGRESS_CHANGE is absent.
     */
    private var progressChange: String = ""
    /**
     * Target seat for the jump action; when null, the jump confirm only dismisses.
     */
    private var jumpSeat: VoiceRoomSeat? = null

    override fun getLayout(): Int = 0

    override fun getView(inflater: LayoutInflater, container: ViewGroup?): View {
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments every field keeps its default: empty type, seat 0, empty progress and
        // no jump seat.
        arguments?.let { args ->
            dialogType = args.getString("TYPE_DIALOG") ?: ""
            chooseSeatIndex = args.getInt("BUNDLE_CHOOSE_SEAT_INDEX")
            progressChange = args.getString("BUNDLE_BLIND_PROGRESS_CHANGE") ?: ""
            // The seat travels as a Parcelable, so VoiceRoomSeat must implement Parcelable for
            // this call.
            jumpSeat = args.getParcelable("BUNDLE_JUMP_SEAT")
        }
        // Must follow the argument reads, because the view setup branches on dialogType.
        setupByType()
    }

    override fun setAttributes(layoutParams: WindowManager.LayoutParams) {
        super.setAttributes(layoutParams)

        layoutParams.width = resources.displayMetrics.widthPixels * 5 / 6
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams.gravity = Gravity.CENTER
    }

    /**
     * Saves the progress value first and then posts a ReportEvent through LogUtil.logger before
     * closing.
     */
    fun onPublishClick(view: View) {
        reportBlindProgress()
        LogUtil.logger.post(ReportEvent())
        dismiss()
    }

    fun onPublicCancelClick(view: View) {
        dismiss()
    }

    fun onChooseCancelClick(view: View) {
        dismiss()
    }

    /**
     * Saves this user's choice under a key built from their own seat. For example, sitting in seat
     * 3 and choosing seat 6 calls updateSeatStatus("blind_seat_3", 3, 6). A user with no seat gets
     * index 0 and the key "blind_seat_0".
     */
    fun onConfirmChooseClick(view: View) {
        val mySeatIndex = CurrentVoiceRoomManager.instance.mySeat?.index ?: 0
        CurrentVoiceRoomManager.instance.updateSeatStatus(
            "blind_seat_" + mySeatIndex,
            mySeatIndex,
            chooseSeatIndex
        )
        // Only the choose-heart flow was opened from BlindChooseHeartDialog. That picker is not
        // cancelable, so it is closed here along with this dialog.
        if (TextUtils.equals(dialogType, "TYPE_CHOOSE_HE")) {
            val fragmentManager = activity?.supportFragmentManager
            fragmentManager?.fragments?.forEach { fragment ->
                if (fragment is BlindChooseHeartDialog) {
                    fragment.dismiss()
                }
            }
        }
        dismiss()
    }

    fun onDownSeatCancelClick(view: View) {
        dismiss()
    }

    /**
     * Dismisses before the request; the empty lambda means the result of requestMicStatus is not
     * acted on here.
     */
    fun onConfirmDownSeatClick(view: View) {
        dismiss()
        CurrentVoiceRoomManager.instance.requestMicStatus { }
    }

    fun onJumpCancelClick(view: View) {
        dismiss()
    }

    fun onConfirmJumpClick(view: View) {
        jumpSeat?.let { seat ->
            CurrentVoiceRoomManager.instance.switchSeat(CurrentVoiceRoomManager.instance.liveRecordId, seat)
        }
        dismiss()
    }

    fun onResetCancelClick(view: View) {
        dismiss()
    }

    /**
     * The reset first saves the progress value. It then queries enter/leave state for the index of
     * every non-null seat. When the response arrives, it hands the dynamic data to
     * handleDynamicData, using chat room id 0 when the room info is missing. The seat-clearing
     * loop is not inside that callback.
     */
    fun onResetConfirmClick(lantaRenManager: CurrentVoiceRoomManager, view: View) {
        reportBlindProgress()
        val seatIndexes = mutableListOf<Int>()
        lantaRenManager.seats.filterNotNull().forEach { seat ->
            seatIndexes.add(seat.index)
        }
        lantaRenManager.queryUserEnterOrLeave(lantaRenManager.liveRecordId, seatIndexes) { response ->
            val chatRoomId = lantaRenManager.roomInfo?.chat_room?.chat_room_id ?: 0L
            lantaRenManager.handleDynamicData(response?.voice_room_dynamic_data, chatRoomId)
        }
        // Clear the choice stored for each of the seats 1-8
        for (i in 1 until 9) {
            lantaRenManager.updateSeatStatus("blind_seat_" + i, i)
        }
        dismiss()
    }

    /**
     * Only the public and reset views show the title and recolor the description; the other three
     * keep the layout's defaults for both.
     */
    fun showPublicView() {
        mBinding.titleText.text = ui2.getString2(R.string.txt_blind_dialog_public_title)
        mBinding.titleText.visibility = View.VISIBLE
        mBinding.descText.setTextColor(ui2.getAppColor(R.color.white_80))
        mBinding.descText.text = ui2.getString2(R.string.txt_blind_dialog_public_desc)
        mBinding.leftText.text = ui2.getString2(R.string.txt_i_think_think)
        mBinding.leftText.setOnClickListener { view -> onPublicCancelClick(view) }
        mBinding.rightText.text = ui2.getString2(R.string.txt_confirm_publish)
        mBinding.rightText.setOnClickListener { view -> onPublishClick(view) }
    }

    fun showChooseHeartView() {
        mBinding.descText.text = ui2.getString2(R.string.txt_blind_confirm_choose_ta)
        mBinding.leftText.text = ui2.getString2(R.string.txt_i_think_think)
        mBinding.leftText.setOnClickListener { view -> onChooseCancelClick(view) }
        mBinding.rightText.text = ui2.getString2(R.string.txt_confirm_selection)
        mBinding.rightText.setOnClickListener { view -> onConfirmChooseClick(view) }
    }

    fun showDownSeatView() {
        mBinding.descText.text = ui2.getString2(R.string.txt_blind_dialog_down_seat_desc)
        mBinding.leftText.text = ui2.getString2(R.string.txt_i_think_think)
        mBinding.leftText.setOnClickListener { view -> onDownSeatCancelClick(view) }
        mBinding.rightText.text = ui2.getString2(R.string.txt_confirm_down_seat)
        mBinding.rightText.setOnClickListener { view -> onConfirmDownSeatClick(view) }
    }

    fun showJumpSeatView() {
        mBinding.descText.text = ui2.getString2(R.string.txt_blind_dialog_jump_seat)
        mBinding.leftText.text = ui2.getString2(R.string.cancel)
        mBinding.leftText.setOnClickListener { view -> onJumpCancelClick(view) }
        mBinding.rightText.text = ui2.getString2(R.string.txt_confirm_jump_seat)
        mBinding.rightText.setOnClickListener { view -> onConfirmJumpClick(view) }
    }

    fun showResetView() {
        mBinding.titleText.text = ui2.getString2(R.string.txt_blind_dialog_reset_title)
        mBinding.titleText.visibility = View.VISIBLE
        mBinding.descText.setTextColor(ui2.getAppColor(R.color.white_80))
        mBinding.descText.text = ui2.getString2(R.string.txt_blind_dialog_reset_desc)
        mBinding.leftText.text = ui2.getString2(R.string.cancel)
        mBinding.leftText.setOnClickListener { view -> onResetCancelClick(view) }
        mBinding.rightText.text = ui2.getString2(R.string.txt_confirm_turn_on)
        // The manager instance is captured once when the view is built and then passed to the
        // reset handler.
        val lantaRenManager = CurrentVoiceRoomManager.instance
        mBinding.rightText.setOnClickListener { view -> onResetConfirmClick(lantaRenManager, view) }
    }

    fun setupByType() {
        when (dialogType) {
            "TYPE_PUBLIC" -> showPublicView()
            "TYPE_DOWN_SEAT" -> showDownSeatView()
            "TYPE_CHOOSE_HE" -> showChooseHeartView()
            "TYPE_RESET" -> showResetView()
            "TYPE_JUMP_SEAT" -> showJumpSeatView()
        }
    }

    /**
     * Used by both publish and reset, so each writes the progressChange value given in the
     * arguments. That value is an empty string when the argument was absent.
     */
    fun reportBlindProgress() {
        CurrentVoiceRoomManager.instance.updateQueueValue(
            "blind_progress",
            progressChange
        )
    }
}
