/*
 * View contract for opening a red packet, bound to fragment lifecycle events, receiving either
 * error text or the open result.
 */
package app.redpacket2

import cn.lannenia.peanut.bean.OpenRedPacketInfoBean
import com.trello.rxlifecycle3.android.FragmentEvent
import mvp.MvpView

interface OpenRedPacketView: MvpView<FragmentEvent> {
    fun showError(error: String?)
    fun showOpenResult(info: OpenRedPacketInfoBean?)
}
