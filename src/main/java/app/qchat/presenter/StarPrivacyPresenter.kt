/*
 * Reads a star's identity detail and saves star settings for a QChatIdentifyStarView through one
 * QChatRepository, which clear cancels. getPrivacyList shows the detail with showIdentityDetail,
 * and putUpdateStar shows the updated star with showStarIdentity. Each call has its own error
 * method, which takes the failure message with true, or an empty string with false on a network
 * error.
 */
package app.qchat.presenter

import cn.lannenia.peanut.bean.qchat.QChatIdentifyDetailInfoBean
import cn.lannenia.peanut.bean.qchat.QChatStarInfoBean
import cn.lannenia.peanut.bean.qchat.QChatStarUpdateBody
import app.qchat.api2.QChatRepository
import request.RequestCallback2
import mvp.BasePresenter
import qchat.QChatIdentifyStarView

class StarPrivacyPresenter(private val mView: QChatIdentifyStarView) : BasePresenter {
    private val mModel = QChatRepository()

    override fun clear() {
        mModel.cancelAll()
    }

    /**
     * Reads the detail with starId alone. Errors use onStarIdentityError: true with the failure
     * message, false with an empty string on a network error.
     */
    fun getPrivacyList(starId: Long) {
        mModel.getIdentifyDetailByServer(starId,object : RequestCallback2<QChatIdentifyDetailInfoBean>() {
                    override fun onFailure(msg: String?, code: String?) {
                        mView.onStarIdentityError(msg, true)
                    }

                    override fun onSuccess(bean: QChatIdentifyDetailInfoBean?) {
                        mView.showIdentityDetail(bean)
                    }

                    override fun onNetError() {
                        mView.onStarIdentityError("", false)
                    }
                })
    }

    /**
     * Update errors go to onIdentityError, apart from the onStarIdentityError used by the read, so
     * the two calls' errors reach different methods.
     */
    fun putUpdateStar(mQChatStarUpdateBody: QChatStarUpdateBody) {
        mModel.updateStar(mQChatStarUpdateBody, object : RequestCallback2<QChatStarInfoBean>() {
                    override fun onFailure(msg: String?, code: String?) {
                        mView.onIdentityError(msg, true)
                    }

                    override fun onSuccess(bean: QChatStarInfoBean?) {
                        // The returned star may be null and is passed on unchecked.
                        mView.showStarIdentity(bean)
                    }

                    override fun onNetError() {
                        mView.onIdentityError("", false)
                    }
                })
    }
}
