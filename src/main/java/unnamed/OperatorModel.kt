/*
 * Fetches pages of operation records for the current voice room through a Retrofit API, runs the
 * request off the main thread and delivers the result on the main thread. Each load adds its
 * subscription to one shared CompositeDisposable, so dispose must be called when the owner goes
 * away to stop pending callbacks.
 */
package unnamed

import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.module.lantaren.CurrentVoiceRoomManager
import network.config.NetworkManager
import request.RequestCallback2
import request.RequestParams
import rx.ResponseMapper
import rx.SchedulerUtils
import io.reactivex.disposables.CompositeDisposable
import app.scheduler.AndroidSchedulers

class OperatorModel {

    private val disposables = CompositeDisposable()
    private val api = NetworkManager.getInstance().buildClient().create(OperatorRecordApi::class.java)

    fun dispose() {
        disposables.clear()
    }

    fun loadRecords(
        type: String,
        page: Int,
        subscriber: RequestCallback2<BasePageBean<OperatorRecordBean>>
    ) {
        // The page size is fixed at 20, and the room id is read from the room manager at call
        // time, so the records follow whichever room is current.
        val params = RequestParams.RequestParamsBuilder()
            .add("room_id", CurrentVoiceRoomManager.getInstance().lantaRenId)
            .add("type", type)
            .add("page", page)
            .add("size", 20)
            .build(MainApplication.instance)
        disposables.add(
            api.getOperateRecords(params)
                .map(ResponseMapper())
                .subscribeOn(SchedulerUtils.scheduler())
                .observeOn(AndroidSchedulers.getMainThread())
                .subscribeWith(subscriber)
        )
    }


}
