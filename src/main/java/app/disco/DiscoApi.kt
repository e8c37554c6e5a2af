package app.disco

import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.bean.DiscoProgramListBean
import cn.lannenia.peanut.bean.OperateDiscoInfoBean
import cn.lannenia.peanut.bean.VoiceRoomDiscoInfoBean
import cn.lannenia.peanut.bean.VoiceRoomInteractionInfoBean
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap
import okhttp3.RequestBody

/**
 * 迪斯科相关接口
 */
@JvmSuppressWildcards
interface DiscoApi {

    /** 关闭迪斯科*/
    @POST("api/auth/rooms/discos/close")
    fun closeDisco(
        @QueryMap params: Map<String, Any?>?,
        @Body body: RequestBody?
    ): Observable<HttpResponse<Any?>>

    /** Sud 登录*/
    @GET("api/auth/sud/login")
    fun fetchSudLoginTask(
        @QueryMap params: Map<String, Any?>?
    ): Observable<HttpResponse<VoiceRoomDiscoInfoBean>>

    /** 打开迪斯科*/
    @POST("api/auth/rooms/discos/open")
    fun openDisco(
        @QueryMap params: Map<String, Any?>?,
        @Body body: RequestBody?
    ): Observable<HttpResponse<Any?>>

    /** 获取迪斯科节目列表*/
    @GET("api/auth/rooms/discos/programs")
    fun fetchDiscoProgramTask(
        @QueryMap params: Map<String, Any?>?
    ): Observable<HttpResponse<DiscoProgramListBean>>

    /** 获取迪斯科互动信息*/
    @GET("api/auth/rooms/discos/operate")
    fun fetchDiscoRoomEffect(
        @QueryMap params: Map<String, Any?>?
    ): Observable<HttpResponse<VoiceRoomInteractionInfoBean>>

    /** 迪斯科操作*/
    @POST("api/auth/rooms/discos/operate")
    fun operateDiscoTask(
        @QueryMap params: Map<String, Any?>?,
        @Body body: RequestBody?
    ): Observable<HttpResponse<OperateDiscoInfoBean?>>

    /** 音乐状态*/
    @POST("api/auth/rooms/discos/music_status")
    fun discoMusicControlTask(
        @QueryMap params: Map<String, Any?>?,
        @Body body: RequestBody?
    ): Observable<HttpResponse<Any?>>
}
