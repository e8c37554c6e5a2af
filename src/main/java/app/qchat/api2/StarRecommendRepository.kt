/*
 * Loads pages of recommended stars. fetchRecommendStars sends the recommend type, the page and a
 * fixed size of 15, maps the response and delivers it to the callback on the main thread.
 * Subscriptions go into a CompositeDisposable that is created on first use through getManager, and
 * release clears them.
 */
package app.qchat.api2

import app.qchat.api.QChatRecommendApi
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.qchat.QChatStarInfoBean
import io.reactivex.disposables.CompositeDisposable
import network.config.NetworkManager
import request.RequestCallback2
import request.RequestParams
import rx.ResponseMapper
import rx.SchedulerUtils

class StarRecommendRepository {

    /**
     * Built only when getManager first reads it, so calling release before any fetch creates an
     * empty container and clears it.
     */
    private val lazyManager = lazy {
        CompositeDisposable()
    }
    private val recommendApi = NetworkManager.getInstance().defaultRetrofit.create(
        QChatRecommendApi::class.java
    )

    /**
     * 释放缓存中的请求
     */
    fun release() {
        getManager().clear()
    }

    fun getManager(): CompositeDisposable {
        return lazyManager.value
    }

    /**
     * 推荐页面
     *
     * @param recommendType 推荐类型
     * @param page 页码
     */
    fun fetchRecommendStars(
        recommendType: String, page: Int, subscriber: RequestCallback2<BasePageBean<QChatStarInfoBean>>
    ) {
        val params = RequestParams.RequestParamsBuilder()
            .add("recommend_type", recommendType)
            .add("page", page)
            .add("size", 15).create(MainApplication.getInstance())
        // The subscriber returned by subscribeWith is kept here so that release can dispose it
        // before the response arrives.
        getManager().add(
            recommendApi.getRecommendFeeds(params)
                .map(ResponseMapper())
                .compose(SchedulerUtils.ioToMain())
                .subscribeWith(subscriber)
        )
    }

    companion object

}
