package app.qchat.api2

import app.qchat.api.QChatApi
import app.util.JsonBuilder
import app.notice.filter.UserSession
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.func.FriendBean
import cn.lannenia.peanut.bean.qchat.LeaveQChatStarBody
import cn.lannenia.peanut.bean.qchat.QChatApplyAddStarBody
import cn.lannenia.peanut.bean.qchat.QChatChannelInfoBean
import cn.lannenia.peanut.bean.qchat.QChatChannelUpdateBody
import cn.lannenia.peanut.bean.qchat.QChatIdentifyBean
import cn.lannenia.peanut.bean.qchat.QChatIdentifyBody
import cn.lannenia.peanut.bean.qchat.QChatIdentifyBodyBean
import cn.lannenia.peanut.bean.qchat.QChatIdentifyDetailInfoBean
import cn.lannenia.peanut.bean.qchat.QChatIdentifyInfoBean
import cn.lannenia.peanut.bean.qchat.QChatIdentifyUpdateBody
import cn.lannenia.peanut.bean.qchat.QChatStarCreateBody
import cn.lannenia.peanut.bean.qchat.QChatStarGuideBean
import cn.lannenia.peanut.bean.qchat.QChatStarHomeInfoBean
import cn.lannenia.peanut.bean.qchat.QChatStarInfoBean
import cn.lannenia.peanut.bean.qchat.QChatStarUpdateBody
import cn.lannenia.peanut.bean.qchat.QChatStarUserKickBody
import cn.lannenia.peanut.bean.qchat.ShareFriendBody
import cn.lannenia.peanut.bean.qchat.StarUserListTitleBarBean
import callback.ApiCallback
import transformer.ResponseMapper
import transformer.SchedulerUtils
import json.JsonUtils
import params.RequestParams
import network.config.NetworkManager
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody

/**
 * Wraps QChatApi calls. Each method builds the common request params from the application context
 * and hands the call chain to the shared client, so the subscriber is the only way results reach
 * the caller.
 */
class QChatRepository {
    // Holds every pending request so that cancelAll() can drop them together
    val clientLazy: Lazy<l00.a_2> = lazy { l00.a_2() }
    /**
     * Built once per repository from the default Retrofit instance, at construction time rather
     * than on first request.
     */
    val service: QChatApi =
        NetworkManager.getInstance().defaultRetrofit().create(QChatApi::class.java)

    /**
     * The first read builds the client through clientLazy, so even calling cancelAll() on a fresh
     * repository creates one.
     */
    val client: l00.a_2
        get() = clientLazy.value

    fun updateStar(mQChatStarUpdateBody: QChatStarUpdateBody, subscriber: ApiCallback<QChatStarInfoBean>) {
        val params = RequestParams.RequestParamsBuilder().create(MainApplication.getAppContext())
        // Bean bodies are serialized with JsonUtils and sent as UTF-8 JSON. The same pattern
        // repeats in every method that takes a body object.
        val requestBody = RequestBody.create(
            "application/json; charset=utf-8".toMediaType(),
            JsonUtils.toJson(mQChatStarUpdateBody)
        )
        client.b(
            service.updateStar(params, requestBody).t(ResponseMapper())
                .i(SchedulerUtils.applySchedulers()).U(subscriber)
        )
    }

    /**
     * The body string is posted verbatim with a JSON media type and is not serialized or checked,
     * so the caller must pass well-formed JSON.
     */
    fun postJson(body: String, subscriber: ApiCallback<Boolean>) {
        val params = RequestParams.RequestParamsBuilder().create(MainApplication.getAppContext())
        val requestBody = RequestBody.create(
            "application/json; charset=utf-8".toMediaType(), body
        )
        client.b(
            service.postJson(
                params,
                requestBody
            ).t(ResponseMapper()).i(SchedulerUtils.applySchedulers())
                .U(subscriber)
        )
    }

    /**
     * Goes through the same client every request method uses, so it reaches requests from all
     * methods of this instance at once.
     */
    fun cancelAll() {
        client.d()
    }

    /**
     * starUid is sent twice: as the path argument of setRole and as the "role_id" query value,
     * next to serverId as "server_id".
     */
    fun setRole(serverId: Long, starUid: Long, subscriber: ApiCallback<Any>) {
        val params = RequestParams.RequestParamsBuilder().append("server_id", serverId)
            .append("role_id", starUid).create(MainApplication.getAppContext())
        client.b(
            service.setRole(starUid, params)
                .t(ResponseMapper())
                .i(SchedulerUtils.applySchedulers())
                .U(subscriber)
        )
    }

