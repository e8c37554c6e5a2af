/*
 * Retrofit declarations for two authenticated gift calls, each returning an Observable of
 * HttpResponse; the query values come from the caller's map.
 */
package giftrecordapi

import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.gift.InteractGifts
import cn.lannenia.peanut.bean.gift.SendGiftRecordBean
import cn.ralvitor.retrofit.response.HttpResponse
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.QueryMap

/**
 * Stops Kotlin from writing Map<String, ? extends Object> into the Java signatures that Retrofit
 * reads by reflection.
 */
@JvmSuppressWildcards
interface GiftRecordApi {

    /**
     * 房间送礼记录（page, size）
     */
    @GET("api/auth/voice/rooms/{id}/gift/records")
    fun getSendGiftRecords(@Path("id") lantaRenId: Long, @QueryMap params: Map<String, Any>): Observable<HttpResponse<BasePageBean<SendGiftRecordBean>>>

    /**
     * 互动礼物（voice_room_id）
     */
    @GET("api/auth/gift/interact")
    fun getInteractGifts(@QueryMap params: Map<String, Any>): Observable<HttpResponse<InteractGifts>>
}
