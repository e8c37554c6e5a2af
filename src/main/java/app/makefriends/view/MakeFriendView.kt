package app.makefriends.view

import cn.lannenia.peanut.bean.home.makefriend.MakeFriendBean
import com.lannenia.base.mvp.MvpView
import com.lannenia.base.view.BaseView

interface MakeFriendView : MvpView<BaseView> {
    /**
     * showLoading is separate from showMakeFriend, so implementers switch states themselves.
     */
    fun showMakeFriend(bean: MakeFriendBean)
    fun showLoading()
    fun onCreateResult(message: String, content: String)
}
