/*
 * Fragment-bound view contract that receives red packet info, which may be null.
 */
package app.redpacket2

import cn.lannenia.peanut.bean.RedPacketInfoBean
import com.trello.rxlifecycle3.android.FragmentEvent
import mvp.MvpView

interface RedPacketInfoView: MvpView<FragmentEvent> {
    fun showRedPacketInfo(info: RedPacketInfoBean?)
}
