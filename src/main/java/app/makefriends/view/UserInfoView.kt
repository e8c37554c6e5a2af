package app.makefriends.view

import cn.lannenia.peanut.bean.UserMakeFriendsInfoBean
import com.lannenia.base.mvp.MvpView
import com.lannenia.base.view.BaseUserView

interface UserInfoView : MvpView<BaseUserView> {

    /**
     * The user info may arrive null, so implementers must handle that case.
     */
    fun showUserInfo(userInfo: UserMakeFriendsInfoBean?)

    fun showToast(message: String)

}
