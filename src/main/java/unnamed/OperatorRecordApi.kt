package unnamed

import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.bean.BasePageBean
import e40.f_2
import e40.u_2
import i00.i_2

interface OperatorRecordApi {
    /**
     * Fetches one page of operation records, using the parameters built by ValdaNiaModel.
     */
    @f_2("api/auth/voice/rooms/live/user/operate")
    fun getOperateRecords(@u_2 params: Map<String, Any>): i_2<HttpResponse<BasePageBean<ValdaNiaRecordBean>>>
}
