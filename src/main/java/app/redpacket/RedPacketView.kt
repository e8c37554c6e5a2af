/*
 * Callbacks through which the presenter delivers red-packet results. Every method has an empty
 * default, so an implementation overrides only what it uses; the dialog overrides details and
 * receive.
 */
package app.redpacket

import exception.ApiException
import cn.lannenia.im.bean.RedPackageBean
import cn.lannenia.peanut.bean.RedPackageResult
import cn.lannenia.peanut.bean.RedPacketConfig
import mvp.MvpView
import com.trello.rxlifecycle3.android.FragmentEvent

interface RedPacketView : MvpView<FragmentEvent> {

    fun onRedPacketConfig(config: RedPacketConfig) {

    }

    /**
     * 发送红包
     * @param redPackageBean 发送结果
     */
    fun onRedPacketSent(redPackageBean: RedPackageBean?) {

    }

    /**
     *接收红包
     * @param result 接收结果
     */
    fun onRedPacketReceived(result: RedPackageResult?) {

    }

    /**
     * 获取红包详情信息
     */
    fun onRedPacketInfo(result: RedPackageResult?) {

    }

    /**
     * The presenter calls this only when sending fails.
     */
    fun onRedPacketError(e: ApiException?) {
    }

}
