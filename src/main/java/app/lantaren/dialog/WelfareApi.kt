/*
 * Retrofit endpoints for the welfare feature, returned as RxJava Observables: fetch welfare info
 * by query parameters, and pay with query parameters plus a body to get an OrderResult.
 * @JvmSuppressWildcards keeps the declared generic types free of wildcards.
 */
package app.lantaren.dialog

import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.bean.OrderResult
import cn.lannenia.peanut.bean.WelfareInfoResponse
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

@JvmSuppressWildcards
interface WelfareApi {

    /**
     * 福利详情
     */
    @GET("api/auth/activity/welfare/info")
    fun fetchWelfareInfo(@QueryMap params: MutableMap<String, Any>): Observable<HttpResponse<WelfareInfoResponse?>?>

    /**
     * 购买福利
     */
    @POST("api/auth/activity/welfare/pay")
    fun payWelfare(
        @QueryMap params: MutableMap<String, Any>,
        @Body requestBody: RequestBody
    ): Observable<HttpResponse<OrderResult?>?>
}
