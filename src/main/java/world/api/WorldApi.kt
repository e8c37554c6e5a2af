package world.api

import cn.lannenia.peanut.bean.world.WorldHeadLinesVoBean
import cn.ralvitor.retrofit.response.HttpResponse
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * 世界频道：头条当前价格、抢头条、发世界消息
 */
@JvmSuppressWildcards
interface WorldApi {
    /*当前头条的钻石价格*/
    @GET("api/auth/world/count")
    fun getWorldCount(@QueryMap params: Map<String, Any?>): Observable<HttpResponse<Int>>

    /*抢头条*/
    @POST("api/auth/world/headline")
    fun postHeadLines(@QueryMap params: Map<String, Any?>, @Body body: RequestBody): Observable<HttpResponse<WorldHeadLinesVoBean>>

    /*发世界消息，返回余额*/
    @POST("api/auth/world/message")
    fun postMessage(@QueryMap params: Map<String, Any?>, @Body body: RequestBody): Observable<HttpResponse<String>>
}
