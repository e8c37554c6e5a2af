package pet.api

import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.bean.MyPetManageBean
import cn.lannenia.peanut.bean.PetBean
import cn.lannenia.peanut.bean.PetChangeInfoBean
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap
import io.reactivex.Observable
import okhttp3.RequestBody

@JvmSuppressWildcards
interface PetApi {
    @GET("api/auth/pet/data")
    fun fetchPetData(@QueryMap params: Map<String, Any?>): Observable<HttpResponse<PetBean>?>

    /**
     * The three calls that take a RequestBody body all return HttpResponse<Any?>, so callers get no typed
     * payload back.
     */
    @POST("api/auth/pet/change")
    fun changePet(
        @QueryMap params: Map<String, Any?>,
        @Body body: RequestBody
    ): Observable<HttpResponse<Any?>?>

    /**
     * Same path as changePet but under GET rather than POST, so edits to either must keep the two
     * annotations distinct.
     */
    @GET("api/auth/pet/change")
    fun fetchPetChangeInfo(@QueryMap params: Map<String, Any?>): Observable<HttpResponse<PetChangeInfoBean>?>

    @POST("api/auth/pet/name")
    fun updatePetName(
        @QueryMap params: Map<String, Any?>,
        @Body body: RequestBody
    ): Observable<HttpResponse<Any?>?>

    @GET("api/auth/pet/home")
    fun fetchPetHome(@QueryMap params: Map<String, Any?>): Observable<HttpResponse<MyPetManageBean>?>

    @POST("api/auth/pet/hide")
    fun hidePet(
        @QueryMap params: Map<String, Any?>,
        @Body body: RequestBody
    ): Observable<HttpResponse<Any?>?>
}
