/*
 * Activity-bound view contract for a red packet's detail, receiving the detail with its opened
 * flag, or error text.
 */
package app.redpacket2

import cn.lannenia.peanut.bean.RedPacketDetailBean
import com.trello.rxlifecycle3.android.ActivityEvent
import mvp.MvpView

interface RedPacketDetailCallback: MvpView<ActivityEvent> {
    fun showDetail(detail: RedPacketDetailBean?, isOpen: Boolean)
    fun showError(error: String?)
}
