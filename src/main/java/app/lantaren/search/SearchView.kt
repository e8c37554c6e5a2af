/*
 * Contract that SearchPresenter calls to show search output: room, user and qchat lists, one
 * highlighted user and one highlighted room, follow changes and keyword history. The lists may be
 * null and may hold nulls. The presenter calls the single-item methods only with non-null values.
 */
package app.lantaren.search

import cn.lannenia.peanut.bean.SearchUserResponse
import cn.lannenia.peanut.bean.SignalUserBean
import cn.lannenia.peanut.bean.VoiceRoomListBean
import cn.lannenia.peanut.bean.qchat.QChatStarInfoBean
import com.trello.rxlifecycle3.android.ActivityEvent
import mvp.MvpView

interface SearchView : MvpView<ActivityEvent> {
    fun showUsers(users: List<SearchUserResponse?>?)

    fun showRooms(data: List<VoiceRoomListBean?>?)

    fun updateFollowState(uid: Long, follow: Boolean)

    fun showHistory(history: List<String>)

    fun onSearchComplete()

    fun showSignalRoom(roomBean: VoiceRoomListBean)

    fun showSignalUser(userBean: SignalUserBean)

    fun showQchats(data: List<QChatStarInfoBean>?)
}
