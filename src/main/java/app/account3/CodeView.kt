package app.account3

import mvp.MvpView
import com.trello.rxlifecycle3.android.FragmentEvent

interface CodeView: MvpView<FragmentEvent?> {
    /**
     * Result carries either success or the exception to display.
     */
    fun onSendVerifyCodeResult(result: Result<Any?>)

    fun onCancelAccountResult(result: Any?)

    fun onResult(result: Any?)
}
