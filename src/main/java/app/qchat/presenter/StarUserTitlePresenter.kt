package app.qchat.presenter

import cn.lannenia.peanut.bean.qchat.StarUserListTitleBarBean
import app.qchat.api2.QChatRepository
import request.RequestCallback2
import mvp.BasePresenter
import qchat.QChatStarUserTitleView

class StarUserTitlePresenter(private val mView: QChatStarUserTitleView) : BasePresenter {

    private val mModel = QChatRepository()

    override fun clear() {
        mModel.cancelAll()
    }

    /**
     * Loads the title bar for one channel of a star. onTitleBarError gets true with the failure
     * message, and false with an empty string on a network error.
     */
    fun getStarUserTitleBar(starID: Long,channelID: Long) {
        mModel.getStarUserListTitle(starID,channelID,object : RequestCallback2<StarUserListTitleBarBean>() {
            override fun onFailure(msg: String?, code: String?) {
                mView.onTitleBarError(msg,true)
            }

            override fun onSuccess(bean: StarUserListTitleBarBean?) {
                mView.showTitleBar(bean)
            }

            override fun onNetError() {
                mView.onTitleBarError("",false)
            }

        })
    }
}
