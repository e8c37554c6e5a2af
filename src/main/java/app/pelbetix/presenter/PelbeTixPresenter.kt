/*
 * Fetches DIY gift info for a target user in a voice room and reports it to a PelbeTixView.
 * getPelbeTixInfo wraps the view updates in a callback, and sendPelbeTix builds the request, maps
 * it with ResponseMapper, observes it on the AndroidSchedulers.getMainThread() scheduler and
 * tracks the subscription. Every subscription goes into one CompositeDisposable, which both
 * release and clear empty.
 */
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
import mvp.BasePresenter
import pelbetix.PelbeTixView

class PelbeTixPresenter(val mView: PelbeTixView) : BasePresenter {
    private val api: PelbeTixApi = NetworkManager.getInstance().buildClient().create(PelbeTixApi::class.java)

    /**
     * CompositeDisposable.clear disposes the tracked requests but leaves the container usable, so
     * the presenter can still send requests after release.
     */
    private val disposables = CompositeDisposable()

    fun release() {
        disposables.clear()
    }

    override fun clear() {
        release()
    }

    /**
     * DIY礼物信息交给 view；失败时交出服务器的说明
     */
    fun getPelbeTixInfo(giftUseType: String, uid: Long, lantaRenId: Long) {
        sendPelbeTix(giftUseType, uid, lantaRenId, object : ApiCallback<PelbeTixInfoBean?>() {
            override fun onSuccess(data: PelbeTixInfoBean?) {
                mView.showPelbeTixInfo(data)
            }

            override fun onError(desc: String?, code: String?) {
                mView.showPelbeTixError(desc)
            }
        })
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
        // Tracking the subscription lets release dispose it if the request is still running.
        disposables.add(subscription)
    }
}
