/*
 * Activity view contract that shows a star user list title bar bean or reports an error loading
 * it.
 */
package qchat

import cn.lannenia.peanut.bean.qchat.StarUserListTitleBarBean
import com.trello.rxlifecycle3.android.ActivityEvent
import mvp.MvpView

interface QChatStarUserTitleView : MvpView<ActivityEvent> {
    fun showTitleBar(bean: StarUserListTitleBarBean?)

    fun onTitleBarError(message: String?, retry: Boolean)
}
