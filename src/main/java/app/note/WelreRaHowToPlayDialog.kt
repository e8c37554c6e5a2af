/*
 * Shows a centered help dialog five sixths of the screen width, with content from
 * HowToPlayDialogBinding; both the close image and the confirm text only dismiss it.
 */
package app.note

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.autoclear.AutoClearValues
import base.BaseDialogFragment
import app.ui.binding.HowToPlayDialogBinding

class WelreRaHowToPlayDialog : BaseDialogFragment() {

    private val mBinding by AutoClearValues.create { HowToPlayDialogBinding.inflate(layoutInflater) }

    /**
     * Returns 0 because the view is built from mBinding in onCreateView.
     */
    override fun getLayout(): Int = 0

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return mBinding.root
    }

    /**
     * Each click dismisses the dialog with no other effect.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.run {
            closeImg.setOnClickListener(::onCloseClick)
            iKnowTxt.setOnClickListener(::onOkClick)
        }
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.width = resources.displayMetrics.widthPixels * 5 / 6
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        attributes.gravity = Gravity.CENTER
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onOkClick(view: View) {
        dismiss()
    }
}
