/*
 * Turns voice-room seat actions into MikeModel requests and relays each outcome to the optional
 * view. Each public method picks an operate_type string, sends it with the record id and a seat
 * index, and on success passes that same string to onMikeSuccess. isSelf is false only in
 * micMuteSwitchOther. Errors go to onMikeError, except in micMuteSwitch, which shows a toast
 * instead. clear cancels all pending requests, so no callbacks arrive after it.
 */
package lantaren.mike

import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.im.lantaren.model.VoiceRoomSeat
import cn.lannenia.peanut.bean.room.MikeResult
import cn.lannenia.peanut.module.lantaren.CurrentVoiceRoomManager
import mvp.BasePresenter
import request.RequestCallback2
import ui2.showToast

open class MikePresenter<E>(private val mikeView: MikeCallback<E>?) : BasePresenter {

    /**
     * One model per presenter; its subscriptions are what clear cancels.
     */
    private val mMikeModel = MikeModel()

    override fun clear() {
        mMikeModel.cancelAll()
    }

    /**
     * close true sends CLOSE and false sends OPEN for the seat at index.
     */
    fun closeOpenMike(recordId: Long, index: Int, close: Boolean) {
        val operateType = if (close) "CLOSE" else "OPEN"
        mMikeModel.requestMike(recordId, index, operateType,
                object : RequestCallback2<MikeResult>() {
                    override fun onNext(t: HttpResponse<MikeResult>) {
                        // In every callback here the base handling runs first and the view is told
                        // afterwards.
                        super.onNext(t)
                        mikeView?.onMikeSuccess(operateType, true)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        mikeView?.onMikeError(operateType, e)
                    }
                })
    }

    fun micMuteSwitch(recordId: Long) {
        // If the user holds no seat, nothing is sent and no callback fires.
        val mySeat = CurrentVoiceRoomManager.getInstance().mySeat
        mySeat?.apply {
            // Toggles from the state MUTE writes: a muted seat gets CANCEL_MUTE, any other seat
            // gets MUTE.
            val operateType = if (isMute()) "CANCEL_MUTE" else "MUTE"
            // Inside apply, index is the user's own seat index, not one supplied by the caller.
            mMikeModel.requestMike(recordId, index, operateType,
                    object : RequestCallback2<MikeResult>() {
                        override fun onNext(t: HttpResponse<MikeResult>) {
                            super.onNext(t)
                            mikeView?.onMikeSuccess(operateType, true)
                        }

                        override fun onError(e: Throwable) {
                            super.onError(e)
                            // Failures here only show the message as a toast and never reach
                            // onMikeError.
                            showToast(e.message)
                        }
                    })
        }
    }

    fun micMuteSwitchOther(recordId: Long, seat: VoiceRoomSeat) {
        // Checks isMute as the self path does, and reports success with isSelf false.
        val operateType = if (seat.isMute()) "CANCEL_MUTE" else "MUTE"
        mMikeModel.requestMike(recordId, seat.index, operateType,
                object : RequestCallback2<MikeResult>() {
                    override fun onNext(t: HttpResponse<MikeResult>) {
                        super.onNext(t)
                        mikeView?.onMikeSuccess(operateType, false)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        mikeView?.onMikeError(operateType, e)
                    }
                })
    }

    /**
     * Reports SKIP with isSelf true, whichever seat index is passed.
     */
    fun skipMike(recordId: Long, index: Int) {
        mMikeModel.requestMike(recordId, index, "SKIP",
                object : RequestCallback2<MikeResult>() {
                    override fun onNext(t: HttpResponse<MikeResult>) {
                        super.onNext(t)
                        mikeView?.onMikeSuccess("SKIP", true)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        mikeView?.onMikeError("SKIP", e)
                    }
                })
    }

    /**
     * Holding any seat picks DOWN, otherwise UP. The caller's index is passed unchanged to either,
     * so DOWN sends that index rather than mySeat's.
     */
    fun upDownMyMike(recordId: Long, index: Int) {
        if (null != CurrentVoiceRoomManager.getInstance().mySeat) {
            downMike(recordId, index)
        } else {
            upMike(recordId, index)
        }
    }

    private fun upMike(recordId: Long, index: Int) {
        mMikeModel.requestMike(recordId, index, "UP", object : RequestCallback2<MikeResult>() {
            override fun onNext(t: HttpResponse<MikeResult>) {
                super.onNext(t)
                mikeView?.onMikeSuccess("UP", true)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                mikeView?.onMikeError("UP", e)
            }
        })
    }

    private fun downMike(recordId: Long, index: Int) {
        mMikeModel.requestMike(recordId, index, "DOWN", object : RequestCallback2<MikeResult>() {
            override fun onNext(t: HttpResponse<MikeResult>) {
                super.onNext(t)
                mikeView?.onMikeSuccess("DOWN", true)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                mikeView?.onMikeError("DOWN", e)
            }
        })
    }
}
