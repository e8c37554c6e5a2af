package app.lantaren.search

import cn.lannenia.peanut.bean.VoiceRoomSearchResponse
import cn.lannenia.peanut.bean.RelationBean
import cn.ralvitor.retrofit.response.HttpResponse
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * Follow / unfollow a user (the attentions resource, keyed by target_uid) and keyword search of
 * rooms, users and planets.
 */
@JvmSuppressWildcards
interface SearchService {

    @POST("api/auth/attentions")
    fun follow(@QueryMap params: Map<String, Any?>): Observable<HttpResponse<RelationBean>>

    @DELETE("api/auth/attentions")
    fun unfollow(@QueryMap params: Map<String, Any?>): Observable<HttpResponse<RelationBean>>

    @POST("api/auth/search")
    fun search(@QueryMap params: Map<String, Any?>, @Body body: RequestBody): Observable<HttpResponse<VoiceRoomSearchResponse>>
}
