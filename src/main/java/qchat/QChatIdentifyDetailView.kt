/*
 * Activity view contract for identity details: it receives the identity status and the detail
 * bean, with separate error callbacks for loading and for saving the details.
 */
package qchat

import cn.lannenia.peanut.bean.qchat.QChatIdentifyDetailInfoBean
import cn.lannenia.peanut.bean.qchat.QChatIdentifyInfoBean
import com.trello.rxlifecycle3.android.ActivityEvent
import mvp.MvpView

interface QChatIdentifyDetailView : MvpView<ActivityEvent> {
    fun showIdentityStatus(infoBean: QChatIdentifyInfoBean?)

    fun onDetailError(message: String?, retry: Boolean)

    fun onDetailSaveError(message: String?, retry: Boolean)

    fun showIdentifyDetail(data: QChatIdentifyDetailInfoBean?)
}
