/*
 * Declares the Retrofit endpoints for contract records under api/auth/contract: listing contracts,
 * fetching one by target uid, creating, updating, applying and submitting positions. Each call
 * returns an RxJava Observable of an HttpResponse and takes an optional query map whose entries
 * become URL query parameters. Write calls also send a RequestBody that the caller builds.
 */
package contract.dialog

import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.bean.Contract
import cn.lannenia.peanut.bean.ContractWalWrapper
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.QueryMap
import io.reactivex.Observable
import okhttp3.RequestBody

/**
 * Stops Kotlin from putting wildcard generics into the Java signatures, which Retrofit reads by
 * reflection and rejects for parameter types.
 */
@JvmSuppressWildcards
interface ContractApi {

    @GET("api/auth/contract")
    fun getContracts(@QueryMap params: MutableMap<String, Any?>?): Observable<HttpResponse<ContractWalWrapper>>

    @POST("api/auth/contract/positions")
    fun submitPositions(@QueryMap params: MutableMap<String, Any?>?,
                        @Body body: RequestBody): Observable<HttpResponse<Any>>

    /**
     * targetUid fills the {targetUid} path segment, so this is the same base path as the list GET
     * but for a single record.
     */
    @GET("api/auth/contract/{targetUid}")
    fun getContract(@Path("targetUid") targetUid: Long,
                    @QueryMap params: MutableMap<String, Any?>?): Observable<HttpResponse<Contract>>

    @PUT("api/auth/contract")
    fun updateContract(@QueryMap params: MutableMap<String, Any?>?,
                       @Body body: RequestBody): Observable<HttpResponse<Any>>

    @POST("api/auth/contract")
    fun createContract(@QueryMap params: MutableMap<String, Any?>?,
                       @Body body: RequestBody): Observable<HttpResponse<Any>>

    /**
     * Uses PUT on a sub-path of the base path, so it is a separate endpoint from updateContract
     * even though both send a body.
     */
    @PUT("api/auth/contract/apply")
    fun applyContract(@QueryMap params: MutableMap<String, Any?>?,
                      @Body body: RequestBody): Observable<HttpResponse<Any>>

}
