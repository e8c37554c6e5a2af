package app.account.action

import mvp.MvpView
import com.trello.rxlifecycle3.android.FragmentEvent

/**
 * Success and failure are separate callbacks with no payload.
 */
interface AccountActionView : MvpView<FragmentEvent?> {
    /**
     * 显示Loading
     */
    fun showLoading9()

    /**
     * 隐藏Loading
     */
    fun hideLoading8()

    /**
     * 处理成功
     */
    fun onSuccess()

    /**
     * 处理失败
     */
    fun onFailure()
}
