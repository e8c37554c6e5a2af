/*
 * Restyles CommonDialog's content once the base has bound it: clears the top view's background and
 * sets a specific image, applies dark title and message colors and centres their text, and
 * replaces both buttons' text with image backgrounds.
 */
package cn.lannenia.peanut.dialog

import android.content.Context
import android.view.Gravity
import android.widget.ImageView
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.dialog.comm.CommonDialog
import app.lantaren.dialog.DialogDismissEvent
import ext.getDialogColor

class HGTDialog(context: Context) : CommonDialog(context) {
    override fun bindContent(delegate: DialogDismissEvent) {
        // Must run first so the base views are bound before they are restyled.
        super.bindContent(delegate)
        topView.setBackgroundResource(0)
        topView.findViewById<ImageView>(R.id.bg_view).setImageResource(R.drawable.hgt_mvp_bg)
        titleView.setTextColor(getDialogColor(R.color.color_351B0B))
        titleView.gravity = Gravity.CENTER_HORIZONTAL
        messageView.setTextColor(getDialogColor(R.color.color_372321))
        messageView.gravity = Gravity.CENTER_HORIZONTAL
        rightButton.text = ""
        rightButton.setBackgroundResource(R.drawable.icon_confirm_button)
        leftButton.text = ""
        leftButton.setBackgroundResource(R.drawable.icon_cancel_button)
    }
}
