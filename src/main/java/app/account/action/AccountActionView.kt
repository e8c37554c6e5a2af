/*
 * Declares the outcome callbacks that a fragment-backed view implements for an account action,
 * bound to fragment lifecycle events.
 */
package app.account.action

import mvp.MvpView
import com.trello.rxlifecycle3.android.FragmentEvent

interface AccountActionView : MvpView<FragmentEvent?> {
    /**
     * 验证码已发送
     */
    fun onSendCodeSuccess()

    /**
     * 网络错误
     */
    fun onNetworkError()

    /**
     * 修改密码失败
     */
    fun onModifyPasswordFailed()

    /**
     * 处理成功
     */
    fun onSuccess()
}
