/*
 * Wraps the QChat Retrofit service in callback-style calls for stars, channels, identities,
 * friends and members. Each method builds base request params from the application context, adds
 * its own query keys or a JSON body, calls one QChatApi endpoint, maps the response with
 * ResponseMapper, applies SchedulerUtils.applySchedulers(), and subscribes the caller's
 * ApiCallback. Every resulting subscription joins one shared CompositeDisposable, so cancelAll()
 * can stop all pending callbacks together. No method depends on another, and none needs to be
 * called first.
 */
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
import rx.ResponseMapper
import rx.SchedulerUtils
import json.JsonUtils
import request.RequestParams
import network.config.NetworkManager
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import io.reactivex.disposables.CompositeDisposable

/**
 * Each instance creates its own service and its own container, so cancelAll() on one repository
 * leaves requests started through another untouched.
 */
class QChatRepository {
    // Holds every pending request so that cancelAll() can drop them together
    val clientLazy: Lazy<CompositeDisposable> = lazy { CompositeDisposable() }
    /**
     * Created once, when the repository is constructed, from NetworkManager's default Retrofit;
     * every method below sends through this same instance.
     */
    val service: QChatApi =
        NetworkManager.getInstance().defaultRetrofit().create(QChatApi::class.java)

    /**
     * The first read from any method creates the container; Kotlin's default lazy is synchronized,
     * so concurrent first calls still share one instance.
     */
    val client: CompositeDisposable
        get() = clientLazy.value

    /**
     * The whole body object is serialized with JsonUtils.toJson and sent as UTF-8 JSON to
     * updateServer; the decoded QChatStarInfoBean reaches subscriber.
     */
    fun updateStar(mQChatStarUpdateBody: QChatStarUpdateBody, subscriber: ApiCallback<QChatStarInfoBean>) {
        // No query keys are added here; every field travels in the JSON body.
        val params = RequestParams.RequestParamsBuilder().create(MainApplication.getAppContext())
        val requestBody = RequestBody.create(
            "application/json; charset=utf-8".toMediaType(),
            JsonUtils.toJson(mQChatStarUpdateBody)
        )
        // subscribeWith returns the subscriber itself, so ApiCallback must be a Disposable for
        // client.add to accept it; this registration is what lets cancelAll() reach the request.
        client.add(
            service.updateServer(params, requestBody).map(ResponseMapper())
                .compose(SchedulerUtils.applySchedulers()).subscribeWith(subscriber)
        )
    }

    /**
     * The text is passed to sortServers exactly as given, with no parsing, so the caller must
     * supply the complete JSON document.
     */
    fun postJson(body: String, subscriber: ApiCallback<Boolean>) {
        val params = RequestParams.RequestParamsBuilder().create(MainApplication.getAppContext())
        val requestBody = RequestBody.create(
            "application/json; charset=utf-8".toMediaType(), body
        )
        client.add(
            service.sortServers(
                params,
                requestBody
            ).map(ResponseMapper()).compose(SchedulerUtils.applySchedulers())
                .subscribeWith(subscriber)
        )
    }

    /**
     * clear() disposes every tracked subscription and empties the container but keeps it usable,
     * so later calls still work; disposed callbacks receive nothing further. Calling this before
     * any request simply creates an empty container.
     */
    fun cancelAll() {
        client.clear()
    }

    /**
     * starUid is sent both as the path argument of deleteIdentify and as the role_id query key,
     * alongside server_id.
     */
    fun setRole(serverId: Long, starUid: Long, subscriber: ApiCallback<Any>) {
        val params = RequestParams.RequestParamsBuilder().append("server_id", serverId)
            .append("role_id", starUid).create(MainApplication.getAppContext())
        client.add(
            service.deleteIdentify(starUid, params)
                .map(ResponseMapper())
                .compose(SchedulerUtils.applySchedulers())
                .subscribeWith(subscriber)
        )
    }

    /**
     * serverId is sent twice: as the path argument and under the camel-case query key serverId.
     */
    fun dismissServer(serverId: Long, subscriber: ApiCallback<Any>) {
        val params = RequestParams.RequestParamsBuilder().append("serverId", serverId)
            .create(MainApplication.getAppContext())
        client.add(
            service.deleteServer(
                serverId,
                params
            ).map(ResponseMapper()).compose(SchedulerUtils.applySchedulers())
                .subscribeWith(subscriber)
        )
    }

    /**
     * channelId is sent only as the path argument; the query carries just the base params.
     */
    fun getChannelInfo(channelId: Long, subscriber: ApiCallback<QChatChannelInfoBean>) {
        val params = RequestParams.RequestParamsBuilder().create(MainApplication.getAppContext())
        client.add(
            service.getChannel(
                channelId,
                params
            ).map(ResponseMapper()).compose(SchedulerUtils.applySchedulers())
                .subscribeWith(subscriber)
        )
    }

