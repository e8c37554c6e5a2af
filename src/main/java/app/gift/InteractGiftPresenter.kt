/*
 * Gift lists come through the model, keyed by the current room id. Sends go through GiftApi with
 * the view's lifecycle provider, the room's chat and live record ids, and the "VOICE_ROOM" type.
 * Both paths wrap their outcome in a Result before handing it to the view.
 */
package app.gift

import app.lantaren.gift.applyWalletUpdate
import callback.ApiCallback
import callback.ResponseCallback2
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.WalletBean
import cn.lannenia.peanut.bean.gift.InteractGift
import cn.lannenia.peanut.bean.gift.InteractGifts
import cn.lannenia.peanut.module.lantaren.CurrentVoiceRoomManager
import exception.ApiException
import gardanor.GiftSendView
import gift2.GiftApi
import mvp.BasePresenter
import zallavio.GiftRecordPresenter

/**
 * The interact gift dialog's requests: the room's interact gifts (to showSendSuccess) and sending one to the chosen
 * seated users in the current voice room (to showSendFailure, success or not; a success's wallet goes to the room).
 */
class InteractGiftPresenter(private val mView: GiftSendView) : BasePresenter {

    private val mModel = GiftRecordPresenter()

    fun getInteractGifts() {
        mModel.fetchInteractGifts(CurrentVoiceRoomManager.getInstance().lantaRenId, object : ApiCallback<InteractGifts>() {
            override fun onSuccess(data: InteractGifts?) {
                // Null data becomes an empty InteractGifts(null, null), so a successful response
                // always reaches the view as a non-null success.
                mView.showSendSuccess(Result.success(data ?: InteractGifts(null, null)))
            }

            override fun onError(desc: String?, code: String?) {
                // The code string is parsed as an Int; a null or non-numeric code such as "E1"
                // becomes -1.
                mView.showSendSuccess(Result.failure(ApiException(desc, code?.toIntOrNull() ?: -1, null)))
            }
        })
    }

    fun sendGift(gift: InteractGift, users: Collection<Long>) {
        val manager = CurrentVoiceRoomManager.getInstance()
        GiftApi.sendGift(MainApplication.getInstance(), mView.lifecycleProvider, manager.chatRoomId, manager.liveRecordId,
            "VOICE_ROOM", gift.gift_id, users, object : ResponseCallback2<WalletBean>() {
                override fun onSuccess(data: WalletBean?) {
                    // The wallet update uses the chatRoomId read when the success arrives. It is
                    // applied only for non-null data, while success is still reported with a plain
                    // Any() when the data is null.
                    data?.let { applyWalletUpdate(manager.chatRoomId, it) }
                    mView.showSendFailure(Result.success(data ?: Any()))
                }

                override fun onFail(e: ApiException?) {
                    // A null exception becomes an ApiException with an empty message and code -1.
                    mView.showSendFailure(Result.failure(e ?: ApiException("", -1, null)))
                }
            })
    }

    override fun clear() {
        // Only the model used by getInteractGifts is released here; sendGift is tied to the view's
        // lifecycle provider instead.
        mModel.release()
    }
}
