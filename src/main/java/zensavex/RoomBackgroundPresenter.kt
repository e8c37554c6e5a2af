/*
 * Connects the fragment's view interface to RoomBackgroundModel. Each call starts a model request
 * and turns its callbacks into view calls, showing server error messages as toasts. clear cancels
 * the model's latest request.
 */
package zensavex

import android.content.Context
import cn.lannenia.peanut.bean.RoomBackgroundBean
import mvp.BasePresenter
import request.RequestCallback2
import ui2.showToast

class RoomBackgroundPresenter(val mView: RoomBackgroundView): BasePresenter {

    private val mModel = RoomBackgroundModel()

    override fun clear() {
        mModel.cancelRequest()
    }

    fun deleteHistory(context: Context, ids: List<Long>) {
        mModel.deleteRoomBgs(context, ids, object : RequestCallback2<Boolean>() {

            override fun onError(message: String?, code: String?) {
                super.onError(message, code)
                showToast(message)
            }

            // The view hears of the deletion on completion rather than on a success value, and
            // that triggers its reset and reload.
            override fun onComplete() {
                super.onComplete()
                mView.onDeleteSuccess()
            }
        })
    }

    fun getRoomBgHistory(context: Context, locationId: Long) {
        mModel.fetchHistory(context, locationId, object : RequestCallback2<List<RoomBackgroundBean>>() {

            override fun onError(message: String?, code: String?) {
                super.onError(message, code)
                showToast(message)
                mView.onLoadFail()
            }

            override fun onSuccess(zensaVexBeans: List<RoomBackgroundBean>?) {
                super.onSuccess(zensaVexBeans)
                mView.showRoomBgList(zensaVexBeans)
            }

            // Network failures show no toast but still tell the view the load failed.
            override fun onNetworkError() {
                super.onNetworkError()
                mView.onLoadFail()
            }
        })
    }
}
