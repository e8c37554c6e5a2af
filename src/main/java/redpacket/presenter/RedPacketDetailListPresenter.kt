/*
 * Loads one page of a red packet's claim details through RedPacketModel and hands the result to
 * the view. The isFirstPage flag is passed back unchanged so the view can choose to replace or
 * append the list. Errors forward only the message and drop the code. clear releases the model's
 * pending work.
 */
package redpacket.presenter

import app.redpacket2.RedPacketDetailView
import cn.lannenia.peanut.bean.RedPacketDetailBean
import request.RequestCallback2
import mvp.BasePresenter
import model.RedPacketModel

class RedPacketDetailListPresenter(val mView: RedPacketDetailView) : BasePresenter {

    private val mRedPacketModel: RedPacketModel = RedPacketModel()


    override fun clear() {
        mRedPacketModel.clear()
    }

    fun getRedPacketDetailList(
        redPacketId: Long,
        page: Int,
        pageLimit: Long,
        isFirstPage: Boolean
    ) {
        mRedPacketModel.fetchRedPacketDetail(
            redPacketId,
            page,
            pageLimit,
            object : RequestCallback2<RedPacketDetailBean>() {
                override fun onSuccess(data: RedPacketDetailBean?) {
                    // Data may be null and is passed on as is; the view decides how to handle it.
                    mView.showDetail(data, isFirstPage)
                }

                override fun onError(message: String?, code: String?) {
                    mView.showError(message)
                }
            })
    }
}
