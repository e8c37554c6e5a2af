package api

import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.WalletBean
import cn.lannenia.peanut.bean.sing.SingBean
import cn.lannenia.peanut.bean.sing.SingGuide
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap

/**
 * Retrofit endpoints of the song list and song picking (SingService). The paths are not in the
 * tree; they follow the api/auth/<area>/<action> form of the other interfaces.
 */
@JvmSuppressWildcards
interface SingApi {
    @POST("api/auth/sing/search")
    fun searchSing(
        @QueryMap params: MutableMap<String, Any>,
        @Body body: RequestBody
    ): Observable<HttpResponse<SingBean>>

    @GET("api/auth/sing/detail/{sing_id}")
    fun getSingDetail(
        @Path("sing_id") singId: Long,
        @QueryMap params: MutableMap<String, Any>
    ): Observable<HttpResponse<Any>>

    @GET("api/auth/sing/guide")
    fun getSingGuide(@QueryMap params: MutableMap<String, Any>): Observable<HttpResponse<SingGuide>>

    @GET("api/auth/sing/list")
    fun getSingList(@QueryMap params: MutableMap<String, Any>): Observable<HttpResponse<BasePageBean<SingBean>>>

    @POST("api/auth/sing/add")
    fun addSing(
        @QueryMap params: MutableMap<String, Any>,
        @Body body: RequestBody
    ): Observable<HttpResponse<SingBean>>

    @POST("api/auth/sing/delete")
    fun deleteSing(
        @QueryMap params: MutableMap<String, Any>,
        @Body body: RequestBody
    ): Observable<HttpResponse<Any>>

    /**
     * Pays for the picked songs (sing_list for one singer, or singer_uids) and returns the wallet.
     */
    @POST("api/auth/sing/pick")
    fun submitSing(
        @QueryMap params: MutableMap<String, Any>,
        @Body body: RequestBody
    ): Observable<HttpResponse<WalletBean>>
}
