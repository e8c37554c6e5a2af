package lantaren.mike

import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.bean.room.MikeResult
import e40.a_2
import e40.o_2
import e40.u_2
import i00.i_2
import y20.d0_2

interface MikeApi {
    /**
     * Every mike action shares this one endpoint; operate_type in the body selects it.
     */
    @o_2("api/auth/voice/rooms/mike")
    fun postMike(@u_2 params: Map<String, Any>, @a_2 body: d0_2): i_2<HttpResponse<MikeResult>>
}
