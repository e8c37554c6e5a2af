package qchat

import cn.lannenia.peanut.bean.qchat.QChatStarHomeInfoBean
import view.BaseView
import mvp.MvpView

/**
 * Home info, list errors and untyped results are reported through separate callbacks.
 */
interface QChatStarHomeListView : MvpView<BaseView> {
    fun showHomeInfo(starHomeInfo: QChatStarHomeInfoBean?)

    fun onHomeListError(message: String?, retry: Boolean)

    fun onHomeListResult(result: Any?)
}
