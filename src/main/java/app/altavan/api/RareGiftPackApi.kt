package app.altavan.api

import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.module.lantaren.altavan.bean.RareGiftPackConfigBean
import cn.lannenia.peanut.module.lantaren.altavan.bean.RareGiftPackInfoBean
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.QueryMap

/**
 * 稀有礼包网络接口
 */
@JvmSuppressWildcards
interface RareGiftPackApi {

    /**
     * Both calls send params as URL query parameters and return the parsed HttpResponse wrapped in
     * Observable.
     */
    @GET("api/auth/first/recharge/popup/config")
    fun getRareGiftPackConfig(@QueryMap params: MutableMap<String, Any>): Observable<HttpResponse<RareGiftPackConfigBean>>

    @GET("api/auth/first/recharge/gift/bag")
    fun getRareGiftPackBag(@QueryMap params: MutableMap<String, Any>): Observable<HttpResponse<RareGiftPackInfoBean>>
}
