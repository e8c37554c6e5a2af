/*
 * Builds the service from NetworkManager's client and runs the two background-history requests:
 * fetch by room id and delete by ids. Each response goes through ResponseMapper, runs on the io
 * scheduler and is delivered to the callback on the main thread.
 */
package zensavex

import android.content.Context
import cn.lannenia.peanut.bean.RoomBackgroundBean
import network.config.NetworkManager
import request.RequestParams
import callback.ApiCallback
import rx.ResponseMapper
import rx.SchedulerUtils
import app.scheduler.AndroidSchedulers

class RoomBackgroundModel {

    private val service: RoomBackgroundService = NetworkManager.getInstance()
        .buildClient()
        .create(RoomBackgroundService::class.java)

    /**
     * Holds only the most recently started request. Starting another overwrites it, and
     * cancelRequest disposes just that one if it is still active.
     */
    private var disposable: io.reactivex.observers.DisposableObserver<*>? = null

    fun cancelRequest() {
        if (disposable != null && !disposable!!.isDisposed) {
            disposable?.dispose()
        }
    }

    fun fetchHistory(context: Context, id: Long, subscriber: ApiCallback<List<RoomBackgroundBean>>) {
        val map: MutableMap<String, Any> = RequestParams.RequestParamsBuilder()
            .add("room_id", id)
            .build(context)
        disposable = service.getRoomBgHistory(map)
            .map(ResponseMapper())
            .subscribeOn(SchedulerUtils.io())
            .observeOn(AndroidSchedulers.getMainThread())
            .subscribeWith(subscriber)
    }

    fun deleteRoomBgs(context: Context, ids: List<Long>, subscriber: ApiCallback<Boolean>) {
        val params = RequestParams.RequestParamsBuilder()
        val concatIds = StringBuilder()
        // Appends a comma after every id, so ids [3, 7] are sent as "3,7,".
        for (id in ids) {
            concatIds.append("$id").append(",")
        }
        params.add("ids", concatIds)
        disposable = service.deleteRoomBgHistory(params.build(context))
            .map(ResponseMapper())
            .subscribeOn(SchedulerUtils.io())
            .observeOn(AndroidSchedulers.getMainThread())
            .subscribeWith(subscriber)
    }
}
