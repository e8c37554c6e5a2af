/*
 * Runs a change-password screen where the user enters a new password twice and an SMS code, and
 * the input is checked locally before AccountPresenter is called. Both buttons run the same
 * password-pair check, so a code can be requested only once the two passwords are valid and equal.
 * The presenter answers through the AccountActionView callbacks. onSendCodeSuccess starts a
 * 60-second resend countdown, and onSuccess records that the account has a password and closes the
 * activity. The countdown timer is created once and cancelled when the view is destroyed.
 */
package modifypassword

import app.account.presenter.AccountPresenter
import app.account.action.AccountActionView
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.autoclear.AutoClearValues.create
import app.ui.binding.FragmentLoginPasswordBinding
import cn.ixririo.dbeat.R
import com.lannenia.base.fragment.PresenterFragment
import loading.LoadingOverlay
import app.notice.filter.UserSession
import ui2.PasswordRules
import ui2.PhoneCodeToast
import ui2.getFragmentColor
import ui2.getString2
import ui2.showFragmentMessage
import app.util.Md5Utils

class ModifyPasswordFragment : PresenterFragment<AccountPresenter, AccountActionView>(), View.OnClickListener,
    AccountActionView {
    /**
     * Created on first use by startCountDown and reused after that; onDestroyView sets it back to
     * null.
     */
    private var countDownTimer: CountDownTimer?=null

    /**
     * Shows errorMessage and returns false when the text is null or empty; otherwise returns true
     * and shows nothing.
     */
    fun checkNotEmpty(
        editable: Editable?,
        errorMessage: String?
    ): Boolean {
        if (TextUtils.isEmpty(editable)) {
            showFragmentMessage(this, errorMessage)
            return false
        }
        return true
    }

    /**
     * The third check compares the two fields and uses the mismatch text as its message. It runs
     * only after both fields have passed, so the reference is never empty and the comparison
     * always happens. The checks stop at the first failure, so at most one message is shown.
     */
    fun validatePasswordPair(
        editText: Editable?,
        confirmText: Editable?
    ): Boolean {
        return checkPasswordFields(
            editText ,  getString(R.string.hint_please_input_new_pwd) ) &&
                checkPasswordFields(
                    confirmText,
                    getString2(R.string.hint_please_again_input_new_pwd)
                ) && checkPasswordFields(
            editText,
            getString(R.string.hint_password_different),
            confirmText
        )
    }

    override fun onSendCodeSuccess() {
        PhoneCodeToast.showCodeSentTip(UserSession.getPhone())
        startCountDown()
    }

    override fun getPresenterClass(): Class<AccountPresenter> {
        return AccountPresenter::class.java
    }

    override fun getViewClass(): Class<AccountActionView> {
        return AccountActionView::class.java
    }


    override fun onNetworkError() {
        LoadingOverlay.show(context, mBinding.container)
        showFragmentMessage(this, getString(R.string.check_net))
    }

    override fun layoutId(): Int {
        return 0
    }

    override fun onModifyPasswordFailed() {
        LoadingOverlay.show(context, mBinding.container)
    }

    override fun onSuccess() {
        LoadingOverlay.show(context, mBinding.container)
        // The has-password flag is set only when the new-password field still holds text.
        if (!TextUtils.isEmpty(mBinding.newEdit.text)) {
            UserSession.setHasPassword(1)
        }
        showFragmentMessage(this, getString(R.string.toast_modify_pwd_success))
        activity?.finish()
    }



    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.password_verify_txt -> {
                attemptSendVerifyCode()
            }

            R.id.password_modify_txt -> {
                attemptModifyPassword()
            }
        }
    }

    /**
     * onCreateView returns this binding's root, so the inflater and container it receives are not
     * used.
     */
    private val mBinding: FragmentLoginPasswordBinding by create {
        FragmentLoginPasswordBinding.inflate(layoutInflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return mBinding.root
    }

    override fun onDestroyView() {
        // Cancelling here stops onTick and onFinish from touching the binding after the view is
        // gone. Clearing the field makes the next startCountDown build a new timer.
        countDownTimer?.let {
            it.cancel()
            countDownTimer = null
        }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.modifyText.setSelected(true)
        setListener()
    }

    /**
     * Runs three checks in order: not empty, PasswordRules.isValidPassword, then equality with
     * reference. A rule failure always shows the fixed account-password hint instead of
     * errorMessage; errorMessage is used only for the empty case and for a mismatch. A null or
     * empty reference skips the equality check.
     */
    fun checkPasswordFields(
        editable: Editable?,
        errorMessage: String?,
        reference: Editable? = null
    ): Boolean {
        if (!checkNotEmpty(editable, errorMessage)) {
            return false
        } else if (!PasswordRules.isValidPassword(editable.toString())) {
            showFragmentMessage(this, getString(R.string.hint_account_password))
            return false
        } else if (!TextUtils.isEmpty(reference)) {
            if (!TextUtils.equals(editable, reference)) {
                showFragmentMessage(this, errorMessage)
                return false
            }
        }
        return true
    }

    fun setListener() {
        mBinding.verifyLabel.setOnClickListener(this)
        mBinding.modifyText.setOnClickListener(this)
    }

    fun startCountDown() {
        if (this.countDownTimer == null) {
            this.countDownTimer = object : CountDownTimer(60 * 1000L, 1000L) {
                override fun onFinish() {
                    mBinding.verifyLabel.apply {
                        isEnabled = true
                        setTextColor(getFragmentColor(this@ModifyPasswordFragment, R.color.color_fd437a))
                        setText(R.string.identify_again)
                    }
                }

                // Example: with 42300 ms left, the label shows 42, because integer division drops
                // the remainder. The label stays disabled until onFinish enables it again.
                override fun onTick(millisUntilFinished: Long) {
                    mBinding.verifyLabel.apply {
                        isEnabled = false
                        setTextColor(getFragmentColor(this@ModifyPasswordFragment, R.color.color_999999))
                        text = getString(R.string.second_holder, millisUntilFinished / 1000)
                    }
                }

            }
        }
        // Cancelling before start means a repeated call restarts the countdown from the full
        // minute.
        countDownTimer?.cancel()
        countDownTimer?.start()
    }

    fun attemptModifyPassword() {
        val newPw = mBinding.newEdit.text
        val confirmPw = mBinding.confirmEdit.text
        val verifyCode = mBinding.verifyEdit.text
        if (validatePasswordPair(newPw, confirmPw) && checkNotEmpty(
                verifyCode,
                getString(R.string.please_input_verify_code)
            )
        ) {
            LoadingOverlay.show(context, mBinding.container, true)
            // The new password is sent as the MD5 of the password followed by the phone number.
            val safeToken = Md5Utils.md5String(
                newPw.toString() + UserSession.getPhone()
            )
            presenter.modifyAccountPassword(safeToken, verifyCode.toString())
        }
    }

    fun attemptSendVerifyCode() {
        val newPw = mBinding.newEdit.text
        val confirmPw = mBinding.confirmEdit.text
        // Both password fields must pass before a code is requested, even though the request sends
        // only the phone number and a fixed purpose string.
        if (validatePasswordPair(newPw, confirmPw)) {
            val phone = UserSession.getPhone()
            presenter.sendSMSVerifyCode(
                "UPDATE_PASSWORD",
                phone
            )
        }
    }
}
