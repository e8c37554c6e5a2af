/*
 * Presenter that turns room PK open and quit requests into model calls and routes each result back
 * to a PkInfoListener. Errors show their message as a toast, and successful PKInfoBean results go
 * to the listener.
 */
package pk

import cn.lannenia.peanut.bean.pk.PKInfoBean
import cn.lannenia.peanut.bean.pk.PostOpenRoomPKBean
import cn.lannenia.peanut.bean.pk.PostQuitRoomPKBean
import cn.lannenia.peanut.module.lantaren.CurrentVoiceRoomManager
import app.pk.listener.PkInfoListener
import app.pk.model.RoomPKModel
import request.RequestCallback2
import mvp.BasePresenter
import ui2.showToast

class RoomPKPresenter(private val mView: PkInfoListener) : BasePresenter {
    private val mRoomPKMode: RoomPKModel = RoomPKModel()
    /**
     * Delegates teardown to the model it owns.
     */
    override fun clear() {
        mRoomPKMode.clear()
    }

    fun postQuitRoomPKMode(postQuitRoomPKBean: PostQuitRoomPKBean) {
        mRoomPKMode.quitRoomPK(postQuitRoomPKBean, object : RequestCallback2<PKInfoBean>() {
            override fun onError(errMsg: String?, errCode: String?) {
                super.onError(errMsg, errCode)
                // Only the quit path hides loading on error.
                mView.hideLoading()
                showToast(errMsg)
            }

            override fun onSuccess(pkInfo: PKInfoBean) {
                super.onSuccess(pkInfo)
                // A successful quit is reported as an update rather than as an end.
                mView.onPkUpdated(pkInfo)
            }
        })
    }

    fun postRoomPKOperator(postOpenRoomPKBean: PostOpenRoomPKBean) {
        mRoomPKMode.openRoomPK(postOpenRoomPKBean, object : RequestCallback2<PKInfoBean>() {
            override fun onError(errMsg: String?, errCode: String?) {
                super.onError(errMsg, errCode)
                showToast(errMsg)
            }


            override fun onSuccess(pkInfo: PKInfoBean) {
                super.onSuccess(pkInfo)

                // The room's group-heart flag, read when the response arrives, picks the callback:
                // open leads to onPkStarted and closed leads to onPkEnded.
                if (CurrentVoiceRoomManager.getInstance().isGroupHeartOpened()) {
                    mView.onPkStarted(pkInfo)
                } else {
                    mView.onPkEnded(pkInfo)
                }
            }
        })
    }
}
