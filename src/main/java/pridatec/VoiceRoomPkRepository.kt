/*
 * Network repository for voice-room PK matching. Each method builds a parameter map with
 * RequestParams, calls one PkMatchApi endpoint and maps the response through ResponseMapper. It
 * runs the request on the io scheduler and delivers the result to the caller's ApiCallback on the
 * main thread. Ranking and status lookups send their values in the map, while config, invite,
 * invite update and random match send an empty map plus the body object serialized to JSON. Every
 * subscription is added to one CompositeDisposable, so cancelRequests stops all in-flight calls at
 * once.
 */
package pridatec

import json.JsonUtils
import app.scheduler.AndroidSchedulers
import callback.ApiCallback
import rx.ResponseMapper
import rx.SchedulerUtils
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.PKMatchingInfoBean
import cn.lannenia.peanut.bean.VoiceRoomPkInfoBean
import cn.lannenia.peanut.bean.VoiceRoomPkInviteBean
import cn.lannenia.peanut.bean.VoiceRoomPkInviteBody
import cn.lannenia.peanut.bean.VoiceRoomPkInviterBody
import cn.lannenia.peanut.bean.VoiceRoomPkRandomBody
import cn.lannenia.peanut.bean.VoiceRoomPkSetBody
import cn.lannenia.peanut.module.lantaren.CurrentVoiceRoomManager
import cn.lannenia.peanut.module.lantaren.module.threedpk.bean.response.ThreeDPkRankBean
import app.lantaren.pk2.PkMatchApi
import io.reactivex.disposables.CompositeDisposable
import request.RequestParams
import network.config.NetworkManager
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody

class VoiceRoomPkRepository {
    /**
     * Holds every subscription this instance starts. subscribeWith returns the ApiCallback itself,
     * and that is what gets added here.
     */
    private val requestManager = CompositeDisposable()
    /**
     * Built once per repository instance, so all methods share the same API object.
     */
    private val pkApi = NetworkManager.getInstance().buildClient().create(PkMatchApi::class.java)


    /**
     * 释放所有订阅
     */
    fun cancelRequests() {
        // After dispose, a CompositeDisposable disposes anything added later right away, so
        // requests made on this instance afterwards are cancelled as soon as they are added.
        requestManager.dispose()
    }

    /**
     * 获取房间PK排行榜
     */
    fun getRoomPKRank(type: Int, subscriber: ApiCallback<ArrayList<ThreeDPkRankBean>>) {
        // Room and disco ids are read from the current-room singleton at call time, so the ranking
        // is for whichever room is current when this runs.
        val lantaRenManager = CurrentVoiceRoomManager.getInstance()
        val map: Map<String, Any> = RequestParams.RequestParamsBuilder()
            .put("room_id", lantaRenManager.lantaRenId)
            .put("disco_id", lantaRenManager.discoId)
            .put("type", type)
            .build(MainApplication.getInstance())
        requestManager.add(
            pkApi.getMatchRank(map).map(
                ResponseMapper()
            ).subscribeOn(SchedulerUtils.io()).observeOn(AndroidSchedulers.getMainThread())
                .subscribeWith(subscriber)
        )
    }

    /**
     * 获取PK状态
     */
    fun getPKInfo(
        id: Long,
        subscriber: ApiCallback<BasePageBean<VoiceRoomPkInfoBean>>
    ) {
        // Only the PK id is sent, and the result arrives as a page of PK info beans.
        val map = RequestParams.RequestParamsBuilder()
            .put("id", id)
            .build(MainApplication.getInstance())
        requestManager.add(
            pkApi.getMatchPage(map).map(
                ResponseMapper()
            )
                .subscribeOn(SchedulerUtils.io())
                .observeOn(AndroidSchedulers.getMainThread())
                .subscribeWith(subscriber)
        )
    }

    /**
     * 设置PK
     */
    fun setPKConfig(
        mPridaTecSetBody: VoiceRoomPkSetBody,
        subscriber: ApiCallback<Any?>
    ) {
        // No explicit parameters are set; the settings travel in the JSON body instead.
        val map = RequestParams.RequestParamsBuilder().build(MainApplication.getInstance())
        val json = JsonUtils.toJson(mPridaTecSetBody)
        // The body string is encoded as UTF-8, matching the declared charset.
        val mediaType = "application/json; charset=utf-8".toMediaType()
        val body = RequestBody.create(mediaType, json)
        requestManager.add(
            pkApi.createMatch(map, body).map(
                ResponseMapper()
            )
                .subscribeOn(SchedulerUtils.io())
                .observeOn(AndroidSchedulers.getMainThread())
                .subscribeWith(subscriber)
        )
    }

    /**
     * 发送PK邀请
     */
    fun invitePK(
        mPridaTecInviteBody: VoiceRoomPkInviteBody,
        subscriber: ApiCallback<VoiceRoomPkInviteBean?>
    ) {
        // Same pattern as setPKConfig, with the invite body serialized as the request content.
        val map = RequestParams.RequestParamsBuilder().build(MainApplication.getInstance())
        val json = JsonUtils.toJson(mPridaTecInviteBody)
        val mediaType = "application/json; charset=utf-8".toMediaType()
        val body = RequestBody.create(mediaType, json)
        requestManager.add(
            pkApi.createMatchInvite(map, body).map(
                ResponseMapper()
            )
                .subscribeOn(SchedulerUtils.io())
                .observeOn(AndroidSchedulers.getMainThread())
                .subscribeWith(subscriber)
        )
    }

    /**
     * 更新PK邀请
     */
    fun matchInviter(
        mPridaTecInviterBody: VoiceRoomPkInviterBody,
        subscriber: ApiCallback<PKMatchingInfoBean?>
    ) {
        // Same empty-map-plus-JSON pattern; the response is the matching info after the invite
        // update.
        val map = RequestParams.RequestParamsBuilder().build(MainApplication.getInstance())
        val json = JsonUtils.toJson(mPridaTecInviterBody)
        val mediaType = "application/json; charset=utf-8".toMediaType()
        val body = RequestBody.create(mediaType, json)
        requestManager.add(
            pkApi.updateMatchInvite(map, body).map(
                ResponseMapper()
            )
                .subscribeOn(SchedulerUtils.io())
                .observeOn(AndroidSchedulers.getMainThread())
                .subscribeWith(subscriber)
        )
    }

    /**
     * 随机匹配PK
     */
    fun matchRandom(
        mPridaTecRandomBody: VoiceRoomPkRandomBody,
        subscriber: ApiCallback<PKMatchingInfoBean?>
    ) {
        // Random matching uses the same pattern and also answers with matching info.
        val map = RequestParams.RequestParamsBuilder().build(MainApplication.getInstance())
        val json = JsonUtils.toJson(mPridaTecRandomBody)
        val mediaType = "application/json; charset=utf-8".toMediaType()
        val body = RequestBody.create(mediaType, json)
        requestManager.add(
            pkApi.joinRandomMatch(map, body).map(
                ResponseMapper()
            )
                .subscribeOn(SchedulerUtils.io())
                .observeOn(AndroidSchedulers.getMainThread())
                .subscribeWith(subscriber)
        )
    }


}
