/*
 * Retrofit interface whose calls return RxJava Observables of HttpResponse. One is a GET of the
 * list with any query parameters. The other is a POST that sends query parameters plus a raw
 * request body.
 */
package api

import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.im.bean.keep.CPSpeedDatingBean
import cn.lannenia.im.bean.keep.CPSpeedDatingListBean

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

import io.reactivex.Observable

import okhttp3.RequestBody

/**
 * Tells the Kotlin compiler not to emit wildcard types in these method signatures, which Retrofit
 * reads by reflection.
 */
@JvmSuppressWildcards
interface CpSpeedDatingApi {

    @GET("api/auth/cp/list")
    fun getCpList(@QueryMap params: MutableMap<String, Any>): Observable<HttpResponse<CPSpeedDatingListBean>>

    @POST("api/auth/cp/match")
    fun matchCp(
        @QueryMap
        params: MutableMap<String, Any>,
        @Body
        body: RequestBody
    ): Observable<HttpResponse<CPSpeedDatingBean>>
}
