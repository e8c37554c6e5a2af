/*
 * Callbacks the presenter uses to push the list, load failures and completed deletions into the
 * fragment.
 */
package zensavex

import com.trello.rxlifecycle3.android.FragmentEvent
import cn.lannenia.peanut.bean.RoomBackgroundBean
import mvp.MvpView

interface RoomBackgroundView: MvpView<FragmentEvent> {
    fun showRoomBgList(list: List<RoomBackgroundBean>?)
    fun onDeleteSuccess()
    fun onLoadFail()
}
