/*
 * Shares a star with friends and pages through the friends it can be shared with, for a
 * QChatFriendListView, through one QChatRepository that clear cancels. Sharing reports to
 * onFriendResult or onFriendError, and the list reports to showFriendList or onFriendListError.
 * Errors carry the failure message with true, or an empty string with false on a network error.
 */
package app.qchat.presenter

import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.func.FriendBean
import cn.lannenia.peanut.bean.qchat.ShareFriendBody
import app.qchat.api2.QChatRepository
import request.RequestCallback2
import mvp.BasePresenter
import qchat.QChatFriendListView

class ShareFriendPresenter(private val mView: QChatFriendListView) : BasePresenter {
    private val mModel = QChatRepository()

    override fun clear() {
        mModel.cancelAll()
    }

    fun postShareFriendList(mShareFriendBody: ShareFriendBody) {
        mModel.shareFriend(mShareFriendBody, object : RequestCallback2<Any>() {
            override fun onFailure(msg: String?, code: String?) {
                mView.onFriendError(msg, true)
            }

            override fun onSuccess(any: Any?) {
                mView.onFriendResult(any)
            }

            override fun onNetError() {
                mView.onFriendError("", false)
            }
        })
    }

    /**
     * isRefresh is not sent; it goes back unchanged to showFriendList with the page.
     */
    fun getShareUserList(starId: Long, page: Int, isRefresh: Boolean) {
        mModel.getFriendPage(starId, page, object : RequestCallback2<BasePageBean<FriendBean>>() {
            override fun onFailure(msg: String?, code: String?) {
                mView.onFriendListError(msg, true)
            }

            override fun onSuccess(bean: BasePageBean<FriendBean>?) {
                mView.showFriendList(bean, isRefresh)
            }

            override fun onNetError() {
                mView.onFriendListError("", false)
            }
        })
    }
}
