package app.usersetting.api

import cn.ralvitor.retrofit.response.HttpResponse
import i00.i_2
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.QueryMap
import y20.d0_2

interface UserSettingApi {

    /**
     * The response is typed Any, so callers get no typed result back.
     */
    @POST("api/auth/user/setting/property/safe")
    fun updateSafeSetting(@QueryMap params: MutableMap<String, Any>, @Body req: d0_2): i_2<HttpResponse<Any>>
}
