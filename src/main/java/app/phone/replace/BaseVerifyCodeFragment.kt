/*
 * Provides the shared base for the two phone-replacement steps: it binds each fragment to a
 * ReplacePhonePresenter and gives empty result callbacks that subclasses override as needed. It
 * also owns the resend countdown. A subclass calls startCountDown after a code is sent, and the
 * timer is cancelled and dropped in onDestroyView so it never touches a destroyed view.
 */
package app.phone.replace

import account.phone.ReplacePhonePresenter
import contract.ReplacePhoneView
import android.os.CountDownTimer
import android.widget.TextView
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.sms.ReplacePhoneBean
import com.lannenia.base.fragment.PresenterFragment

abstract class BaseVerifyCodeFragment : PresenterFragment<ReplacePhonePresenter, ReplacePhoneView>(),
    ReplacePhoneView {
    override fun getPresenterClass(): Class<ReplacePhonePresenter> {
        return ReplacePhonePresenter::class.java
    }

    override fun getViewClass(): Class<ReplacePhoneView> {
        return ReplacePhoneView::class.java
    }

    /**
     * Null means no countdown exists for the current view. It is set on the first startCountDown
     * and cleared in onDestroyView.
     */
    protected var timer: CountDownTimer? = null
    override fun onVerifyCodeResult(result: Result<ReplacePhoneBean>) {}
    override fun onReplaceResult(result: Result<Any>) {}

    override fun onDestroyView() {
        super.onDestroyView()
        timer?.cancel()
        timer = null
    }

    fun startCountDown(tv: TextView) {
        if (timer == null) {
            // Created once per view, so it stays bound to the first TextView passed in for that view.
            timer = VerifyCountDownTimer(tv, this)
        }
        // Cancelling before starting means a repeat call restarts the full 60 seconds instead of
        // stacking a second countdown.
        timer?.cancel()
        timer?.start()
    }

    class VerifyCountDownTimer(
        private val textView: TextView,
        private val fragment: BaseVerifyCodeFragment
    ) : CountDownTimer(60000, 1000) {
        /**
         * Re-enables the label so the user can request another code once the wait is over.
         */
        override fun onFinish() {
            textView.isEnabled = true
            textView.setText(R.string.identify_again)
        }

        override fun onTick(millisUntilFinished: Long) {
            textView.isEnabled = false
            textView.text = fragment.getString(R.string.second_holder, millisUntilFinished / 1000)
        }

    }
}
