/*
 * Manages a star's identity groups for a QChatIdentifyView: loading them, removing a user's role,
 * creating a group and updating one. Every call uses one QChatRepository, which clear cancels, and
 * each outcome goes to its own view method. The three error methods each take the failure message
 * with true, or an empty string with false on a network error. The update sends its body with
 * IdentityGroupEmptyCallback, so the view hears nothing back from it.
 */
package app.qchat.presenter

import cn.lannenia.peanut.bean.qchat.QChatIdentifyBean
import cn.lannenia.peanut.bean.qchat.QChatIdentifyBody
import cn.lannenia.peanut.bean.qchat.QChatIdentifyBodyBean
import cn.lannenia.peanut.bean.qchat.QChatIdentifyInfoBean
import app.qchat.api2.QChatRepository
import request.RequestCallback2
import mvp.BasePresenter
import qchat.QChatIdentifyView

class IdentityGroupPresenter(private val mView: QChatIdentifyView) : BasePresenter {

    private val mModel = QChatRepository()

    override fun clear() {
        mModel.cancelAll()
    }

    /**
     * Loads the identity groups for id. Errors go to onIdentifyError: true on failure, false with
     * an empty string on a network error.
     */
    fun getIdentityGroups(id: Long) {
        mModel.getIdentify(id, object : RequestCallback2<QChatIdentifyBean>() {
            override fun onFailure(msg: String?, code: String?) {
                mView.onIdentifyError(msg, true)
            }

            override fun onSuccess(bean: QChatIdentifyBean?) {
                mView.showIdentify(bean)
            }

            override fun onNetError() {
                mView.onIdentifyError("", false)
            }
        })
    }

    /**
     * role is not sent: setRole gets only starId and userId. role only comes back to
     * onIdentityResult together with the response.
     */
    fun deleteIdentityGroups(starId: Long, userId: Long, role: Int) {
        mModel.setRole(starId, userId, object : RequestCallback2<Any>() {
            override fun onFailure(msg: String?, code: String?) {
                mView.onIdentifySubmitError(msg, true)
            }

            override fun onSuccess(bean: Any?) {
                mView.onIdentifyResult(bean, role)
            }

            override fun onNetError() {
                mView.onIdentifySubmitError("", false)
            }
        })
    }

    /**
     * A created group goes to showIdentifyInfo. Errors use onIdentifyStatusError, not
     * onIdentifyError.
     */
    fun postCreateIdentityGroups(mQChatIdentifyBody: QChatIdentifyBody) {
        mModel.submitIdentify(mQChatIdentifyBody,
                object : RequestCallback2<QChatIdentifyInfoBean>() {
                    override fun onFailure(msg: String?, code: String?) {
                        mView.onIdentifyStatusError(msg, true)
                    }

                    override fun onSuccess(bean: QChatIdentifyInfoBean?) {
                        mView.showIdentifyInfo(bean)
                    }

                    override fun onNetError() {
                        mView.onIdentifyStatusError("", false)
                    }
                })
    }

    /**
     * No view method is called on any outcome of this request.
     */
    fun putUpdateIdentityGroups(mQChatIdentifyBodyBean: QChatIdentifyBodyBean) {
        mModel.applyIdentify(mQChatIdentifyBodyBean, IdentityGroupEmptyCallback())
    }
}
