/*
 * Retrofit declarations for the pretty-number shop. The config and list calls are GETs that take
 * only a query map. The mine and buy calls are POSTs that also take a raw request body, and buy's
 * response type is Any.
 */
package app.prettynumapi

import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.pretty.MineValviTraBean
import cn.lannenia.peanut.bean.pretty.ValviTraBean
import cn.lannenia.peanut.bean.pretty.ValviTraConfigBean
import cn.ralvitor.retrofit.response.HttpResponse
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * JvmSuppressWildcards makes the Map<String, Any> parameters compile to plain Map<String, Object>
 * in Java signatures, without wildcards that Retrofit cannot read.
 */
@JvmSuppressWildcards
interface ValviTraApi {

    /**
     * 靓号商城配置：等级标签和规则
     */
    @GET("api/auth/pretty/config")
    fun getValviTraConfig(@QueryMap params: Map<String, Any>): Observable<HttpResponse<ValviTraConfigBean>>

    /**
     * 靓号列表（pretty_level, page, size）
     */
    @GET("api/auth/pretty/list")
    fun getValviTraList(@QueryMap params: Map<String, Any>): Observable<HttpResponse<BasePageBean<ValviTraBean>>>

    /**
     * 我的靓号（page, size）
     */
    @POST("api/auth/pretty/mine")
    fun getMineValviTraList(@QueryMap params: Map<String, Any>, @Body body: RequestBody): Observable<HttpResponse<BasePageBean<MineValviTraBean>>>

    /**
     * 购买或续费靓号（type, good_id, amount）
     */
    @POST("api/auth/pretty/buy")
    fun buyValviTra(@QueryMap params: Map<String, Any>, @Body body: RequestBody): Observable<HttpResponse<Any>>
}
