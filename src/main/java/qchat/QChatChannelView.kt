package qchat

import view.BaseView
import mvp.MvpView

/**
 * Reports refresh completion and errors, each error carrying a retry flag.
 */
interface QChatChannelView : MvpView<BaseView> {
    fun onRefreshComplete()

    fun onError(message: String?, retry: Boolean)
}
