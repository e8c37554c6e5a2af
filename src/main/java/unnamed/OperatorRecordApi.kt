package unnamed

import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.bean.BasePageBean
import retrofit2.http.GET
import retrofit2.http.QueryMap
import io.reactivex.Observable

@JvmSuppressWildcards
interface OperatorRecordApi {
    /**
     * Fetches one page of operation records, using the parameters built by OperatorModel.
     */
    @GET("api/auth/voice/rooms/live/user/operate")
    fun getOperateRecords(@QueryMap params: Map<String, Any>): Observable<HttpResponse<BasePageBean<OperatorRecordBean>>>
}
