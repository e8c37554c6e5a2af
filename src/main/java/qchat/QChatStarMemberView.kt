package qchat

import view.BaseView
import mvp.MvpView

/**
 * No data callback; messages go to showMemberMessage as a nullable string.
 */
interface QChatStarMemberView : MvpView<BaseView> {
    fun onMemberError(message: String?, retry: Boolean)

    fun showMemberMessage(msg: String?)
}
