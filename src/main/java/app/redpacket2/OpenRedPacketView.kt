package app.redpacket2

import cn.lannenia.peanut.bean.OpenRedPacketInfoBean
import core.BaseView
import mvp.MvpView

/**
 * Receives the outcome of opening a red packet: an error message or the result.
 */
interface OpenRedPacketView: MvpView<BaseView> {
    fun showError(error: String)
    fun showOpenResult(info: OpenRedPacketInfoBean)
}
