/*
 * Activity view contract for star profile data: it receives a nullable star info bean or an error
 * message with a retry flag.
 */
package qchat

import cn.lannenia.peanut.bean.qchat.QChatStarInfoBean
import com.trello.rxlifecycle3.android.ActivityEvent
import mvp.MvpView

/**
 * 明星资料
 */
interface QChatStarDetailView : MvpView<ActivityEvent> {
    fun onStarError(message: String?, retry: Boolean)

    fun showStarInfo(starInfo: QChatStarInfoBean?)
}
