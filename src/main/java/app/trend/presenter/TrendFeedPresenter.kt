/*
 * Loads four trend feeds, each through its own TrendRepository method: a tab feed, a user's
 * profile, followed users and a topic. All four callbacks handle empty and error the same way,
 * with showListEmpty and showListError. They differ only in which TrendListView method receives
 * the page on success. isRefresh is never sent with a request; each callback captures it and hands
 * it back to the view with the result.
 */
package app.trend.presenter

import app.trend2.TrendRepository
import cn.lannenia.peanut.bean.TrendListBean
import cn.lannenia.peanut.bean.TrendListInfoBean
import request.RequestCallback2
import mvp.BasePresenter
import trend.view.TrendListView

class TrendFeedPresenter(private val mView: TrendListView) : BasePresenter {

    private val mModel = TrendRepository()

    override fun clear() {
        mModel.cancelRequests()
    }

    // 获取标签页动态
    fun getTrendTabFeed(type: String, page: Int, isRefresh: Boolean) {
        val callback = object : RequestCallback2<TrendListBean<TrendListInfoBean>>() {
            override fun onEmpty() {
                mView.showListEmpty()
            }

            override fun onError(desc: String, code: String) {
                mView.showListError(desc)
            }

            override fun onSuccess(bean: TrendListBean<TrendListInfoBean>?) {
                // The tab feed is paged by type and page number, and results go to
                // refreshTrendList.
                mView.refreshTrendList(bean, isRefresh)
            }
        }

        mModel.loadRecommendTrends(type, page, callback)
    }

    // 获取用户主页动态
    fun getTrendProfileFeed(userId: Long, lastId: Long, page: Int, isRefresh: Boolean) {
        val callback = object : RequestCallback2<TrendListBean<TrendListInfoBean>>() {
            override fun onEmpty() {
                mView.showListEmpty()
            }

            override fun onError(desc: String, code: String) {
                mView.showListError(desc)
            }

            override fun onSuccess(bean: TrendListBean<TrendListInfoBean>?) {
                mView.appendTrendList(bean, isRefresh)
            }
        }

        // The profile feed sends both the last item id and the page number, and results go to
        // appendTrendList.
        mModel.loadUserTrends(userId, lastId, page, callback)
    }

    // 获取关注动态
    fun getTrendAttentionFeed(lastId: Long, page: Int, isRefresh: Boolean) {
        val callback = object : RequestCallback2<TrendListBean<TrendListInfoBean>>() {
            override fun onEmpty() {
                mView.showListEmpty()
            }

            override fun onError(desc: String, code: String) {
                mView.showListError(desc)
            }

            override fun onSuccess(bean: TrendListBean<TrendListInfoBean>?) {
                mView.showMoreTrends(bean, isRefresh)
            }
        }

        // The followed feed is paged by lastId and page, and results are delivered through
        // showMoreTrends.
        mModel.loadTimelineTrends(lastId, page, callback)
    }

    // 获取话题动态流
    fun getTopicTrendFeed(topicId: Long, page: Int, isRefresh: Boolean) {
        val callback = object : RequestCallback2<TrendListBean<TrendListInfoBean>>() {
            override fun onEmpty() {
                mView.showListEmpty()
            }

            override fun onError(desc: String, code: String) {
                mView.showListError(desc)
            }

            override fun onSuccess(bean: TrendListBean<TrendListInfoBean>?) {
                mView.showTrendList(bean, isRefresh)
            }
        }

        // The topic feed is paged by page number only, and results are delivered through
        // showTrendList.
        mModel.loadTopicTrends(topicId, page, callback)
    }
}
