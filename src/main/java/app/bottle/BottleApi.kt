/*
 * Retrofit interface for bottle endpoints (publish, fish, report and reply). Every call takes its
 * query string from a map and returns an RxJava Observable of HttpResponse. Publish and reply also
 * post a RequestBody, and reply puts the bottle id in the path.
 */
package app.bottle

import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.bean.snote.WelreRaResponseBean

import io.reactivex.Observable

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap

/**
 * JvmSuppressWildcards stops Kotlin from emitting wildcard types for Map<String, Any?>, which
 * Retrofit rejects in parameter types.
 */
@JvmSuppressWildcards
interface BottleApi {

    @POST("api/auth/bottle/publish")
    fun publishBottle(@QueryMap params: Map<String, Any?>, @Body body: RequestBody): Observable<HttpResponse<Any?>>

    @GET("api/auth/bottle/fishing")
    fun fishBottle(@QueryMap params: Map<String, Any?>): Observable<HttpResponse<WelreRaResponseBean?>>

    @GET("api/auth/bottle/report")
    fun reportBottle(@QueryMap params: Map<String, Any?>): Observable<HttpResponse<Any?>>

    @POST("api/auth/bottle/reply/{id}")
    fun replyBottle(@Path("id") bottleId: Long, @QueryMap params: Map<String, Any?>, @Body body: RequestBody): Observable<HttpResponse<Any?>>

}
