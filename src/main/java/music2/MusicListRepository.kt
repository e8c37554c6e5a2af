/*
 * Calls MusicApi for a room's music stock: listing pages and calling addToStock. Subscriptions are
 * kept so cancelAll can drop them. Each call builds its parameters with RequestParams, maps the
 * reply with ResponseMapper, subscribes on SchedulerUtils' scheduler and delivers to the
 * subscriber on the main thread.
 */
package music2

import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.MusicListBean
import network.config.NetworkManager
import request.RequestCallback2
import request.RequestParams
import melvitia.MusicApi
import rx.ResponseMapper
import rx.SchedulerUtils
import io.reactivex.disposables.CompositeDisposable
import app.scheduler.AndroidSchedulers

class MusicListRepository {

    private val disposables = CompositeDisposable()
    private val musicApi: MusicApi = NetworkManager.getInstance()
        .buildClient()
        .create(MusicApi::class.java)

    /**
     * Sends id and room_id to addToStock, and the subscriber receives the mapped Boolean. The room
     * key is room_id here, while the listing uses roomId.
     */
    fun checkMusic(id: Long, roomId: Long, subscriber: RequestCallback2<Boolean>) {
        val params = RequestParams.RequestParamsBuilder()
            .add("id", id)
            .add("room_id", roomId)
            .build(
                MainApplication.getInstance()
            )
        disposables.add(
            musicApi.addToStock(params)
                .map(ResponseMapper())
                .subscribeOn(SchedulerUtils.scheduler())
                .observeOn(AndroidSchedulers.getMainThread())
                .subscribeWith(subscriber)
        )
    }

    fun cancelAll() {
        disposables.clear()
    }

    fun listMelviTia(roomId: Long, nameLike: String?, pageNum: Int,
                      subscriber: RequestCallback2<MusicListBean>) {
        // Pages hold 30 items, and pageNum is passed through as given.
        val builder = RequestParams.RequestParamsBuilder()
            .add("roomId", roomId)
            .add("page", pageNum)
            .add("size", 30)
        // A null or empty nameLike omits the where parameter entirely rather than sending an empty
        // value.
        if (!nameLike.isNullOrEmpty()) {
            builder.add("where", nameLike)
        }
        val params = builder.build(
                MainApplication.getInstance()
            )

        disposables.add(
            musicApi.getStockList(params)
                .map(ResponseMapper())
                .subscribeOn(SchedulerUtils.scheduler())
                .observeOn(AndroidSchedulers.getMainThread())
                .subscribeWith(subscriber)
        )
    }

}
