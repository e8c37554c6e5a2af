/*
 * Declares Retrofit endpoints for servers, channels, members, roles ("identify") and friends. Each
 * one returns an RxJava Observable of the HttpResponse envelope. Every method takes a mutable
 * query map sent as URL query parameters. Writes also take a prebuilt RequestBody, and ids are
 * placed into the path. As with Retrofit's RxJava adapter, a request is made only when the
 * Observable is subscribed.
 */
package app.qchat.api

import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.func.FriendBean
import cn.lannenia.peanut.bean.qchat.QChatChannelInfoBean
import cn.lannenia.peanut.bean.qchat.QChatIdentifyBean
import cn.lannenia.peanut.bean.qchat.QChatIdentifyDetailInfoBean
import cn.lannenia.peanut.bean.qchat.QChatIdentifyInfoBean
import cn.lannenia.peanut.bean.qchat.QChatStarGuideBean
import cn.lannenia.peanut.bean.qchat.QChatStarHomeInfoBean
import cn.lannenia.peanut.bean.qchat.QChatStarInfoBean
import cn.lannenia.peanut.bean.qchat.StarUserListTitleBarBean
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.QueryMap
import okhttp3.RequestBody

/**
 * Keeps the generated Java signatures free of wildcard types, so Retrofit reads the map and body
 * parameters as plain generic types.
 */
@JvmSuppressWildcards
interface QChatApi {

    /**
     * Returns one page of servers, with paging taken from whatever keys the caller puts in params.
     */
    @GET("api/auth/qchat/server/page")
    fun getServerPage(@QueryMap params: MutableMap<String, Any>): Observable<HttpResponse<BasePageBean<QChatStarInfoBean>>>

    /**
     * 获取星球指南页数据
     */
    @GET("api/auth/qchat/server/guide")
    fun getServerGuide(@QueryMap params: MutableMap<String, Any>): Observable<HttpResponse<QChatStarGuideBean>>

    /**
     * 获取星球主页数据
     */
    @GET("api/auth/qchat/server/{serverId}/home")
    fun getServerHome(
        @Path("serverId")
        serverId: Long,
        @QueryMap params: MutableMap<String, Any>
    ): Observable<HttpResponse<QChatStarHomeInfoBean>>

    /**
     * 获取星球仅访问数据
     */
    @GET("api/auth/qchat/server/{serverId}/visit")
    fun getServerVisit(
        @Path("serverId")
        serverId: Long,
        @QueryMap params: MutableMap<String, Any>
    ): Observable<HttpResponse<QChatStarHomeInfoBean>>

    /**
     * 获取星球 详情
     */
    @GET("api/auth/qchat/server/{serverId}/detail")
    fun getServerDetail(
        @Path("serverId")
        serverId: Long,
        @QueryMap params: MutableMap<String, Any>
    ): Observable<HttpResponse<QChatStarInfoBean>>

    /**
     * Fetches the title bar data used above a user list.
     */
    @GET("api/auth/qchat/identify/bar")
    fun getIdentifyBar(@QueryMap params: MutableMap<String, Any>): Observable<HttpResponse<StarUserListTitleBarBean>>


    /**
     * 获取星球 隐私权限配置
     */
    @GET("api/auth/qchat/server/{serverId}/privacy")
    fun getServerPrivacy(
        @Path("serverId")
        serverId: Long,
        @QueryMap params: MutableMap<String, Any>
    ): Observable<HttpResponse<QChatIdentifyDetailInfoBean?>>


    /**
     * 创建频道
     */
    @POST("api/auth/qchat/channel")
    fun createChannel(
        @QueryMap params: MutableMap<String, Any>,
        @Body view: RequestBody
    ): Observable<HttpResponse<QChatChannelInfoBean>>


    /**
     * Uses the same path as createChannel, with PUT instead of POST, so the server tells create
     * from update by the HTTP method.
     */
    @PUT("api/auth/qchat/channel")
    fun updateChannel(
        @QueryMap params: MutableMap<String, Any>,
        @Body view: RequestBody
    ): Observable<HttpResponse<QChatChannelInfoBean>>

    /**
     * 邀请成员
     */
    @POST("api/auth/qchat/member/invite")
    fun inviteMember(
        @QueryMap params: MutableMap<String, Any>,
        @Body view: RequestBody
    ): Observable<HttpResponse<Any>>


