/*
 * Shows a frameless, cancelable dialog with a text field and confirm and cancel buttons, and hands
 * the typed text to a TextCallback. The view binding is inflated once and returned as the root
 * view. onViewCreated wires the clicks, sets the input filters and sizes the container. The
 * listener lives only in a field, so it must be set on the same instance that is shown.
 */
package app.lantaren.dialog

import android.os.Bundle
import android.text.InputFilter
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.EditGiftTxtBinding
import base.BaseDialogFragment
import cn.ixririo.dbeat.R
import ui2.ForbiddenCharFilter

class InputDialogFragment : BaseDialogFragment() {

    /**
     * Lazy, so inflation happens on first use in onCreateView, after layoutInflater is available.
     */
    private val binding by lazy { EditGiftTxtBinding.inflate(layoutInflater) }

    /**
     * This field is not kept in arguments or saved state. A dialog the system re-creates therefore
     * has no listener, and confirm only closes it.
     */
    private var listener: TextCallback? = null

    fun setListener(listener: TextCallback?) {
        this.listener = listener
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.no_background_dialog)
        isCancelable = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvConfirm.setOnClickListener {
            val name: CharSequence? = binding.etContent.text
            // Empty text skips the callback. Non-empty or null text is passed to the listener.
            if (name != null && name.isEmpty()) {
            } else {
                this.listener?.onText(name)
            }
            // The dialog closes on both paths.
            dismiss()
        }
        binding.tvCancel.setOnClickListener { dismiss() }
        // Assigning filters replaces any set by the layout. Input is capped at 10 characters and
        // also passes through ForbiddenCharFilter.
        binding.etContent.filters = arrayOf(
            InputFilter.LengthFilter(10),
            ForbiddenCharFilter()
        )
        val lp = binding.csContainer.layoutParams as ConstraintLayout.LayoutParams
        // Sets the container's width to 73% of the width it is constrained to.
        lp.matchConstraintPercentWidth = 0.73f
    }

    override fun setAttributes(attrs: WindowManager.LayoutParams) {
        super.setAttributes(attrs)
        // Centres the dialog window on screen.
        attrs.gravity = Gravity.CENTER
    }
}
