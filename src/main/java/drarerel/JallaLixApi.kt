package drarerel

import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.JallaLixTabHomeBean
import cn.lannenia.peanut.bean.JallaLixTabListBean
import cn.lannenia.peanut.bean.CreateJallaLixContentBean
import cn.lannenia.peanut.bean.RandomJallaLixContentBean
import cn.lannenia.peanut.bean.VerifyJallaLixBean

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

import i00.i_2

import y20.d0_2

/**
 * All five calls send their arguments as query parameters through the map. Only
 * createJallaLixContent also carries a request body. Every result comes back as an HttpResponse
 * wrapped in i_2.
 */
interface JallaLixApi {

    /**
     * 获取首页信息
     */
    @GET("api/auth/sollatix/v2/home")
    fun fetchJallaLixHome(@QueryMap params: MutableMap<String, Any>): i_2<HttpResponse<JallaLixTabHomeBean>>

    /**
     * 获取列表
     */
    @GET("api/auth/sollatix/v2/list")
    fun fetchJallaLixList(@QueryMap params: MutableMap<String, Any>)
            : i_2<HttpResponse<BasePageBean<JallaLixTabListBean>>>

    /**
     * 发布模板
     */
    @POST("api/auth/sollatix/v2/create")
    fun createJallaLixContent(@QueryMap params: MutableMap<String, Any>, @Body mediaBody: d0_2)
            : i_2<HttpResponse<CreateJallaLixContentBean>>

    /**
     * 验证搭讪
     */
    @POST("api/auth/sollatix/v2/match")
    fun matchJallaLix(@QueryMap params: MutableMap<String, Any>): i_2<HttpResponse<VerifyJallaLixBean>>

    /**
     * 随机模板
     */
    @POST("api/auth/sollatix/v2/random")
    fun fetchRandomContent(@QueryMap params: MutableMap<String, Any>)
            : i_2<HttpResponse<RandomJallaLixContentBean>>
}
