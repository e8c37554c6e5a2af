/*
 * Declares the Retrofit call that posts a seat operation, with query parameters and a JSON body,
 * returning an Observable of the wrapped MikeResult.
 */
package lantaren.mike

import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.bean.room.MikeResult
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.QueryMap
import io.reactivex.Observable
import okhttp3.RequestBody

@JvmSuppressWildcards
interface MikeApi {
    @POST("api/auth/voice/rooms/mike")
    fun postMike(@QueryMap params: Map<String, Any>, @Body body: RequestBody): Observable<HttpResponse<MikeResult>>
}
