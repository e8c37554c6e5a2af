/*
 * Bottom-anchored dialog that switches the current voice room's blind-date mode on or off and
 * previews the room's seats in the blind layout. When the view is created, it loads a background
 * image from app config and shows the description from BlindConfigManager. It then builds one
 * preview per seat and labels the toggle from CurrentVoiceRoomManager's current mode. Only closing
 * needs confirmation, and the update request asks for the opposite serving type. On success it
 * stores the returned room settings, posts a tip to the room and dismisses; on error it shows the
 * message and dismisses.
 */
package vellenex

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import exception.ApiException
import app.autoclear.AutoClearValues
import base.BaseDialogFragment
import app.blind.BlindConfigManager
import cn.ixririo.dbeat.R
import cn.lannenia.im.bean.keep.VoiceRoomInfoSetting
import cn.lannenia.im.custom.command.ChatRoomMultiTipAttachment
import cn.lannenia.peanut.bean.VRBaseInfo
import cn.lannenia.peanut.bean.VRInfoUpdate
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.module.lantaren.VoiceRoomApi
import cn.lannenia.peanut.module.lantaren.CurrentVoiceRoomManager
import app.config2.AppConfigHolder
import app.ui.binding.OperatorModeBlindBinding
import app.ui.binding.VoiceRoomSeatBlindPreviewBinding
import app.image.ImageLoaderHolder
import app.lantaren.dialog.SimpleActionListener
import callback.ResponseCallback2
import ui2.getString2
import ui2.imageOptions
import ui2.showFragmentMessage

class BlindModeDialog : BaseDialogFragment() {

    /**
     * The AutoClearValues.create delegate is given a factory that inflates
     * OperatorModeBlindBinding. getView returns that binding's root, so every view lookup below
     * goes through the same binding.
     */
    private val mBinding by AutoClearValues.create {
        OperatorModeBlindBinding.inflate(
            layoutInflater
        )
    }

    override fun getView(inflater: LayoutInflater, container: ViewGroup?): View {
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        // Anchors the dialog window to the bottom of the screen; the other attributes keep
        // whatever the base class set.
        attributes.gravity = Gravity.BOTTOM
    }

    private fun initViews() {
        ImageLoaderHolder.getInstance().loadWithResultListener(
            context,
            mBinding.blindRuleIv,
            AppConfigHolder.getConfig().getBlindModeBg(),
            null,
            null
        )
        mBinding.blindDescTxt.setText(BlindConfigManager.blindDesc)
        // Seat views are appended to the binding's containers, so each call to initViews adds one
        // more preview per seat.
        addSeatViews()
        updateBlindModeButton()
        bindClickListeners()
    }

    private fun saveRoomInfo(roomBaseInfo: VRBaseInfo?) {
        // A null response leaves the stored room settings unchanged. Otherwise the fields are
        // copied into a VoiceRoomInfoSetting positionally, and voice_room_dynamic_data is passed
        // by name.
        if (roomBaseInfo != null) {
            CurrentVoiceRoomManager.getInstance().updateRoomSetting(
                VoiceRoomInfoSetting(
                    roomBaseInfo.voice_room_id,
                    roomBaseInfo.room_name,
                    roomBaseInfo.room_announcement,
                    roomBaseInfo.welcome_msg,
                    roomBaseInfo.room_bg_img,
                    roomBaseInfo.dynamic_bg_img,
                    roomBaseInfo.serving_type,
                    roomBaseInfo.authority_type,
                    roomBaseInfo.password,
                    roomBaseInfo.topic,
                    roomBaseInfo.game_type,
                    voice_room_dynamic_data = roomBaseInfo.voice_room_dynamic_data
                )
            )
        }
    }

    private fun sendBlindModeTipMessage() {
        val lantaRenManager = CurrentVoiceRoomManager.getInstance()
        // Runs after saveRoomInfo, so the text depends on isBlindDateRoom as read at that point.
        val tipText = if (lantaRenManager.isBlindDateRoom()) {
            getString2(R.string.att_current_already_open_blind)
        } else {
            getString2(R.string.att_current_already_close_blind)
        }
        lantaRenManager.sendAttachment(
            ChatRoomMultiTipAttachment(
                tipText,
                null
            )
        )
    }

    private fun bindClickListeners() {
        mBinding.blindOperatorTxt.setOnClickListener {
            val lantaRenManager = CurrentVoiceRoomManager.getInstance()
            // Only closing asks the user first; opening goes straight to the update request.
            if (lantaRenManager.isBlindDateRoom()) {
                showCloseConfirmDialog(it)
            } else {
                toggleBlindMode()
            }
        }
    }

