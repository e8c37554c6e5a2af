/*
 * Retrofit endpoint that posts the property/safe user setting with query params and a request
 * body, returning an Observable whose HttpResponse payload is untyped.
 */
package app.usersetting.api

import cn.ralvitor.retrofit.response.HttpResponse
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.QueryMap
import okhttp3.RequestBody

@JvmSuppressWildcards
interface UserSettingApi {

    @POST("api/auth/user/setting/property/safe")
    fun updateSafeSetting(@QueryMap params: MutableMap<String, Any>, @Body req: RequestBody): Observable<HttpResponse<Any>>
}
