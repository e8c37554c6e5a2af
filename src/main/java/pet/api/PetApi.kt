package pet.api

import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.bean.MyPetManageBean
import cn.lannenia.peanut.bean.PetBean
import cn.lannenia.peanut.bean.PetChangeInfoBean
import e40.a_2
import e40.f_2
import e40.o_2
import e40.u_2
import i00.i_2
import y20.d0_2

interface PetApi {
    @f_2("api/auth/pet/data")
    fun fetchPetData(@u_2 params: Map<String, Any?>): i_2<HttpResponse<PetBean>?>

    /**
     * The three calls that take a d0_2 body all return HttpResponse<Any?>, so callers get no typed
     * payload back.
     */
    @o_2("api/auth/pet/change")
    fun changePet(
        @u_2 params: Map<String, Any?>,
        @a_2 body: d0_2
    ): i_2<HttpResponse<Any?>?>

    /**
     * Same path as changePet but under f_2 rather than o_2, so edits to either must keep the two
     * annotations distinct.
     */
    @f_2("api/auth/pet/change")
    fun fetchPetChangeInfo(@u_2 params: Map<String, Any?>): i_2<HttpResponse<PetChangeInfoBean>?>

    @o_2("api/auth/pet/name")
    fun updatePetName(
        @u_2 params: Map<String, Any?>,
        @a_2 body: d0_2
    ): i_2<HttpResponse<Any?>?>

    @f_2("api/auth/pet/home")
    fun fetchPetHome(@u_2 params: Map<String, Any?>): i_2<HttpResponse<MyPetManageBean>?>

    @o_2("api/auth/pet/hide")
    fun hidePet(
        @u_2 params: Map<String, Any?>,
        @a_2 body: d0_2
    ): i_2<HttpResponse<Any?>?>
}
