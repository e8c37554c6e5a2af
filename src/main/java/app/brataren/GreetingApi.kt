package app.brataren

import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.bean.GreetingRecordListBean
import cn.lannenia.peanut.bean.GreetingStrategyBean
import cn.lannenia.peanut.bean.GreetingStrategyListBean
import cn.lannenia.peanut.bean.BasePageBean
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap

/**
 * 一键打招呼
 *
 */
@JvmSuppressWildcards
interface GreetingApi {
    /**
     *  一键打招呼策略
     */
    @GET("api/auth/sollatix/home")
    fun getSollatixHome(@QueryMap map: Map<String, Any>): Observable<HttpResponse<GreetingStrategyListBean>>

    /**
     *  保存一键打招呼策略
     */
    @POST("api/auth/sollatix/strategy")
    fun saveSollatixStrategy(
        @QueryMap map: Map<String, Any>,
        @Body body: RequestBody
    ): Observable<HttpResponse<GreetingStrategyBean>>

    /**
     *  开关闭一键打招呼，切换策略启用状态
     */
    @POST("api/auth/sollatix/strategy/switch/{status}")
    fun switchSollatixStrategy(
        @Path("status") status: String,
        @QueryMap map: Map<String, Any>
    ): Observable<HttpResponse<Any>>

    /**
     *  一键打招呼记录
     */
    @GET("api/auth/sollatix/record")
    fun getSollatixRecords(@QueryMap map: Map<String, Any>): Observable<HttpResponse<BasePageBean<GreetingRecordListBean>>>

    /**
     *  删除打招呼记录
     */
    @DELETE("api/auth/sollatix/record")
    fun postSollatixRecord(@QueryMap map: Map<String, Any>): Observable<HttpResponse<Any>>
}
