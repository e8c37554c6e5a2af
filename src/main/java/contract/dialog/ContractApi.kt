package contract.dialog

import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.bean.Contract
import cn.lannenia.peanut.bean.ContractWalWrapper
import e40.a_2
import e40.f_2
import e40.o_2
import e40.p_2
import e40.s_2
import e40.u_2
import i00.i_2
import y20.d0_2

/**
 * Every call takes a params map. The calls that send data also take a request body.
 */
interface ContractApi {

    @f_2("api/auth/contract")
    fun getContracts(@u_2 params: MutableMap<String, Any?>?): i_2<HttpResponse<ContractWalWrapper>>

    @o_2("api/auth/contract/positions")
    fun submitPositions(@u_2 params: MutableMap<String, Any?>?,
                        @a_2 body: d0_2): i_2<HttpResponse<Any>>

    /**
     * targetUid fills the {targetUid} path segment.
     */
    @f_2("api/auth/contract/{targetUid}")
    fun getContract(@s_2("targetUid") targetUid: Long,
                    @u_2 params: MutableMap<String, Any?>?): i_2<HttpResponse<Contract>>

    @p_2("api/auth/contract")
    fun updateContract(@u_2 params: MutableMap<String, Any?>?,
                       @a_2 body: d0_2): i_2<HttpResponse<Any>>

    @o_2("api/auth/contract")
    fun createContract(@u_2 params: MutableMap<String, Any?>?,
                       @a_2 body: d0_2): i_2<HttpResponse<Any>>

    @p_2("api/auth/contract/apply")
    fun applyContract(@u_2 params: MutableMap<String, Any?>?,
                      @a_2 body: d0_2): i_2<HttpResponse<Any>>

}
