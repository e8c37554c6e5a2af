/*
 * Activity-bound view contract for channel info: it receives the info bean, a Kotlin Result from a
 * channel operation, or an error message with a retry flag.
 */
package qchat

import cn.lannenia.peanut.bean.qchat.QChatChannelInfoBean
import com.trello.rxlifecycle3.android.ActivityEvent
import mvp.MvpView

interface QChatChannelInfoView : MvpView<ActivityEvent> {
    fun showChannelError(message: String?, retry: Boolean)

    fun onChannelResult(result: Result<Any?>)

    fun showChannelInfo(result: QChatChannelInfoBean?)
}