    /**
     * starId travels only as the snake-case query key server_id; the endpoint takes no path
     * argument.
     */
    fun getIdentify(starId: Long, subscriber: ApiCallback<QChatIdentifyBean>) {
        val params = RequestParams.RequestParamsBuilder().append("server_id", starId)
            .create(MainApplication.getAppContext())
        client.add(
            service.getIdentify(params).map(ResponseMapper())
                .compose(SchedulerUtils.applySchedulers()).subscribeWith(subscriber)
        )
    }

    /**
     * role_id is sent both as the path argument and as a query key, while server_id appears only
     * in the query.
     */
    fun getIdentifyDetail(serverId: Long, role_id: Long, subscriber: ApiCallback<QChatIdentifyDetailInfoBean>) {
        val params = RequestParams.RequestParamsBuilder().append("server_id", serverId)
            .append("role_id", role_id)
            .create(MainApplication.getAppContext())
        client.add(
            service.getIdentifyDetail(role_id, params)
                .map(ResponseMapper())
                .compose(SchedulerUtils.applySchedulers())
                .subscribeWith(subscriber)
        )
    }

    /**
     * Calls getServerPrivacy with serverId as path and server_id query key, and decodes the reply
     * as QChatIdentifyDetailInfoBean.
     */
    fun getIdentifyDetailByServer(serverId: Long, subscriber: ApiCallback<QChatIdentifyDetailInfoBean>) {
        val params = RequestParams.RequestParamsBuilder().append("server_id", serverId)
            .create(MainApplication.getAppContext())
        client.add(
            service.getServerPrivacy(serverId, params)
                .map(ResponseMapper())
                .compose(SchedulerUtils.applySchedulers())
                .subscribeWith(subscriber)
        )
    }

    /**
     * Uses the camel-case key serverId, not server_id as in getIdentify, together with starId as
     * the path argument.
     */
    fun getStarInfo(starId: Long, subscriber: ApiCallback<QChatStarInfoBean>) {
        val params = RequestParams.RequestParamsBuilder().append("serverId", starId)
            .create(MainApplication.getAppContext())
        client.add(
            service.getServerDetail(starId, params)
                .map(ResponseMapper()).compose(SchedulerUtils.applySchedulers())
                .subscribeWith(subscriber)
        )
    }

    /**
     * uid and page go into the query unchanged, so the page base (zero or one) is whatever the
     * caller passes.
     */
    fun getFriendPage(uid: Long, page: Int, subscriber: ApiCallback<BasePageBean<FriendBean>>) {
        val params = RequestParams.RequestParamsBuilder().append("uid", uid)
            .append("page", page).create(MainApplication.getAppContext())
        client.add(
            service.getFriends(params)
                .map(ResponseMapper()).compose(SchedulerUtils.applySchedulers())
                .subscribeWith(subscriber)
        )
    }

    /**
     * Takes no input beyond the base params; the result comes back as QChatStarGuideBean.
     */
    fun getStarGuide(subscriber: ApiCallback<QChatStarGuideBean>) {
        val params = RequestParams.RequestParamsBuilder().create(MainApplication.getAppContext())
        client.add(
            service.getServerGuide(params)
                .map(ResponseMapper()).compose(SchedulerUtils.applySchedulers())
                .subscribeWith(subscriber)
        )
    }

    /**
     * Same path argument and query key as getStarOverview, but sent to getServerHome instead of
     * getServerVisit.
     */
    fun getStarHome(starId: Long, subscriber: ApiCallback<QChatStarHomeInfoBean>) {
        val params = RequestParams.RequestParamsBuilder().append("serverId", starId)
            .create(MainApplication.getAppContext())
        client.add(
            service.getServerHome(starId, params)
                .map(ResponseMapper()).compose(SchedulerUtils.applySchedulers())
                .subscribeWith(subscriber)
        )
    }

    /**
     * The query always carries size=200; the size argument is sent as total instead. Example:
     * page=2, sortType=5, size=30 gives page=2, size=200, timestamp=5, total=30, while page=2,
     * sortType=0, size=0 gives just page=2, size=200.
     */
    fun getStarPage(page: Int, sortType: Long, size: Int, subscriber: ApiCallback<BasePageBean<QChatStarInfoBean>>) {
        val requsetParamsBuilder = RequestParams.RequestParamsBuilder().append("page", page)
            .append("size", 200)
        // A sortType of zero or below leaves timestamp out entirely rather than sending 0.
        if (sortType > 0) {
            requsetParamsBuilder.append("timestamp", sortType)
        }
        // Zero or negative sizes omit total, so the endpoint receives no total key.
        if (size > 0) {
            requsetParamsBuilder.append("total", size)
        }
        client.add(
            service.getServerPage(
                requsetParamsBuilder.create(MainApplication.getAppContext())
            ).map(ResponseMapper()).compose(SchedulerUtils.applySchedulers()).subscribeWith(subscriber)
        )
    }

