/*
 * Bottom-sheet dialog for editing one text value, either a short name or a longer description,
 * chosen by the type string. setupViews shows the matching input, fills it with oldContent and
 * opens the keyboard. Two text watchers then keep a length counter and the enabled state of the
 * complete button in step with what is typed. Tapping complete reads the field that matches type,
 * hands its text to the listener and dismisses, while cancel only hides the keyboard and
 * dismisses. The companion show dismisses any dialog already shown under the same tag before
 * showing a new one.
 */
package cn.lannenia.peanut.module.qchat.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import app.ui.binding.EditStarInfoDialogBinding
import app.util.AppUtils
import watcher.SimpleTextWatcher
import base.BaseDialogFragment
import cn.ixririo.dbeat.R

class EditContentDialog(
    private val targetId: Long = 0L,
    private val oldContent: String = "",
    private val type: String = "",
    private val listener: OnConfirmListener? = null
) : BaseDialogFragment(), View.OnClickListener {

    /**
     * Inflated on first access, so the watchers, click handlers and getView all share this one
     * view tree.
     */
    private val binding: EditStarInfoDialogBinding by lazy {
        EditStarInfoDialogBinding.inflate(layoutInflater)
    }

    /**
     * Passes the literal "NAME", which updateCompleteButton handles in the same branch as every
     * other name type, so this watcher serves all four name modes; the counter is formatted with
     * the current length and 5.
     */
    private val nameWatcher = object : SimpleTextWatcher {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            super.onTextChanged(s, start, before, count)
            updateCompleteButton("NAME")
            binding.nameCountTv.text = getString(
                R.string.position_holder, binding.nameContentEt.length(), 5
            )
        }
    }

    /**
     * Same as nameWatcher but for the multi-line field, with 200 as the second counter argument.
     */
    private val descWatcher = object : SimpleTextWatcher {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            super.onTextChanged(s, start, before, count)
            updateCompleteButton("DESC")
            binding.descCountTv.text = getString(
                R.string.position_holder, binding.descContentEt.length(), 200
            )
        }
    }

    override fun getLayout(): Int = 0

    override fun getStyle(): Int = R.style.dialog_bottom_anim

    override fun getView(inflater: LayoutInflater, group: ViewGroup?): View {
        return binding.root
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Cancel never calls the listener; it shares the keyboard-hiding dismiss path with
            // complete.
            R.id.cancel_tv -> submitAndDismiss()
            R.id.complete_tv -> {
                // A type outside the listed strings sends nothing to the listener but still
                // dismisses.
                when (type) {
                    "NAME", "CHANNEL_NAME", "IDENTITY_GROUPS_NAME", "EDIT_IDENTITY_GROUPS_NAME" -> {
                        val content = binding.nameContentEt.text.toString()
                        listener?.onConfirm(content)
                    }
                    "DESC" -> {
                        val content = binding.descContentEt.text.toString()
                        listener?.onConfirm(content)
                    }
                }
                submitAndDismiss()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = true
        setupViews()
    }

    private fun setupViews() {
        // Text and counters are set here before the watchers are attached, so setText(oldContent)
        // does not fire them. That is why each branch writes its own counter and
        // updateCompleteButton(type) runs explicitly afterwards. For an unknown type no branch
        // runs and the layout keeps its default visibility.
        when (type) {
            "CHANNEL_NAME" -> {
                binding.titleHintTv.text = getString(R.string.txt_edit_channel_name)
                binding.nameContentEt.hint = getString(R.string.create_channel_hint)
                showSingleLineInput()
            }
            "IDENTITY_GROUPS_NAME" -> {
                binding.titleHintTv.text = getString(R.string.txt_identity_groups_name)
                binding.nameContentEt.hint = getString(R.string.txt_edit_identity_groups_name)
                showSingleLineInput()
            }
            "DESC" -> {
                binding.titleHintTv.text = getString(R.string.txt_star_introduce)
                binding.descContentEt.visibility = View.VISIBLE
                binding.nameContentEt.visibility = View.GONE
                binding.descCountTv.visibility = View.VISIBLE
                binding.descContentEt.setText(oldContent)
                binding.descCountTv.text = getString(
                    R.string.position_holder, binding.descContentEt.length(), 200
                )
                AppUtils.showKeyboard(binding.descContentEt)
            }
            "NAME" -> {
                binding.titleHintTv.text = getString(R.string.txt_star_nick_name)
                binding.nameContentEt.hint = getString(R.string.text_edit_star_nick_name)
                showSingleLineInput()
            }
            "EDIT_IDENTITY_GROUPS_NAME" -> {
                binding.titleHintTv.text = getString(R.string.txt_modify_identity_groups_name)
                binding.nameContentEt.hint = getString(R.string.txt_edit_identity_groups_name)
                showSingleLineInput()
            }
        }
        binding.nameContentEt.addTextChangedListener(nameWatcher)
        binding.descContentEt.addTextChangedListener(descWatcher)
        // Example: type "NAME" with oldContent "abc" leaves the complete button selected and
        // enabled, while an empty oldContent starts it disabled until something is typed.
        updateCompleteButton(type)
        binding.cancelTv.setOnClickListener(this)
        binding.completeTv.setOnClickListener(this)
    }

    /**
     * 显示单行名称输入框的统一设置
     */
    private fun showSingleLineInput() {
        // Shared by all four name modes; with oldContent "ab" the counter is formatted with 2 and
        // 5.
        binding.nameContentEt.visibility = View.VISIBLE
        binding.nameCountTv.visibility = View.VISIBLE
        binding.descContentEt.visibility = View.GONE
        binding.nameContentEt.setText(oldContent)
        binding.nameCountTv.text = getString(
            R.string.position_holder, binding.nameContentEt.length(), 5
        )
        AppUtils.showKeyboard(binding.nameContentEt)
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        // Assigned after super, so this value replaces whatever the base class wrote into the same
        // params.
        attributes.windowAnimations = R.style.windowNoAnimationStyle
    }

    private fun submitAndDismiss() {
        // Hides the keyboard from whichever field setupViews showed for this type, then dismisses.
        when (type) {
            "NAME", "CHANNEL_NAME", "IDENTITY_GROUPS_NAME", "EDIT_IDENTITY_GROUPS_NAME" -> {
                AppUtils.hideKeyboard(binding.nameContentEt)
            }
            "DESC" -> AppUtils.hideKeyboard(binding.descContentEt)
        }
        dismiss()
    }

    /**
     * The parameter shadows the type property, so the watchers can pass a fixed mode. isSelected
     * and isEnabled always receive the same value, true only when the field is non-empty.
     */
    private fun updateCompleteButton(type: String) {
        when (type) {
            "NAME", "CHANNEL_NAME", "IDENTITY_GROUPS_NAME", "EDIT_IDENTITY_GROUPS_NAME" -> {
                val isEnable = !TextUtils.isEmpty(binding.nameContentEt.text.toString())
                binding.completeTv.isSelected = isEnable
                binding.completeTv.isEnabled = isEnable
            }
            "DESC" -> {
                val isEnable = !TextUtils.isEmpty(binding.descContentEt.text.toString())
                binding.completeTv.isSelected = isEnable
                binding.completeTv.isEnabled = isEnable
            }
        }
    }

    companion object {
        fun show(
            targetId: Long,
            oldContent: String,
            type: String,
            mFragmentManager: FragmentManager,
            listener: OnConfirmListener?
        ) {
            // Looks up by class name, the same tag used by show below, so a second call dismisses
            // the earlier instance before the new one appears.
            var fragment =
                mFragmentManager.findFragmentByTag(EditContentDialog::class.java.getName())
            if (fragment is EditContentDialog) {
                fragment.dismissAllowingStateLoss()
            }
            fragment = EditContentDialog(targetId, oldContent, type, listener)
            // Exceptions from show, such as FragmentManager refusing a transaction after its state
            // is saved, are printed, and the dialog is not shown.
            try {
                fragment.show(mFragmentManager, EditContentDialog::class.java.getName())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 确认按钮的回调
     */
    interface OnConfirmListener {
        /**
         * 点击确认的回调
         * @param content 输入框的内容
         */
        fun onConfirm(content: String)
    }
}
