/*
 * Wraps GreetingApi calls for greeting records and strategies, turning each one into a background
 * request whose mapped result reaches an ApiCallback on the main thread. Every method builds its
 * query parameters with RequestParamsBuilder and calls the service. The HttpResponse is then
 * mapped through ResponseMapper, subscribed on the background scheduler and observed on the main
 * thread. All subscriptions are collected in one CompositeDisposable, which is what release
 * cancels.
 */
package app.sollatix

import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.GreetingRecordListBean
import cn.lannenia.peanut.bean.GreetingStrategyBean
import cn.lannenia.peanut.bean.GreetingStrategyListBean
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.PostGreetingBody

import json.JsonUtils

import app.brataren.GreetingApi

import callback.ApiCallback

import rx.ResponseMapper
import rx.SchedulerUtils

import app.scheduler.AndroidSchedulers

import io.reactivex.disposables.CompositeDisposable

import request.RequestParams

import network.config.NetworkManager

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody

/**
 *搭讪数据来源
 *
 */
class GreetingRepository {

    private val disposables = CompositeDisposable()
    /**
     * The service proxy is created from the default Retrofit once for each repository instance and
     * is reused by every call.
     */
    private val service = NetworkManager.getInstance().defaultRetrofit().create(GreetingApi::class.java)

    /**
     * 取消未完成的请求，其回调不再执行（页面销毁时由 Presenter 调用）
     */
    fun release() {
        // Unlike dispose, clear leaves the CompositeDisposable open, so requests started after
        // release are still tracked and still run.
        disposables.clear()
    }

    /**
     * 清空记录
     */
    fun deleteRecord(uid: Long, targetId: Long, recordType: String, deleteType: String, subscriber: ApiCallback<Any>) {
        val builder = RequestParams.RequestParamsBuilder()
                .put("uid", uid)
        // target_uid is sent only for a positive targetId. With 0 or a negative id, the request
        // carries just uid, record_type and delete_type.
        if (targetId > 0) {
            builder.put("target_uid", targetId)
        }
        val params = builder.put("record_type", recordType)
                .put("delete_type", deleteType)
                .create(MainApplication.getInstance())
        // subscribeWith returns the subscriber itself, and it is added to disposables so that
        // release can cancel it before its callback runs.
        disposables.add(service.postSollatixRecord(params)
                .map(ResponseMapper())
                .subscribeOn(SchedulerUtils.backgroundScheduler())
                .observeOn(AndroidSchedulers.getMainThread())
                .subscribeWith(subscriber)
        )
    }

    /**
     * 获取搭讪记录
     */
    fun loadRecords(uid: Long, page: Int, size: Int, recordType: String, subscriber: ApiCallback<BasePageBean<GreetingRecordListBean>>) {
        // page and size are forwarded unchanged; nothing here checks their range.
        val params = RequestParams.RequestParamsBuilder()
                .put("uid", uid)
                .put("page", page)
                .put("size", size)
                .put("record_type", recordType)
                .create(MainApplication.getInstance())
        disposables.add(service.getSollatixRecords(params)
                .map(ResponseMapper())
                .subscribeOn(SchedulerUtils.backgroundScheduler())
                .observeOn(AndroidSchedulers.getMainThread())
                .subscribeWith(subscriber))
    }

    /**
     * 加载设置
     */
    fun loadStrategy(uid: Long, subscriber: ApiCallback<GreetingStrategyListBean>) {
        val params = RequestParams.RequestParamsBuilder()
                .put("uid", uid)
                .create(MainApplication.getInstance())
        disposables.add(service.getSollatixHome(params)
                .map(ResponseMapper())
                .subscribeOn(SchedulerUtils.backgroundScheduler())
                .observeOn(AndroidSchedulers.getMainThread())
                .subscribeWith(subscriber))
    }

    /**
     * 保存策略
     */
    fun saveStrategy(postSollatixBody: PostGreetingBody, subscriber: ApiCallback<GreetingStrategyBean>) {
        // No uid or other query fields are added for the save; everything about the strategy
        // travels in the JSON body.
        val params = RequestParams.RequestParamsBuilder().create(MainApplication.getInstance())
        val strJson = JsonUtils.toJson(postSollatixBody)
        // The body is postSollatixBody serialized by JsonUtils and sent as UTF-8 JSON.
        val body = RequestBody.create("application/json; charset=utf-8".toMediaType(), strJson)
        disposables.add(service.saveSollatixStrategy(params, body)
                .map(ResponseMapper())
                .subscribeOn(SchedulerUtils.backgroundScheduler())
                .observeOn(AndroidSchedulers.getMainThread())
                .subscribeWith(subscriber))
    }

    /**
     * 切换为指定策略
     */
    fun updateStrategy(uid: Long, strategyOne: Int, strategyTwo: Int, subscriber: ApiCallback<Any>) {
        // Example: updateStrategy(7, 3, 5, cb) sends uid=7 and strategy_id=5 as query values and
        // passes "3" as the separate string argument of switchSollatixStrategy.
        val params = RequestParams.RequestParamsBuilder()
                .put("uid", uid)
                .put("strategy_id", strategyTwo)
                .create(MainApplication.getInstance())
        // strategyOne is passed as a string argument to switchSollatixStrategy, while strategyTwo
        // becomes the strategy_id query value; swapping them changes which id lands where.
        disposables.add(service.switchSollatixStrategy(strategyOne.toString(), params)
                .map(ResponseMapper())
                .subscribeOn(SchedulerUtils.backgroundScheduler())
                .observeOn(AndroidSchedulers.getMainThread())
                .subscribeWith(subscriber))
    }

}
