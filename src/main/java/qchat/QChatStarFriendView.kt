/*
 * Fragment view contract that receives star pages and friend pages, each as a BasePageBean with an
 * isFirst flag, plus a Kotlin Result wrapping a list in which success and failure arrive together;
 * page and friend loads report errors through separate callbacks.
 */
package qchat

import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.func.FriendBean
import cn.lannenia.peanut.bean.qchat.QChatStarInfoBean
import com.trello.rxlifecycle3.android.FragmentEvent
import mvp.MvpView

interface QChatStarFriendView : MvpView<FragmentEvent> {
    fun onStarFriendResult(result: Result<List<Any>?>, isFirst: Boolean)

    fun showStarFriendPage(
        result: BasePageBean<QChatStarInfoBean>?,
        isFirst: Boolean
    )

    fun onStarFriendError(message: String?, retry: Boolean)

    fun showStarFriendList(result: BasePageBean<FriendBean>?, isFirst: Boolean)

    fun onStarFriendPageError(message: String?, retry: Boolean)
}
