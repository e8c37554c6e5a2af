/*
 * Retrofit endpoints for room red packets. POST creates a packet from query params plus a raw
 * body, GET reads a packet's detail by id, and PUT on the same path opens it. Each returns an
 * Observable of HttpResponse.
 */
package redpacket.api

import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.bean.OpenRedPacketInfoBean
import cn.lannenia.peanut.bean.RedPacketDetailBean
import cn.lannenia.peanut.bean.RedPacketInfoBean
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.QueryMap
import okhttp3.RequestBody

/**
 * Keeps Map<String, Any> free of wildcard types in the generated signatures, which Retrofit's
 * QueryMap parameters need.
 */
@JvmSuppressWildcards
interface RedPacketApi {

    @POST("api/auth/rooms/red/packets")
    fun createRedPacket(
        @QueryMap params: Map<String, Any>,
        @Body body: RequestBody
    ): Observable<HttpResponse<RedPacketInfoBean>>

    @GET("api/auth/rooms/red/packets/{id}")
    fun getRedPacketDetail(
        @Path("id") id: Long,
        @QueryMap params: Map<String, Any>
    ): Observable<HttpResponse<RedPacketDetailBean>>

    @PUT("api/auth/rooms/red/packets/{id}")
    fun openRedPacket(
        @Path("id") id: Long,
        @QueryMap params: Map<String, Any>
    ): Observable<HttpResponse<OpenRedPacketInfoBean>>
}
