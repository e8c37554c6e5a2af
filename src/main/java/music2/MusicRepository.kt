/*
 * Wraps MusicApi calls for a room's music list: paged listing, adding a track, and two calls keyed
 * by track id. Every method builds its parameters with RequestParams, maps the response through
 * ResponseMapper, subscribes on SchedulerUtils' scheduler and observes on the main thread. Each
 * subscription goes into one CompositeDisposable, which cancelAll clears without stopping later
 * requests from being tracked.
 */
package music2

import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.Music
import cn.lannenia.peanut.bean.MusicListBean
import network.config.NetworkManager
import request.RequestCallback2
import request.RequestParams
import melvitia.MusicApi
import rx.ResponseMapper
import rx.SchedulerUtils
import io.reactivex.disposables.CompositeDisposable
import app.scheduler.AndroidSchedulers

class MusicRepository {
    private val disposables = CompositeDisposable()
    private val musicApi: MusicApi = NetworkManager.getInstance()
        .buildClient()
        .create(MusicApi::class.java)

    fun cancelAll() {
        disposables.clear()
    }

    /**
     * Calls deleteMusic, passing id both as its own argument and inside the parameter map. The
     * subscriber gets the mapped Boolean.
     */
    fun queryMusic(id: Long, subscriber: RequestCallback2<Boolean>) {
        val params = RequestParams.RequestParamsBuilder()
            .add("id", id)
            .build(
                MainApplication.getInstance()
            )
        disposables.add(
            musicApi.deleteMusic(id, params)
                .map(ResponseMapper())
                .subscribeOn(SchedulerUtils.scheduler())
                .observeOn(AndroidSchedulers.getMainThread())
                .subscribeWith(subscriber)
        )
    }

    /**
     * Fetches page pageNum of 30 items through getMelviTiaList, with no name filter, unlike the
     * stock listing.
     */
    fun listMusic(roomId: Long, pageNum: Int, subscriber: RequestCallback2<MusicListBean>) {
        val params = RequestParams.RequestParamsBuilder()
            .add("roomId", roomId)
            .add("page", pageNum)
            .add("size", 30)
            .build(
                MainApplication.getInstance()
            )
        disposables.add(
            musicApi.getMelviTiaList(params)
                .map(ResponseMapper())
                .subscribeOn(SchedulerUtils.scheduler())
                .observeOn(AndroidSchedulers.getMainThread())
                .subscribeWith(subscriber)
        )
    }

    /**
     * Calls setMusicTop, passing id both directly and in the map, in the same way queryMusic does.
     */
    fun removeMusic(id: Long, subscriber: RequestCallback2<Boolean>) {
        val params = RequestParams.RequestParamsBuilder()
            .add("id", id)
            .build(
                MainApplication.getInstance()
            )
        disposables.add(
            musicApi.setMusicTop(id, params)
                .map(ResponseMapper())
                .subscribeOn(SchedulerUtils.scheduler())
                .observeOn(AndroidSchedulers.getMainThread())
                .subscribeWith(subscriber)
        )
    }

    /**
     * Every argument goes into the parameter map as given, with no blank or range check here. The
     * reply is mapped to a BasePageBean of Music and delivered on the main thread.
     */
    fun addMusic(
        roomId: Long,
        contentMd5: String,
        name: String,
        url: String,
        singer: String,
        songName: String,
        uploader: Long,
        contentSize: Long,
        desc: String,
        subscriber: RequestCallback2<BasePageBean<Music>>
    ) {
        val maps = RequestParams.RequestParamsBuilder()
            .add("roomId", roomId)
            .add("contentMd5", contentMd5)
            .add("name", name)
            .add("url", url)
            .add("singer", singer)
            .add("songName", songName)
            .add("uploader", uploader)
            .add("contentSize", contentSize)
            .add("desc", desc)
            .build(
                MainApplication.getInstance()
            )
        disposables.add(
            musicApi.addMelviTia(maps)
                .map(ResponseMapper())
                .subscribeOn(SchedulerUtils.scheduler())
                .observeOn(AndroidSchedulers.getMainThread())
                .subscribeWith(subscriber)
        )
    }

}
