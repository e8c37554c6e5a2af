/*
 * Activity-lifecycle view contract that receives make-friends user info, which may be null, and
 * messages to show.
 */
package app.makefriends.view

import cn.lannenia.peanut.bean.UserMakeFriendsInfoBean
import mvp.MvpView
import com.trello.rxlifecycle3.android.ActivityEvent

interface UserInfoView : MvpView<ActivityEvent> {

    fun showUserInfo(userInfo: UserMakeFriendsInfoBean?)

    fun showToast2(message: String?)

}
