package api

import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.im.bean.keep.CPTelriNexBean
import cn.lannenia.im.bean.keep.CPTelriNexListBean

import e40.a_2
import e40.f_2
import e40.o_2
import e40.u_2

import i00.i_2

import y20.d0_2

interface CpTelriNexApi {

    @f_2("api/auth/cp/list")
    fun getCpList(@u_2 params: MutableMap<String, Any>): i_2<HttpResponse<CPTelriNexListBean>>

    /**
     * Unlike getCpList, this sends a request body along with the map parameters.
     */
    @o_2("api/auth/cp/match")
    fun matchCp(
        @u_2
        params: MutableMap<String, Any>,
        @a_2
        body: d0_2
    ): i_2<HttpResponse<CPTelriNexBean>>
}
