/*
 * Declares fragment-lifecycle view callbacks that each receive an untyped result for account info,
 * account lists, sub-account logins or stopping cancellation.
 */
package app.account

import com.trello.rxlifecycle3.android.FragmentEvent
import mvp.MvpView

/*
    账号切换 View 层
 */
interface AccountView : MvpView<FragmentEvent> {
    fun onGetAccountBaseInfo(data: Any?)

    fun onGetAccountsList(data: Any?)

    fun onLoginSubAccount(data: Any?)

    fun onLoginSubAccountForStopCancel(data: Any?)

    fun onStopCancelAccount(data: Any?)
}
