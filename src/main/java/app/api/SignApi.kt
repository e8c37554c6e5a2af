/*
 * Declares Retrofit endpoints, each returning an RxJava Observable of HttpResponse: a POST and a
 * GET on the same sign-in path yield Rewards and SignInData, and the room-guide POST sends query
 * parameters plus a raw body.
 */
package app.api

import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.bean.home.sign.Rewards
import cn.lannenia.peanut.bean.home.sign.SignInData
import cn.lannenia.peanut.module.newcomer.bean.FlowRoomGuideBean
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap
import okhttp3.RequestBody

@JvmSuppressWildcards
interface SignApi {
    /*签到礼包奖励*/
    @POST("api/auth/sign/in")
    fun postSignInRewards(@QueryMap params: Map<String, Any?>): Observable<HttpResponse<List<Rewards>>>

    /*获取签到数据*/
    @GET("api/auth/sign/in")
    fun getSignInData(@QueryMap params: Map<String, Any?>): Observable<HttpResponse<SignInData>>

    /**
     * 获取进房引导
     * @return 返回房间引导信息
     */
    @POST("api/auth/voice/rooms/flow/guide")
    fun postFlowPrivaZo(
        @QueryMap params: Map<String, Any?>,
        @Body body: RequestBody
    ): Observable<HttpResponse<FlowRoomGuideBean>>
}