    /**
     * Both uid and server_id are query keys; getIdentifyBar takes no path argument.
     */
    fun getStarUserListTitle(uid: Long, serverId: Long, subscriber: ApiCallback<StarUserListTitleBarBean>) {
        val params = RequestParams.RequestParamsBuilder().append("uid", uid)
            .append("server_id", serverId)
            .create(MainApplication.getAppContext())
        client.add(
            service.getIdentifyBar(params)
                .map(ResponseMapper()).compose(SchedulerUtils.applySchedulers())
                .subscribeWith(subscriber)
        )
    }

    /**
     * Shares its key and path argument with getStarHome and decodes the same
     * QChatStarHomeInfoBean, but calls getServerVisit.
     */
    fun getStarOverview(starId: Long, subscriber: ApiCallback<QChatStarHomeInfoBean>) {
        val params = RequestParams.RequestParamsBuilder().append("serverId", starId)
            .create(MainApplication.getAppContext())
        client.add(
            service.getServerVisit(starId, params)
                .map(ResponseMapper()).compose(SchedulerUtils.applySchedulers())
                .subscribeWith(subscriber)
        )
    }

    /**
     * The application body is serialized whole and posted to applyMember; the callback is typed
     * Any, so the result carries no specific bean.
     */
    fun applyAddStar(mQChatApplyAddStarBody: QChatApplyAddStarBody, subscriber: ApiCallback<Any>) {
        val params = RequestParams.RequestParamsBuilder().create(MainApplication.getAppContext())
        val requestBody = RequestBody.create(
            "application/json; charset=utf-8".toMediaType(), JsonUtils.toJson(
                mQChatApplyAddStarBody
            )
        )
        client.add(
            service.applyMember(
                params,
                requestBody
            ).map(ResponseMapper()).compose(SchedulerUtils.applySchedulers())
                .subscribeWith(subscriber)
        )
    }

    /**
     * Unlike the other creators, this builds the JSON by hand: the channelId argument fills
     * category_id, and uid is read from UserSession at call time, not passed in.
     */
    fun createChannel(serverId: Long, channelId: Long, channelName: String, subscriber: ApiCallback<QChatChannelInfoBean>) {
        val params = RequestParams.RequestParamsBuilder().create(MainApplication.getAppContext())
        // The keys category_id, server_id, name and uid form the entire body; adding a field means
        // another put here.
        val builder = JsonBuilder.create().put("category_id", channelId).put("server_id", serverId)
            .put("name", channelName).put("uid", UserSession.getUid2())
        val json = builder.json
        val requestBody = RequestBody.create(
            "application/json; charset=utf-8".toMediaType(),
            json.toString()
        )
        client.add(
            service.createChannel(
                params,
                requestBody
            ).map(ResponseMapper()).compose(SchedulerUtils.applySchedulers())
                .subscribeWith(subscriber)
        )
    }

    /**
     * Serializes the identity body and posts it to createIdentify, delivering the created
     * QChatIdentifyInfoBean.
     */
    fun submitIdentify(mQChatIdentifyBody: QChatIdentifyBody, subscriber: ApiCallback<QChatIdentifyInfoBean>) {
        val params = RequestParams.RequestParamsBuilder().create(MainApplication.getAppContext())
        val requestBody = RequestBody.create(
            "application/json; charset=utf-8".toMediaType(), JsonUtils.toJson(
                mQChatIdentifyBody
            )
        )
        client.add(
            service.createIdentify(
                params,
                requestBody
            ).map(ResponseMapper()).compose(SchedulerUtils.applySchedulers())
                .subscribeWith(subscriber)
        )
    }

    /**
     * Posts the serialized create body to createServer; the reply is decoded as QChatStarInfoBean.
     */
    fun createStar(mQChatStarCreateBody: QChatStarCreateBody, subscriber: ApiCallback<QChatStarInfoBean>) {
        val params = RequestParams.RequestParamsBuilder().create(MainApplication.getAppContext())
        val requestBody = RequestBody.create(
            "application/json; charset=utf-8".toMediaType(), JsonUtils.toJson(
                mQChatStarCreateBody
            )
        )
        client.add(
            service.createServer(
                params,
                requestBody
            ).map(ResponseMapper()).compose(SchedulerUtils.applySchedulers())
                .subscribeWith(subscriber)
        )
    }

