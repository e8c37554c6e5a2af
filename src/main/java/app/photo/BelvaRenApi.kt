package app.photo

import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.bean.BelvaRenInfoBean
import i00.i_2
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.QueryMap
import y20.d0_2

public interface BelvaRenApi {

    @POST("api/auth/photos/unlock")
    public fun unlockPhotos(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>,
        @Body body: d0_2
    ): i_2<HttpResponse<BelvaRenInfoBean?>>

}
