/*
 * Shows a centered, cancelable text-entry dialog whose title, hint and size limit come from public
 * fields. Both button clicks go to callbacks the caller supplies, and the dialog does not close
 * itself. Callers must set title, hint and maxLength, and call setOnConfirm and setOnCancel,
 * before the view is created. This is because onViewCreated reads the fields once and the click
 * handlers invoke the lateinit callbacks directly.
 */
package app.ui.picker

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.DialogEditCommonBinding
import base.BaseDialogFragment
import cn.ixririo.dbeat.R
import ui2.MaxByteLengthFilter

class EditCommonDialog : BaseDialogFragment() {

    lateinit var binding: DialogEditCommonBinding
    var title = ""
    var hint = ""
    /**
     * Counted in characters; onViewCreated turns it into a byte limit, so the default 8 allows 24
     * bytes.
     */
    var maxLength = 8
    /**
     * Must be assigned before the confirm button is tapped, or reading the lateinit property
     * throws.
     */
    lateinit var confirmCallback: () -> Unit
    lateinit var cancelCallback: () -> Unit
    override fun getLayout(): Int {
        return R.layout.dialog_edit_common
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.no_background_dialog)
        this.isCancelable = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogEditCommonBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvTitle.text = title
        binding.etContent.hint = hint
        // three bytes per character
        binding.etContent.filters = arrayOf(MaxByteLengthFilter(maxLength * 3))

        binding.tvCancel.setOnClickListener { onCancelClick(it) }
        binding.tvConfirm.setOnClickListener { onConfirmClick(it) }

        val params = binding.clContainer.layoutParams as ConstraintLayout.LayoutParams
        // Sizes the container to 73% of its parent's width in the layout.
        params.matchConstraintPercentWidth = 0.73f
    }

    /**
     * Only runs the callback; dismissing the dialog is left to whoever supplied it.
     */
    private fun onCancelClick(view: View) {
        cancelCallback.invoke()
    }

    private fun onConfirmClick(view: View) {
        confirmCallback.invoke()
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.gravity = Gravity.CENTER
    }

    fun setOnConfirm(callback: () -> Unit) {
        confirmCallback = callback
    }

    fun setOnCancel(callback: () -> Unit) {
        cancelCallback = callback
    }

}
