package account2

import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.bean.sms.ReplacePhoneBean
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.QueryMap

/**
 * 手机号相关Api.
 */
@JvmSuppressWildcards
interface PhoneApi {

    /**
     * 发送验证码
     */
    @POST("api/sms")
    fun sendSms(@QueryMap map: Map<String, Any>, @Body body: RequestBody): Observable<HttpResponse<Any>>

    /**
     * 更换新手机号
     */
    @POST("api/auth/replace/phone")
    fun replacePhone(@QueryMap map: Map<String, Any>, @Body body: RequestBody): Observable<HttpResponse<ReplacePhoneBean>>

    /**
     * 修改密码
     */
    @PUT("api/auth/user/info/password")
    fun updatePassword(@QueryMap map: Map<String, Any>, @Body body: RequestBody): Observable<HttpResponse<Any>>
}
