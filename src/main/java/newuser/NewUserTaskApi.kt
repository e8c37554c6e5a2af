/*
 * Retrofit calls on one path: GET fetches new-user tasks, POST claims a stay task, PUT reports an
 * active task, each sending its map as query parameters.
 */
package newuser

import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.bean.newuser.NewUserTask
import cn.lannenia.peanut.bean.newuser.StayTaskResult
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.QueryMap
import io.reactivex.Observable

/**
 * Stops Kotlin writing Map<String, ? extends Object> into the Java signature Retrofit reads.
 */
@JvmSuppressWildcards
interface NewUserTaskApi {

    @GET("api/auth/active/task")
    fun fetchNewUserTask(@QueryMap params: Map<String, Any>): Observable<HttpResponse<NewUserTask>>

    @POST("api/auth/active/task")
    fun claimStayTask(@QueryMap params: Map<String, Any>): Observable<HttpResponse<StayTaskResult>>

    @PUT("api/auth/active/task")
    fun reportActiveTask(@QueryMap params: Map<String, Any>): Observable<HttpResponse<Any>>
}
