/*
 * Requests the CP speed-dating list and posts match requests through CpSpeedDatingApi. fetchList
 * adds sex to the common parameters, and postMatch also sends a CPSpeedDatingMatchBody as a UTF-8
 * JSON body. Both subscribe their callbacks into one CompositeDisposable that release() clears.
 */
package telrinex

import api.CpSpeedDatingApi
import callback.ApiCallback
import cn.lannenia.im.bean.keep.CPSpeedDatingBean
import cn.lannenia.im.bean.keep.CPSpeedDatingListBean
import cn.lannenia.im.bean.keep.CPSpeedDatingMatchBody
import cn.lannenia.peanut.MainApplication
import json.JsonUtils
import app.scheduler.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import network.config.NetworkManager
import request.RequestParams
import rx.ResponseMapper
import rx.SchedulerUtils
import okhttp3.RequestBody
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType

class SpeedDatingModel {

    @JvmField
    val subscriptions: CompositeDisposable = CompositeDisposable()
    @JvmField
    val api: CpSpeedDatingApi = NetworkManager.getInstance().buildClient().create(CpSpeedDatingApi::class.java)

    /**
     * clear() disposes pending calls but keeps the container usable for later requests.
     */
    fun release() {
        this.subscriptions.clear()
    }

    fun fetchList(sex: Int, subscriber: ApiCallback<CPSpeedDatingListBean>) {
        // sex is passed through as the raw Int that the caller gives, and no range is checked
        // here.
        val params: MutableMap<String, Any> =
            RequestParams.RequestParamsBuilder().put("sex", sex)
                .build(MainApplication.getInstance())

        subscriptions.add(
            api.getCpList(params)
                .map(ResponseMapper())
                .subscribeOn(SchedulerUtils.background())
                .observeOn(AndroidSchedulers.getMainThread())
                .subscribeWith(subscriber)
        )
    }

    fun postMatch(body: CPSpeedDatingMatchBody, subscriber: ApiCallback<CPSpeedDatingBean>) {
        val params: MutableMap<String, Any> =
            RequestParams.RequestParamsBuilder().build(MainApplication.getInstance())

        val json = JsonUtils.toJson(body)
        val mediaType = "application/json; charset=utf-8".toMediaType()
        // The JSON text is encoded as UTF-8, the charset named in the media type.
        val requestBody = RequestBody.create(mediaType, json)

        // Adding the subscriber to subscriptions lets release() cancel a match request that has
        // not answered yet.
        subscriptions.add(
            api.matchCp(params, requestBody)
                .map(ResponseMapper())
                .subscribeOn(SchedulerUtils.background())
                .observeOn(AndroidSchedulers.getMainThread())
                .subscribeWith(subscriber)
        )
    }
}
