/*
 * Wires the discard-draft dialog's two buttons: cancel closes the posting activity and drops the
 * draft, while action only dismisses the dialog.
 */
package cn.lannenia.peanut.module.trend.ui

import app.lantaren.dialog.DefaultActionListener
import cn.lannenia.peanut.dialog.comm.CommonDialog

class ExitDialogListener(
    private val dialog: CommonDialog,
    private val activity: TrendPostActivity
) : DefaultActionListener() {
    override fun onCancel() {
        super.onCancel()
        activity.finish()
    }

    override fun onAction() {
        super.onAction()
        dialog.dismiss()
    }
}
