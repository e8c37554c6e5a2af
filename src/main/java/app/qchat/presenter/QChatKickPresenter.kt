/*
 * Sends a kick request for a star member through QChatRepository and reports the outcome to
 * QChatStarMemberView; clear() cancels pending requests.
 */
package app.qchat.presenter

import app.qchat.api2.QChatRepository
import cn.lannenia.peanut.bean.qchat.QChatStarUserKickBody
import request.RequestCallback2
import mvp.BasePresenter
import qchat.QChatStarMemberView

class QChatKickPresenter(private val mView: QChatStarMemberView) : BasePresenter {

    private val mModel = QChatRepository()

    override fun clear() {
        mModel.cancelAll()
    }

    /**
     * The response body is ignored. On success the view gets the caller's accid, so it knows which
     * member to drop. Errors pass true and cancellation passes "" with false.
     */
    fun postKickStar(mQChatStarUserKickBody: QChatStarUserKickBody, accid: String) {
        mModel.kickStarUser(mQChatStarUserKickBody, object : RequestCallback2<Any>() {
            override fun onSuccess(result: Any?) {
                mView.showMemberMessage(accid)
            }

            override fun onError(message: String, code: String) {
                mView.onMemberError(message, true)
            }

            override fun onCancel() {
                mView.onMemberError("", false)
            }
        })
    }

}
