/*
 * Edits a room's PK settings: the duration, whether invites are open and whether random matching
 * is on. The static show packs the current values into arguments, readArguments copies them into
 * fields, and bindViews sets the controls and wires listeners that only change those fields.
 * Nothing is sent until the confirm button posts all values through the presenter. J1 then reports
 * the values to the listener and closes the dialog, while D1 shows the message and leaves it open.
 */
package app.pk.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.CompoundButton
import androidx.appcompat.widget.SwitchCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import app.ui.binding.RoomPkDialogSetBinding
import app.lantaren.dialog.SimpleActionListener
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.VoiceRoomPkSetBody
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.module.lantaren.CurrentVoiceRoomManager
import com.lannenia.base.fragment.LifecyclePresenterFragment
import pklistener.OnPkSettingChangeListener
import pkview.PkSettingView
import welralix.RoomPkSettingPresenter
import ui2.getString2
import ui2.showFragmentMessage

class PkSettingDialog(
    private val listener: OnPkSettingChangeListener? = null
) : LifecyclePresenterFragment<RoomPkSettingPresenter, PkSettingView>(), PkSettingView, View.OnClickListener {
    private var pkSetTime = 15
    /**
     * For closeSetting and randomClose, 0 means the matching switch is on and 1 means off. A
     * norRandomClose of 0 makes turning random matching on ask for confirmation first.
     */
    private var closeSetting = 0
    private var randomClose = 0
    private var norRandomClose = 0
    private val bindingLazy = lazy { RoomPkDialogSetBinding.inflate(layoutInflater) }
    private val binding: RoomPkDialogSetBinding by bindingLazy

    override fun getPresenterClass(): Class<RoomPkSettingPresenter> {
        return RoomPkSettingPresenter::class.java
    }

    override fun getViewClass(): Class<PkSettingView> {
        return PkSettingView::class.java
    }

    override fun getView(inflater: LayoutInflater, viewGroup: ViewGroup?): View {
        return binding.root
    }

    override fun onViewCreated(root: View, savedInstanceState: Bundle?) {
        super.onViewCreated(root, savedInstanceState)
        readArguments()
        bindViews()
    }

    override fun setAttributes(params: WindowManager.LayoutParams) {
        super.setAttributes(params)
        params.gravity = Gravity.CENTER
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
    }

    private fun readArguments() {
        // getInt yields 0 for a missing key, so 15 applies only when there is no arguments bundle;
        // a bundle without pk_set_time gives 0.
        pkSetTime = arguments?.getInt("pk_set_time") ?: 15
        closeSetting = arguments?.getInt("pk_set_close") ?: 0
        randomClose = arguments?.getInt("pk_set_random_close") ?: 0
        norRandomClose = arguments?.getInt("pk_set_nor_random_close") ?: 0
    }

    private fun bindViews() {
        // Only 15, 30 and 60 check a button. Any other value, such as 0, leaves all three
        // unchecked while pkSetTime keeps that value.
        when (pkSetTime) {
            15 -> binding.timeFifteenRbt.isChecked = true
            30 -> binding.timeThirtyRbt.isChecked = true
            60 -> binding.timeSixtyRbt.isChecked = true
        }
        binding.openPkInviteSwitcher.isChecked = closeSetting == 0
        binding.openPkRandomSwitcher.isChecked = randomClose == 0
        binding.pkSetConfirmTv.setOnClickListener(this)
        binding.pkSetCloseIv.setOnClickListener(this)
        binding.timeFifteenRbt.setOnClickListener(this)
        binding.timeThirtyRbt.setOnClickListener(this)
        binding.timeSixtyRbt.setOnClickListener(this)
        // A checked-change listener fires on every change to the switch, so closeSetting always
        // follows the switch state.
        binding.openPkInviteSwitcher.setOnCheckedChangeListener(::onSwitchCheckedChanged)
        // A click listener is used here, so setting isChecked from code in the cancel callback
        // does not call onRandomSwitchClick again.
        binding.openPkRandomSwitcher.setOnClickListener { view ->
            onRandomSwitchClick(binding.openPkRandomSwitcher, view)
        }
    }

    private fun onSwitchCheckedChanged(view: CompoundButton, isChecked: Boolean) {
        closeSetting = if (isChecked) 0 else 1
    }

    private fun onRandomSwitchClick(switchView: SwitchCompat, view: View) {
        // Turning random PK on needs a confirmation first
        if (norRandomClose == 0 && switchView.isChecked) {
            val dialog = CommonDialog(
                switchView.context,
                SwitchCancelCallback(switchView)
            )
            dialog.setTitle(getString2(R.string.hint))
            dialog.withMessageText(getString2(R.string.hint_txt_room_3d_pk_open))
            dialog.withLeftText(getString2(R.string.cancel))
            dialog.withRightText(getString2(R.string.confirm))
            dialog.showDialog()
            return
        }
        toggleRandomClose()
    }

    private fun toggleRandomClose() {
        // Reads the switch rather than flipping the field, so the value matches what is shown:
        // checked gives 0 and unchecked gives 1.
        randomClose = if (binding.openPkRandomSwitcher.isChecked) 0 else 1
    }

    override fun J1(result: Any?) {
        showFragmentMessage(this, getString(R.string.setting_success))
        // Passes the current field values, with -1 as the fourth argument.
        listener?.onSettingChanged(pkSetTime, closeSetting, randomClose, -1)
        dismiss()
    }

    override fun D1(message: String?) {
        // Unlike J1, this leaves the dialog open, so the user can press confirm again.
        showFragmentMessage(this, message ?: getString(R.string.server_error))
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.timeFifteenRbt -> pkSetTime = 15
            R.id.timeThirtyRbt -> pkSetTime = 30
            R.id.timeSixtyRbt -> pkSetTime = 60
            R.id.pk_set_confirm_tv -> submitSettings()
            R.id.pk_set_close_iv -> dismiss()
        }
    }

    private fun submitSettings() {
        // Argument order is closeSetting, the lantaRenId from CurrentVoiceRoomManager, pkSetTime,
        // randomClose.
        presenter.postWelraLixSetting(
            VoiceRoomPkSetBody(
                closeSetting,
                CurrentVoiceRoomManager.instance.lantaRenId,
                pkSetTime,
                randomClose
            )
        )
    }

    private inner class SwitchCancelCallback(
        private val switchView: SwitchCompat
    ) : SimpleActionListener() {
        override fun onCancel() {
            super.onCancel()
            // Unchecking from code fires no click, so randomClose is left unchanged.
            switchView.isChecked = false
        }

        override fun onAction() {
            // Records the confirmed switch-on by reading the still-checked switch, which sets
            // randomClose to 0.
            toggleRandomClose()
        }
    }

    companion object {
        fun show(
            pkSetTime: Int,
            pkSetClose: Int,
            pkSetRandomClose: Int,
            pkSetNorRandomClose: Int,
            listener: OnPkSettingChangeListener?,
            mFragmentManager: FragmentManager
        ) {
            val dialog = PkSettingDialog(listener).apply {
                arguments = bundleOf(
                    Pair("pk_set_time", pkSetTime),
                    Pair("pk_set_close", pkSetClose),
                    Pair("pk_set_random_close", pkSetRandomClose),
                    Pair("pk_set_nor_random_close", pkSetNorRandomClose)
                )
            }
            dialog.show(mFragmentManager, PkSettingDialog::class.java.name)
        }
    }
}
