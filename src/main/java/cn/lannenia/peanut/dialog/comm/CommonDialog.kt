/*
 * A centered BaseDialog that provides no content of its own. The layout resource is 0, bindContent
 * does nothing and getClickData returns null. The class is open so subclasses can override these
 * hooks. showDialog shows the dialog and returns itself.
 */
package cn.lannenia.peanut.dialog.comm

import android.content.Context
import android.view.Gravity
import cn.lannenia.peanut.dialog.BaseDialog
import app.lantaren.dialog.DialogDismissEvent
import app.lantaren.dialog.GiftActionListener

open class CommonDialog : BaseDialog {

    constructor(context: Context) : super(context)

    constructor(context: Context, listener: GiftActionListener) : super(context, listener)

    override fun onInitialize() {
        setDialogGravity(Gravity.CENTER)
    }

    override fun bindContent(delegate: DialogDismissEvent) {

    }

    override fun showDialog(): CommonDialog? {
        show()
        return this
    }

    override fun getContentLayoutRes(): Int {
        return 0
    }

    override fun getClickData(): String? {
        return null
    }
}
