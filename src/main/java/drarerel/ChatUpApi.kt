package drarerel

import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.ChatUpTabHomeBean
import cn.lannenia.peanut.bean.ChatUpTabListBean
import cn.lannenia.peanut.bean.CreateChatUpContentBean
import cn.lannenia.peanut.bean.RandomChatUpContentBean
import cn.lannenia.peanut.bean.VerifyChatUpBean

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

import io.reactivex.Observable

import okhttp3.RequestBody

/**
 * All five calls send their arguments as query parameters through the map. Only
 * createJallaLixContent also carries a request body. Every result comes back as an HttpResponse
 * wrapped in Observable.
 */
@JvmSuppressWildcards
interface ChatUpApi {

    /**
     * 获取首页信息
     */
    @GET("api/auth/sollatix/v2/home")
    fun fetchJallaLixHome(@QueryMap params: MutableMap<String, Any>): Observable<HttpResponse<ChatUpTabHomeBean>>

    /**
     * 获取列表
     */
    @GET("api/auth/sollatix/v2/list")
    fun fetchJallaLixList(@QueryMap params: MutableMap<String, Any>)
            : Observable<HttpResponse<BasePageBean<ChatUpTabListBean>>>

    /**
     * 发布模板
     */
    @POST("api/auth/sollatix/v2/create")
    fun createJallaLixContent(@QueryMap params: MutableMap<String, Any>, @Body mediaBody: RequestBody)
            : Observable<HttpResponse<CreateChatUpContentBean>>

    /**
     * 验证搭讪
     */
    @POST("api/auth/sollatix/v2/match")
    fun matchJallaLix(@QueryMap params: MutableMap<String, Any>): Observable<HttpResponse<VerifyChatUpBean>>

    /**
     * 随机模板
     */
    @POST("api/auth/sollatix/v2/random")
    fun fetchRandomContent(@QueryMap params: MutableMap<String, Any>)
            : Observable<HttpResponse<RandomChatUpContentBean>>
}
