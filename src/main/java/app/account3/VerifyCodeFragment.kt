/*
 * Drives the SMS-code step of account cancellation. It shows the masked session phone, asks the
 * inherited presenter to send a code, and reacts to the result through the CodeView callbacks. A
 * successful send starts a 60-second countdown on the send button, and a failed send re-enables
 * it. Entered codes are checked for emptiness and then handed to showLogoutConfirm.
 */
package app.account3

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.notice.filter.UserSession
import watcher.SimpleTextWatcher
import app.ui.binding.FragmentCancelAccountPhoneBinding
import cn.ixririo.dbeat.R
import ui2.showFragmentToast
import ui2.showThrowableError

/**
 * 手机号验证码页面
 */
class VerifyCodeFragment : CancelAccountBaseFragment() {

    private lateinit var binding: FragmentCancelAccountPhoneBinding

    /**
     * Created on first successful send for each view, then reused for every later countdown.
     */
    private var countDownTimer: CountDownTimer? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentCancelAccountPhoneBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stopping the timer keeps it from writing into a destroyed view. Clearing it makes the
        // next view build a fresh timer bound to its own TextView.
        countDownTimer?.cancel()
        countDownTimer = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val phone = UserSession.getPhone()
        // Masks characters 3 to 6, so "12345678901" shows as "123****8901". The phone must have at
        // least seven characters.
        binding.phoneTv.text = phone.replaceRange(3, 7, "****").toString()
        binding.verifyTxt.setOnClickListener { onSendCodeClick(it) }
        binding.modifyTxt.setOnClickListener { onVerifyClick(it) }

        binding.verifyEdt.addTextChangedListener(object : SimpleTextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                super.onTextChanged(s, start, before, count)
                // Marks the confirm button selected only while the field holds text. Clicks are
                // still handled, and onVerifyClick does its own empty check.
                binding.modifyTxt.isSelected = !s.isNullOrEmpty()
            }
        })
    }

    private fun onSendCodeClick(v: View) {
        // Disabled to block repeat sends until a result arrives. A failure re-enables it, and so
        // does the countdown's finish.
        binding.verifyTxt.isEnabled = false
        val phone = UserSession.getPhone()
        presenter.sendSMSVerifyCode("CANCEL_ACCOUNT", phone)
    }

    private fun onVerifyClick(v: View) {
        // 用户输入的验证码
        val verifyCode = binding.verifyEdt.text.trim()
        // After trimming, whitespace-only input counts as empty and only shows the toast.
        if (verifyCode.isEmpty()) {
            showFragmentToast(R.string.please_input_verify_code)
            return
        }

        showLogoutConfirm(binding.modifyTxt, verifyCode.toString())
    }

    override fun onSendCodeResult(t: Result<Any?>) {
        if (t.isSuccess
        ) {
            // 开始倒计时
            startCountDown(binding.verifyTxt)
        } else {
            binding.verifyTxt.isEnabled = true
            showThrowableError(t.exceptionOrNull())
        }
    }

    override fun onCancelAccountResult(result: Result<String?>) {
        // Re-enables the confirm button whether the cancel request succeeded or failed.
        binding.modifyTxt.isEnabled = true
    }

    private fun startCountDown(view: TextView) {
        // Built once per view and reused. Cancelling before start restarts the countdown from the
        // full 60 seconds.
        if (countDownTimer == null) {
            countDownTimer = CodeCountDownTimer(view, this)
        }
        countDownTimer?.cancel()
        countDownTimer?.start()
    }

    /**
     * 验证码倒计时
     */
    class CodeCountDownTimer(
        private val view: TextView,
        private val fragment: VerifyCodeFragment,
    ) : CountDownTimer(60 * 1000L, 1000L) {

        override fun onFinish() {
            view.isEnabled = true
            view.setText(R.string.identify_again)
        }

        /**
         * Integer division floors the remaining time, so 59400 ms shows as 59. The view is kept
         * disabled on every tick.
         */
        override fun onTick(millisUntilFinished: Long) {
            view.isEnabled = false
            view.text = fragment.getString(R.string.second_holder, millisUntilFinished / 1000)
        }
    }
}
