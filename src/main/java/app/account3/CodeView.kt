package app.account3

import mvp.MvpView
import mvpbase.BaseView

interface CodeView: MvpView<BaseView?> {
    /**
     * Result carries either success or the exception to display.
     */
    fun onSendVerifyCodeResult(result: Result<Any?>)

    fun onCancelAccountResult(result: Any?)

    fun onResult(result: Any?)
}
