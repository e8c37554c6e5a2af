/*
 * Retrofit interface for hot voice rooms. The overview call yields a RecommendBean, and the feed
 * call yields a paged BasePageBean of RoomBean. Both take a query map and return an RxJava
 * Observable of HttpResponse.
 */
package app.pelrivex

import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.home.makefriend.RoomBean
import cn.lannenia.peanut.bean.home.recommend.RecommendBean

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.QueryMap

@JvmSuppressWildcards
interface HotRoomApi {

    @GET("api/auth/voice/rooms/hot/overview")
    fun getHotOverview(@QueryMap params: Map<String, Any?>): Observable<HttpResponse<RecommendBean>>

    @GET("api/auth/voice/rooms/hot/feeds")
    fun getHotFeeds(@QueryMap params: Map<String, Any?>): Observable<HttpResponse<BasePageBean<RoomBean>>>

}
