/*
 * Reads and saves the permissions of one role in a star for a QChatIdentifyDetailView through one
 * QChatRepository, which clear cancels. getPermissions shows the detail with showIdentifyDetail,
 * and putPermissionsInfo shows the saved state with showIdentityStatus. Each call has its own
 * error method. Both pass true with the failure message, or false with an empty string on a
 * network error.
 */
package app.qchat.presenter

import cn.lannenia.peanut.bean.qchat.QChatIdentifyDetailInfoBean
import cn.lannenia.peanut.bean.qchat.QChatIdentifyInfoBean
import cn.lannenia.peanut.bean.qchat.QChatIdentifyUpdateBody
import app.qchat.api2.QChatRepository
import request.RequestCallback2
import mvp.BasePresenter
import qchat.QChatIdentifyDetailView

class PermissionPresenter(private val mView: QChatIdentifyDetailView) : BasePresenter {

    private val mModel = QChatRepository()

    override fun clear() {
        mModel.cancelAll()
    }

    /**
     * Load errors go to onDetailSaveError: true with the failure message, false with an empty
     * string on a network error.
     */
    fun getPermissions(starId: Long, roleId: Long) {
        mModel.getIdentifyDetail(starId, roleId, object : RequestCallback2<QChatIdentifyDetailInfoBean>() {
                    override fun onFailure(msg: String?, code: String?) {
                        mView.onDetailSaveError(msg, true)
                    }

                    override fun onSuccess(bean: QChatIdentifyDetailInfoBean?) {
                        // The bean may be null and is passed on unchecked.
                        mView.showIdentifyDetail(bean)
                    }

                    override fun onNetError() {
                        mView.onDetailSaveError("", false)
                    }
                })
    }

    /**
     * Save errors go to onDetailError, while load errors use onDetailSaveError. Both may receive a
     * null message from onFailure.
     */
    fun putPermissionsInfo(mQChatIdentifyUpdateBody: QChatIdentifyUpdateBody) {
        mModel.updateIdentify(mQChatIdentifyUpdateBody, object : RequestCallback2<QChatIdentifyInfoBean>() {
                    override fun onFailure(msg: String?, code: String?) {
                        mView.onDetailError(msg, true)
                    }

                    override fun onSuccess(bean: QChatIdentifyInfoBean?) {
                        mView.showIdentityStatus(bean)
                    }

                    override fun onNetError() {
                        mView.onDetailError("", false)
                    }
                })
    }
}
