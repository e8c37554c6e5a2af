/*
 * Shows a dialog that asks for a single piece of text and hands it to an InputListener when the
 * user confirms. The companion show first dismisses any earlier InputDialog found under the
 * class-name tag, then shows a new one. After the view is created, bindViews fills in the title
 * and hint, caps the length, shows the keyboard and wires a text watcher that keeps the character
 * counter and the complete button up to date. Both cancel and complete hide the keyboard before
 * the dialog is dismissed.
 */
package app.input.dialog

import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import base.BaseDialogFragment
import app.ui.binding.CreateContentBinding
import cn.ixririo.dbeat.R
import app.util.AppUtils
import watcher.SimpleTextWatcher

class InputDialog(
    private val title: String = "",
    private val hint: String = "",
    val maxLength: Int = 0,
    private val listener: InputListener? = null
) : BaseDialogFragment(), View.OnClickListener {

    private val mBinding by lazy { CreateContentBinding.inflate(layoutInflater) }

    companion object {
        fun show(
            title: String,
            hint: String,
            maxLength: Int,
            mFragmentManager: FragmentManager,
            listener: InputListener?
        ) {
            val dialog = mFragmentManager.findFragmentByTag(
                InputDialog::class.java.name
            )
            if (dialog != null && dialog is InputDialog) {
                // dismissAllowingStateLoss avoids an exception if the fragment manager has already
                // saved its state.
                dialog.dismissAllowingStateLoss()
            }
            val inputDialog = InputDialog(title, hint, maxLength, listener)
            // show can throw once state is saved; in that case the error is printed and no dialog
            // appears.
            try {
                inputDialog.show(mFragmentManager, InputDialog::class.java.name)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private val textWatcher = object : SimpleTextWatcher {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            super.onTextChanged(s, start, before, count)
            updateCompleteButton()
            // The counter is formatted from the current length and maxLength, so typing 3
            // characters with a limit of 20 passes 3 and 20 to position_holder.
            mBinding.descCountTv.text = getString(R.string.position_holder, mBinding.etDescContent.length(), maxLength)
        }
    }

    private fun updateCompleteButton() {
        // TextUtils.isEmpty only checks length, so text made only of spaces still enables the
        // button.
        val canClick: Boolean = !TextUtils.isEmpty(mBinding.etDescContent.text.toString())
        mBinding.completeTv.isSelected = canClick
        // isSelected drives the visual state, while isEnabled actually blocks clicks on an empty
        // field.
        mBinding.completeTv.isEnabled = canClick
    }

    private fun bindViews() {
        mBinding.tvHintTitle.text = title
        mBinding.etDescContent.hint = hint
        // LengthFilter cuts off typed or pasted text beyond maxLength, so the counter never shows
        // more than the limit.
        mBinding.etDescContent.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
        // The counter is set once here because the watcher below only reacts to later changes.
        mBinding.descCountTv.text = getString(R.string.position_holder, mBinding.etDescContent.length(), maxLength)
        AppUtils.showKeyboard(mBinding.etDescContent)
        mBinding.etDescContent.addTextChangedListener(textWatcher)
        mBinding.cancelTv.setOnClickListener(this)
        mBinding.completeTv.setOnClickListener(this)
    }

    override fun getStyle(): Int {
        return R.style.dialog_bottom_anim
    }

    override fun getView(inflater: LayoutInflater, container: ViewGroup?): View {
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = true
        bindViews()
    }

    override fun onClick(v: View?) {
        // One listener serves both buttons, so the clicked view is told apart by its id.
        when (v?.id) {
            R.id.cancel_tv -> {
                hideKeyboardAndDismiss()
            }

            R.id.complete_tv -> {
                val content: String = mBinding.etDescContent.text.toString()
                // The listener gets the text before dismissal; with no listener, confirming just
                // closes the dialog.
                listener?.onConfirm(content)
                hideKeyboardAndDismiss()
            }
        }
    }

    private fun hideKeyboardAndDismiss() {
        // The keyboard is hidden while the field is still attached, before dismiss tears the view
        // down.
        AppUtils.hideKeyboard(mBinding.etDescContent)
        dismiss()
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        // This is set after the base attributes so that it replaces any window animation set
        // there.
        attributes.windowAnimations = R.style.windowNoAnimationStyle
    }

    interface InputListener {
        fun onConfirm(txt: String)
    }
}
