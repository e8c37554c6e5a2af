/*
 * Builds and sends seat-operation requests through MikeApi, keeping every subscription in one
 * CompositeDisposable so cancelAll can dispose them together.
 */
package lantaren.mike

import callback.ApiCallback
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.room.MikeResult
import executor.RequestExecutor
import network.config.NetworkManager
import request.RequestParams
import rx.ResponseMapper as RequestTransformer
import rx.SchedulerUtils
import app.util.JsonBuilder
import okhttp3.RequestBody
import okhttp3.MediaType
import io.reactivex.disposables.CompositeDisposable
import okhttp3.MediaType.Companion.toMediaType

class MikeModel : RequestExecutor() {
    private val apiService: MikeApi = NetworkManager.getInstance().buildClient().create(MikeApi::class.java)
    private val disposables = CompositeDisposable()

    fun cancelAll() {
        // clear disposes the tracked subscriptions but leaves the composite usable, so later
        // requests are still tracked.
        disposables.clear()
    }


    /**
     * Sends operate_type, mike and record_id as a JSON body next to the common request parameters.
     * The reply is mapped by ResponseMapper and subscribed on SchedulerUtils' scheduler. No
     * observeOn is applied, so the callback thread is not switched here.
     */
    fun requestMike(recordId: Long, mike: Int, action: String, subscriber: ApiCallback<MikeResult>) {
        val params = RequestParams.RequestParamsBuilder().build(MainApplication.getInstance())
        val body = JsonBuilder.create().put("operate_type", action).put("mike", mike)
                .put("record_id", recordId).getJson()
        val requestBody = RequestBody.create("application/json; charset=utf-8".toMediaType(),
                body.toString())
        disposables.add(apiService.postMike(params, requestBody)
                .map(RequestTransformer<MikeResult>())
                .subscribeOn(SchedulerUtils.scheduler())
                .subscribeWith(subscriber))
    }

}
