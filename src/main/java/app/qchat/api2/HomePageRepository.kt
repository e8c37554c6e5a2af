/*
 * Fetches home page data. fetchHomePage builds request params from the application, calls the home
 * API, maps the response with ResponseMapper and switches between IO and main threads. It keeps
 * each subscription in a CompositeDisposable that release clears.
 */
package app.qchat.api2

import app.qchat.api.QChatHomeApi
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.qchat.HomePageBean
import io.reactivex.disposables.CompositeDisposable
import executor.RequestExecutor
import callback.ApiCallback
import network.config.NetworkManager
import request.RequestParams
import rx.ResponseMapper
import rx.SchedulerUtils

class HomePageRepository: RequestExecutor() {

    /**
     * Holds every in-flight fetch so that release can dispose all of them together.
     */
    private val cacheManager = CompositeDisposable()
    private val homeApi = NetworkManager.getInstance().defaultRetrofit.create(QChatHomeApi::class.java)

    /**
     * 释放缓存中的请求
     */
    fun release() {
        // clear disposes the held subscriptions but leaves the container usable, so fetchHomePage
        // still works after release.
        cacheManager.clear()
    }

    /**
     * 获取首页数据
     *
     */
    fun fetchHomePage( subscriber: ApiCallback<HomePageBean>) {
        val params = RequestParams.RequestParamsBuilder().build(MainApplication.getInstance())
        cacheManager.add(
            homeApi.getHome(params)
                .map(ResponseMapper())
                .compose(SchedulerUtils.ioToMain())
                .subscribeWith(subscriber)
        )
    }

}
