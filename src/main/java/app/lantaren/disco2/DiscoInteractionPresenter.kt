/*
 * Connects a DiscoOperateView to a DiscoRepository for the interaction list, disco operations and
 * background music, and to GiftApi for sending gifts. Each method starts one request and maps its
 * callback to one or two view methods; sendGift also updates room dynamic data and the stored
 * diamond balance before reporting. clear disposes the repository.
 */
package app.lantaren.disco2

import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.BgMusicStatus
import cn.lannenia.peanut.bean.OperateDiscoInfoBean
import cn.lannenia.peanut.bean.VoiceRoomDiscoInteractionBody
import cn.lannenia.peanut.bean.VoiceRoomInteractionInfoBean
import cn.lannenia.peanut.bean.WalletBean
import cn.lannenia.peanut.module.lantaren.CurrentVoiceRoomManager
import com.lannenia.work.bean.Gift
import disco.view.DiscoOperateView
import callback.ResponseCallback2
import exception.ApiException
import gift2.GiftApi
import request.RequestCallback2
import app.notice.filter.UserSession
import mvp.BasePresenter
import lantaren.disco.DiscoRepository

class DiscoInteractionPresenter(
    val mView: DiscoOperateView
) : BasePresenter {

    private val mLantaRenDiscoModel: DiscoRepository = DiscoRepository()

    override fun clear() {
        mLantaRenDiscoModel.dispose()
    }

    fun getLantaRenDiscoInteractionList(roomId: Long, room_uid: Long) {
        // Empty responses give onRequestResult("", false), and failures give the code with true.
        mLantaRenDiscoModel.getInteractionInfo(
            roomId,
            room_uid,
            object : RequestCallback2<VoiceRoomInteractionInfoBean>() {
                override fun onEmpty() {
                    mView.onRequestResult("", false)
                }

                override fun onSuccess(lantaRenDiscoInteractionList: VoiceRoomInteractionInfoBean?) {
                    mView.showInteractionInfo(lantaRenDiscoInteractionList)
                }

                override fun onFailure(code: String?, message: String?) {
                    mView.onRequestResult(code, true)
                }
            })
    }

    fun postLantaRenDiscoInteraction(mLantaRenDiscoInteractionBody: VoiceRoomDiscoInteractionBody) {
        mLantaRenDiscoModel.operateDisco(
            mLantaRenDiscoInteractionBody,
            object : RequestCallback2<OperateDiscoInfoBean?>() {
                override fun onEmpty() {
                    mView.onPublishResult("", "", false)
                }

                override fun onSuccess(operateLantaRenDiscoInfo: OperateDiscoInfoBean?) {
                    mView.showOperateDisco(operateLantaRenDiscoInfo)
                }

                override fun onFailure(code: String?, message: String?) {
                    // Unlike the other failure paths, this one passes the server message along
                    // with the code.
                    mView.onPublishResult(code, message, true)
                }
            })
    }

    /**
     * The gift is sent to every uid in sonUids for the current chat room and live record.
     */
    fun sendGift(gift: Gift, sonUids: Collection<Long>) {
        GiftApi.sendGift(MainApplication.getInstance(),
            mView.lifecycleProvider,
            CurrentVoiceRoomManager.getInstance().chatRoomId,
            CurrentVoiceRoomManager.getInstance().liveRecordId,
            "VOICE_ROOM",
            gift.id,
            sonUids,
            object : ResponseCallback2<WalletBean>() {
                override fun onSuccess(diamondCountBean: WalletBean) {
                    // Dynamic room data from the response is applied before the balance is
                    // changed.
                    CurrentVoiceRoomManager.getInstance()
                        .handleDynamicData(
                            diamondCountBean.voice_room_dynamic_data,
                            CurrentVoiceRoomManager.getInstance().chatRoomId
                        )
                    val diamond = diamondCountBean.diamond
                    if (diamond != null) {
                        // A balance returned by the server is taken as it is.
                        UserSession.setDiamondCount(diamond)
                    } else {
                        val quantity = 1
                        val currentDiamondCount = UserSession.getDiamondCount()
                        // Without a returned balance, one gift's price is subtracted locally: a
                        // balance of 100 and a price of 30 gives 70, and a price of 120 gives -20,
                        // which is clamped to 0.
                        val newDiamondCount = currentDiamondCount - (gift.price * quantity)
                        UserSession.setDiamondCount(if (newDiamondCount < 0) 0 else newDiamondCount)
                    }
                    mView.onLoadSuccess(Result.success(diamondCountBean))
                }

                override fun onError(e: ApiException) {
                    // Both outcomes reach the view through onLoadSuccess, wrapped in a Result.
                    mView.onLoadSuccess(Result.failure(e))
                }
            })
    }

    fun switchBgMusic(req: BgMusicStatus){
        // Overrides onNext and onError directly, after the base handling, and hands the raw
        // response data or the error to onDataLoaded as a Result.
        mLantaRenDiscoModel.updateBgMusic(req,object : RequestCallback2<Any?>(){

            override fun onNext(t: HttpResponse<Any?>) {
                super.onNext(t)
                mView.onDataLoaded(Result.success(t.data))
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                mView.onDataLoaded(Result.failure(e))
            }

        })
    }
}
