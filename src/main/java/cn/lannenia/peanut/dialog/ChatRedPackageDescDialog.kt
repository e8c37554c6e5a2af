/*
 * Centered, cancelable dialog showing progress toward the next chat red packet. showRedPacket
 * shows the dialog, fills the tip and both counts, sets the progress bar, then slides the
 * remaining-count label along the bar. The binding is lazy, so whichever of onCreate or
 * showRedPacket reads it first inflates it. Tapping chatText only dismisses.
 */
package cn.lannenia.peanut.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.ChatRedPackageBean
import app.ui.binding.DialogChatRedPackageDescBinding
import app.util.AppUtils

class ChatRedPackageDescDialog(context: Context) : AbsBaseDialog(context) {

    init {
        setSize(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        setDialogGravity(Gravity.CENTER)
    }

    /**
     * Lazy, so it is inflated on first access rather than during construction.
     */
    private val bindingLazy = lazy { DialogChatRedPackageDescBinding.inflate(layoutInflater) }

    private fun getBinding(): DialogChatRedPackageDescBinding {
        return bindingLazy.value
    }

    @SuppressLint("SetTextI18n")
    fun showRedPacket(redPackage: ChatRedPackageBean) {
        // Shown first, so onCreate has set the content view before the fields are filled.
        show()
        getBinding().descText.text = redPackage.next_red_pack_tip_msg
        getBinding().msgCountText.text =
            AppUtils.getFormattedString(
                R.string.txt_strip,
                redPackage.per_red_pack_msg_cnt.toString()
            )
        getBinding().msgProgressText.text =
            AppUtils.getFormattedString(R.string.txt_strip, redPackage.left_msg_cnt.toString())
        // Bar range is the per-packet count and progress is the count left, e.g. max 10, progress
        // 4.
        getBinding().progressBar.max = redPackage.per_red_pack_msg_cnt
        getBinding().progressBar.progress = redPackage.left_msg_cnt
        // Posted so the bar's width is measured before it is read. For example, a width of 300, a
        // per-packet count of 10 and 4 left gives 300 * 4 / 10 = 120 px.
        getBinding().progressBar.post {
            // Move the count label along the bar to the current progress
            val progressBarWidth = getBinding().progressBar.width
            // A per-packet count of 0 keeps the label at 0 instead of dividing by zero.
            val progress =
                if (redPackage.per_red_pack_msg_cnt > 0) progressBarWidth.toFloat() * redPackage.left_msg_cnt / redPackage.per_red_pack_msg_cnt else 0f
            getBinding().msgProgressText.translationX = progress.toFloat()
        }
        getBinding().chatText.setOnClickListener {
            dismiss()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getBinding().root)
        setCancelable(true)
    }

}
