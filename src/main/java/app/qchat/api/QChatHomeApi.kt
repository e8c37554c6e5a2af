/*
 * Declares one Retrofit endpoint that returns the home page modules as an RxJava Observable. Its
 * read-only query map is sent as URL parameters.
 */
package app.qchat.api

import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.bean.qchat.HomePageBean
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.QueryMap

@JvmSuppressWildcards
interface QChatHomeApi {

    /**
     * 获取不同频道下的模块列表
     */
    @GET("api/auth/qchat/home")
    fun getHome(@QueryMap params: Map<String, Any>): Observable<HttpResponse<HomePageBean>>
}
