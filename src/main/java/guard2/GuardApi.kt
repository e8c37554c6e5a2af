/*
 * Retrofit declares the guard HTTP endpoints here; each takes its query parameters as a map and
 * returns an RxJava Observable of HttpResponse, typed per endpoint.
 */
package guard2

import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.GuardListWrapper
import cn.lannenia.peanut.bean.guard.OpenGuardPageInfoBean
import cn.lannenia.peanut.bean.guard.RoomGuardBean
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap
import okhttp3.RequestBody

/**
 * Keeps Map<String, Any?> free of wildcards in the Java signature, since Retrofit rejects wildcard
 * parameter types.
 */
@JvmSuppressWildcards
interface GuardApi {
    /**
     * 获取房间守护列表
     */
    @GET("api/auth/five/guard/guard/list")
    fun getGuardList(@QueryMap params: Map<String, Any?>): Observable<HttpResponse<BasePageBean<RoomGuardBean>>>

    /**
     * Sends the query map and a raw RequestBody together; the payload comes back untyped as Any.
     */
    @POST("api/auth/five/guard/open")
    fun openGuard(@QueryMap params: Map<String, Any?>, @Body body: RequestBody): Observable<HttpResponse<Any>>

    @GET("api/auth/five/guard/opened/page")
    fun getOpenedGuardPage(@QueryMap params: Map<String, Any?>): Observable<HttpResponse<OpenGuardPageInfoBean>>

    /**
     * 用户的守护榜 (GuardListFragment)
     */
    @GET("api/auth/user/guard/list")
    fun getUserGuardList(@QueryMap params: Map<String, Any?>): Observable<HttpResponse<GuardListWrapper>>
}
