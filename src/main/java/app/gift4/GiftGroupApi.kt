/*
 * Retrofit interface with a single POST that creates a gift group from query parameters alone,
 * with no body.
 */
package app.gift4

import cn.ralvitor.retrofit.response.HttpResponse

import io.reactivex.Observable

import retrofit2.http.POST
import retrofit2.http.QueryMap

@JvmSuppressWildcards
interface GiftGroupApi {
    @POST("api/auth/gift/group")
    fun createGiftGroup(@QueryMap params: Map<String, Any?>): Observable<HttpResponse<Any?>>
}
