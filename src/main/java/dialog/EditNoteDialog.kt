/*
 * Dialog for editing a text note, configured by its arguments. The text field starts with
 * "content", cursor at the end, and is limited to "max_length" characters. Confirm rejects blank
 * text with a toast and keeps the dialog open. Otherwise, when "type" is 8, confirm hands the text
 * to LogUtil.logCls as an Oath, then dismisses.
 */
package dialog

import android.os.Bundle
import android.text.InputFilter
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.ui.binding.EditNickBinding
import base.BaseDialogFragment
import cn.ixririo.dbeat.R
import model.Oath
import ui2.LogUtil
import ui2.getString2
import ui2.showFragmentMessage

/**
 * Text note editor opened through DialogLauncher (arguments "content", "type", "max_length"): type 8 edits a
 * contract's oath, which is posted as an [Oath] for the contract page to save.
 */
class EditNoteDialog : BaseDialogFragment() {

    /**
     * Lazy, so onCreateView and onViewCreated share one inflated binding.
     */
    private val binding: EditNickBinding by lazy { EditNickBinding.inflate(layoutInflater) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val content = arguments?.getString("content") ?: ""
        // The title is the oath prompt for every type.
        binding.tvTitle.text = getString2(R.string.hint_please_input_oath)
        binding.etContent.setText(content)
        binding.etContent.setSelection(content.length)
        // Falls back to 70 characters when the key or the whole arguments bundle is absent.
        binding.etContent.filters = arrayOf(InputFilter.LengthFilter(arguments?.getInt("max_length", 70) ?: 70))
        binding.bottomButton.tvCancel.setOnClickListener { dismiss() }
        binding.bottomButton.tvConfirm.setOnClickListener {
            val text = binding.etContent.text.toString()
            // isBlank also rejects whitespace-only text.
            if (text.isBlank()) {
                showFragmentMessage(this, getString2(R.string.toast_content_not_null))
                return@setOnClickListener
            }
            // getInt returns 0 for a missing key, so without a type no Oath is produced.
            if (arguments?.getInt("type") == 8) {
                LogUtil.logCls(Oath(text))
            }
            dismiss()
        }
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        // Set after super so the centred gravity overrides whatever the base class applied.
        attributes.gravity = Gravity.CENTER
    }
}
