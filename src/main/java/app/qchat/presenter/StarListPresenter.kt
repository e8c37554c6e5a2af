package app.qchat.presenter

import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.qchat.QChatStarInfoBean
import app.qchat.api2.QChatRepository
import request.RequestCallback2
import mvp.BasePresenter
import qchat.QChatStarPageView

class StarListPresenter(private val mView: QChatStarPageView) : BasePresenter {

    private val mModel = QChatRepository()

    override fun clear() {
        mModel.cancelAll()
    }

    /**
     * type, id and page go unchanged to getStarPage. A null page is not shown; its items may be
     * null, so showStarPage must handle that.
     */
    fun getStarList(type: Int,id: Long,page: Int) {
        mModel.getStarPage(type,id,page,object : RequestCallback2<BasePageBean<QChatStarInfoBean>>() {
            override fun onFailure(msg: String?, code: String?) {
                mView.onPageError(msg,true)
            }

            override fun onSuccess(bean: BasePageBean<QChatStarInfoBean>?) {
                bean?.let { mView.showStarPage(it) }
            }

            override fun onNetError() {
                mView.onPageError("",false)
            }

        })
    }
}
