/*
 * Fragment view contract for a star home list: it shows home info, an untyped result, or an error
 * with a retry flag.
 */
package qchat

import cn.lannenia.peanut.bean.qchat.QChatStarHomeInfoBean
import com.trello.rxlifecycle3.android.FragmentEvent
import mvp.MvpView

interface QChatStarHomeListView : MvpView<FragmentEvent> {
    fun showHomeInfo(starHomeInfo: QChatStarHomeInfoBean?)

    fun onHomeListError(message: String?, retry: Boolean)

    fun onHomeListResult(result: Any?)
}
