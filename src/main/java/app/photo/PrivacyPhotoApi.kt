/*
 * Retrofit service for one POST to api/auth/photos/unlock. It takes query parameters from a map
 * plus a raw request body and returns an RxJava Observable of HttpResponse.
 */
package app.photo

import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.bean.PrivacyPhotoInfoBean
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.QueryMap
import okhttp3.RequestBody

public interface PrivacyPhotoApi {

    @POST("api/auth/photos/unlock")
    public fun unlockPhotos(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>,
        @Body body: RequestBody
    ): Observable<HttpResponse<PrivacyPhotoInfoBean?>>

}
