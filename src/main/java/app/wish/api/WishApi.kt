/*
 * Declares the wish endpoints as Retrofit calls. Two GETs read the overview and the task list.
 * Three POSTs send a caller-built RequestBody to sofa, fuzzy and replace, and each returns a
 * String payload. @JvmSuppressWildcards keeps the map parameters free of Java wildcard types in
 * the generated signatures.
 */
package app.wish.api

import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.bean.NewWishListBean
import cn.lannenia.peanut.bean.WishTaskBean
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap
import java.util.ArrayList

/**
 * Retrofit endpoints under api/auth/wish/v2. Each takes query parameters through a mutable map and
 * returns Observable wrapping an HttpResponse.
 */
@JvmSuppressWildcards
interface WishApi {
    /**
     * Each returned Observable sends its request only when subscribed, as is usual for Retrofit's
     * RxJava adapter.
     */
    @GET("api/auth/wish/v2/overview")
    fun fetchOverview(@QueryMap params: MutableMap<String, Any>): Observable<HttpResponse<NewWishListBean>>

    @POST("api/auth/wish/v2/sofa")
    fun submitSofa(
        @QueryMap params: MutableMap<String, Any>,
        @Body body: RequestBody
    ): Observable<HttpResponse<String>>

    @POST("api/auth/wish/v2/fuzzy")
    fun submitFuzzy(
        @QueryMap params: MutableMap<String, Any>,
        @Body body: RequestBody
    ): Observable<HttpResponse<String>>

    @GET("api/auth/wish/v2/task")
    fun fetchTasks(@QueryMap params: MutableMap<String, Any>): Observable<HttpResponse<ArrayList<WishTaskBean>>>

    @POST("api/auth/wish/v2/replace")
    fun submitReplace(
        @QueryMap params: MutableMap<String, Any>,
        @Body body: RequestBody
    ): Observable<HttpResponse<String>>
}
