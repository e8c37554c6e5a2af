package face.verify

import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.bean.FaceVerifyInfoBean
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.QueryMap
import io.reactivex.Observable
import okhttp3.RequestBody

@JvmSuppressWildcards
interface FaceVerifyApi {
    /**
     * Sends only the params map with no body, unlike fetchFaceVerifyInfo, which also takes a RequestBody
     * body.
     */
    @POST("api/auth/user/face/result/callback")
    fun submitFaceCallback(@QueryMap params: Map<String, Any?>): Observable<HttpResponse<Any?>?>

    @POST("api/auth/user/face/report/info")
    fun fetchFaceVerifyInfo(
        @QueryMap params: Map<String, Any?>,
        @Body body: RequestBody
    ): Observable<HttpResponse<FaceVerifyInfoBean>?>
}
