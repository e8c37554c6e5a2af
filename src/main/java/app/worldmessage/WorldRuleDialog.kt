/*
 * Shows a wrap-content, centered dialog whose view comes from a DialogWorldRuleBinding inflated
 * lazily through AutoClearValues. getLayout returns 0 and onCreateView returns the binding root
 * instead. After the view is created, the confirm text is wired up as the only control, and
 * tapping it dismisses the dialog.
 */
package app.worldmessage

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.autoclear.AutoClearValues
import base.BaseDialogFragment
import app.ui.binding.DialogWorldRuleBinding

/**
 * ClassName：WorldRuleDialog
 */
class WorldRuleDialog : BaseDialogFragment() {

    /**
     * 方法返回:界面绑定实例
     */
    private val mBinding: DialogWorldRuleBinding by AutoClearValues.create {
        DialogWorldRuleBinding.inflate(layoutInflater)
    }

    /**
     * Returns 0 while the actual view is supplied by the binding in onCreateView.
     */
    override fun getLayout(): Int {
        return 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.bindListeners()
    }

    /**
     * Sizes the window to its content and centres it, after the base attributes are applied.
     */
    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.width = WindowManager.LayoutParams.WRAP_CONTENT
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        attributes.gravity = Gravity.CENTER
    }

    private fun bindListeners() {
        mBinding
            .confirmText
            .setOnClickListener { this.dismiss() }
    }
}
