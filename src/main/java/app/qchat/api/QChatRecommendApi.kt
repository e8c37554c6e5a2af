/*
 * Declares one Retrofit endpoint for recommended server feeds. It returns a paged list as an
 * RxJava Observable, with paging keys supplied by the caller's query map.
 */
package app.qchat.api

import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.qchat.QChatStarInfoBean
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.QueryMap

@JvmSuppressWildcards
interface QChatRecommendApi {

    /**
     * 推荐频道列表
     */
    @GET("api/auth/qchat/recommend/feeds")
    fun getRecommendFeeds(@QueryMap params: Map<String, Any>): Observable<HttpResponse<BasePageBean<QChatStarInfoBean>>>
}
