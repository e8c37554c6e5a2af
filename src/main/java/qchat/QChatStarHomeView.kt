package qchat

import cn.lannenia.peanut.bean.qchat.QChatStarHomeInfoBean
import view.BaseLoadingView
import mvp.MvpView

/**
 * Declares both onError and onHomeError; showStarHome accepts null.
 */
interface QChatStarHomeView : MvpView<BaseLoadingView> {
    fun onRefreshComplete()

    fun onError(message: String?, retry: Boolean)

    fun onHomeError(message: String?, retry: Boolean)

    fun showStarHome(result: QChatStarHomeInfoBean?)
}
