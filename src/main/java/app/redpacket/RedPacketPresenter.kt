/*
 * Connects RedPacketView to RedPacketModel. Each public method starts one model request and
 * forwards the parsed result to the matching view method. The model is built from the view's
 * lifecycle provider when the presenter is created. The details, receive and send requests show a
 * network error on failure, but only send also reports the failure to the view; the config request
 * overrides no error handler and keeps ResponseCallback2's default.
 */
package app.redpacket

import exception.ApiException
import cn.lannenia.im.bean.RedPackageBean
import cn.lannenia.peanut.bean.RedPackageResult
import cn.lannenia.peanut.bean.RedPacketConfig
import callback.ResponseCallback2
import mvp.BasePresenter
import ui2.showNetError
import com.trello.rxlifecycle3.android.FragmentEvent

class RedPacketPresenter(val view: RedPacketView) : BasePresenter {

    /**
     * Built once per presenter from the view it was created with, so every request shares that
     * view's lifecycle provider.
     */
    private val mRedPacketModel = RedPacketModel<FragmentEvent>(view.lifecycleProvider)

    override fun clear() {
    }

    fun getPacketInfo(redPacketId: Long) {
        mRedPacketModel.fetchRedPacketInfo(redPacketId, object : ResponseCallback2<RedPackageResult>() {
            override fun onError(e: ApiException) {
                super.onError(e)
                e.showNetError()
            }

            override fun onSuccess(result: RedPackageResult?) {
                super.onSuccess(result)
                // Null results are forwarded as well; the dialog ignores them.
                view.onRedPacketInfo(result)
            }
        })
    }

    fun getRedPacketConfig() {
        mRedPacketModel.fetchRedPacketConfig(object : ResponseCallback2<RedPacketConfig>() {
            override fun onSuccess(config: RedPacketConfig?) {
                super.onSuccess(config)
                // A null config is dropped, so onRedPacketConfig is only ever given a non-null
                // value.
                config?.let { view.onRedPacketConfig(it) }
            }
        })
    }

    fun receivedRedPacket(redPacketId: Long) {
        mRedPacketModel.requestReceive(redPacketId, object : ResponseCallback2<RedPackageResult>() {
            override fun onError(e: ApiException) {
                super.onError(e)
                e.showNetError()
            }

            override fun onSuccess(result: RedPackageResult?) {
                super.onSuccess(result)
                // A null result is forwarded too; the dialog relies on this call to stop its spin.
                view.onRedPacketReceived(result)
            }
        })
    }

    fun sendRedPacket(targetUid: Long, diamonds: Long) {
        mRedPacketModel.sendRedPacket(targetUid, diamonds, object : ResponseCallback2<RedPackageBean>() {
            override fun onError(e: ApiException) {
                super.onError(e)
                e.showNetError()
                // The view learns about the failure only after the network error has been shown.
                view.onRedPacketError(e)
            }

            override fun onSuccess(bean: RedPackageBean?) {
                super.onSuccess(bean)
                view.onRedPacketSent(bean)
            }
        })
    }
}
