/*
 * Creates a channel in a star's category and reports to a QChatDetailView through onSuccess, which
 * receives a Kotlin Result in both outcomes.
 */
package app.qchat.presenter

import cn.lannenia.peanut.bean.qchat.QChatChannelInfoBean
import app.qchat.api2.QChatRepository
import request.RequestCallback2
import mvp.BasePresenter
import qchat.QChatDetailView

class CreateChannelPresenter(private val mView: QChatDetailView) : BasePresenter{

    private val mModel = QChatRepository()

    override fun clear() {
        mModel.cancelAll()
    }

    fun reqCreateChannel(starId: Long, categoryId: Long, channelName: String){
        mModel.createChannel(starId,categoryId,channelName,object : RequestCallback2<QChatChannelInfoBean>(){

            override fun onSuccess(bean: QChatChannelInfoBean?) {
                super.onSuccess(bean)
                mView.onSuccess(Result.success(bean))
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                // Errors also go to onSuccess, as Result.failure, so the view must check the
                // Result and not rely on the method name.
                mView.onSuccess(Result.failure<Any?>(e))
            }
        })
    }
}