    /**
     * This one uses the camelCase key "serverId", unlike the "server_id" used by getIdentify and
     * setRole. Renaming it changes the query key sent.
     */
    fun dismissServer(serverId: Long, subscriber: ApiCallback<Any>) {
        val params = RequestParams.RequestParamsBuilder().append("serverId", serverId)
            .create(MainApplication.getAppContext())
        client.b(
            service.dismissServer(
                serverId,
                params
            ).t(ResponseMapper()).i(SchedulerUtils.applySchedulers())
                .U(subscriber)
        )
    }

    /**
     * channelId goes only into the path; the params carry nothing but the common fields.
     */
    fun getChannelInfo(channelId: Long, subscriber: ApiCallback<QChatChannelInfoBean>) {
        val params = RequestParams.RequestParamsBuilder().create(MainApplication.getAppContext())
        client.b(
            service.getChannelInfo(
                channelId,
                params
            ).t(ResponseMapper()).i(SchedulerUtils.applySchedulers())
                .U(subscriber)
        )
    }

    /**
     * Despite the name, starId is sent under the key "server_id".
     */
    fun getIdentify(starId: Long, subscriber: ApiCallback<QChatIdentifyBean>) {
        val params = RequestParams.RequestParamsBuilder().append("server_id", starId)
            .create(MainApplication.getAppContext())
        client.b(
            service.getIdentify(params).t(ResponseMapper())
                .i(SchedulerUtils.applySchedulers()).U(subscriber)
        )
    }

    /**
     * role_id goes both into the path argument and into the query as "role_id". The two must stay
     * the same value.
     */
    fun getIdentifyDetail(serverId: Long, role_id: Long, subscriber: ApiCallback<QChatIdentifyDetailInfoBean>) {
        val params = RequestParams.RequestParamsBuilder().append("server_id", serverId)
            .append("role_id", role_id)
            .create(MainApplication.getAppContext())
        client.b(
            service.getIdentifyDetail(role_id, params)
                .t(ResponseMapper())
                .i(SchedulerUtils.applySchedulers())
                .U(subscriber)
        )
    }

    fun getIdentifyDetailByServer(serverId: Long, subscriber: ApiCallback<QChatIdentifyDetailInfoBean>) {
        val params = RequestParams.RequestParamsBuilder().append("server_id", serverId)
            .create(MainApplication.getAppContext())
        client.b(
            service.getIdentifyDetailByServer(serverId, params)
                .t(ResponseMapper())
                .i(SchedulerUtils.applySchedulers())
                .U(subscriber)
        )
    }

    /**
     * starId is used both as the path argument and as the "serverId" query value.
     */
    fun getStarInfo(starId: Long, subscriber: ApiCallback<QChatStarInfoBean>) {
        val params = RequestParams.RequestParamsBuilder().append("serverId", starId)
            .create(MainApplication.getAppContext())
        client.b(
            service.getStarInfo(starId, params)
                .t(ResponseMapper()).i(SchedulerUtils.applySchedulers())
                .U(subscriber)
        )
    }

    /**
     * uid and page are passed through unchecked, so a zero or negative page is sent as given.
     */
    fun getFriendPage(uid: Long, page: Int, subscriber: ApiCallback<BasePageBean<FriendBean>>) {
        val params = RequestParams.RequestParamsBuilder().append("uid", uid)
            .append("page", page).create(MainApplication.getAppContext())
        client.b(
            service.getFriendPage(params)
                .t(ResponseMapper()).i(SchedulerUtils.applySchedulers())
                .U(subscriber)
        )
    }

    fun getStarGuide(subscriber: ApiCallback<QChatStarGuideBean>) {
        val params = RequestParams.RequestParamsBuilder().create(MainApplication.getAppContext())
        client.b(
            service.getStarGuide(params)
                .t(ResponseMapper()).i(SchedulerUtils.applySchedulers())
                .U(subscriber)
        )
    }

    /**
     * Same key and path argument as getStarOverview, and the same result type; only the service
     * method differs.
     */
    fun getStarHome(starId: Long, subscriber: ApiCallback<QChatStarHomeInfoBean>) {
        val params = RequestParams.RequestParamsBuilder().append("serverId", starId)
            .create(MainApplication.getAppContext())
        client.b(
            service.getStarHome(starId, params)
                .t(ResponseMapper()).i(SchedulerUtils.applySchedulers())
                .U(subscriber)
        )
    }

