/*
 * Shows a bottom-anchored input dialog that sends a message to a caller-supplied listener,
 * optionally tagged with one mentioned user. The companion show() puts the AtBean and hint into
 * arguments and attaches the listener. setupInput() then restores any draft from the shared
 * companion savedState, wires both send paths and may prefill a mention tag. onSpanInserted and
 * onSpanDeleted keep mentionText in step with the tag in the field, and sending keeps atBean only
 * while that tag text is still present. onDismiss writes an unsent draft back to savedState for
 * the next instance.
 */
package app.lantaren.dialog

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import app.ui.binding.DialogVoiceRoomMessageBinding
import app.util.AppUtils
import watcher.SimpleTextWatcher
import base.BaseDialogFragment
import cn.ixririo.dbeat.R
import cn.lannenia.im.bean.AtBean
import mentionTag.MentionListener as MentionTagListener
import mentionTag.MentionWatcher

/**
 * 输入框
 */
class MentionInputDialog : BaseDialogFragment(), MentionTagListener {
    /**
     * Falls back to R.string.input_hint when the argument is missing or empty.
     */
    private var hint: String? = null
    private var atBean: AtBean? = null
    /**
     * Text of the inserted mention tag; when it is empty, sending drops atBean.
     */
    private var mentionText = ""
    private var listener: MentionListener? = null
    private val binding by lazy { DialogVoiceRoomMessageBinding.inflate(layoutInflater) }

    override fun getStyle(): Int {
        return R.style.dialog_bottom_anim
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    /**
     * Stores a non-empty draft and its AtBean in the companion savedState, which outlives this
     * instance; an empty field clears it instead.
     */
    override fun onDismiss(dialog: DialogInterface) {
        if (!TextUtils.isEmpty(binding.etMessage.text)) {
            savedState = bundleOf()
            savedState?.putString("content", binding.etMessage.text.toString())
            savedState?.putParcelable("at", atBean)
        } else savedState?.clear()

        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupInput()
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.gravity = Gravity.BOTTOM
    }

    @SuppressLint("SetTextI18n")
    private fun setupInput() {
        hint = arguments?.getString("hint")
        atBean = arguments?.getParcelable("at")

        // If a different user is passed in, the stored draft is discarded. Otherwise, including
        // when no user is passed, atBean is taken from savedState, so a resumed draft keeps its
        // own mention.
        if (atBean != null && savedState?.getParcelable<AtBean>("at")?.uid != atBean?.uid)
            savedState?.clear()
        else atBean = savedState?.getParcelable("at")

        val text = savedState?.getString("content")
        if (hint.isNullOrEmpty()) hint = getString(R.string.input_hint)
        binding.etMessage.hint = hint

        AppUtils.showKeyboard(binding.etMessage)
        binding.etMessage.addTextChangedListener(object : SimpleTextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                super.onTextChanged(s, start, before, count)
                // Trim leading and trailing whitespace
                val trimmedText = s.toString().trim { it <= ' ' }

                // Adjust button transparency based on whether text is empty
                if (TextUtils.isEmpty(trimmedText)) binding.tvSend.alpha = 0.3f
                else binding.tvSend.alpha = 1.0f
            }
        })

        // Returning true consumes the IME send action even when the text is empty, so nothing is
        // sent and the dialog stays open; other actions return false and are left to the default
        // handling.
        binding.etMessage.setOnEditorActionListener { _, actionId, _ ->
            if (actionId != EditorInfo.IME_ACTION_SEND) return@setOnEditorActionListener false
            val text = binding.etMessage.text.trim().toString()
            when {
                text.isEmpty() -> {
                }

                else -> {
                    // For example, with mentionText "@Ann " and text "hi", "hi" does not contain
                    // "@Ann", so the message is sent with no AtBean.
                    if (mentionText.isEmpty()) atBean = null
                    else if (!text.contains(mentionText.trim().toString()))
                        atBean = null
                    listener?.onSend(text, atBean)
                    binding.etMessage.setText("")
                    dismiss()
                }
            }
            true
        }

        binding.tvSend.setOnClickListener {
            val text = binding.etMessage.text.trim().toString()
            if (text.isEmpty()) return@setOnClickListener

            if (mentionText.isEmpty()) atBean = null
            else if (!text.contains(mentionText.trim().toString()))
                atBean = null
            listener?.onSend(text, atBean)
            binding.etMessage.setText("")
            dismiss()
        }
        // A restored draft already holds any tag text, so a tag is inserted only when there is no
        // draft and a user was passed in.
        if (text.isNullOrEmpty()) {
            if (atBean != null) {
                val mentionWatcher = MentionWatcher(context, binding.etMessage, this)
                mentionWatcher.insertTag(atBean!!.uid_long, atBean!!.name)
            }
        } else {
            binding.etMessage.setText(text)
        }
        binding.etMessage.apply { setSelection(binding.etMessage.text.length) }
    }

    override fun onSpanDeleted(spanStart: Int, tagLength: Int) {
        // Removes tagLength - 1 characters starting at spanStart and clears mentionText, so later
        // sends drop atBean.
        binding.etMessage.editableText?.replace(spanStart, spanStart + tagLength - 1, "")
        mentionText = ""
    }

    override fun onSpanInserted(tagMessage: String?, spanStart: Int, spanLength: Int) {
        tagMessage?.let {
            mentionText = it
            binding.etMessage.editableText?.insert(spanStart, mentionText)
        }
    }

    companion object {
        /**
         * Draft shared by every instance through the companion; read in setupInput and written in
         * onDismiss.
         */
        var savedState: Bundle? = null
        
        fun show(
            manager: FragmentManager,
            bean: AtBean?,
            hint: String?,
            listener: MentionListener
        ): MentionInputDialog {
            val dialog = MentionInputDialog()
            val args = bundleOf()
            if (bean != null) args.putParcelable("at", bean)
            if (!hint.isNullOrEmpty()) args.putString("hint", hint)
            dialog.arguments = args
            setListener(dialog, listener)
            // Exceptions thrown by show are printed rather than rethrown, and the dialog is still
            // returned.
            try {
                dialog.show(manager, MentionInputDialog::class.java.name)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return dialog
        }


        private fun setListener(dialog: MentionInputDialog, listener: MentionListener) {
            dialog.listener = listener
        }
    }

    interface MentionListener {
        fun onSend(content: String?, atBean: AtBean?)
    }
}
