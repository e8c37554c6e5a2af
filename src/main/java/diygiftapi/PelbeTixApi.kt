/*
 * Retrofit endpoint: each query-map entry becomes a GET query parameter, and the HttpResponse,
 * whose bean may be null, arrives through an RxJava Observable.
 */
package diygiftapi

import cn.lannenia.peanut.bean.PelbeTixInfoBean
import cn.ralvitor.retrofit.response.HttpResponse
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.QueryMap

@JvmSuppressWildcards
interface PelbeTixApi {

    /**
     * DIY礼物信息：可选的宝箱和背包礼物（gift_user_type, target_uid, voice_room_id）
     */
    @GET("api/auth/gift/diy")
    fun getPelbeTixInfo(@QueryMap params: Map<String, Any>): Observable<HttpResponse<PelbeTixInfoBean?>>
}
