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

import e40.b_2
import e40.f_2
import e40.o_2
import e40.s_2
import e40.u_2

import i00.i_2

import y20.d0_2

/**
 * Feed and overview paths use the prefix "post/", while the paths for single posts, praise and
 * comments use "posts/". Keep the prefix exact when adding calls. Feed calls return TrendListBean,
 * and the praiser and comment lists return BasePageBean. deletePost and getPostDetail share the
 * path api/auth/posts/{id} and differ only by annotation. The same holds for deletePostComment and
 * getPostComments with api/auth/posts/comments/{id}. Each {id} path has a Long parameter marked
 * s_2("id") with the same name. praisePost, createPost and createComment take a d0_2 body in
 * addition to params.
 */
interface TrendApi {

    /**
     * 获取话题
     */
    @f_2("api/auth/posts/topics")
    fun getTopics(@u_2 params: Map<String, Any>): i_2<HttpResponse<List<TopicInfoBean>>>

    /**
     * 动态推荐总览
     */
    @f_2("api/auth/post/recommend/overview")
    fun getRecommendOverview(@u_2 params: Map<String, Any>): i_2<HttpResponse<TrendOverviewBean>>

    /**
     * 动态推荐Feed流
     */
    @f_2("api/auth/post/recommend/feeds")
    fun getRecommendFeeds(@u_2 params: Map<String, Any>): i_2<HttpResponse<TrendListBean<TrendListInfoBean>>>

    /**
     * 获取关注的动态Feed流
     */
    @f_2("api/auth/post/attention/feeds")
    fun getAttentionFeeds(@u_2 params: Map<String, Any>): i_2<HttpResponse<TrendListBean<TrendListInfoBean>>>

    /**
     * 用户主页动态Feed流
     */
    @f_2("api/auth/post/profile/feeds")
    fun getProfileFeeds(@u_2 params: Map<String, Any>): i_2<HttpResponse<TrendListBean<TrendListInfoBean>>>

    /**
     * 话题动态Feed流
     */
    @f_2("api/auth/post/topic/feeds")
    fun getTopicFeeds(@u_2 params: Map<String, Any>): i_2<HttpResponse<TrendListBean<TrendListInfoBean>>>

    /**
     * 话题详情总览
     */
    @f_2("api/auth/post/topic/overview")
    fun getTopicOverview(@u_2 params: Map<String, Any>): i_2<HttpResponse<TopicTrendOverviewBean>>

    /**
     * 动态内容点赞
     */
    @o_2("api/auth/posts/praise")
    fun praisePost(@u_2 params: Map<String, Any>, @e40.a_2 body: d0_2): i_2<HttpResponse<String>>

    /**
     * 新建动态
     */
    @o_2("api/auth/posts")
    fun createPost(@u_2 params: Map<String, Any>, @e40.a_2 body: d0_2): i_2<HttpResponse<Any>>

    /**
     * 动态内容删除
     */
    @b_2("api/auth/posts/{id}")
    fun deletePost(@s_2("id") id: Long, @u_2 params: Map<String, Any>): i_2<HttpResponse<String>>

    /**
     * 获取动态点赞用户列表
     */
    @f_2("api/auth/posts/praises/{id}")
    fun getPostPraisers(
        @s_2("id") id: Long, @u_2 params: Map<String, Any>
    ): i_2<HttpResponse<BasePageBean<TrendPraiseUsersBean>>>

    /**
     * 获取动态评论列表
     */
    @f_2("api/auth/posts/comments/{id}")
    fun getPostComments(
        @s_2("id") id: Long, @u_2 params: Map<String, Any>
    ): i_2<HttpResponse<BasePageBean<TrendCommentBean>>>

    /**
     * 动态内容评论
     */
    @o_2("api/auth/posts/comments")
    fun createComment(@u_2 params: Map<String, Any>, @e40.a_2 body: d0_2): i_2<HttpResponse<CommentsBean>>

    /**
     * 动态评论删除
     */
    @b_2("api/auth/posts/comments/{id}")
    fun deletePostComment(@s_2("id") id: Long, @u_2 params: Map<String, Any>): i_2<HttpResponse<Any>>

    /**
     * 动态详情
     */
    @f_2("api/auth/posts/{id}")
    fun getPostDetail(@s_2("id") id: Long, @u_2 params: Map<String, Any>): i_2<HttpResponse<TrendDetailBean>>
}
