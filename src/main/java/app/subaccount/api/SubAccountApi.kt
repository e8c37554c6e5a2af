/*
 * Retrofit endpoints for sub-accounts: listing them, creating one and logging into one. Each takes
 * the common params as a query map and returns an RxJava Observable of an HttpResponse wrapper.
 */
package app.subaccount.api

import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.bean.AccountInfo
import cn.lannenia.peanut.bean.account.AccountsBean
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap
import okhttp3.RequestBody

@JvmSuppressWildcards
interface SubAccountApi {

    @GET("api/auth/sub_account/list")
    fun listSubAccounts(@QueryMap params: MutableMap<String, Any>): Observable<HttpResponse<AccountsBean>>

    /**
     * The same path serves a GET that takes only query params and a POST that also sends a request
     * body.
     */
    @GET("api/auth/sub_account/create")
    fun queryCreateSubAccount(@QueryMap params: MutableMap<String, Any>): Observable<HttpResponse<AccountInfo>>

    @POST("api/auth/sub_account/create")
    fun createSubAccount(@QueryMap params: MutableMap<String, Any>, @Body req: RequestBody): Observable<HttpResponse<AccountInfo>>

    @GET("api/auth/sub_account/login")
    fun loginSubAccount(@QueryMap params: MutableMap<String, Any>): Observable<HttpResponse<AccountInfo>>
}
