/*
 * Retrofit GET endpoints that reset account fields. Each takes its query parameters as one map and
 * returns a Flowable of HttpResponse.
 */
package account.reset

import cn.ralvitor.retrofit.response.HttpResponse
import io.reactivex.Flowable
import retrofit2.http.GET
import retrofit2.http.QueryMap

@JvmSuppressWildcards
interface ResetAccountApi {
    /**
     * 修改用户性别
     */
    @GET("api/auth/reset/sex")
    fun resetSex(@QueryMap params: Map<String, Any>): Flowable<HttpResponse<Any>>

    @GET("api/auth/reset/auth")
    fun resetAuth(@QueryMap params: Map<String, Any>): Flowable<HttpResponse<Any>>
}
