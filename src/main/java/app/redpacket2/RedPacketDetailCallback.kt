package app.redpacket2

import cn.lannenia.peanut.bean.RedPacketDetailBean
import core.BaseDetailView
import mvp.MvpView

/**
 * Same callbacks as RedPacketDetailView, but bound to BaseDetailView instead of BaseView.
 */
interface RedPacketDetailCallback: MvpView<BaseDetailView> {
    fun showDetail(detail: RedPacketDetailBean, isOpen: Boolean)
    fun showError(error: String)
}
