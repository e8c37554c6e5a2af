/*
 * Shows the account security screen with rows for the bound phone, the login password and money
 * protection. Each row's hint text and color come from UserSession values. Every row click first
 * goes through isPhoneBound, which opens a bind-phone dialog and blocks the action when no phone
 * is stored. The phone row is refreshed at startup, on every UserSession notification to
 * accountObserver, and when the bind dialog returns. The password and protection rows refresh in
 * onResume, so they show changes made on the routed screens.
 */
package cn.lannenia.peanut.module.user

import app.notice.filter.UserSession
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import app.ui.binding.AccountSecurityBinding
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.module.login.change.ChangePhoneActivity
import cn.lannenia.peanut.view.CommonItemView
import com.lannenia.base.activity.BaseActivity
import app.lantaren.dialog.DefaultActionListener
import app.dialog4.BindPhoneDialog
import app.deeplink.AppRouter
import ui2.showActivityToast
import java.util.Observer

class AccountSecurityActivity : BaseActivity(), View.OnClickListener {

    private val binding : AccountSecurityBinding by lazy { AccountSecurityBinding.inflate(layoutInflater)}
    /**
     * This java.util.Observer is registered in onCreate and removed in onDestroy. Any
     * notification, whatever its arguments, only re-reads the phone.
     */
    private val accountObserver = Observer { _, _ -> refreshPhoneState() }

    /**
     * This is not a pure check: on an empty or null phone it also opens the bind dialog, so
     * callers act only on a true result.
     */
    private fun isPhoneBound(): Boolean{
        if (TextUtils.isEmpty(UserSession.getPhone())){
            showPhoneVerifyDialog()
            return false
        }
        return true
    }

    private fun setHintColorByState(view: CommonItemView, isOk: Boolean){
        view.setHintColor(if (isOk){
            R.color.color_333333
        } else {
            R.color.color_999999
        })
    }

    /**
     * The login password row is visible only when account_type is 1. For any other type it is gone
     * and cannot be tapped.
     */
    private fun bindClickListeners() {
        binding.userPhoneCv.setOnClickListener(this)
        binding.loginPasswordCv.setOnClickListener(this)
        if (UserSession.getUserInfo().account_type == 1) {
            binding.loginPasswordCv.setOnClickListener(this)
            binding.loginPasswordCv.visibility = View.VISIBLE
        } else {
            binding.loginPasswordCv.visibility = View.GONE
        }
        binding.moneyProtectiveCv.setOnClickListener(this)
    }

    private fun initToolbar() {
        binding.titleBar.titleText.text = getString(R.string.text_account_security)
        binding.titleBar.backButton.setOnClickListener { finish() }
        refreshPhoneState()
    }

    private fun refreshPasswordState() {
        binding.loginPasswordCv.setHint(
            if (UserSession.getSafePassword() == 1) {
                getString(R.string.txt_aready_set)
            } else {
                getString(R.string.txt_no_set)
            }
        )
        setHintColorByState(binding.loginPasswordCv, UserSession.getSafePassword() == 1)
    }

    private fun refreshPhoneState() {
        with(binding.userPhoneCv) {
            // A null phone falls back to the not-bound text. The set color is used only when the
            // phone is non-empty.
            setHint(UserSession.getPhone() ?: context.getString(R.string.txt_no_bind))
            setHintColorByState(this, !TextUtils.isEmpty(UserSession.getPhone()))
        }
    }

    private fun refreshProtectionState() {
        binding.moneyProtectiveCv.setHint(if (UserSession.getSafe() == 1) {
            getString(R.string.opened)
        } else {
            getString(R.string.not_opened)
        })
        setHintColorByState(binding.moneyProtectiveCv, UserSession.getSafe() == 1)
    }

    private fun showChangePhoneDialog() {
        if (UserSession.getUserInfo().account_type == 1) {
            // This masks indices 3 to 6, for example 12345678901 becomes 123****8901. The phone
            // needs at least 7 characters, and this is reached only after isPhoneBound found a
            // non-empty one. Inside this with block, this is the masked string used as the message
            // format argument, so the activity must be named with its label.
            with(UserSession.getPhone().replaceRange(3, 7, "****").toString()) {
                CommonDialog(this@AccountSecurityActivity)
                    .withTitleText(getString(R.string.replace_phone_tip))
                    .withMessageText(getString(R.string.replace_phone_content, this))
                    .withRightText(getString(R.string.replace_confirm))
                    .withLeftText(getString(R.string.cancel))
                    .withListener(object : DefaultActionListener() {
                        override fun onAction() {
                            super.onAction()
                            startActivity(
                                Intent(this@AccountSecurityActivity, ChangePhoneActivity::class.java)
                            )
                        }
                    }).showDialog()
            }
        } else {
            // Accounts whose account_type is not 1 cannot change the phone here and only see a
            // toast.
            showActivityToast(this@AccountSecurityActivity, R.string.replace_phone_sub_account)
        }
    }

    private fun showPhoneVerifyDialog() {
        BindPhoneDialog("phone").apply {
            setResultCallback { _ -> refreshPhoneState() }
            show(supportFragmentManager, BindPhoneDialog::class.java.name)
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.user_phone_cv -> {
                if (isPhoneBound()) {
                    showChangePhoneDialog()
                }
            }
            R.id.login_password_cv -> {
                if (isPhoneBound()) {
                    AppRouter.navigate("/me/login_password", null)
                }
            }
            R.id.money_protective_cv -> {
                if (isPhoneBound()) {
                    AppRouter.navigate("/me/protection_settings", null)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initToolbar()
        bindClickListeners()
        // The observer is registered after initToolbar has already shown the current phone, so
        // later changes arrive through it.
        UserSession.addObserver(accountObserver)
    }

    override fun onDestroy() {
        super.onDestroy()
        UserSession.removeObserver(accountObserver)
    }

    override fun onResume() {
        super.onResume()
        refreshPasswordState()
        refreshProtectionState()
    }
}
