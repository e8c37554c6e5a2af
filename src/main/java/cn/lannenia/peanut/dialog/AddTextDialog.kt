/*
 * Bottom-anchored dialog for typing text, with a live counter of the trimmed length. The save
 * button passes the trimmed text to the listener and dismisses, or shows a toast and stays open if
 * that text is empty. The text only reaches a caller who set a listener with setListener before
 * save is tapped; with none set, a non-empty save just dismisses.
 */
package cn.lannenia.peanut.dialog

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.WindowManager
import cn.ixririo.dbeat.R
import app.ui.binding.AddTextDialogBinding
import app.toast2.ToastUtil

class AddTextDialog(context: Context) : AbsBaseDialog(context) {

    private var listener: TextInputListener? = null
    /**
     * Inflated as the dialog is constructed, before the init block below runs, so the views exist
     * before onCreate attaches them.
     */
    private val binding = AddTextDialogBinding.inflate(layoutInflater)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.getRoot())
        // Back press and outside taps do not close it; only closeIv or a non-empty save does.
        setCancelable(false)
        setupListeners()
    }

    init {
        setSize(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        setDialogGravity(Gravity.BOTTOM)

    }

    private fun setupListeners() {
        binding.closeIv.setOnClickListener {
            dismiss()
        }
        // The counter shows 0 before the first keystroke.
        binding.letterCountTv.text = context.getString(R.string.common_text_length_200, 0)
        binding.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Reads the field and trims it, so typing "  ab " shows a count of 2.
                val inputText = binding.etContent.getText().toString().trim().toString()
                if (inputText.isNotEmpty()) {
                    binding.letterCountTv.text =
                        context.getString(R.string.common_text_length_200, inputText.length)
                } else {
                    binding.letterCountTv.text =
                        context.getString(R.string.common_text_length_200, 0)
                }
            }

            override fun afterTextChanged(s: Editable) {

            }
        })
        binding.saveTxt.setOnClickListener {
            val text = binding.etContent.getText().toString().trim().toString()
            // text and trimmedText hold the same trimmed string; the check uses one and the
            // listener receives the other.
            val trimmedText = binding.etContent.getText().toString().trim().toString()

            if (trimmedText.isEmpty()) {
                showToast(context.getString(R.string.please_input_content))
                return@setOnClickListener
            } else {
                listener?.onTextInput(text)
                dismiss()
            }
        }

    }

    fun setListener(addItemClick: TextInputListener) {
        this.listener = addItemClick
    }

    interface TextInputListener {
        fun onTextInput(text: String)
    }

    fun showToast(text: String) {
        ToastUtil.showTextIn(context, text)
    }
}
