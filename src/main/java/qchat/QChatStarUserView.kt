/*
 * Fragment view contract for star user screens: it shows star info alone or with a title, receives
 * untyped results from actions and updates, and has four separate error callbacks for general,
 * save, load and action failures.
 */
package qchat

import cn.lannenia.peanut.bean.qchat.QChatStarInfoBean
import com.trello.rxlifecycle3.android.FragmentEvent
import mvp.MvpView

interface QChatStarUserView : MvpView<FragmentEvent> {
    fun onStarUserResult(result: Any?)

    fun onStarUserError(message: String?, retry: Boolean)

    fun onStarUserSaveError(message: String?, retry: Boolean)

    fun showStarUser(info: QChatStarInfoBean?)

    fun onStarUserUpdate(result: Any?)

    fun onStarUserLoadError(message: String?, retry: Boolean)

    fun showStarUserName(info: QChatStarInfoBean?, title: String?)

    fun onStarUserActionError(message: String?, retry: Boolean)
}
