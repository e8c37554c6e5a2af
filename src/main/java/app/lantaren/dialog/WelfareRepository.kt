/*
 * Sends two welfare-related requests through a WelfareApi created from the default Retrofit
 * instance and tracks their subscriptions. Each method builds the common request params from the
 * application instance, calls the API, maps the response with ResponseMapper, runs the call on the
 * IO scheduler and delivers the result to the caller's ApiCallback on the main thread. Both
 * methods add their subscription to one shared CompositeDisposable.
 */
package app.lantaren.dialog

import app.util.JsonBuilder
import callback.ApiCallback
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.OrderResult
import cn.lannenia.peanut.bean.WelfareInfoResponse
import app.scheduler.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import network.config.NetworkManager
import request.RequestParams
import rx.ResponseMapper
import rx.SchedulerUtils
import okhttp3.RequestBody
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType

/**
 *@des: 福利接口和网络请求
 */

class WelfareRepository {
    /**
     * Holds every subscription started by both request methods so they can be disposed together.
     */
    @JvmField
    val disposables = CompositeDisposable()

    // 直接实例化 API 接口
    // 注意：这里直接获取，无需手动传入上下文
    @JvmField
    val apiService: WelfareApi = NetworkManager.getInstance().defaultRetrofit.create(WelfareApi::class.java)

    // 创建订单 网络请求
    fun createOrder(selectedType: String, subscriber: ApiCallback<OrderResult>) {
        // 准备请求参数
        val paramsMap = RequestParams.RequestParamsBuilder().build(MainApplication.getInstance())
        // The JSON body carries only the channel field, set to selectedType as given.
        val jsonObject = JsonBuilder.create()
            .put("channel", selectedType)
            .getJson()

        val mediaType = "application/json; charset=utf-8".toMediaType()
        // The JSON text is sent as a UTF-8 JSON body, while paramsMap is passed to the API
        // separately.
        val body = RequestBody.create(mediaType, jsonObject.toString())

        // 发起网络请求
        val observable = apiService.payWelfare(paramsMap, body)
            .map(ResponseMapper())
            .subscribeOn(SchedulerUtils.ioScheduler())
            .observeOn(AndroidSchedulers.getMainThread())
            .subscribeWith(subscriber)

        // subscribeWith returns the subscriber itself, so disposing the container cancels this
        // request.
        disposables.add(observable)
    }

    // 福利活动广告信息接口
    fun getWelfareInfo(uid: Long, subscriber: ApiCallback<WelfareInfoResponse>) {
        // Unlike createOrder, the uid is added to the params and no body is sent.
        val paramsMap = RequestParams.RequestParamsBuilder()
            .add("uid", uid)
            .build(MainApplication.getInstance())
        val observable = apiService.fetchWelfareInfo(paramsMap)
            .map(ResponseMapper())
            .subscribeOn(SchedulerUtils.ioScheduler())
            .observeOn(AndroidSchedulers.getMainThread())
            .subscribeWith(subscriber)
        disposables.add(observable)
    }

}
