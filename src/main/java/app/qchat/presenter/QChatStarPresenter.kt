/*
 * Runs four repository actions on one star for QChatStarUserView: load details, dismiss, leave and
 * update. Each action reports to its own error callback, so the view can tell which request
 * failed. In every case onSuccess forwards the result unchanged, onError passes the message with
 * true, and onCancel passes an empty string with false; the error code is never used. All requests
 * share mModel, so clear() cancels whichever are still pending.
 */
package app.qchat.presenter

import app.qchat.api2.QChatRepository
import cn.lannenia.peanut.bean.qchat.LeaveQChatStarBody
import cn.lannenia.peanut.bean.qchat.QChatStarInfoBean
import cn.lannenia.peanut.bean.qchat.QChatStarUpdateBody
import request.RequestCallback2
import mvp.BasePresenter
import qchat.QChatStarUserView

class QChatStarPresenter(private val mView: QChatStarUserView) : BasePresenter {

    private val mModel = QChatRepository()

    override fun clear() {
        mModel.cancelAll()
    }

    /**
     * The details result, possibly null, goes straight to showStarUser.
     */
    fun getQChatStarDetails(qchatId: Long) {
        mModel.getStarInfo(qchatId, object : RequestCallback2<QChatStarInfoBean>() {
            override fun onSuccess(result: QChatStarInfoBean?) {
                mView.showStarUser(result)
            }

            override fun onError(message: String, code: String) {
                mView.onStarUserSaveError(message, true)
            }

            override fun onCancel() {
                mView.onStarUserSaveError("", false)
            }
        })
    }

    /**
     * Dismisses the star with this id; success forwards the raw response to onStarUserResult.
     */
    fun deleteQChatStar(qchatId: Long) {
        mModel.dismissServer(qchatId, object : RequestCallback2<Any>() {
            override fun onSuccess(result: Any?) {
                mView.onStarUserResult(result)
            }

            override fun onError(message: String, code: String) {
                mView.onStarUserActionError(message, true)
            }

            override fun onCancel() {
                mView.onStarUserActionError("", false)
            }
        })
    }

    /**
     * The leave body is sent unchanged; success forwards the untyped response to onStarUserUpdate.
     */
    fun postLeaveQChatStar(mLeaveQChatStarBody: LeaveQChatStarBody) {
        mModel.leaveStar(mLeaveQChatStarBody, object : RequestCallback2<Any>() {
            override fun onSuccess(result: Any?) {
                mView.onStarUserUpdate(result)
            }

            override fun onError(message: String, code: String) {
                mView.onStarUserError(message, true)
            }

            override fun onCancel() {
                mView.onStarUserError("", false)
            }
        })
    }

    /**
     * type is not sent with the update. It is echoed back to showStarUserName with the returned
     * star info, so the view can tell which update the response belongs to.
     */
    fun putUpdateStar(mQChatStarUpdateBody: QChatStarUpdateBody, type: String) {
        mModel.updateStar(mQChatStarUpdateBody, object : RequestCallback2<QChatStarInfoBean>() {
            override fun onSuccess(result: QChatStarInfoBean?) {
                mView.showStarUserName(result, type)
            }

            override fun onError(message: String, code: String) {
                mView.onStarUserLoadError(message, true)
            }

            override fun onCancel() {
                mView.onStarUserLoadError("", false)
            }
        })
    }

}
