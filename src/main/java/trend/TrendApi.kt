package trend

import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.CommentsBean
import cn.lannenia.peanut.bean.TopicInfoBean
import cn.lannenia.peanut.bean.TopicTrendOverviewBean
import cn.lannenia.peanut.bean.TrendCommentBean
import cn.lannenia.peanut.bean.TrendDetailBean
import cn.lannenia.peanut.bean.TrendListBean
import cn.lannenia.peanut.bean.TrendListInfoBean
import cn.lannenia.peanut.bean.TrendOverviewBean
import cn.lannenia.peanut.bean.TrendPraiseUsersBean

import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap

import io.reactivex.Observable

import okhttp3.RequestBody
import retrofit2.http.Body

/**
 * Feed and overview paths use the prefix "post/", while the paths for single posts, praise and
 * comments use "posts/". Keep the prefix exact when adding calls. Feed calls return TrendListBean,
 * and the praiser and comment lists return BasePageBean. deletePost and getPostDetail share the
 * path api/auth/posts/{id} and differ only by annotation. The same holds for deletePostComment and
 * getPostComments with api/auth/posts/comments/{id}. Each {id} path has a Long parameter marked
 * Path("id") with the same name. praisePost, createPost and createComment take a RequestBody body in
 * addition to params.
 */
@JvmSuppressWildcards
interface TrendApi {

    /**
     * 获取话题
     */
    @GET("api/auth/posts/topics")
    fun getTopics(@QueryMap params: Map<String, Any>): Observable<HttpResponse<List<TopicInfoBean>>>

    /**
     * 动态推荐总览
     */
    @GET("api/auth/post/recommend/overview")
    fun getRecommendOverview(@QueryMap params: Map<String, Any>): Observable<HttpResponse<TrendOverviewBean>>

    /**
     * 动态推荐Feed流
     */
    @GET("api/auth/post/recommend/feeds")
    fun getRecommendFeeds(@QueryMap params: Map<String, Any>): Observable<HttpResponse<TrendListBean<TrendListInfoBean>>>

    /**
     * 获取关注的动态Feed流
     */
    @GET("api/auth/post/attention/feeds")
    fun getAttentionFeeds(@QueryMap params: Map<String, Any>): Observable<HttpResponse<TrendListBean<TrendListInfoBean>>>

    /**
     * 用户主页动态Feed流
     */
    @GET("api/auth/post/profile/feeds")
    fun getProfileFeeds(@QueryMap params: Map<String, Any>): Observable<HttpResponse<TrendListBean<TrendListInfoBean>>>

    /**
     * 话题动态Feed流
     */
    @GET("api/auth/post/topic/feeds")
    fun getTopicFeeds(@QueryMap params: Map<String, Any>): Observable<HttpResponse<TrendListBean<TrendListInfoBean>>>

    /**
     * 话题详情总览
     */
    @GET("api/auth/post/topic/overview")
    fun getTopicOverview(@QueryMap params: Map<String, Any>): Observable<HttpResponse<TopicTrendOverviewBean>>

    /**
     * 动态内容点赞
     */
    @POST("api/auth/posts/praise")
    fun praisePost(@QueryMap params: Map<String, Any>, @Body body: RequestBody): Observable<HttpResponse<String>>

    /**
     * 新建动态
     */
    @POST("api/auth/posts")
    fun createPost(@QueryMap params: Map<String, Any>, @Body body: RequestBody): Observable<HttpResponse<Any>>

    /**
     * 动态内容删除
     */
    @DELETE("api/auth/posts/{id}")
    fun deletePost(@Path("id") id: Long, @QueryMap params: Map<String, Any>): Observable<HttpResponse<String>>

    /**
     * 获取动态点赞用户列表
     */
    @GET("api/auth/posts/praises/{id}")
    fun getPostPraisers(
        @Path("id") id: Long, @QueryMap params: Map<String, Any>
    ): Observable<HttpResponse<BasePageBean<TrendPraiseUsersBean>>>

    /**
     * 获取动态评论列表
     */
    @GET("api/auth/posts/comments/{id}")
    fun getPostComments(
        @Path("id") id: Long, @QueryMap params: Map<String, Any>
    ): Observable<HttpResponse<BasePageBean<TrendCommentBean>>>

    /**
     * 动态内容评论
     */
    @POST("api/auth/posts/comments")
    fun createComment(@QueryMap params: Map<String, Any>, @Body body: RequestBody): Observable<HttpResponse<CommentsBean>>

    /**
     * 动态评论删除
     */
    @DELETE("api/auth/posts/comments/{id}")
    fun deletePostComment(@Path("id") id: Long, @QueryMap params: Map<String, Any>): Observable<HttpResponse<Any>>

    /**
     * 动态详情
     */
    @GET("api/auth/posts/{id}")
    fun getPostDetail(@Path("id") id: Long, @QueryMap params: Map<String, Any>): Observable<HttpResponse<TrendDetailBean>>
}
