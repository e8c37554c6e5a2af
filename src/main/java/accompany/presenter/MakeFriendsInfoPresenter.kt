package accompany.presenter

import app.friends.repo.MakeFriendRepository
import app.makefriends.view.UserInfoView
import cn.lannenia.peanut.bean.UserMakeFriendsInfoBean
import request.RequestCallback2
import mvp.BasePresenter
import app.toast2.ToastUtil

/**
 * Requests a user's make-friends info by user id from a MakeFriendRepository and hands the bean to
 * the view's showUserInfo. On error the message is shown twice, once through ToastUtil as an app
 * toast and once through the view's showToast2; there is no start or finish handling, so no
 * loading state is shown, and clear() calls the repository's cancelAll.
 */
class MakeFriendsInfoPresenter(private val mView: UserInfoView?) : BasePresenter {

    private val mModel: MakeFriendRepository = MakeFriendRepository()

    override fun clear() {
        mModel.cancelAll()
    }

    fun getMakeFriendsInfo(userId: Long) {
        mModel.getUserInfo(userId, object : RequestCallback2<UserMakeFriendsInfoBean>() {

            override fun onError(message: String?, detail: String?) {
                ToastUtil.showTextApp(message)
                mView?.showToast2(message)
            }

            override fun onSuccess(bean: UserMakeFriendsInfoBean) {
                mView?.showUserInfo(bean)
            }
        })
    }
}
