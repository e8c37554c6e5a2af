/*
 * A bottom-anchored dialog that cannot be cancelled by back or outside touch and collects a
 * diamond amount, a package count and a message. showWithListener shows it, clears all three
 * fields and rebinds the send button to pass the parsed values to the caller. Sending does not
 * dismiss the dialog, so closing is left to the caller or the close icon. onCreate attaches the
 * layout, the close button and a watcher that shows the cost as ten times the entered number.
 */
package cn.lannenia.peanut.dialog

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams
import cn.ixririo.dbeat.R
import app.ui.binding.DialogSendLuckyRedPackageBinding
import extensions.toIntOrZero
import app.util.AppUtils

class SendLuckyRedPackageDialog(context: Context) : AbsBaseDialog(
    context, R.style.dialog_bottom_anim
) {

    val binding: DialogSendLuckyRedPackageBinding =
        DialogSendLuckyRedPackageBinding.inflate(
            layoutInflater
        )

    init {
        setSize(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        setDialogGravity(Gravity.BOTTOM)
    }

    fun showWithListener(sendClickListener: (Int, Int, String) -> Unit) {
        // show comes first because the first show runs onCreate, which adds the watcher; clearing
        // etDiamond then fires it, and the empty text gives 0, which hides the cost line.
        show()
        binding.etDiamond.setText("")
        binding.etMessage.setText("")
        binding.etPackageCount.setText("")
        // Setting the listener on each call replaces the previous callback, so only the latest
        // caller receives clicks.
        binding.tvSend.setOnClickListener {
            val diamond = binding.etDiamond.text.toString().toIntOrZero()
            val count = binding.etPackageCount.text.toString().toIntOrZero()
            val message = binding.etMessage.text.toString()
            // Values are passed unchecked and the dialog stays open.
            sendClickListener(diamond, count, message)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setCancelable(false)
        binding.ivClose.setOnClickListener { dismiss() }
        binding.etDiamond.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                val num = s?.toString()?.toIntOrZero() ?: 0
                // E.g. typing 25 shows a cost of 250; a result of 0 or less hides the line with
                // INVISIBLE, which keeps its space in the layout.
                val diamond = num * 10
                if (diamond > 0) {
                    binding.tvDiamond.text = AppUtils.getFormattedString(
                        R.string.txt_need_consume_diamonds,
                        diamond
                    )
                    binding.tvDiamond.visibility = View.VISIBLE
                } else {
                    binding.tvDiamond.visibility = View.INVISIBLE
                }
            }
        })
    }
}
