/*
 * Sends the room PK open and quit requests as JSON POSTs. Each parsed PKInfoBean is wrapped in an
 * HttpResponse and delivered to the callback on the main thread. All subscriptions go into one
 * CompositeDisposable, which clear() disposes. Calls made after clear() still add new
 * subscriptions.
 */
package app.pk.model

import app.scheduler.AndroidSchedulers
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.pk.PKInfoBean
import cn.lannenia.peanut.bean.pk.PostOpenRoomPKBean
import cn.lannenia.peanut.bean.pk.PostQuitRoomPKBean
import http.HttpClient
import cn.ralvitor.retrofit.response.HttpResponse
import io.reactivex.disposables.CompositeDisposable
import json.JsonUtils
import http.JsonRequest
import request.RequestCallback2
import request.RequestParams

/**
 * 房间内 PK（团战）：开启或保存惩罚设置、关闭 PK，服务端都回 PKInfoBean。
 */
class RoomPKModel {

    private val disposables = CompositeDisposable()

    fun openRoomPK(bean: PostOpenRoomPKBean, callback: RequestCallback2<PKInfoBean>) {
        post("api/auth/voice/rooms/pk/open", JsonUtils.toJson(bean), callback)
    }

    fun quitRoomPK(bean: PostQuitRoomPKBean, callback: RequestCallback2<PKInfoBean>) {
        post("api/auth/voice/rooms/pk/quit", JsonUtils.toJson(bean), callback)
    }

    private fun post(path: String, json: String, callback: RequestCallback2<PKInfoBean>) {
        // The common parameters are built from the application context, not from an activity.
        val params = RequestParams.RequestParamsBuilder().build(MainApplication.getAppContext())
        disposables.add(
            HttpClient.getInstance().post(path, json, params, JsonRequest(PKInfoBean::class.java))
                .map { HttpResponse<PKInfoBean>().apply { data = it } }
                .observeOn(AndroidSchedulers.getMainThread())
                .subscribeWith(callback)
        )
    }

    fun clear() {
        disposables.clear()
    }
}
