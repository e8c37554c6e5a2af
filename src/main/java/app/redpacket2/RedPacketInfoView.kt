package app.redpacket2

import cn.lannenia.peanut.bean.RedPacketInfoBean
import core.BaseView
import mvp.MvpView

/**
 * View contract with a single callback that delivers red packet info.
 */
interface RedPacketInfoView: MvpView<BaseView> {
    fun showRedPacketInfo(info: RedPacketInfoBean)
}
