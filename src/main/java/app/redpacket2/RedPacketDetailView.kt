/*
 * Fragment-bound counterpart of the red packet detail contract, with the same detail and error
 * callbacks.
 */
package app.redpacket2

import cn.lannenia.peanut.bean.RedPacketDetailBean
import com.trello.rxlifecycle3.android.FragmentEvent
import mvp.MvpView

interface RedPacketDetailView: MvpView<FragmentEvent> {
    fun showDetail(detail: RedPacketDetailBean?, isOpen: Boolean)
    fun showError(error: String?)
}
