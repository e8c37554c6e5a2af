/*
 * Activity view contract for an identify flow: it shows identify info and the identify bean,
 * receives a result together with an integer status, and has separate error callbacks for loading,
 * submitting and status checks.
 */
package qchat

import cn.lannenia.peanut.bean.qchat.QChatIdentifyBean
import cn.lannenia.peanut.bean.qchat.QChatIdentifyInfoBean
import com.trello.rxlifecycle3.android.ActivityEvent
import mvp.MvpView

interface QChatIdentifyView : MvpView<ActivityEvent> {
    fun onIdentifyError(message: String?, retry: Boolean)

    fun onIdentifySubmitError(message: String?, retry: Boolean)

    fun showIdentifyInfo(infoBean: QChatIdentifyInfoBean?)

    fun showIdentify(identify: QChatIdentifyBean?)

    fun onIdentifyResult(result: Any?, status: Int)

    fun onIdentifyStatusError(message: String?, retry: Boolean)
}
