/*
 * Declares Retrofit endpoints for room matching, each returning an RxJava Observable of
 * HttpResponse. Query fields go in through a map, and the POST and PUT calls take a prebuilt
 * RequestBody. Several endpoints share one path and differ only by HTTP method, so the method
 * alone decides the operation.
 */
package app.lantaren.pk2

import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.PKMatchingInfoBean
import cn.lannenia.peanut.bean.VoiceRoomPkInfoBean
import cn.lannenia.peanut.bean.VoiceRoomPkInviteBean
import cn.lannenia.peanut.module.lantaren.module.threedpk.bean.response.ThreeDPkRankBean
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.QueryMap

/**
 * Keeps Kotlin from emitting wildcard generic types in the Java signatures, which Retrofit does
 * not accept for parameter types.
 */
@JvmSuppressWildcards
interface PkMatchApi {
    @POST("api/auth/voice/rooms/disco/match")
    fun createMatch(
        @QueryMap params: Map<String, Any>,
        @Body body: RequestBody,
    ): Observable<HttpResponse<Any>>

    /**
     * Uses the same path as createMatch, but reads it with GET to get one page of match entries.
     */
    @GET("api/auth/voice/rooms/disco/match")
    fun getMatchPage(
        @QueryMap params: Map<String, Any>,
    ): Observable<HttpResponse<BasePageBean<VoiceRoomPkInfoBean>>>

    @GET("api/auth/voice/rooms/disco/match/rank")
    fun getMatchRank(
        @QueryMap params: Map<String, Any>,
    ): Observable<HttpResponse<ArrayList<ThreeDPkRankBean>>>

    @POST("api/auth/voice/rooms/disco/match/invite")
    fun createMatchInvite(
        @QueryMap params: Map<String, Any>,
        @Body body: RequestBody,
    ): Observable<HttpResponse<VoiceRoomPkInviteBean?>>

    /**
     * Uses PUT on the same path as createMatchInvite. The response data is declared nullable, so
     * callers must handle a missing bean.
     */
    @PUT("api/auth/voice/rooms/disco/match/invite")
    fun updateMatchInvite(
        @QueryMap params: Map<String, Any>,
        @Body body: RequestBody,
    ): Observable<HttpResponse<PKMatchingInfoBean?>>

    @PUT("api/auth/voice/rooms/disco/match/random")
    fun joinRandomMatch(
        @QueryMap params: Map<String, Any>,
        @Body body: RequestBody,
    ): Observable<HttpResponse<PKMatchingInfoBean?>>
}
