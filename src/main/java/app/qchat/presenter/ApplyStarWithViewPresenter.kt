/*
 * Sends a request to join a star and reports the outcome to a QChatChannelEditView. Its one
 * request goes through a QChatRepository made with the presenter, and clear asks that same
 * repository to cancel its requests.
 */
package app.qchat.presenter

import cn.lannenia.peanut.bean.qchat.QChatApplyAddStarBody
import app.qchat.api2.QChatRepository
import request.RequestCallback2
import mvp.BasePresenter
import qchat.QChatChannelEditView

class ApplyStarWithViewPresenter(val mView: QChatChannelEditView) : BasePresenter {

    /**
     * This is the one repository that every call here goes through, and the one that clear cancels
     * on.
     */
    private val mModel = QChatRepository()

    override fun clear() {
        mModel.cancelAll()
    }
     /**
      * Success only refreshes. Failure passes true with the message; a network error passes false with
      * an empty string.
      */
     fun postApplyAddStar(mQChatApplyAddStarBody: QChatApplyAddStarBody) {
         mModel.applyAddStar(mQChatApplyAddStarBody,object : RequestCallback2<Any>() {
             override fun onSuccess(any: Any?) {
                 mView.onRefreshComplete()
             }

             override fun onFailure(msg: String?, code: String?) {
                 mView.onError(msg,true)
             }

             override fun onNetError() {
                 mView.onError("",false)
             }

         })
    }
}
