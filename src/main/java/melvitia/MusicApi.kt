/*
 * Declares the Retrofit endpoints for a voice room's music: listing the room's tracks and the
 * stock library, pinning a track, adding music to the room or to the stock, and deleting a track.
 * Every call takes its query parameters as a map and returns an RxJava Observable of HttpResponse,
 * so the caller picks the schedulers and subscribes.
 */
package melvitia

import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.Music
import cn.lannenia.peanut.bean.MusicListBean
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap
import io.reactivex.Observable

/**
 * Without this, Kotlin writes Map<String, Any> into the bytecode as a wildcard type, and Retrofit
 * reads these signatures by reflection.
 */
@JvmSuppressWildcards
interface MusicApi {
    /**
     * 获取房间中音乐列表
     */
    @GET("api/auth/voice/rooms/music")
    fun getMelviTiaList(@QueryMap params: Map<String, Any>): Observable<HttpResponse<MusicListBean>>

    /**
     * 获取音乐库中的音乐列表
     */
    @GET("api/auth/voice/rooms/music/stock")
    fun getStockList(@QueryMap params: Map<String, Any>): Observable<HttpResponse<MusicListBean>>

    /**
     * 音乐置顶
     */
    @GET("api/auth/voice/rooms/music/top/{id}")
    fun setMusicTop(@Path("id") id: Long, @QueryMap params: Map<String, Any>): Observable<HttpResponse<Boolean>>

    /**
     * 添加音乐到房间
     */
    @POST("api/auth/voice/rooms/music")
    fun addMelviTia(@QueryMap params: Map<String, Any>): Observable<HttpResponse<BasePageBean<Music>>>

    /**
     * 添加房间音乐到音乐库中
     */
    @GET("api/auth/voice/rooms/music/stock/add")
    fun addToStock(@QueryMap params: Map<String, Any>): Observable<HttpResponse<Boolean>>

    /**
     * 删除音乐
     */
    @DELETE("api/auth/voice/rooms/music/{id}")
    fun deleteMusic(@Path("id") id: Long, @QueryMap params: Map<String, Any>): Observable<HttpResponse<Boolean>>
}
