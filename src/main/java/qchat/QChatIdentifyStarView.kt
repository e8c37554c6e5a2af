/*
 * Activity view contract that shows star info and identity detail beans, each paired with its own
 * error callback carrying a message and a retry flag.
 */
package qchat

import cn.lannenia.peanut.bean.qchat.QChatIdentifyDetailInfoBean
import cn.lannenia.peanut.bean.qchat.QChatStarInfoBean
import com.trello.rxlifecycle3.android.ActivityEvent
import mvp.MvpView

interface QChatIdentifyStarView : MvpView<ActivityEvent> {
    fun showStarIdentity(data: QChatStarInfoBean?)

    fun onStarIdentityError(message: String?, retry: Boolean)

    fun showIdentityDetail(data: QChatIdentifyDetailInfoBean?)

    fun onIdentityError(message: String?, retry: Boolean)
}
