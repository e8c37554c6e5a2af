package face.verify

import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.bean.FaceVerifyInfoBean
import e40.a_2
import e40.o_2
import e40.u_2
import i00.i_2
import y20.d0_2

interface FaceVerifyApi {
    /**
     * Sends only the params map with no body, unlike fetchFaceVerifyInfo, which also takes a d0_2
     * body.
     */
    @o_2("api/auth/user/face/result/callback")
    fun submitFaceCallback(@u_2 params: Map<String, Any?>): i_2<HttpResponse<Any?>?>

    @o_2("api/auth/user/face/report/info")
    fun fetchFaceVerifyInfo(
        @u_2 params: Map<String, Any?>,
        @a_2 body: d0_2
    ): i_2<HttpResponse<FaceVerifyInfoBean>?>
}