    /**
     * 踢出成员
     */
    @POST("api/auth/qchat/member/kick")
    fun kickMember(
        @QueryMap params: MutableMap<String, Any>,
        @Body view: RequestBody
    ): Observable<HttpResponse<Any>>


    /**
     * 成员退出
     */
    @POST("api/auth/qchat/member/leave")
    fun leaveMember(
        @QueryMap params: MutableMap<String, Any>,
        @Body view: RequestBody
    ): Observable<HttpResponse<Any>>

    /**
     * 好友列表
     */
    @GET("api/auth/friend")
    fun getFriends(@QueryMap params: MutableMap<String, Any>): Observable<HttpResponse<BasePageBean<FriendBean>>>


    /**
     * 删除频道
     */
    @DELETE("api/auth/qchat/channel/{channelId}")
    fun deleteChannel(
        @Path("channelId")
        id: Long,
        @QueryMap params: MutableMap<String, Any>
    ): Observable<HttpResponse<Boolean>>

    /**
     * Reads a single channel by the id placed in the path.
     */
    @GET("api/auth/qchat/channel/{channelId}")
    fun getChannel(
        @Path("channelId")
        id: Long,
        @QueryMap params: MutableMap<String, Any>
    ): Observable<HttpResponse<QChatChannelInfoBean>>

    /**
     * Fetches all roles in one response object.
     */
    @GET("api/auth/qchat/identify")
    fun getIdentify(@QueryMap params: MutableMap<String, Any>): Observable<HttpResponse<QChatIdentifyBean>>


    /**
     * 获取某一个权限组
     */
    @GET("api/auth/qchat/identify/{roleId}/detail")
    fun getIdentifyDetail(
        @Path("roleId")
        roleId: Long,
        @QueryMap params: MutableMap<String, Any>
    ): Observable<HttpResponse<QChatIdentifyDetailInfoBean>>


    /**
     *删除权限
     */
    @DELETE("api/auth/qchat/identify/{roleId}")
    fun deleteIdentify(
        @Path("roleId")
        roleId: Long,
        @QueryMap params: MutableMap<String, Any>
    ): Observable<HttpResponse<Any>>


    /**
     *修改权限顺序
     */
    @PUT("api/auth/qchat/identify/priority")
    fun setIdentifyPriority(
        @QueryMap params: MutableMap<String, Any>,
        @Body view: RequestBody
    ): Observable<HttpResponse<Any?>>


    /**
     * The response type is nullable, so callers must handle a missing role body.
     */
    @POST("api/auth/qchat/identify")
    fun createIdentify(
        @QueryMap params: MutableMap<String, Any>,
        @Body view: RequestBody
    ): Observable<HttpResponse<QChatIdentifyInfoBean?>>


    /**
     * Updates a role with the same path as createIdentify, using PUT.
     */
    @PUT("api/auth/qchat/identify")
    fun updateIdentify(
        @QueryMap params: MutableMap<String, Any>,
        @Body view: RequestBody
    ): Observable<HttpResponse<QChatIdentifyInfoBean?>>


    /**
     * Sends the new server order in the body, and the server replies with a Boolean.
     */
    @PUT("api/auth/qchat/server/sort")
    fun sortServers(
        @QueryMap params: MutableMap<String, Any>,
        @Body view: RequestBody
    ): Observable<HttpResponse<Boolean>>


    /**
     * Updates a server via PUT and returns the resulting server info.
     */
    @PUT("api/auth/qchat/server")
    fun updateServer(
        @QueryMap params: MutableMap<String, Any>,
        @Body view: RequestBody
    ): Observable<HttpResponse<QChatStarInfoBean>>

    /**
     * Creates a server via POST on the same path and returns its info.
     */
    @POST("api/auth/qchat/server")
    fun createServer(
        @QueryMap params: MutableMap<String, Any>,
        @Body view: RequestBody
    ): Observable<HttpResponse<QChatStarInfoBean>>


    /**
     * Submits a request to join, with the details in the body.
     */
    @POST("api/auth/qchat/member/apply")
    fun applyMember(
        @QueryMap params: MutableMap<String, Any>,
        @Body view: RequestBody
    ): Observable<HttpResponse<Any?>>


    /**
     * Deletes the server whose id is placed in the path.
     */
    @DELETE("api/auth/qchat/server/{serverId}")
    fun deleteServer(
        @Path("serverId")
        serverId: Long,
        @QueryMap params: MutableMap<String, Any>
    ): Observable<HttpResponse<Any?>>
}
