package app.redpacket2

import cn.lannenia.peanut.bean.RedPacketDetailBean
import core.BaseView
import mvp.MvpView

/**
 * Delivers a red packet's detail together with isOpen, or an error message.
 */
interface RedPacketDetailView: MvpView<BaseView> {
    fun showDetail(detail: RedPacketDetailBean, isOpen: Boolean)
    fun showError(error: String)
}
