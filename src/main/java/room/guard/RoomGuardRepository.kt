/*
 * Wraps GuardApi with four requests: the opened-guard page info, a room's guard list, a user's
 * guard list and opening a guard. Each builds RequestParams with the application context, maps the
 * response through ResponseMapper, and works on the IO scheduler. Results are delivered on the
 * main thread to the caller's RequestCallback2. Every subscription is added to disposables, so one
 * call to dispose cancels all pending requests. Any request started after that is disposed at once
 * by the CompositeDisposable.
 */
package room.guard

import json.JsonUtils
import rx.ResponseMapper
import rx.SchedulerUtils
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.GuardListWrapper
import cn.lannenia.peanut.bean.guard.OpenGuardPageInfoBean
import cn.lannenia.peanut.bean.guard.PostPayRoomGuardBean
import cn.lannenia.peanut.bean.guard.RoomGuardBean
import guard2.GuardApi
import app.scheduler.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import request.RequestCallback2
import request.RequestParams
import network.config.NetworkManager
import okhttp3.RequestBody
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType

class RoomGuardRepository {

    /**
     * Public, so callers may add or clear subscriptions directly. Once it is disposed, every later
     * add disposes the new item immediately.
     */
    val disposables = CompositeDisposable()

    private val guardApi: GuardApi =
        NetworkManager.getInstance().buildClient().create(GuardApi::class.java)
    /**
     * Sent as size by both list requests, so each page asks for up to 15 entries.
     */
    private val pageSize = 15

    /**
     * The three nullable ids are handed to the builder unchanged; no check is made here.
     */
    fun fetchOpenGuardPageInfo(
        roomId: Long?,
        liveRecordId: Long?,
        roomGuardType: String?,
        subscriber: RequestCallback2<OpenGuardPageInfoBean>
    ) {
        val params = RequestParams.RequestParamsBuilder()
            .add("room_guard_type", roomGuardType)
            .add("voice_room_id", roomId)
            .add("live_record_id", liveRecordId)
            .create(MainApplication.getAppContext())
        // subscribeOn places the network call on the IO scheduler, and observeOn moves the
        // callback to the main thread, where the subscriber may touch views.
        disposables.add(
            guardApi.getOpenedGuardPage(params)
                .map(ResponseMapper())
                .subscribeOn(SchedulerUtils.getIoScheduler())
                .observeOn(AndroidSchedulers.getMainThread())
                .subscribeWith(subscriber)
        )
    }

    /**
     * The page number is passed through as given; this class keeps no paging state between calls.
     */
    fun fetchRoomGuardList(
        roomId: Long,
        roomGuardType: String,
        page: Int,
        subscriber: RequestCallback2<BasePageBean<RoomGuardBean>>
    ) {
        val params = RequestParams.RequestParamsBuilder()
            .add("voice_room_id", roomId)
            .add("room_guard_type", roomGuardType)
            .add("page", page)
            .add("size", pageSize)
            .create(MainApplication.getAppContext())
        disposables.add(
            guardApi.getGuardList(params)
                .map(ResponseMapper())
                .subscribeOn(SchedulerUtils.getIoScheduler())
                .observeOn(AndroidSchedulers.getMainThread())
                .subscribeWith(subscriber)
        )
    }

    fun fetchUserGuardList(uid: Long, page: Int, subscriber: RequestCallback2<GuardListWrapper>) {
        val params = RequestParams.RequestParamsBuilder()
            .add("uid", uid)
            .add("page", page)
            .add("size", pageSize)
            .create(MainApplication.getAppContext())
        disposables.add(
            guardApi.getUserGuardList(params)
                .map(ResponseMapper())
                .subscribeOn(SchedulerUtils.getIoScheduler())
                .observeOn(AndroidSchedulers.getMainThread())
                .subscribeWith(subscriber)
        )
    }

    /**
     * The bean is serialised to JSON as the request body with a UTF-8 JSON media type. The params
     * builder gets no fields of its own and is only created with the application context.
     */
    fun postPayRoomGuard(postPayRoomGuardBean: PostPayRoomGuardBean, subscriber: RequestCallback2<Any>) {
        disposables.add(
            guardApi.openGuard(
                RequestParams.RequestParamsBuilder().create(MainApplication.getAppContext()),
                RequestBody.create(
                    "application/json; charset=utf-8".toMediaType(),
                    JsonUtils.objToJsonString(postPayRoomGuardBean)
                )
            ).map(ResponseMapper())
                .subscribeOn(SchedulerUtils.getIoScheduler())
                .observeOn(AndroidSchedulers.getMainThread())
                .subscribeWith(subscriber)
        )
    }

    /**
     * Disposes every subscription added so far, and the repository cannot issue working requests
     * afterwards.
     */
    fun dispose() {
        disposables.dispose()
    }

}
