package zensavex

import cn.lannenia.peanut.bean.RoomBackgroundBean
import cn.ralvitor.retrofit.response.HttpResponse
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * The room's background history (RoomBackgroundModel). The tree names no path for these two calls; these are
 * the local server's.
 */
@JvmSuppressWildcards
interface RoomBackgroundService {
    @GET("api/auth/voice/rooms/bg/history")
    fun getRoomBgHistory(@QueryMap params: Map<String, Any>): Observable<HttpResponse<List<RoomBackgroundBean>>>

    @POST("api/auth/voice/rooms/bg/history/delete")
    fun deleteRoomBgHistory(@QueryMap params: Map<String, Any>): Observable<HttpResponse<Boolean>>
}
