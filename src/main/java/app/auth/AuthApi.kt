package app.auth

import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.bean.JalveVelDYUserInfoBean
import cn.lannenia.peanut.bean.JalveVelInfoBean
import cn.lannenia.peanut.bean.UserProfileBean
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.QueryMap

/**
 * description : 主播实名认证
 */
@JvmSuppressWildcards
interface AuthApi {

    /**
     * 第三方获取用户信息
     */
    @PUT(value = "api/auth/user/info/third")
    fun getThirdPartyUserInfo(@QueryMap params: Map<String, Any>): Observable<HttpResponse<Any>>

    /**
     * 查看用户个人资料
     */
    @GET(value = "api/auth/user/room/profile")
    fun getRoomProfile(@QueryMap params: Map<String, Any>): Observable<HttpResponse<UserProfileBean>>

    /**
     * 获取抖音用户信息
     */
    @GET(value = "https://open.douyin.com/oauth/userinfo/")
    fun getDouyinUserInfo(@Header("Content-Type") contentType: String, @QueryMap params: Map<String, Any>): Observable<HttpResponse<JalveVelDYUserInfoBean>>

    /**
     * 拉取抖音Token
     */
    @POST(value = "https://open.douyin.com/oauth/access_token/")
    fun requestDouyinToken(@Header("Content-Type") contentType: String, @Body body: RequestBody): Observable<HttpResponse<JalveVelInfoBean>>
}
