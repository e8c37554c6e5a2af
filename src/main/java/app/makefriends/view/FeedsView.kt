/*
 * Declares the fragment-lifecycle view callbacks for feeds: showing a nullable page, two empty
 * states, and a follow result keyed by uid.
 */
package app.makefriends.view

import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.home.makefriend.FeedsBean
import mvp.MvpView
import com.trello.rxlifecycle3.android.FragmentEvent

interface FeedsView : MvpView<FragmentEvent> {
    fun showFeeds(page: BasePageBean<FeedsBean>?)
    override fun showEmpty()
    fun showEmpty2()
    fun onFollowResult(uid: String?, result: String?)
}
