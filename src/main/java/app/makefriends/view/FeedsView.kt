package app.makefriends.view

import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.home.makefriend.FeedsBean
import com.lannenia.base.mvp.MvpView
import com.lannenia.base.view.BaseView

interface FeedsView : MvpView<BaseView> {
    /**
     * Receives a whole page of feeds; showEmpty covers the case with nothing to show.
     */
    fun showFeeds(page: BasePageBean<FeedsBean>)
    fun showEmpty()
    fun onFollowResult(uid: String, result: String)
}
