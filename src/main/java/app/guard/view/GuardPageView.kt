/*
 * View contract, tied to fragment lifecycle events through MvpView<FragmentEvent>, with callbacks
 * for guard page info, an error message and the end of loading.
 */
package app.guard.view

import cn.lannenia.peanut.bean.guard.OpenGuardPageInfoBean
import mvp.MvpView
import com.trello.rxlifecycle3.android.FragmentEvent

/**
 * @description 守护主页接口设置View
 */
interface GuardPageView : MvpView<FragmentEvent> {

    /**
     * Failures go through showError instead.
     */
    fun showGuardPageInfo(bean: OpenGuardPageInfoBean?)

    fun showError(message: String?)

    fun onGuardLoadFinished()
}
