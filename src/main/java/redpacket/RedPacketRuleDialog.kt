/*
 * Centred dialog that shows the voice-room red packet rule text from the app's init info and
 * closes when the confirm text is tapped.
 */
package redpacket

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.autoclear.AutoClearValues.autoCleared
import base.BaseDialogFragment
import app.ui.binding.DialogAnswerTextBinding
import ui2.AppConfig

class RedPacketRuleDialog : BaseDialogFragment() {
    /**
     * Inflated through the autoCleared delegate on first access; onCreateView returns its root.
     */
    private val mBinding by autoCleared {
        DialogAnswerTextBinding.inflate(layoutInflater)

    }

    /**
     * Returns 0 because onCreateView supplies the binding root.
     */
    override fun getLayout(): Int {
        return 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    private fun initViews() {
        mBinding.confirmTxt.setOnClickListener {
            dismiss()
        }
        val initInfo = AppConfig.getInitInfo()
        val lantaRenRule = initInfo?.voice_room_red_packet?.rule
        // If the init info is null, or the rule is null or empty, the text view keeps whatever the
        // layout already holds.
        if (!lantaRenRule.isNullOrEmpty()) {
            mBinding.worldRuleDescTxt.text = lantaRenRule
        }
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.gravity = Gravity.CENTER
    }

}
