/*
 * Submits a send-red-packet body through RedPacketModel and shows the returned packet info,
 * possibly null, on the view. Failures never reach the view: they surface as a toast instead.
 */
package redpacket.presenter

import app.redpacket2.RedPacketInfoView
import app.util.AppUtils
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.RedPacketInfoBean
import cn.lannenia.peanut.bean.SendRedPacketBody
import request.RequestCallback2
import mvp.BasePresenter
import model.RedPacketModel
import ui2.showToast

class RedPacketSendPresenter(val mView: RedPacketInfoView) : BasePresenter {

    private val mRedPacketModel: RedPacketModel = RedPacketModel()

    override fun clear() {
        mRedPacketModel.clear()
    }

    fun postSendRedPacket(mSendRedPacketBody: SendRedPacketBody) {
        mRedPacketModel.sendRedPacket(mSendRedPacketBody, object : RequestCallback2<RedPacketInfoBean?>() {
            override fun onSuccess(data: RedPacketInfoBean?) {
                mView.showRedPacketInfo(data)
            }

            override fun onError(message: String?, code: String?) {
                // A null message falls back to the generic server-error string, so a toast always
                // appears.
                showToast(message ?: AppUtils.getFormattedString(R.string.server_error))
            }
        })
    }

}
