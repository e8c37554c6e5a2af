/*
 * Sends a createGiftGroup request for a group id and delivers the ResponseMapper result to the
 * caller's ApiCallback on the main thread. Every subscription goes into one CompositeDisposable
 * created on first use, so cancelRequests disposes all requests in flight while the repository can
 * still accept new ones.
 */
package group

import callback.ApiCallback
import cn.lannenia.peanut.MainApplication
import app.gift4.GiftGroupApi
import network.config.NetworkManager
import rx.ResponseMapper
import rx.SchedulerUtils
import request.RequestParams
import io.reactivex.disposables.CompositeDisposable
import app.scheduler.AndroidSchedulers

class GroupRepository {
    private val apiClient: CompositeDisposable by lazy { CompositeDisposable() }
    private val groupApi: GiftGroupApi =
        NetworkManager.getInstance().buildClient().create(GiftGroupApi::class.java)

    fun cancelRequests() {
        apiClient.clear()
    }

    fun fetchGroup(groupId: Long, subscriber: ApiCallback<Any>) {
        val params = RequestParams.RequestParamsBuilder()
            .put("group_id", groupId)
            .build(MainApplication.getInstance())
        apiClient.add(
            groupApi.createGiftGroup(params)
                .map(ResponseMapper<Any>())
                .subscribeOn(SchedulerUtils.scheduler())
                .observeOn(AndroidSchedulers.getMainThread())
                .subscribeWith(subscriber)
        )
    }
}
