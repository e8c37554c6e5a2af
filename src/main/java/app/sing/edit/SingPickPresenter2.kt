/*
 * Drives the host's sing-pick controls in a voice room: each action calls PickService with a
 * RequestCallback2 and reports the outcome to the optional SingPickView as a Result. Successful
 * actions that change the current song write the room's "sing" queue value in
 * CurrentVoiceRoomManager, either as the returned SingPickBean marked status 1 or as an empty JSON
 * object. Callbacks call super first, so RequestCallback2's own handling runs before the view
 * update. clear disposes the service.
 */
package app.sing.edit

import app.sing.PickService
import app.util.JsonBuilder
import json.JsonUtils
import cn.ralvitor.retrofit.response.HttpResponse
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.sing.PickBasePageBean
import cn.lannenia.peanut.bean.sing.SingPickBean
import cn.lannenia.peanut.module.lantaren.CurrentVoiceRoomManager
import contract.SingPickView
import request.RequestCallback2
import mvp.BasePresenter

/**
 * The view is nullable and every view call uses ?., so results are dropped when none is attached.
 */
class SingPickPresenter2(private val view: SingPickView?) : BasePresenter {

    private val mModel: PickService = PickService()

    override fun clear() {
        mModel.dispose()
    }

    fun getView() = view

    fun hostSeatPickerControl(userId: Long, roomSeatNumber: Int, roomId: Long) {
        val lantaRenManager = CurrentVoiceRoomManager.instance
        val room = lantaRenManager.roomInfo
        val song = room?.song

        // The picker update is sent only if the target user is not the current song's singer: with
        // no song or singer, or a different uid, it goes ahead; for example singer uid 42 and
        // userId 42 shows the tip toast instead.
        val res = song?.singer?.uid
        if (res == null || userId != res) {
            mModel.updatePicker(userId, roomSeatNumber, roomId, SeatPickerCallback())
            return
        }

        ui2.showToastRes(R.string.invite_center_seat_tip)
    }

    fun hostSeatSingerControl(userId: Long, roomSeatNumber: Int, roomId: Long) {
        val lantaRenManager = CurrentVoiceRoomManager.instance
        val room = lantaRenManager.roomInfo
        val song = room?.song

        // Mirror of the picker check: the singer update is refused with the same toast when userId
        // equals the current song's picker uid.
        val res = song?.picker?.uid
        if (res == null || userId != res) {
            mModel.updateSinger(userId, roomSeatNumber, roomId, SeatSingerCallback())
            return
        }

        ui2.showToastRes(R.string.invite_center_seat_tip)
    }

    fun singHostModeToggle(isHostTransfer: Boolean, roomId: Long) {
        // true fetches the room's pick details and stores them as the active song; false leaves
        // and clears the stored value.
        if (isHostTransfer) {
            mModel.getPickDetail(roomId, object : RequestCallback2<SingPickBean>() {
                override fun onNext(t: HttpResponse<SingPickBean>) {
                    super.onNext(t)

                    val lantaRenManager = CurrentVoiceRoomManager.instance
                    // Status is set to 1 before serializing, so the stored JSON always marks the
                    // pick as active whatever the server sent.
                    t.data.apply {
                        status = 1
                    }
                    lantaRenManager.updateQueueValue("sing", JsonUtils.objToJsonString(t.data))

                    view?.onSingModeToggled(Result.success(t.data))
                }

                override fun onError(e: Throwable) {
                    super.onError(e)

                    view?.onSingModeToggled(Result.failure<Any>(e))
                }
            })
        } else {
            mModel.leaveLantaRen(roomId, object : RequestCallback2<Any>() {
                override fun onNext(t: HttpResponse<Any>) {
                    super.onNext(t)

                    val lantaRenManager = CurrentVoiceRoomManager.instance
                    // An empty JSON object is written as the "sing" value, replacing any stored
                    // song.
                    lantaRenManager.updateQueueValue("sing", JsonBuilder.create().getJson().toString())

                    view?.onSingModeToggled(Result.success(t.data))
                }

                override fun onError(e: Throwable) {
                    super.onError(e)

                    view?.onSingModeToggled(Result.failure<Any>(e))
                }
            })
        }
    }

