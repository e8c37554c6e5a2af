/*
 * Bottom-sheet dialog for editing a short text. It reads the starting text, a length limit and a
 * type code from its arguments, retitles itself for types 8 and 11, and shows a live letter count.
 * EditTextWatcher keeps the text within the limit and free of double newlines, reading the limit
 * from the dialog it is given. On confirm, type 8 sends the text to LogUtil.logger as an Oath,
 * other types send it to the activity's ChangedInfoViewModel as a note, and the dialog then
 * closes.
 */
package app.lantaren.dialog

import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import app.settings2.ChangedInfoViewModel
import app.ui.binding.DialogEditNoteBinding
import base.BaseDialogFragment
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.ChangedInfo
import model.Oath
import ui2.LogUtil
import ui2.getString2
import watcher.SimpleTextWatcher

open class EditTextDialog : base.BaseDialogFragment() {

    val mBinding by lazy { DialogEditNoteBinding.inflate(layoutInflater) }
    /**
     * Replaced by the "max_length" argument in onViewCreated, and 100 stays when that argument is
     * absent.
     */
    private var maxLength = 100
    /**
     * Type code from the "type" argument. Types 8 and 11 change the title and hint, and only type
     * 8 changes where onConfirm sends the text.
     */
    private var dialogType = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.dialog_bottom_anim)
        isCancelable = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val note = arguments?.getString("content")
        maxLength = arguments?.getInt("max_length", maxLength) ?: maxLength
        dialogType = arguments?.getInt("type", 0) ?: 0
        // type 8: contract oath
        if (dialogType == 8) {
            mBinding.tvTitle.text = getString2(R.string.txt_edit_contract_oath)
            mBinding.etContent.hint = getString2(R.string.hint_please_input_oath)
        }
        // type 11: chat greeting
        if (dialogType == 11) {
            mBinding.tvTitle.text = getString2(R.string.txt_edit_chat_hi)
            mBinding.etContent.hint = getString2(R.string.hint_please_input_chat_hi)
        }

        mBinding.tvCancel.setOnClickListener {
            dismiss()
        }
        mBinding.tvConfirm.setOnClickListener { onConfirm(it) }

        val layoutParams = mBinding.csContainer.layoutParams
        (layoutParams as ConstraintLayout.LayoutParams).matchConstraintPercentWidth = 1.0f

        mBinding.etContent.maxEms = maxLength
        mBinding.etContent.setText(note)
        // Puts the cursor after the preset text instead of at the start.
        mBinding.etContent.setSelection(mBinding.etContent.text.length)
        mBinding.etContent.addTextChangedListener(EditTextWatcher(mBinding, this))
        // The count starts from the preset note's length, or 0 when there is none, and the watcher
        // keeps it current afterwards.
        mBinding.tvLetterCount.text = getString(R.string.letter_hint, note?.length ?: 0, maxLength)
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)

        attributes.gravity = android.view.Gravity.BOTTOM
    }

    open fun onConfirm(confirmView: View) {
        //提交修改的介绍
        val et = mBinding.etContent
        val content = et.text.toString()
        if (dialogType == 8) {
            LogUtil.logger.post(Oath(content))
        } else {
            // Scoped to the activity, so other fragments of the same activity that use this model
            // get the note.
            val model = ViewModelProvider(requireActivity()).get(ChangedInfoViewModel::class.java)
            model.postInfo(ChangedInfo(ChangedInfo.TYPE_NOTE, content))
        }
        dismiss()
    }

    class EditTextWatcher(private val binding: DialogEditNoteBinding,private val dialog:EditTextDialog) : SimpleTextWatcher {
        private val doubleNewline = "\n\n"
        /**
         * Each edit made here (setText or delete) runs this method again, so one pass makes one
         * fix and the rerun updates the count and cursor.
         */
        override fun afterTextChanged(editable: Editable?) {
            super.afterTextChanged(editable)
            val length = editable.toString().length
            // two newlines in a row: drop the last character
            if (editable != null && editable.contains(doubleNewline)) {
                // This drops the last character, which is not necessarily the newline. Because the
                // rerun checks again, trimming repeats until no "\n\n" remains.
                binding.etContent.setText(editable.toString().replaceRange(length - 1, length, ""))
                return
            }
            if (length > dialog.maxLength) {
                // Example: with a limit of 100 and a paste reaching 105 characters, indices
                // 100..104 are cut, and the rerun sees length 100 and shows 100 of 100.
                editable?.delete(dialog.maxLength, length)
            } else {
                binding.tvLetterCount.text =
                    dialog.getString(R.string.letter_hint, editable?.length, dialog.maxLength)
            }
            binding.etContent.setSelection(binding.etContent.text.length)
        }
    }

}
