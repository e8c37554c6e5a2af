/*
 * Drives the trend detail screen. It loads one trend, sends a like, pages comments and child
 * comments, and deletes a comment, each through its own TrendRepository call. Every request builds
 * an anonymous RequestCallback2 that forwards its outcome to TrendDetailView. The caller's
 * position or type is passed back with the result so the view can place it. All requests share one
 * repository, so clear() cancels them together.
 */
package app.trend.presenter

import app.toast2.ToastUtil
import app.trend2.TrendRepository
import app.util.AppUtils
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.TrendCommentBean
import cn.lannenia.peanut.bean.TrendDetailBean
import cn.lannenia.peanut.bean.TrendPraiseBody
import request.RequestCallback2
import mvp.BasePresenter
import trend.view.TrendDetailView

class TrendDetailPresenter(private val mView: TrendDetailView) : BasePresenter {

    private val mModel = TrendRepository()

    override fun clear() {
        mModel.cancelRequests()
    }

    // 获取动态详情
    fun getTrendDetailList(dynamicId: Long, isCache: Boolean, position: Int) {
        val callback = object : RequestCallback2<TrendDetailBean>() {
            override fun onStart() {
                // updateLikeState gets an empty message and false on start, and the error
                // description and true on failure, so the flag tells the view whether the load
                // failed.
                mView.updateLikeState("", false)
            }

            override fun onError(desc: String?, code: String?) {
                mView.updateLikeState(desc, true)
            }

            override fun onSuccess(bean: TrendDetailBean?) {
                mView.showTrendDetail(bean, isCache, position)
            }
        }
        mModel.loadTrendDetail(dynamicId, callback)
    }

    // 发布动态点赞
    fun postPostsPraise(trendPraiseBody: TrendPraiseBody) {
        val callback = object : RequestCallback2<String>() {
            override fun onError(desc: String?, code: String?) {
                // A null description falls back to the formatted server-error string. It is shown
                // as an app toast, not through the view.
                ToastUtil.showTextApp(desc ?: AppUtils.getFormattedString(R.string.server_error))
            }

            override fun onSuccess(bean: String?) {
                mView.onCommentSent(bean)
            }
        }
        mModel.postPraise(trendPraiseBody, callback)
    }

    // 动态评论分页
    fun getViewGroupAndChildCommentList(dynamicId: Long, type: Int, start: Int, limit: Int, parentId: Long, position: Int) {
        val callback = object : RequestCallback2<BasePageBean<TrendCommentBean>>() {
            override fun onError(desc: String?, code: String?) {
                mView.showToast4(desc)
            }

            override fun onSuccess(bean: BasePageBean<TrendCommentBean>?) {
                mView.showComments(bean, type, position)
            }
        }
        // type and parentId go to the repository with the paging values, and type plus position
        // are handed back to showComments with the page.
        mModel.loadComments(dynamicId, type, start, limit, parentId, callback)
    }

    // 删除动态评论
    fun deleteTrendComment(commentId: Long, position: Int) {
        val callback = object : RequestCallback2<Any>() {
            override fun onError(desc: String?, code: String?) {
                mView.showCommentError(desc)
            }

            override fun onSuccess(bean: Any?) {
                mView.onCommentDeleted(bean, position)
            }
        }

        // The comment id goes to the repository's cancelTrend. position is not sent; it only
        // travels back to onCommentDeleted.
        mModel.cancelTrend(commentId, callback)
    }
}
