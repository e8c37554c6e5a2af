/*
 * Requests one page of feeds for an id through a MakeFriendRepository and passes each callback
 * outcome to a nullable FeedsView, so a null view simply drops the results; clear() calls the
 * repository's cancelAll.
 */
package accompany.presenter

import app.friends.repo.MakeFriendRepository
import app.makefriends.view.FeedsView
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.home.makefriend.FeedsBean
import request.RequestCallback2
import mvp.BasePresenter

/**
 * Description:伴聊 —— feeds列表
 */
class AccompanyFeedsPresenter(private val mView: FeedsView?) : BasePresenter {

    private val mModel: MakeFriendRepository = MakeFriendRepository()

    override fun clear() {
        mModel.cancelAll()
    }

    fun getAccompanyFeeds(id: String?, page: Int) {
        mModel.getFeeds(id, page, object : RequestCallback2<BasePageBean<FeedsBean>>() {

            // The empty state is shown as soon as the request starts, and an error goes to the
            // view's onFollowResult with both message and detail.
            override fun onStart() {
                mView?.showEmpty2()
            }

            override fun onError(message: String?, detail: String?) {
                mView?.onFollowResult(message, detail)
            }

            override fun onSuccess(bean: BasePageBean<FeedsBean>) {
                mView?.showFeeds(bean)
            }

        })
    }

}
