/*
 * Retrofit POST call that sends the given map as URL query parameters and emits the wrapped server
 * response as an Observable.
 */
package app.videocard

import cn.ralvitor.retrofit.response.HttpResponse
import io.reactivex.Observable
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * 视频卡片通知开关.
 */
@JvmSuppressWildcards
interface VideoCardNoticeApi {

    @POST("api/auth/user/setting/video_card/notice")
    fun setNotice(@QueryMap params: Map<String, Any>): Observable<HttpResponse<Any>>
}
