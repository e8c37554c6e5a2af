package app.qchat.presenter

import cn.lannenia.peanut.bean.qchat.QChatStarCreateBody
import cn.lannenia.peanut.bean.qchat.QChatStarInfoBean
import app.qchat.api2.QChatRepository
import request.RequestCallback2
import mvp.BasePresenter
import qchat.QChatStarDetailView

class CreateStarPresenter(private val mView: QChatStarDetailView) : BasePresenter {

    private val mModel = QChatRepository()

    override fun clear() {
        mModel.cancelAll()
    }

    /**
     * Success shows the created star, which may be null. onStarError gets true with the failure
     * message, and false with an empty string on a network error.
     */
    fun postCreateStar(mQChatStarCreateBody: QChatStarCreateBody) {
        mModel.createStar(mQChatStarCreateBody,object : RequestCallback2<QChatStarInfoBean>(){
            override fun onFailure(msg: String?, code: String?) {
                mView.onStarError(msg,true)
            }

            override fun onSuccess(bean: QChatStarInfoBean?) {
                mView.showStarInfo(bean)
            }

            override fun onNetError() {
                mView.onStarError("",false)
            }

        })
    }
}