    private fun showCloseConfirmDialog(view: View) {
        val confirmDialog = CommonDialog(view.context);
        confirmDialog.setTitle(getString(R.string.hint))
        confirmDialog.withTitleBold(true)
        confirmDialog.withMessageText(getString(R.string.hint_close_blind_mode))
        confirmDialog.withMessageCentered(false)
        confirmDialog.withLeftText(getString(R.string.cancel))
        confirmDialog.withRightText(getString(R.string.txt_confirm_close))
        confirmDialog.withListener(object : SimpleActionListener() {
            // Confirming runs the same toggle that a tap runs when the mode is off.
            override fun onAction() {
                toggleBlindMode()
            }
        })
        confirmDialog.show()
    }

    private fun updateBlindModeButton() {
        val blindOperatorTxt = mBinding.blindOperatorTxt
        if (CurrentVoiceRoomManager.getInstance().isBlindDateRoom()) {
            // While blind mode is on, the button is selected and offers to close. When it is off,
            // the button is unselected and offers to open.
            blindOperatorTxt.isSelected = true
            blindOperatorTxt.text = getString2(R.string.txt_blind_mode_close)
        } else {
            blindOperatorTxt.isSelected = false
            blindOperatorTxt.text = getString2(R.string.txt_blind_mode_open)
        }
    }

    private fun toggleBlindMode() {
        val lantaRenManager = CurrentVoiceRoomManager.getInstance()
        // The third argument is the target serving type, the opposite of the current one: a
        // blind-date room asks for NORMAL, and any other room asks for BLIND_DATE.
        val vRInfoUpdate = VRInfoUpdate(
            lantaRenManager.liveRecordId,
            lantaRenManager.lantaRenId,
            if (lantaRenManager.isBlindDateRoom()) "NORMAL" else "BLIND_DATE"
        )
        VoiceRoomApi().updateRoomInfoV2(
            vRInfoUpdate,
            object : ResponseCallback2<VRBaseInfo>() {

                override fun onError(throwable: ApiException?) {
                    super.onError(throwable)
                    ui2.showFragmentMessage(
                        this@BlindModeDialog,
                        throwable?.message
                    )
                    // The dialog also closes after an error, so trying again means opening it
                    // anew.
                    dismiss()
                }

                override fun onSuccess(roomBaseInfo: VRBaseInfo?) {
                    super.onSuccess(roomBaseInfo)
                    // Settings are saved before the tip is sent, so the tip text is chosen from
                    // the updated state.
                    saveRoomInfo(roomBaseInfo)
                    sendBlindModeTipMessage()
                    dismiss()
                }
            })
    }

    private fun addSeatViews() {
        // index is the seat's position in the seats list. A null seat, or a seat with no user,
        // still gets a preview with the empty-seat drawable and a position label.
        CurrentVoiceRoomManager.getInstance().seats.forEachIndexed { index, lantaRenSeat ->
            val seatBinding = VoiceRoomSeatBlindPreviewBinding.inflate(layoutInflater)
            ImageLoaderHolder.getInstance()
                .loadWithOptions(
                    requireContext(), seatBinding.previewSeatIv, lantaRenSeat?.user?.avatar, ui2.imageOptions(
                        R.drawable.empty_seat_blind_bg, R.drawable.empty_seat_blind_bg
                    )
                )
            seatBinding.previewSeatNameTxt.text = if (lantaRenSeat?.user != null) {
                lantaRenSeat.user?.nick
            } else {
                // Empty seats are labelled by index: index 0 uses seat_host, and any other index
                // formats seat_num with that index, so index 3 yields seat_num filled with 3.
                if (index == 0) getString2(R.string.seat_host) else getString(
                    R.string.seat_num,
                    index
                )
            }
            val itemView = seatBinding.root
            val layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
            // A weight of 1 on each view splits a row evenly between the views placed in it.
            layoutParams.weight = 1f
            itemView.layoutParams = layoutParams
            // Seat 0 is the host; the rest go two per row
            if (index == 0) {
                mBinding.blindMcLayout.addView(itemView)
            } else if (index in 1..2) {
                mBinding.blindLeftTopSeatLl.addView(itemView)
            } else if (index in 3..4) {
                mBinding.blindLeftBottomSeatLl.addView(itemView)
            } else if (index in 5..6) {
                mBinding.blindRightTopSeatLl.addView(itemView)
            } else if (index in 7..8) {
                // An index above 8 matches no branch, so that seat is built but never added, and
                // at most nine previews appear.
                mBinding.blindRightBottomSeatLl.addView(itemView)
            }
        }
    }
}
