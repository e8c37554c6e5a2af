/*
 * Bottom dialog with two checkboxes that switch blind-box and lottery screening for the current
 * voice room. They start from the room manager's stored flags. Confirm sends both as 1 or 0 with
 * the live record and room ids, and only on a successful response are the same values written back
 * to the manager and the dialog closed. On error the message is shown and the dialog stays open.
 */
package unnamed

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.CheckBox
import base.BaseDialogFragment
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.VRBaseInfo
import cn.lannenia.peanut.bean.VRInfoUpdate
import cn.lannenia.peanut.module.lantaren.VoiceRoomApi
import cn.lannenia.peanut.module.lantaren.CurrentVoiceRoomManager
import app.ui.binding.VoiceRoomMessageShieldBinding
import exception.ApiException
import callback.ResponseCallback2
import ui2.getString2
import ui2.showFragmentMessage

class ScreenSettingsDialog : BaseDialogFragment() {

    private val binding by lazy { VoiceRoomMessageShieldBinding.inflate(layoutInflater) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initCheckStates()
        bindClickListeners()
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        attributes.gravity = Gravity.BOTTOM
    }

    private fun initCheckStates() {
        val manager = CurrentVoiceRoomManager.getInstance()
        binding.screenBlindBoxBtn.isChecked = manager.isScreenBlindBox
        binding.screenLotteryBtn.isChecked = manager.isScreenLottery
    }

    private fun bindClickListeners() {
        binding.confirmBtn.setOnClickListener { submitUpdate() }
    }

    private fun submitUpdate() {
        val manager = CurrentVoiceRoomManager.getInstance()
        // The first two arguments identify the live session and the room from the manager; both
        // flags go into every update even if only one changed.
        val update = VRInfoUpdate(
            manager.liveRecordId,
            manager.lantaRenId,
            screen_blind_box = binding.screenBlindBoxBtn.toInt(),
            screen_lottery = binding.screenLotteryBtn.toInt()
        )
        VoiceRoomApi(context).updateRoomInfoV2(update, object : ResponseCallback2<VRBaseInfo>() {

            override fun onError(e: ApiException?) {
                showFragmentMessage(e?.message)
            }

            override fun onResponse(t: VRBaseInfo?) {
                // The checkboxes are read again here rather than taken from update, so the manager
                // gets their state at response time.
                manager.setScreenLottery(binding.screenLotteryBtn.toInt())
                manager.setScreenBlindBox(binding.screenBlindBoxBtn.toInt())
                showFragmentMessage(getString2(R.string.toast_operator_success))
                dismiss()
            }
        })
    }

    /**
     * Maps checked to 1 and unchecked to 0, the form that the update request and the manager
     * setters take.
     */
    private fun CheckBox.toInt(): Int = if (isChecked) 1 else 0
}
