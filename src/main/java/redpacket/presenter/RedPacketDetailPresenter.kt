/*
 * Fetches a page of red-packet details through RedPacketModel for a RedPacketDetailCallback. On
 * success it hands back the possibly null data together with the caller's isFirstPage flag. On
 * failure it reports only the error message. clear delegates to the model so requests can be
 * dropped when the owner goes away.
 */
package redpacket.presenter

import app.redpacket2.RedPacketDetailCallback
import cn.lannenia.peanut.bean.RedPacketDetailBean
import request.RequestCallback2
import mvp.BasePresenter
import model.RedPacketModel

class RedPacketDetailPresenter(val mView:RedPacketDetailCallback) : BasePresenter {

    private val mRedPacketModel: RedPacketModel = RedPacketModel()

    override fun clear() {
        mRedPacketModel.clear()
    }

    fun getRedPacketDetail(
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
                    mView.showDetail(data, isFirstPage)
                }

                override fun onError(message: String?, code: String?) {
                    mView.showError(message)
                }
            })
    }
}
