/*
 * Handles one channel for a QChatChannelInfoView. deleteChannel reports through onChannelResult as
 * a Kotlin Result. putUpdateChannel reports through showChannelInfo or the showChannelError pair.
 * Both go through one QChatRepository that clear cancels.
 */
package app.qchat.presenter

import cn.lannenia.peanut.bean.qchat.QChatChannelInfoBean
import cn.lannenia.peanut.bean.qchat.QChatChannelUpdateBody
import app.qchat.api2.QChatRepository
import request.RequestCallback2
import mvp.BasePresenter
import qchat.QChatChannelInfoView

class ChannelPresenter(private val mView: QChatChannelInfoView) : BasePresenter {

    private val mModel = QChatRepository()

    override fun clear() {
        mModel.cancelAll()
    }

    fun deleteChannel(channelId: Long) {
        // The request made here is isStarJoined with channelId, and its Boolean answer, which may
        // be null, is what reaches onChannelResult.
        mModel.isStarJoined(channelId,object : RequestCallback2<Boolean>(){
            override fun onSuccess(result: Boolean?) {
                mView.onChannelResult(Result.success(result))
            }

            override fun onError(e: Throwable) {
                // The error is handed to the base callback first, and only then is the view given
                // Result.failure.
                super.onError(e)
                mView.onChannelResult(Result.failure<Any?>(e))
            }

        })
    }

    /**
     * Success shows the returned channel info, which may be null. Failure passes true with the
     * message; a network error passes false with an empty string.
     */
    fun putUpdateChannel(mQChatChannelUpdateBody: QChatChannelUpdateBody) {
        mModel.updateChannel(mQChatChannelUpdateBody,object : RequestCallback2<QChatChannelInfoBean>(){

            override fun onFailure(msg: String?, code: String?) {
                mView.showChannelError(msg, true)
            }

            override fun onSuccess(bean: QChatChannelInfoBean?) {
                mView.showChannelInfo(bean)
            }

            override fun onNetError() {
                mView.showChannelError("", false)
            }
        })
    }
}
