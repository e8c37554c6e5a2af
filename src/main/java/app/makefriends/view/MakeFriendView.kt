/*
 * Fragment-lifecycle view contract that receives make-friend data, two loading signals, and a
 * create result's message and content.
 */
package app.makefriends.view

import cn.lannenia.peanut.bean.home.makefriend.MakeFriendBean
import mvp.MvpView
import com.trello.rxlifecycle3.android.FragmentEvent

interface MakeFriendView : MvpView<FragmentEvent> {
    fun showMakeFriend(bean: MakeFriendBean?)
    override fun showLoading()
    fun showLoading8()
    fun onCreateResult(message: String?, content: String?)
}
