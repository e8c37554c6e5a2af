/*
 * Activity view contract for a star home screen: it shows home info, is told when a refresh
 * completes, and has two distinct error callbacks.
 */
package qchat

import cn.lannenia.peanut.bean.qchat.QChatStarHomeInfoBean
import com.trello.rxlifecycle3.android.ActivityEvent
import mvp.MvpView

interface QChatStarHomeView : MvpView<ActivityEvent> {
    fun onRefreshComplete()

    fun onError(message: String?, retry: Boolean)

    fun onHomeError(message: String?, retry: Boolean)

    fun showStarHome(result: QChatStarHomeInfoBean?)
}
