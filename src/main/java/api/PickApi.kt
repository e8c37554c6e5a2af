package api

import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.bean.sing.PickBasePageBean
import cn.lannenia.peanut.bean.sing.SingPickBean
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * Retrofit endpoints of the room's song picks (PickService). The paths are not in the tree; they
 * follow the api/auth/<area>/<action> form of the other interfaces.
 */
@JvmSuppressWildcards
interface PickApi {
    /**
     * Sets the picker or singer role (body: voice_room_id, target_uid, role, status).
     */
    @POST("api/auth/sing/pick/role")
    fun updatePicker(
        @QueryMap params: MutableMap<String, Any>,
        @Body body: RequestBody
    ): Observable<HttpResponse<SingPickBean>>

    @POST("api/auth/sing/pick/leave")
    fun leaveLantaRen(
        @QueryMap params: MutableMap<String, Any>,
        @Body body: RequestBody
    ): Observable<HttpResponse<Any>>

    @POST("api/auth/sing/pick/detail")
    fun getPickDetail(
        @QueryMap params: MutableMap<String, Any>,
        @Body body: RequestBody
    ): Observable<HttpResponse<SingPickBean>>

    /**
     * Deletes a pick from the list.
     */
    @POST("api/auth/sing/pick/delete")
    fun confirmPick(
        @QueryMap params: MutableMap<String, Any>,
        @Body body: RequestBody
    ): Observable<HttpResponse<Any>>

    /**
     * Ends the song being sung.
     */
    @POST("api/auth/sing/pick/end")
    fun cancelPick(
        @QueryMap params: MutableMap<String, Any>,
        @Body body: RequestBody
    ): Observable<HttpResponse<Any>>

    @GET("api/auth/sing/pick/list")
    fun loadPickPage(@QueryMap params: MutableMap<String, Any>): Observable<HttpResponse<PickBasePageBean>>

    /**
     * Starts singing a pick and returns it.
     */
    @POST("api/auth/sing/pick/start")
    fun finishPick(
        @QueryMap params: MutableMap<String, Any>,
        @Body body: RequestBody
    ): Observable<HttpResponse<SingPickBean>>
}
