package app.mirario

import cn.lannenia.peanut.module.lantaren.module.game.truth.bean.TruthInfoBean
import cn.ralvitor.retrofit.response.HttpResponse
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.QueryMap

/**
 * 真心话大冒险接口
 */
@JvmSuppressWildcards
interface TruthApi {

    /** 房间内麦上用户的真心话信息（lantaRenId, uids） */
    @GET("api/auth/mirario/info")
    fun getMiraRioInfo(
        @QueryMap params: Map<String, Any?>?
    ): Observable<HttpResponse<TruthInfoBean>>
}
