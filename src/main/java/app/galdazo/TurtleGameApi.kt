/*
 * Retrofit interface for the turtle game in voice rooms: loading games, creating one, and marking
 * scores as player or host. Every call takes a query map and returns an RxJava Observable of
 * HttpResponse, and the three POST calls also send a RequestBody.
 */
package app.galdazo

import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.bean.TurtleGameInfoBean
import cn.lannenia.peanut.bean.TurtleGameScoreBean
import cn.lannenia.peanut.bean.TurtleGamesBean

import io.reactivex.Observable

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

@JvmSuppressWildcards
interface TurtleGameApi {

    @GET("api/auth/voice/rooms/games/turtle")
    fun loadGames(@QueryMap params: Map<String, Any?>): Observable<HttpResponse<TurtleGamesBean>>

    /**
     * Player and host scoring post to separate paths but share the same arguments and the nullable
     * TurtleGameScoreBean result.
     */
    @POST("api/auth/voice/rooms/games/turtle/mark/player")
    fun markPlayerScore(@QueryMap params: Map<String, Any?>, @Body body: RequestBody): Observable<HttpResponse<TurtleGameScoreBean?>>

    @POST("api/auth/voice/rooms/games/turtle/mark/host")
    fun markHostScore(@QueryMap params: Map<String, Any?>, @Body body: RequestBody): Observable<HttpResponse<TurtleGameScoreBean?>>

    @POST("api/auth/voice/rooms/games/turtle")
    fun createGame(@QueryMap params: Map<String, Any?>, @Body body: RequestBody): Observable<HttpResponse<TurtleGameInfoBean?>>

}