    /**
     * The page size sent is always 200 whatever the caller passes. The size argument goes out
     * under "total" instead, and sortType goes out under "timestamp".
     */
    fun getStarPage(page: Int, sortType: Long, size: Int, subscriber: ApiCallback<BasePageBean<QChatStarInfoBean>>) {
        // Fixed at 200. Changing it changes every star page request, not just one caller's.
        val requsetParamsBuilder = RequestParams.RequestParamsBuilder().append("page", page)
            .append("size", 200)
        // Zero or negative leaves "timestamp" out entirely. For example, sortType 0 sends only
        // page, size and possibly total.
        if (sortType > 0) {
            requsetParamsBuilder.append("timestamp", sortType)
        }
        // Zero or negative leaves "total" out. For example, size 0 with page 2 sends page=2 and
        // size=200 only.
        if (size > 0) {
            requsetParamsBuilder.append("total", size)
        }
        client.b(
            service.getStarPage(
                requsetParamsBuilder.create(MainApplication.getAppContext())
            ).t(ResponseMapper()).i(SchedulerUtils.applySchedulers()).U(subscriber)
        )
    }

    fun getStarUserListTitle(uid: Long, serverId: Long, subscriber: ApiCallback<StarUserListTitleBarBean>) {
        val params = RequestParams.RequestParamsBuilder().append("uid", uid)
            .append("server_id", serverId)
            .create(MainApplication.getAppContext())
        client.b(
            service.getStarUserListTitle(params)
                .t(ResponseMapper()).i(SchedulerUtils.applySchedulers())
                .U(subscriber)
        )
    }

    fun getStarOverview(starId: Long, subscriber: ApiCallback<QChatStarHomeInfoBean>) {
        val params = RequestParams.RequestParamsBuilder().append("serverId", starId)
            .create(MainApplication.getAppContext())
        client.b(
            service.getStarOverview(starId, params)
                .t(ResponseMapper()).i(SchedulerUtils.applySchedulers())
                .U(subscriber)
        )
    }

    fun applyAddStar(mQChatApplyAddStarBody: QChatApplyAddStarBody, subscriber: ApiCallback<Any>) {
        val params = RequestParams.RequestParamsBuilder().create(MainApplication.getAppContext())
        val requestBody = RequestBody.create(
            "application/json; charset=utf-8".toMediaType(), JsonUtils.toJson(
                mQChatApplyAddStarBody
            )
        )
        client.b(
            service.applyAddStar(
                params,
                requestBody
            ).t(ResponseMapper()).i(SchedulerUtils.applySchedulers())
                .U(subscriber)
        )
    }

    /**
     * The JSON body is assembled by hand instead of from a body bean. channelId is written as
     * "category_id", and the uid comes from the current session rather than from a parameter.
     */
    fun createChannel(serverId: Long, channelId: Long, channelName: String, subscriber: ApiCallback<QChatChannelInfoBean>) {
        val params = RequestParams.RequestParamsBuilder().create(MainApplication.getAppContext())
        // Key names here form the request body. Renaming any of them changes what is posted.
        val builder = JsonBuilder.build().add("category_id", channelId).add("server_id", serverId)
            .add("name", channelName).add("uid", UserSession.getUid2())
        val json = builder.create()
        val requestBody = RequestBody.create(
            "application/json; charset=utf-8".toMediaType(),
            json.toString()
        )
        client.b(
            service.createChannel(
                params,
                requestBody
            ).t(ResponseMapper()).i(SchedulerUtils.applySchedulers())
                .U(subscriber)
        )
    }

    fun submitIdentify(mQChatIdentifyBody: QChatIdentifyBody, subscriber: ApiCallback<QChatIdentifyInfoBean>) {
        val params = RequestParams.RequestParamsBuilder().create(MainApplication.getAppContext())
        val requestBody = RequestBody.create(
            "application/json; charset=utf-8".toMediaType(), JsonUtils.toJson(
                mQChatIdentifyBody
            )
        )
        client.b(
            service.submitIdentify(
                params,
                requestBody
            ).t(ResponseMapper()).i(SchedulerUtils.applySchedulers())
                .U(subscriber)
        )
    }

