/*
 * Wraps calls on a Retrofit service in RxJava chains. Each method builds request parameters with
 * the application context, runs the call on the io scheduler, passes the response through
 * ResponseMapper and delivers the result to the given ApiCallback on the Android main thread.
 * Every subscription goes into one shared CompositeDisposable, so callers can stop all pending
 * requests together with cancelAll.
 */
package app.friends.repo

import callback.ApiCallback
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.AccompanyCardBody
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.UserMakeFriendsInfoBean
import cn.lannenia.peanut.bean.home.makefriend.FeedsBean
import cn.lannenia.peanut.bean.home.makefriend.MakeFriendBean
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import json.JsonUtils
import makefriend.MakeFriendApi as MakeFriendService
import network.config.NetworkManager
import request.RequestParams
import io.reactivex.disposables.CompositeDisposable as RequestManager
import rx.ResponseMapper
import rx.SchedulerUtils
import io.reactivex.android.schedulers.AndroidSchedulers as AppSchedulers

class MakeFriendRepository {
    /**
     * Holds the subscription of every request started here; it is created lazily on first use.
     */
    private val client by lazy { RequestManager() }
    private val service = NetworkManager.getInstance().defaultRetrofit.create(MakeFriendService::class.java)

    /**
     * CompositeDisposable.clear disposes every held request but leaves the container usable, so
     * later calls can still add new requests.
     */
    fun cancelAll() = client.clear()

    /**
     * The page size is fixed at 15 here, while type and page come from the caller.
     */
    fun getFeeds(type: String?, page: Int, subscriber: ApiCallback<BasePageBean<FeedsBean>>) {
        val params = RequestParams.RequestParamsBuilder()
            .add("type", type)
            .add("page", page)
            .add("size", 15)
            .build(MainApplication.getInstance())
        // subscribeWith returns the callback itself, so the callback is also the disposable that
        // cancelAll later disposes.
        client.add(
            service.getAccompanyFeeds(params)
                .map(ResponseMapper())
                .subscribeOn(SchedulerUtils.io())
                .observeOn(AppSchedulers.mainThread())
                .subscribeWith(subscriber)
        )
    }

    fun getRecommendList(subscriber: ApiCallback<MakeFriendBean>) {
        val params = RequestParams.RequestParamsBuilder()
            .build(MainApplication.getInstance())
        client.add(
            service.getAccompanyOverview(params)
                .map(ResponseMapper())
                .subscribeOn(SchedulerUtils.io())
                .observeOn(AppSchedulers.mainThread())
                .subscribeWith(subscriber)
        )
    }

    fun getUserInfo(uid: Long, subscriber: ApiCallback<UserMakeFriendsInfoBean>) {
        val params = RequestParams.RequestParamsBuilder()
            .add("uid", uid)
            .build(MainApplication.getInstance())
        client.add(
            service.getCardInfo(params)
                .map(ResponseMapper())
                .subscribeOn(SchedulerUtils.io())
                .observeOn(AppSchedulers.mainThread())
                .subscribeWith(subscriber)
        )
    }

    fun postAccompanyCard(postAccompanyCardBody: AccompanyCardBody, subscriber: ApiCallback<Any>) {
        val params = RequestParams.RequestParamsBuilder()
            .build(MainApplication.getInstance())
        // The card is sent as a JSON body, while the shared parameters go separately as the first
        // argument of saveCard.
        val body = JsonUtils.toJson(postAccompanyCardBody)
        val createRequestBody = body
            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        client.add(
            service.saveCard(params, createRequestBody)
                .map(ResponseMapper())
                .subscribeOn(SchedulerUtils.io())
                .observeOn(AppSchedulers.mainThread())
                .subscribeWith(subscriber)
        )
    }
}
