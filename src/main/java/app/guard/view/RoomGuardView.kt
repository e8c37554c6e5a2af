/*
 * View contract on fragment lifecycle events that receives a page of room guard entries, which may
 * be null.
 */
package app.guard.view

import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.guard.RoomGuardBean
import mvp.MvpView
import com.trello.rxlifecycle3.android.FragmentEvent

interface RoomGuardView : MvpView<FragmentEvent> {

    fun showRoomGuardList(bean: BasePageBean<RoomGuardBean>?)
}
