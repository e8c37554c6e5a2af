/*
 * Shows the sign-in dialog. showSignInIfNeeded checks that sign_in_status is 0 and then adds a
 * SignInDialog2 through the activity's fragment manager, passing autoShow in its arguments under
 * the key "args".
 */
package app.signin

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.lantaren.popup.SignInDialog2
import cn.lannenia.peanut.bean.UserInfo

/**
 * 签到工具类
 */
class SignInHelper {

    /**
     * 如果当前用户没签到，就弹出签到弹窗
     */
    fun showSignInIfNeeded(activity: FragmentActivity, userInfo: UserInfo, autoShow: Boolean) {
        if (userInfo.sign_in_status == 0) {
            showSignInFragment(activity.supportFragmentManager, autoShow)
        }
    }

    fun showSignInFragment(
        fragmentManager: FragmentManager,
        autoShow: Boolean
    ) {
        // Each call adds a new fragment with no container, tagged with the class name, and commit
        // schedules the transaction instead of running it at once.
        val signInFragment = SignInDialog2()
        signInFragment.arguments = bundleOf("args" to autoShow)
        fragmentManager.beginTransaction().run {
            add(signInFragment, SignInDialog2::class.java.name)
            commit()
        }
    }

}
