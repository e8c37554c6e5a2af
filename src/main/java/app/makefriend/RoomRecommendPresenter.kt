/*
 * Loads hot room data through HotRoomApi for a caller-supplied ApiCallback. Both requests run on
 * the io scheduler, deliver mapped results on the main thread and join one lazily created
 * CompositeDisposable, so cancel drops all pending requests together.
 */
package app.makefriend

import app.pelrivex.HotRoomApi
import app.scheduler.AndroidSchedulers
import callback.ApiCallback
import rx.ResponseMapper
import rx.SchedulerUtils
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.home.makefriend.RoomBean
import cn.lannenia.peanut.bean.home.recommend.RecommendBean
import io.reactivex.disposables.CompositeDisposable as RequestManager
import request.RequestParams
import network.config.NetworkManager

class RoomRecommendPresenter {
    private val api = NetworkManager.getInstance().buildClient().create(HotRoomApi::class.java)
    private val scope = lazy { RequestManager() }

    fun cancel() {
        getScope().dispose()
    }

    fun loadRooms(page: Int, subscriber: ApiCallback<BasePageBean<RoomBean>>) {
        // Rooms are fetched 15 per page; the caller supplies the page number.
        val params = RequestParams.RequestParamsBuilder().
            put("page", page).
            put("size", 15).
            build(MainApplication.getInstance())
        getScope().add(api.getHotFeeds(params).map(ResponseMapper<BasePageBean<RoomBean>>()).subscribeOn(SchedulerUtils.io())
            .observeOn(AndroidSchedulers.getMainThread()).subscribeWith<ApiCallback<BasePageBean<RoomBean>>>(subscriber))
    }

    fun loadRecommend(subscriber: ApiCallback<RecommendBean>) {
        // The overview always asks for the first page of 15, independent of the paging used by
        // loadRooms.
        val params = RequestParams.RequestParamsBuilder().
        put("page", 1).
        put("size", 15).
        build(MainApplication.getInstance())
        this.getScope().add(this.api.getHotOverview(params).map(ResponseMapper<RecommendBean>()).subscribeOn(SchedulerUtils.io()).observeOn(AndroidSchedulers.getMainThread()).subscribeWith<ApiCallback<RecommendBean>>(subscriber))
    }

    /**
     * Returns the shared container, creating it on first call; after cancel, newly added requests
     * are disposed at once.
     */
    fun getScope(): RequestManager {
        return scope.value
    }
}
