/*
 * Shows a centered, cancelable dialog with a title and one text field, prefilled with content and
 * limited to maxLength characters. The companion show() first closes any InputDialog already shown
 * under the same tag and then shows a new one. Confirm passes the field's current text to the
 * listener, then hides the keyboard and dismisses. Cancel only hides the keyboard and dismisses.
 * The lazily inflated binding is shared by getView, bindViews and the click handling.
 */
package app.dialog

import android.os.Bundle
import android.text.InputFilter
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import app.ui.binding.EditNickBinding
import app.util.AppUtils
import base.BaseDialogFragment
import cn.ixririo.dbeat.R

/**
 * 通用输入弹窗
 */
class InputDialog(
    val title: String,
    val content: String,
    val hint: String,
    val maxLength: Int,
    private val listener: InputConfirmListener?
) : BaseDialogFragment(), View.OnClickListener {

    companion object {
        /**
         * 显示弹窗
         */
        fun show(
            title: String,
            content: String,
            hint: String,
            maxLength: Int,
            mFragmentManager: FragmentManager,
            listener: InputConfirmListener?
        ) {
            // The tag is the class name, so a dialog still showing from an earlier call is found
            // here and dismissed with state loss allowed before the new one replaces it.
            val fragment = mFragmentManager.findFragmentByTag(InputDialog::class.java.name)
            if (fragment is InputDialog) {
                fragment.dismissAllowingStateLoss()
            }
            val dialog = InputDialog(title, content, hint, maxLength, listener)
            // An exception from show(), such as the IllegalStateException FragmentManager throws
            // after state is saved, is printed and swallowed, so the dialog simply does not
            // appear.
            try {
                dialog.show(mFragmentManager, InputDialog::class.java.name)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The first access, from getView, inflates the layout, and later accesses reuse the same
     * views.
     */
    private val binding: EditNickBinding by lazy {
        EditNickBinding.inflate(layoutInflater)
    }

    override fun getStyle(): Int {
        return 0
    }

    override fun getView(inflater: LayoutInflater, container: ViewGroup?): View {
        return binding.root
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_cancel -> {
                hideKeyboardAndDismiss()
            }

            R.id.tv_confirm -> {
                val value = binding.etContent.text.toString()
                // The listener runs before dismissal; with a null listener, confirm behaves like
                // cancel.
                listener?.onConfirm(value)
                hideKeyboardAndDismiss()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setCancelable(true)
        bindViews()
    }

    override fun setAttributes(params: WindowManager.LayoutParams) {
        super.setAttributes(params)
        params.gravity = Gravity.CENTER
    }

    /**
     * 初始化视图
     */
    private fun bindViews() {
        binding.tvTitle.text = title
        binding.etContent.hint = hint
        binding.etContent.setText(content)
        // The content is set before the filter is installed, so the filter only limits later
        // typing or pasting, not the initial text.
        binding.etContent.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
        AppUtils.showKeyboard(binding.etContent)
        binding.bottomButton.tvConfirm.setOnClickListener(this)
        binding.bottomButton.tvCancel.setOnClickListener(this)
    }

    /**
     * The keyboard is hidden while etContent is still attached, before the dialog goes away.
     */
    private fun hideKeyboardAndDismiss() {
        AppUtils.hideKeyboard(binding.etContent)
        dismiss()
    }

    interface InputConfirmListener {
        fun onConfirm(value: String)
    }
}