    fun createStar(mQChatStarCreateBody: QChatStarCreateBody, subscriber: ApiCallback<QChatStarInfoBean>) {
        val params = RequestParams.RequestParamsBuilder().create(MainApplication.getAppContext())
        val requestBody = RequestBody.create(
            "application/json; charset=utf-8".toMediaType(), JsonUtils.toJson(
                mQChatStarCreateBody
            )
        )
        client.b(
            service.createStar(
                params,
                requestBody
            ).t(ResponseMapper()).i(SchedulerUtils.applySchedulers())
                .U(subscriber)
        )
    }

    /**
     * The star id travels only as the path argument here; no id is added to the query params.
     */
    fun isStarJoined(starId: Long, subscriber: ApiCallback<Boolean>) {
        val params = RequestParams.RequestParamsBuilder().create(MainApplication.getAppContext())
        client.b(
            service.isStarJoined(starId, params)
                .t(ResponseMapper())
                .i(SchedulerUtils.applySchedulers()).U(subscriber)
        )
    }

    fun kickStarUser(mQChatStarUserKickBody: QChatStarUserKickBody, subscriber: ApiCallback<Any>) {
        val params = RequestParams.RequestParamsBuilder().create(MainApplication.getAppContext())
        val requestBody = RequestBody.create(
            "application/json; charset=utf-8".toMediaType(), JsonUtils.toJson(
                mQChatStarUserKickBody
            )
        )
        client.b(
            service.kickStarUser(
                params,
                requestBody
            ).t(ResponseMapper())
                .i(SchedulerUtils.applySchedulers())
                .U(subscriber)
        )
    }

    fun leaveStar(mLeaveQChatStarBody: LeaveQChatStarBody, subscriber: ApiCallback<Any>) {
        val params = RequestParams.RequestParamsBuilder().create(MainApplication.getAppContext())
        val requestBody = RequestBody.create(
            "application/json; charset=utf-8".toMediaType(), JsonUtils.toJson(
                mLeaveQChatStarBody
            )
        )
        client.b(
            service.leaveStar(
                params,
                requestBody
            ).t(ResponseMapper())
                .i(SchedulerUtils.applySchedulers())
                .U(subscriber)
        )
    }

    fun shareFriend(mShareFriendBody: ShareFriendBody, subscriber: ApiCallback<Any>) {
        val params = RequestParams.RequestParamsBuilder().create(MainApplication.getAppContext())
        val requestBody = RequestBody.create(
            "application/json; charset=utf-8".toMediaType(), JsonUtils.toJson(
                mShareFriendBody
            )
        )
        client.b(
            service.shareFriend(
                params,
                requestBody
            ).t(ResponseMapper()).i(SchedulerUtils.applySchedulers())
                .U(subscriber)
        )
    }

    fun updateIdentify(mQChatIdentifyUpdateBody: QChatIdentifyUpdateBody, subscriber: ApiCallback<QChatIdentifyInfoBean>) {
        val params = RequestParams.RequestParamsBuilder().create(MainApplication.getAppContext())
        val requestBody = RequestBody.create(
            "application/json; charset=utf-8".toMediaType(), JsonUtils.toJson(
                mQChatIdentifyUpdateBody
            )
        )
        client.b(
            service.updateIdentify(
                params,
                requestBody
            ).t(ResponseMapper()).i(SchedulerUtils.applySchedulers())
                .U(subscriber)
        )
    }

    fun updateChannel(mQChatChannelUpdateBody: QChatChannelUpdateBody, subscriber: ApiCallback<QChatChannelInfoBean>) {
        val params = RequestParams.RequestParamsBuilder().create(MainApplication.getAppContext())
        val requestBody = RequestBody.create(
            "application/json; charset=utf-8".toMediaType(), JsonUtils.toJson(
                mQChatChannelUpdateBody
            )
        )
        client.b(
            service.updateChannel(
                params,
                requestBody
            ).t(ResponseMapper()).i(SchedulerUtils.applySchedulers())
                .U(subscriber)
        )
    }

    fun applyIdentify(mQChatIdentifyBodyBean: QChatIdentifyBodyBean, subscriber: ApiCallback<Any>) {
        val params = RequestParams.RequestParamsBuilder().create(MainApplication.getAppContext())
        val requestBody = RequestBody.create(
            "application/json; charset=utf-8".toMediaType(), JsonUtils.toJson(
                mQChatIdentifyBodyBean
            )
        )
        client.b(
            service.applyIdentify(
                params,
                requestBody
            ).t(ResponseMapper()).i(SchedulerUtils.applySchedulers())
                .U(subscriber)
        )
    }
}
