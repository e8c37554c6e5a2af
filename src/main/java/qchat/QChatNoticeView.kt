package qchat

import view.BaseView
import mvp.MvpView

/**
 * One untyped, nullable result callback; no error callback is declared.
 */
interface QChatNoticeView : MvpView<BaseView> {
    fun onNoticeResult(result: Any?)
}
