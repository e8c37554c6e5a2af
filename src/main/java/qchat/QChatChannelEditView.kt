package qchat

import view.BaseView
import mvp.MvpView

/**
 * Same two callbacks as QChatChannelView, but declared as a separate type.
 */
interface QChatChannelEditView : MvpView<BaseView> {
    fun onRefreshComplete()

    fun onError(message: String?, retry: Boolean)
}
