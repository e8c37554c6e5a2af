/*
 * Fragment view contract for a friend list: paged FriendBean results arrive with an isFirst flag,
 * and friend actions and list loading each have their own error callback.
 */
package qchat

import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.func.FriendBean
import com.trello.rxlifecycle3.android.FragmentEvent
import mvp.MvpView

interface QChatFriendListView : MvpView<FragmentEvent> {
    fun onFriendResult(result: Any?)

    fun onFriendError(message: String?, retry: Boolean)

    fun onFriendListError(message: String?, retry: Boolean)

    fun showFriendList(friendInfo: BasePageBean<FriendBean>?, isFirst: Boolean)
}
