/*
 * Centered, wrap-content dialog that shows guard rules; its confirm text is the only control, and
 * it dismisses the dialog. The view comes from a binding created through AutoClearValues, whose
 * root is returned by onCreateView typed as a ConstraintLayout. The view does not come from
 * getLayout.
 */
package guard4

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import app.autoclear.AutoClearValues
import app.ui.binding.GuardRuleDialogBinding
import base.BaseDialogFragment

class GuardRuleDialog : BaseDialogFragment() {

    val mBinding by AutoClearValues.create { GuardRuleDialogBinding.inflate(layoutInflater) }

    @Override
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ConstraintLayout {
        return mBinding.root
    }

    override fun getLayout(): Int = 0

    @Override
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.ruleConfirmTxt.setOnClickListener { view ->
            onCloseClicked(view)
        }
    }

    @Override
    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.width = ViewGroup.LayoutParams.WRAP_CONTENT
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
        attributes.gravity = Gravity.CENTER
    }

    /**
     * The clicked view is ignored; any caller may pass any view.
     */
    fun onCloseClicked(view: View) {
        dismiss()
    }


}
