package app.qchat.api2

import app.qchat.api.QChatHomeApi
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.qchat.HomePageBean
import l00.a_2
import network.base.RequestExecutor
import network.callback.ApiCallback
import network.config.NetworkManager
import network.request.RequestParams
import network.transformer.ResponseMapper
import network.transformer.SchedulerUtils

class HomePageRepository: RequestExecutor() {

    /**
     * Each repository instance creates its own manager, and release affects only that one.
     */
    private val cacheManager = a_2()
    private val homeApi = NetworkManager.getInstance().defaultRetrofit.create(QChatHomeApi::class.java)

    /**
     * 释放缓存中的请求
     */
    fun release() {
        cacheManager.d()
    }

    /**
     * 获取首页数据
     *
     */
    fun fetchHomePage( subscriber: ApiCallback<HomePageBean>) {
        // No query fields are added, only what create adds from the application.
        val params = RequestParams.RequestParamsBuilder().create(MainApplication.getInstance())
        cacheManager.b(
            homeApi.getHomePage(params)
                .t(ResponseMapper())
                .i(SchedulerUtils.ioToMain())
                .U(subscriber)
        )
    }

}
