/*
 * Connects HomeDataView to RoomRecommendPresenter. Each fetch method hands the model an anonymous
 * RequestCallback2 and passes the outcome on to the view. A success delivers the bean, which may
 * be null. Failures and network errors go to the same view handlers for both requests, and
 * completion hides the loading indicator. clear cancels the model's requests.
 */
package app.home.presenter

import app.home3.HomeDataView
import app.makefriend.RoomRecommendPresenter
import mvp.BasePresenter
import request.RequestCallback2
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.home.makefriend.RoomBean
import cn.lannenia.peanut.bean.home.recommend.RecommendBean

/**
 * Description:首页推荐页
 */

class HomeRecommendPresenter(private val mView: HomeDataView) : BasePresenter {
    /**首页推荐data*/
    private val mModel = RoomRecommendPresenter()

    /**
     * 获取首页推荐
     */
    fun fetchHomeRecommend() {
        // Each override calls super before it notifies the view, so the base callback's handling
        // runs first.
        mModel.loadRecommend(object : RequestCallback2<RecommendBean>() {
            override fun onSuccess(bean: RecommendBean?) {
                super.onSuccess(bean)
                mView.onRecommendLoaded(bean)
            }

            override fun onFailure(message: String?, detail: String?) {
                super.onFailure(message, detail)
                mView.onRequestFailed(message, detail)

            }

            override fun onNetworkError() {
                super.onNetworkError()
                mView.onNetworkError()
            }

            override fun onComplete() {
                super.onComplete()
                mView.hideLoading()
            }

            // A cancelled recommend request also hides loading. The room list request below has no
            // onCancel override.
            override fun onCancel() {
                super.onCancel()
                mView.hideLoading()
            }
        })
    }

    /**
     * 获取首页房间滚动列表
     */
    fun fetchHomeHotRoomList(page: Int) {
        // page goes to loadRooms unchanged. The paged result, which may be null, goes to
        // onHomeRoomsLoaded.
        mModel.loadRooms(page, object : RequestCallback2<BasePageBean<RoomBean>>() {
            override fun onSuccess(bean: BasePageBean<RoomBean>?) {
                super.onSuccess(bean)
                mView.onHomeRoomsLoaded(bean)
            }

            override fun onFailure(message: String?, detail: String?) {
                super.onFailure(message, detail)
                mView.onRequestFailed(message, detail)
            }

            override fun onNetworkError() {
                super.onNetworkError()
                mView.onNetworkError()
            }

            override fun onComplete() {
                super.onComplete()
                mView.hideLoading()
            }
        })
    }

    /**
     * Cancels the requests held by the model.
     */
    override fun clear() {
        mModel.cancel()
    }
}
