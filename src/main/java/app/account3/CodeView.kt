/*
 * Callbacks through which the cancellation code screen receives request outcomes, each wrapped as
 * a Kotlin Result of success or failure.
 */
package app.account3

import mvp.MvpView
import cn.lannenia.peanut.bean.account.CancelAccountCondition
import com.trello.rxlifecycle3.android.FragmentEvent

interface CodeView: MvpView<FragmentEvent?> {
    fun onSendCodeResult(result: Result<Any?>)

    fun onCancelAccountResult(result: Result<String?>)

    fun onCancelConditionResult(result: Result<CancelAccountCondition?>)
}
