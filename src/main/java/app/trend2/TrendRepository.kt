/*
 * Sends the trend (动态) feed, detail, praise, comment, post and delete requests through a TrendApi
 * service built on the default Retrofit instance. Each public call builds its query map with
 * params and wraps any body as JSON with jsonBody. It then hands the call to run, which maps the
 * response, subscribes on the io scheduler, delivers on the main thread and keeps the subscription
 * in one CompositeDisposable. cancelRequests empties that container, so no pending callback fires
 * afterwards.
 */
package app.trend2

import callback.ApiCallback
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.CommentsBean
import cn.lannenia.peanut.bean.PostTrendBody
import cn.lannenia.peanut.bean.TopicInfoBean
import cn.lannenia.peanut.bean.TopicTrendOverviewBean
import cn.lannenia.peanut.bean.TrendCommentBean
import cn.lannenia.peanut.bean.TrendCommentBody
import cn.lannenia.peanut.bean.TrendDetailBean
import cn.lannenia.peanut.bean.TrendListBean
import cn.lannenia.peanut.bean.TrendListInfoBean
import cn.lannenia.peanut.bean.TrendOverviewBean
import cn.lannenia.peanut.bean.TrendPraiseBody
import cn.lannenia.peanut.bean.TrendPraiseUsersBean
import cn.ralvitor.retrofit.response.HttpResponse
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import json.JsonUtils
import network.config.NetworkManager
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import request.RequestParams
import rx.ResponseMapper
import rx.SchedulerUtils
import trend.TrendApi

/**
 * Trend (动态) requests: overview and feeds, detail, praise, comments, posting and deleting.
 * cancelRequests drops every pending one.
 */
class TrendRepository {

    /**
     * Holds every subscription that run adds, so cancelRequests can dispose of all of them at
     * once.
     */
    private val client = CompositeDisposable()
    private val service = NetworkManager.getInstance().defaultRetrofit.create(TrendApi::class.java)

    /**
     * clear, unlike dispose, leaves the container open, so requests made after this still run.
     */
    fun cancelRequests() = client.clear()

    private fun params(vararg pairs: Pair<String, Any?>): Map<String, Any> {
        val builder = RequestParams.RequestParamsBuilder()
        // Pairs are added in the order given, null values included.
        pairs.forEach { builder.add(it.first, it.second) }
        return builder.build(MainApplication.getInstance())
    }

    /**
     * Serializes the body with JsonUtils and sends it as UTF-8 JSON; postPraise, postTrend and
     * postComment use it.
     */
    private fun jsonBody(body: Any): RequestBody =
        JsonUtils.toJson(body).toRequestBody("application/json; charset=utf-8".toMediaType())

    /**
     * map(ResponseMapper()) turns the HttpResponse into the T that the subscriber expects.
     * subscribeWith returns the subscriber itself, which is the Disposable added to client.
     */
    private fun <T> run(call: Observable<HttpResponse<T>>, subscriber: ApiCallback<T>) {
        client.add(
            call.map(ResponseMapper())
                .subscribeOn(SchedulerUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber)
        )
    }

    /**
     * params() with no pairs still yields whatever build adds for the application.
     */
    fun loadTrendOverview(subscriber: ApiCallback<TrendOverviewBean>) =
        run(service.getRecommendOverview(params()), subscriber)

    fun loadRecommendTrends(type: String, page: Int, subscriber: ApiCallback<TrendListBean<TrendListInfoBean>>) =
        run(service.getRecommendFeeds(params("type" to type, "page" to page)), subscriber)

    fun loadUserTrends(userId: Long, lastId: Long, page: Int, subscriber: ApiCallback<TrendListBean<TrendListInfoBean>>) =
        run(service.getProfileFeeds(params("target_uid" to userId, "last_id" to lastId, "page" to page)), subscriber)

    fun loadTimelineTrends(lastId: Long, page: Int, subscriber: ApiCallback<TrendListBean<TrendListInfoBean>>) =
        run(service.getAttentionFeeds(params("last_id" to lastId, "page" to page)), subscriber)

    fun loadTopicTrends(topicId: Long, page: Int, subscriber: ApiCallback<TrendListBean<TrendListInfoBean>>) =
        run(service.getTopicFeeds(params("topic_id" to topicId, "page" to page)), subscriber)

    fun loadTopicOverview(topicId: Long, subscriber: ApiCallback<TopicTrendOverviewBean>) =
        run(service.getTopicOverview(params("topic_id" to topicId)), subscriber)

    fun loadTopics(subscriber: ApiCallback<List<TopicInfoBean>>) =
        run(service.getTopics(params()), subscriber)

    /**
     * postId goes to the service as its own argument beside the params map; loadPraiseUsers,
     * loadComments and deleteTrend do the same.
     */
    fun loadTrendDetail(postId: Long, subscriber: ApiCallback<TrendDetailBean>) =
        run(service.getPostDetail(postId, params()), subscriber)

    fun loadPraiseUsers(postId: Long, offset: Int, lastId: Long, subscriber: ApiCallback<BasePageBean<TrendPraiseUsersBean>>) =
        run(service.getPostPraisers(postId, params("offset" to offset, "last_id" to lastId)), subscriber)

    fun loadComments(postId: Long, type: Int, start: Int, limit: Int, parentId: Long, subscriber: ApiCallback<BasePageBean<TrendCommentBean>>) =
        run(service.getPostComments(postId, params("type" to type, "start" to start, "limit" to limit, "parent_id" to parentId)), subscriber)

    fun postPraise(body: TrendPraiseBody, subscriber: ApiCallback<String>) =
        run(service.praisePost(params(), jsonBody(body)), subscriber)

    fun postTrend(body: PostTrendBody, subscriber: ApiCallback<Any>) =
        run(service.createPost(params(), jsonBody(body)), subscriber)

    fun postComment(body: TrendCommentBody, subscriber: ApiCallback<CommentsBean>) =
        run(service.createComment(params(), jsonBody(body)), subscriber)

    fun deleteTrend(postId: Long, subscriber: ApiCallback<String>) =
        run(service.deletePost(postId, params()), subscriber)

    /**
     * Takes a comment id and calls deletePostComment, not deletePost.
     */
    fun cancelTrend(commentId: Long, subscriber: ApiCallback<Any>) =
        run(service.deletePostComment(commentId, params()), subscriber)
}
