package app.lantaren.dialog

import app.util.JsonBuilder
import callback.ApiCallback
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.OrderResult
import cn.lannenia.peanut.bean.WelfareInfoResponse
import app.scheduler.b_2
import l00.a_2
import network.config.NetworkManager
import params.RequestParams
import transformer.ResponseMapper
import transformer.SchedulerUtils
import y20.d0_2
import y20.y_2

/**
 *@des: 福利接口和网络请求
 */

class WelfareRepository {
    @JvmField
    val disposables = a_2()

    // 直接实例化 API 接口
    // 注意：这里直接获取，无需手动传入上下文
    @JvmField
    val apiService: WelfareApi = NetworkManager.getInstance().defaultRetrofit.b(WelfareApi::class.java)

    // 创建订单 网络请求
    fun createOrder(selectedType: String, subscriber: ApiCallback<OrderResult>) {
        // 准备请求参数
        val paramsMap = RequestParams.RequestParamsBuilder().build(MainApplication.getInstance())
        // The JSON body carries only the chosen channel. The shared request parameters travel
        // separately in paramsMap.
        val jsonObject = JsonBuilder.create()
            .put("channel", selectedType)
            .getJson()

        // The media type declares UTF-8 JSON to match the string made from jsonObject.
        val mediaType = y_2.g.b("application/json; charset=utf-8")
        val body = d0_2.a.c(mediaType, jsonObject.toString())

        // 发起网络请求
        val observable = apiService.payWelfare(paramsMap, body)
            .t(ResponseMapper())
            .i(SchedulerUtils.ioScheduler())
            .E(b_2.c())
            .U(subscriber)

        // The subscription is handed to disposables, the same holder getWelfareInfo uses.
        disposables.b(observable)
    }

    // 福利活动广告信息接口
    fun getWelfareInfo(uid: Long, subscriber: ApiCallback<WelfareInfoResponse>) {
        // Unlike createOrder, uid goes into the parameter map itself and no request body is built.
        val paramsMap = RequestParams.RequestParamsBuilder()
            .add("uid", uid)
            .build(MainApplication.getInstance())
        val observable = apiService.fetchWelfareInfo(paramsMap)
            .t(ResponseMapper())
            .i(SchedulerUtils.ioScheduler())
            .E(b_2.c())
            .U(subscriber)
        disposables.b(observable)
    }

}
