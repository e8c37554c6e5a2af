/*
 * Declares Retrofit GET endpoints under api/auth/ for the control status, hot banners and feeds,
 * match results and video card feeds. Each method takes a map sent through QueryMap and returns an
 * RxJava Observable of HttpResponse that wraps the typed result. The two feed endpoints return
 * pages in BasePageBean.
 */
package home

import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.HomeControlBean
import cn.lannenia.peanut.bean.home.card.VideoCardFeedBean
import cn.lannenia.peanut.bean.home.makefriend.CardBean
import cn.lannenia.peanut.module.home.funny.compoment.bean.HomeBannerBean
import cn.lannenia.peanut.module.home.funny.match.bean.MatchResultBean

import retrofit2.http.GET
import retrofit2.http.QueryMap

import io.reactivex.Observable

/**
 * JvmSuppressWildcards stops Kotlin from emitting Map<String, ? extends Object> in the bytecode,
 * because Retrofit rejects parameter types that contain wildcards.
 */
@JvmSuppressWildcards
interface HomeApi {

    /**
     * 检查止水状态
     */
    @GET("api/auth/app/control")
    fun getControl(@QueryMap params: Map<String, Any>): Observable<HttpResponse<HomeControlBean>>

    /**
     * 热聊顶部广告
     */
    @GET("api/auth/user/hot/overview")
    fun getHotBanners(@QueryMap params: Map<String, Any>): Observable<HttpResponse<HomeBannerBean>>

    /**
     * 热聊推荐
     */
    @GET("api/auth/user/hot/feeds")
    fun getHotFeeds(@QueryMap params: Map<String, Any>): Observable<HttpResponse<BasePageBean<CardBean>>>

    /**
     * 匹配推荐
     */
    @GET("api/auth/user/hot/mate")
    fun getMatchResult(@QueryMap params: Map<String, Any>): Observable<HttpResponse<MatchResultBean>>

    /**
     * 热聊索要卡片Tab
     */
    @GET("api/auth/video/card/feeds")
    fun getVideoCardFeeds(@QueryMap params: Map<String, Any>): Observable<HttpResponse<BasePageBean<VideoCardFeedBean>>>
}
