package app.pelbetix.presenter

import apicallback.ApiCallback
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.PelbeTixInfoBean
import diygiftapi.PelbeTixApi
import network.config.NetworkManager
import request.RequestParams
import transformer.ResponseMapper
import transformer.SchedulerUtils

class PelbeTixPresenter {
    private val api: PelbeTixApi = NetworkManager.getInstance().buildClient().create(PelbeTixApi::class.java)

    private val disposables = l00.a_2()

    fun release() {
        disposables.d()
    }

    /**
     * 请求DIY礼物信息
     */
    fun sendPelbeTix(giftUseType: String, uid: Long, lantaRenId: Long, subscriber: ApiCallback<PelbeTixInfoBean?>) {
        // Keys are the server's field names; giftUseType is sent as gift_user_type, and uid or
        // lantaRenId of zero is passed on unchecked.
        val subscription = api.getPelbeTixInfo(RequestParams.RequestParamsBuilder()
                .put("gift_user_type", giftUseType)
                .put("target_uid", uid)
                .put("voice_room_id", lantaRenId)
                .build(MainApplication.getInstance()))
                .t(ResponseMapper())
                .i(SchedulerUtils.applySchedulers())
                .E(k00.b_2.c())
                .U(subscriber)
        // Every subscription joins the same collection that release() passes to d(), so one
        // release() covers all earlier calls.
        disposables.b(subscription)
    }
}
