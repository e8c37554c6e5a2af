/*
 * Declares the callbacks an activity-bound screen implements to receive info, authorization
 * results, errors, a second user-info bean and an auth code.
 */
package app.anchor.view

import com.trello.rxlifecycle3.android.ActivityEvent
import cn.lannenia.peanut.bean.JalveVelDYUserInfoBean
import cn.lannenia.peanut.bean.JalveVelInfoBean
import mvp.MvpView

interface JalveVelView : MvpView<ActivityEvent> {

    fun showJalveVelInfo(result: JalveVelInfoBean?)

    fun showAuthResult(data: Any?, code: String?, msg: String?)

    fun showAuthMessage(errorMessage: String?)

    fun showAuthError(error: String?)

    fun showDouyinUserInfo(result: JalveVelDYUserInfoBean?)

    fun showAuthCode(code: String?)
}
