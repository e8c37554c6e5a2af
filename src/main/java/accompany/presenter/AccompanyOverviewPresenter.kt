/*
 * Loads the recommend list through a MakeFriendRepository and drives a nullable MakeFriendView
 * through one request. The loading indicator is shown on start and hidden on finish, while a
 * success hands the bean to showMakeFriend and an error goes to onCreateResult; clear() calls the
 * repository's cancelAll.
 */
package accompany.presenter

import app.friends.repo.MakeFriendRepository
import app.makefriends.view.MakeFriendView
import cn.lannenia.peanut.bean.home.makefriend.MakeFriendBean
import request.RequestCallback2
import mvp.BasePresenter
import ui2.showToast

/**
 * Description: 伴聊 —— 广场
 */
class AccompanyOverviewPresenter(private val mView: MakeFriendView?) : BasePresenter {
    private val mModel: MakeFriendRepository = MakeFriendRepository()

    override fun clear() {
        mModel.cancelAll()
    }

    fun getAccompanyOverview() {
        mModel.getRecommendList(object : RequestCallback2<MakeFriendBean>() {
            override fun onStart() {
                // Each override calls super first, so the base RequestCallback2 handling runs
                // before the view is touched.
                super.onStart()
                mView?.showLoading()
            }

            override fun onFinish() {
                super.onFinish()
                mView?.hideLoading()
            }

            override fun onError(message: String?, detail: String?) {
                super.onError(message, detail)
                // A non-null message is both toasted and reported; a null message skips the toast
                // but still reaches onCreateResult.
                message?.let { showToast(it) }
                mView?.onCreateResult(message, detail)
            }

            override fun onSuccess(bean: MakeFriendBean) {
                super.onSuccess(bean)
                mView?.showMakeFriend(bean)
            }
        })

    }
}
