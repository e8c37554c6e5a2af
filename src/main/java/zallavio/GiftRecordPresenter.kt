/*
 * Loads gift data through the GiftRecordApi client: a page of sent-gift records for the current
 * room, and the interactive gifts of a given room. Each request is built with RequestParams,
 * mapped by ResponseMapper, composed with SchedulerUtils.applySchedulers and subscribed with the
 * caller's callback. Every subscription goes into one CompositeDisposable that release clears,
 * after which new requests can still be added.
 */
package zallavio

import callback.ApiCallback
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.gift.InteractGifts
import cn.lannenia.peanut.bean.gift.SendGiftRecordBean
import cn.lannenia.peanut.module.lantaren.CurrentVoiceRoomManager
import giftrecordapi.GiftRecordApi
import network.config.NetworkManager
import request.RequestCallback2
import request.RequestParams
import rx.ResponseMapper
import rx.SchedulerUtils
import io.reactivex.disposables.CompositeDisposable

class GiftRecordPresenter {
    private val disposables = CompositeDisposable()
    private val api = NetworkManager.getInstance().buildClient().create(GiftRecordApi::class.java)

    fun release() {
        disposables.clear()
    }

    /**
     * 获取送礼记录
     */
    fun fetchSendGiftRecords(page: Int, subscriber: RequestCallback2<BasePageBean<SendGiftRecordBean>>) {
        // Page size is fixed at 15; only the page number comes from the caller.
        val params = RequestParams.RequestParamsBuilder()
                .put("page", page)
                .put("size", 15)
                .build(MainApplication.getInstance())
        // The room id comes from the shared CurrentVoiceRoomManager, not the caller, so records follow
        // whichever room is current when the request is built.
        val lantaRenId = CurrentVoiceRoomManager.getInstance().lantaRenId
        val disposable = api.getSendGiftRecords(lantaRenId, params)
                .map(ResponseMapper())
                .compose(SchedulerUtils.applySchedulers())
                .subscribeWith(subscriber)
        disposables.add(disposable)
    }

    /**
     * 请求互动礼物
     *
     * @param lantaRenId 房间id
     * @param httpSubscriber 请求结果回调对象
     */
    fun fetchInteractGifts(lantaRenId: Long, httpSubscriber: ApiCallback<InteractGifts>) {
        val params = RequestParams.RequestParamsBuilder()
                .put("voice_room_id", lantaRenId)
                .build(MainApplication.getInstance())
        // Unlike fetchSendGiftRecords, the room id comes from the caller and is sent as
        // voice_room_id inside the params rather than as a separate API argument.
        disposables.add(api.getInteractGifts(params)
                .map(ResponseMapper())
                .compose(SchedulerUtils.applySchedulers())
                .subscribeWith(httpSubscriber))
    }
}
