/*
 * Routed at "/me/login_password", this activity shows ModifyPasswordFragment. After the base
 * onCreate it styles the title bar with dark text, status bar style 1 and the login-password title
 * string.
 */
package cn.lannenia.peanut.module.user.login

import android.os.Bundle

import androidx.fragment.app.Fragment

import cn.ixririo.dbeat.R
import cn.lannenia.peanut.module.main.BaseFragmentActivity

import com.alibaba.android.arouter.facade.annotation.Route

import modifypassword.ModifyPasswordFragment

@Route(path = "/me/login_password")
class LoginPasswordActivity : BaseFragmentActivity() {
    override fun createFragment(): Fragment {
        return ModifyPasswordFragment()
    }

    fun initTitleBar() {
        setTitleTextColor(R.color.color_333333)
        setStatusBarStyle(1)
        setTitleText(getString(R.string.text_login_password))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initTitleBar()
    }
}
