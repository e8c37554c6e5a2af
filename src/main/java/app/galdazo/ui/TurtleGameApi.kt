/*
 * Retrofit endpoints for game barrage features: the command gift list and stream push info. Each
 * takes query parameters as a map and returns an Observable of the wrapped response.
 */
package app.galdazo.ui

import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.bean.GameGiftCell
import cn.lannenia.peanut.bean.room.PushInfo
import retrofit2.http.GET
import retrofit2.http.QueryMap
import io.reactivex.Observable

/**
 * Keeps Kotlin from adding wildcards, so Retrofit sees plain Map parameter types.
 */
@JvmSuppressWildcards
interface TurtleGameApi {

    /**
     * 打赏命令礼物列表
     */
    @GET("api/auth/rooms/games/command/gifts")
    fun fetchGameGifts(@QueryMap params: Map<String, Any>): Observable<HttpResponse<List<GameGiftCell>>>

    @GET("api/auth/rooms/battle/games/stream")
    fun fetchStreamPushInfo(@QueryMap params: Map<String, Any>): Observable<HttpResponse<PushInfo>>
}
