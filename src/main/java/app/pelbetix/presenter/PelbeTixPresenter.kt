package app.pelbetix.presenter

import callback.ApiCallback
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.PelbeTixInfoBean
import diygiftapi.PelbeTixApi
import network.config.NetworkManager
import request.RequestParams
import rx.ResponseMapper
import rx.SchedulerUtils
import io.reactivex.disposables.CompositeDisposable
import app.scheduler.AndroidSchedulers

class PelbeTixPresenter {
    private val api: PelbeTixApi = NetworkManager.getInstance().buildClient().create(PelbeTixApi::class.java)

    private val disposables = CompositeDisposable()

    fun release() {
        disposables.clear()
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
                .map(ResponseMapper())
                .compose(SchedulerUtils.applySchedulers())
                .observeOn(AndroidSchedulers.getMainThread())
                .subscribeWith(subscriber)
        // Every subscription joins the same collection that release() passes to d(), so one
        // release() covers all earlier calls.
        disposables.add(subscription)
    }
}
