/*
 * Loads the lists that QChatStarFriendView shows: recent conversations from the NIM message
 * service, and paged friend and star lists from QChatRepository. Each result is handed to the view
 * together with the caller's isFirst flag, so the view can tell a first load from a later page.
 * Repository calls all go through the one mModel, and clear() cancels them through it. The
 * recent-contact query goes straight to NIMClient, not through mModel.
 */
package app.qchat.presenter

import app.qchat.api2.QChatRepository
import app.user.UserInfoCache
import cn.lannenia.im.bean.ContactMessageWrapper
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.func.FriendBean
import cn.lannenia.peanut.bean.qchat.QChatStarInfoBean
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallbackWrapper
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum
import com.netease.nimlib.sdk.msg.model.RecentContact
import exception.ApiException
import request.RequestCallback2
import mvp.BasePresenter
import qchat.QChatStarFriendView

class ContactListPresenter(private val mView: QChatStarFriendView) : BasePresenter {

    private val mModel = QChatRepository()

    override fun clear() {
        mModel.cancelAll()
    }

    /**
     * Pages backwards through recent conversations, up to 100 per call. The previous page's last
     * RecentContact is the anchor and QUERY_OLD asks for older entries. A null lastMessage, or a
     * packageObj that is not a RecentContact, passes a null anchor.
     */
    fun getRecentContactList(lastMessage: ContactMessageWrapper?, isFirst: Boolean) {
        NIMClient.getService(MsgService::class.java).queryRecentContacts(
            lastMessage?.packageObj as? RecentContact,
            QueryDirectionEnum.QUERY_OLD,
            100
        ).setCallback(object : RequestCallbackWrapper<List<RecentContact>>() {
            override fun onResult(code: Int, result: List<RecentContact>?, exception: Throwable?) {
                // Only code 200 counts as success. Any other code becomes an ApiException failure
                // with the same isFirst; the exception argument is ignored.
                if (code == 200) {
                    // Each contact is paired with whatever UserInfoCache holds for its contactId.
                    // A null result gives null data, which is still sent as a success.
                    val data = result?.map { t ->
                        ContactMessageWrapper(t, UserInfoCache.getCachedUserInfo(t.contactId), null)
                    }
                    mView.onStarFriendResult(Result.success(data), isFirst)
                } else {
                    mView.onStarFriendResult(Result.failure(ApiException(code)), isFirst)
                }
            }
        })
    }

    /**
     * onError passes true and onCancel passes an empty message with false, so the view can tell a
     * failure from a cancellation. The error code string is dropped.
     */
    fun getShareUserList(qchatId: Long, nextPage: Int, isFirst: Boolean) {
        mModel.getFriendPage(qchatId, nextPage, object : RequestCallback2<BasePageBean<FriendBean>>() {
            override fun onSuccess(result: BasePageBean<FriendBean>?) {
                mView.showStarFriendList(result, isFirst)
            }

            override fun onError(message: String, code: String) {
                mView.onStarFriendError(message, true)
            }

            override fun onCancel() {
                mView.onStarFriendError("", false)
            }
        })
    }

    /**
     * Same callback pattern as getShareUserList, but results go to the page-specific view methods.
     * createId is only passed through to the repository.
     */
    fun getStarList(createId: Int, qchatId: Long, nextPage: Int, isFirst: Boolean) {
        mModel.getStarPage(createId, qchatId, nextPage, object : RequestCallback2<BasePageBean<QChatStarInfoBean>>() {
            override fun onSuccess(result: BasePageBean<QChatStarInfoBean>?) {
                mView.showStarFriendPage(result, isFirst)
            }

            override fun onError(message: String, code: String) {
                mView.onStarFriendPageError(message, true)
            }

            override fun onCancel() {
                mView.onStarFriendPageError("", false)
            }
        })
    }

}