    fun singPickDel(pick: SingPickBean, cancelReason: Long) {
        // Deletion goes through confirmPick; DeletePickCallback holds the presenter to reach its
        // view after the response.
        mModel.confirmPick(pick.pick_id, cancelReason, DeletePickCallback(pick, this))
    }

    fun singPickEnd(pick: SingPickBean, cancelReason: Long) {
        // Ending clears the stored song unconditionally and reports the original pick, not the
        // response body.
        mModel.cancelPick(pick.pick_id, cancelReason, object : RequestCallback2<Any>() {
            override fun onNext(t: HttpResponse<Any>) {
                super.onNext(t)

                val lantaRenManager = CurrentVoiceRoomManager.instance
                lantaRenManager.updateQueueValue("sing", JsonBuilder.create().getJson().toString())

                view?.onSingEnded(Result.success(pick))
            }

            override fun onError(e: Throwable) {
                super.onError(e)

                view?.onSingEnded(Result.failure<Any>(e))
            }
        })
    }

    fun singPickList(page: Int, roomId: Long, createId: Long, pageSize: Int, isRefresh: Boolean) {
        mModel.loadPickPage(page, roomId, createId, pageSize, object : RequestCallback2<PickBasePageBean>() {
            override fun onNext(t: HttpResponse<PickBasePageBean>) {
                super.onNext(t)

                // isRefresh is passed through unchanged on both success and failure.
                view?.onPickListLoaded(Result.success(t.data), isRefresh)
            }

            override fun onError(e: Throwable) {
                super.onError(e)

                view?.onPickListLoaded(Result.failure<Any>(e), isRefresh)
            }
        })
    }

    fun singPickStart(pick: SingPickBean, cancelReason: Long) {
        // Starting goes through finishPick; the returned bean becomes the active song just as in
        // singHostModeToggle.
        mModel.finishPick(pick.pick_id, cancelReason, object : RequestCallback2<SingPickBean>() {
            override fun onNext(t: HttpResponse<SingPickBean>) {
                super.onNext(t)

                val lantaRenManager = CurrentVoiceRoomManager.instance
                t.data.apply {
                    status = 1
                }
                lantaRenManager.updateQueueValue("sing", JsonUtils.objToJsonString(t.data))

                view?.onPickStarted(Result.success(t.data))
            }

            override fun onError(e: Throwable) {
                super.onError(e)

                view?.onPickStarted(Result.failure<Any>(e))
            }
        })
    }

    /**
     * A nested rather than inner class, so it takes the presenter explicitly and reads the view
     * through getView.
     */
    class DeletePickCallback(private val pick: SingPickBean, private val presenter: SingPickPresenter2) : RequestCallback2<Any>() {
        override fun onNext(t: HttpResponse<Any>) {
            super.onNext(t)

            // 删除点歌数据
            if (pick.status == 1) {
                // The stored song is cleared only when the deleted pick was the active one (status
                // 1); other deletions leave it intact.
                val lantaRenManager = CurrentVoiceRoomManager.instance
                lantaRenManager.updateQueueValue("sing", JsonBuilder.create().getJson().toString())
            }

            presenter.getView()?.onPickDeleted(Result.success(pick))
        }

        override fun onError(e: Throwable) {
            super.onError(e)

            presenter.getView()?.onPickDeleted(Result.failure<Any>(e))
        }
    }

    /**
     * Seat callbacks update the stored song but never notify the view; errors get only
     * RequestCallback2's default handling.
     */
    class SeatPickerCallback : RequestCallback2<SingPickBean>() {
        override fun onNext(t: HttpResponse<SingPickBean>) {
            super.onNext(t)

            val lantaRenManager = CurrentVoiceRoomManager.instance
            t.data.apply {
                status = 1
            }
            lantaRenManager.updateQueueValue("sing", JsonUtils.objToJsonString(t.data))
        }
    }

    /**
     * Same body as SeatPickerCallback, used for the singer update.
     */
    class SeatSingerCallback : RequestCallback2<SingPickBean>() {
        override fun onNext(t: HttpResponse<SingPickBean>) {
            super.onNext(t)

            val lantaRenManager = CurrentVoiceRoomManager.instance
            t.data.apply {
                status = 1
            }
            lantaRenManager.updateQueueValue("sing", JsonUtils.objToJsonString(t.data))
        }
    }
}
