/*
 * Retrofit service for the card and accompany endpoints. Each method takes its query parameters as
 * a map and returns an RxJava Observable of an HttpResponse wrapper. saveCard is the only call
 * that also sends a request body.
 */
package makefriend

import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.UserMakeFriendsInfoBean
import cn.lannenia.peanut.bean.home.makefriend.FeedsBean
import cn.lannenia.peanut.bean.home.makefriend.MakeFriendBean
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap
import io.reactivex.Observable
import okhttp3.RequestBody

/**
 * Keeps Kotlin from emitting wildcard generic types in the Java signatures that Retrofit reads.
 */
@JvmSuppressWildcards
interface MakeFriendApi {
    /**
     * 获取用户卡片
     */
    @GET("api/auth/card/get")
    fun getCardInfo(@QueryMap params: MutableMap<String, Any?>): Observable<HttpResponse<UserMakeFriendsInfoBean>>

    /**
     * 卡片保存
     */
    @POST("api/auth/card/save")
    fun saveCard(@QueryMap params: MutableMap<String, Any?>, @Body body: RequestBody): Observable<HttpResponse<Any>>

    /**
     * 获取约伴单页
     */
    @GET("api/auth/accompany/feeds")
    fun getAccompanyFeeds(@QueryMap params: MutableMap<String, Any?>): Observable<HttpResponse<BasePageBean<FeedsBean>>>

    /**
     * 获取约伴概览
     */
    @GET("api/auth/accompany/overview")
    fun getAccompanyOverview(@QueryMap params: MutableMap<String, Any?>): Observable<HttpResponse<MakeFriendBean>>
}