    /**
     * Calls deleteChannel with starId as the path argument and only base params, delivering a
     * Boolean to subscriber.
     */
    fun isStarJoined(starId: Long, subscriber: ApiCallback<Boolean>) {
        val params = RequestParams.RequestParamsBuilder().create(MainApplication.getAppContext())
        client.add(
            service.deleteChannel(starId, params)
                .map(ResponseMapper())
                .compose(SchedulerUtils.applySchedulers()).subscribeWith(subscriber)
        )
    }

    /**
     * The kick body is serialized whole and posted to kickMember; success or failure reaches
     * subscriber as Any.
     */
    fun kickStarUser(mQChatStarUserKickBody: QChatStarUserKickBody, subscriber: ApiCallback<Any>) {
        val params = RequestParams.RequestParamsBuilder().create(MainApplication.getAppContext())
        val requestBody = RequestBody.create(
            "application/json; charset=utf-8".toMediaType(), JsonUtils.toJson(
                mQChatStarUserKickBody
            )
        )
        client.add(
            service.kickMember(
                params,
                requestBody
            ).map(ResponseMapper())
                .compose(SchedulerUtils.applySchedulers())
                .subscribeWith(subscriber)
        )
    }

    /**
     * Posts the serialized leave body to leaveMember; no query keys are added.
     */
    fun leaveStar(mLeaveQChatStarBody: LeaveQChatStarBody, subscriber: ApiCallback<Any>) {
        val params = RequestParams.RequestParamsBuilder().create(MainApplication.getAppContext())
        val requestBody = RequestBody.create(
            "application/json; charset=utf-8".toMediaType(), JsonUtils.toJson(
                mLeaveQChatStarBody
            )
        )
        client.add(
            service.leaveMember(
                params,
                requestBody
            ).map(ResponseMapper())
                .compose(SchedulerUtils.applySchedulers())
                .subscribeWith(subscriber)
        )
    }

    /**
     * The share body goes to inviteMember, serialized the same way as the other JSON posts.
     */
    fun shareFriend(mShareFriendBody: ShareFriendBody, subscriber: ApiCallback<Any>) {
        val params = RequestParams.RequestParamsBuilder().create(MainApplication.getAppContext())
        val requestBody = RequestBody.create(
            "application/json; charset=utf-8".toMediaType(), JsonUtils.toJson(
                mShareFriendBody
            )
        )
        client.add(
            service.inviteMember(
                params,
                requestBody
            ).map(ResponseMapper()).compose(SchedulerUtils.applySchedulers())
                .subscribeWith(subscriber)
        )
    }

    /**
     * Posts the update body to updateIdentify; the reply is decoded as QChatIdentifyInfoBean.
     */
    fun updateIdentify(mQChatIdentifyUpdateBody: QChatIdentifyUpdateBody, subscriber: ApiCallback<QChatIdentifyInfoBean>) {
        val params = RequestParams.RequestParamsBuilder().create(MainApplication.getAppContext())
        val requestBody = RequestBody.create(
            "application/json; charset=utf-8".toMediaType(), JsonUtils.toJson(
                mQChatIdentifyUpdateBody
            )
        )
        client.add(
            service.updateIdentify(
                params,
                requestBody
            ).map(ResponseMapper()).compose(SchedulerUtils.applySchedulers())
                .subscribeWith(subscriber)
        )
    }

    /**
     * Serializes the channel update and posts it to updateChannel, returning the updated
     * QChatChannelInfoBean.
     */
    fun updateChannel(mQChatChannelUpdateBody: QChatChannelUpdateBody, subscriber: ApiCallback<QChatChannelInfoBean>) {
        val params = RequestParams.RequestParamsBuilder().create(MainApplication.getAppContext())
        val requestBody = RequestBody.create(
            "application/json; charset=utf-8".toMediaType(), JsonUtils.toJson(
                mQChatChannelUpdateBody
            )
        )
        client.add(
            service.updateChannel(
                params,
                requestBody
            ).map(ResponseMapper()).compose(SchedulerUtils.applySchedulers())
                .subscribeWith(subscriber)
        )
    }

    /**
     * The serialized QChatIdentifyBodyBean is posted to setIdentifyPriority; the callback receives
     * an untyped Any result.
     */
    fun applyIdentify(mQChatIdentifyBodyBean: QChatIdentifyBodyBean, subscriber: ApiCallback<Any>) {
        val params = RequestParams.RequestParamsBuilder().create(MainApplication.getAppContext())
        val requestBody = RequestBody.create(
            "application/json; charset=utf-8".toMediaType(), JsonUtils.toJson(
                mQChatIdentifyBodyBean
            )
        )
        client.add(
            service.setIdentifyPriority(
                params,
                requestBody
            ).map(ResponseMapper()).compose(SchedulerUtils.applySchedulers())
                .subscribeWith(subscriber)
        )
    }
}
