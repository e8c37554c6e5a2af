package app.pelrivex

import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.home.makefriend.RoomBean
import cn.lannenia.peanut.bean.home.recommend.RecommendBean

import i00.i_2

import retrofit2.http.GET
import retrofit2.http.QueryMap

/**
 * Hot room endpoints; every entry of params becomes a query parameter, and Retrofit rejects null
 * keys or values.
 */
interface HotRoomApi {

    @GET("api/auth/voice/rooms/hot/overview")
    fun getHotOverview(@QueryMap params: Map<String, Any?>): i_2<HttpResponse<RecommendBean>>

    @GET("api/auth/voice/rooms/hot/feeds")
    fun getHotFeeds(@QueryMap params: Map<String, Any?>): i_2<HttpResponse<BasePageBean<RoomBean>>>

}
