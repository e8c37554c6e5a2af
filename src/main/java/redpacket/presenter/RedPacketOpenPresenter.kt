/*
 * Opens a red packet by id through RedPacketModel and passes the possibly null open result, or the
 * error message without its code, to the view. clear delegates to the model to release pending
 * requests.
 */
package redpacket.presenter

import app.redpacket2.OpenRedPacketView
import cn.lannenia.peanut.bean.OpenRedPacketInfoBean
import request.RequestCallback2
import mvp.BasePresenter
import model.RedPacketModel

class RedPacketOpenPresenter(val mView: OpenRedPacketView) : BasePresenter {

    private val mRedPacketModel: RedPacketModel = RedPacketModel()

    override fun clear() {
        mRedPacketModel.clear()
    }

    //打开红包
    fun openRedPacket(redPacketId: Long) {
        mRedPacketModel.openRedPacket(redPacketId, object : RequestCallback2<OpenRedPacketInfoBean?>() {
            override fun onSuccess(data: OpenRedPacketInfoBean?) {
                mView.showOpenResult(data)
            }

            override fun onError(message: String?, code: String?) {
                mView.showError(message)
            }
        })
    }

}
