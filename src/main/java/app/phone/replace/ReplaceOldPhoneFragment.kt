/*
 * Handles the first replacement step, which proves ownership of the current number. It shows the
 * session phone masked, sends an SMS code to that number and submits the typed code with it. A
 * successful check posts the returned bean into the ReplacePhoneViewModel obtained from the
 * activity. The new-phone step later reads the receipt from that bean.
 */
package app.phone.replace

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.MutableLiveData
import app.notice.filter.UserSession
import viewmodel.ReplacePhoneViewModel
import app.ui.binding.OldPhoneBinding
import watcher.SimpleTextWatcher
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.sms.ReplacePhoneBean
import ui2.showFragmentToast
import ui2.showThrowableError

class ReplaceOldPhoneFragment : BaseVerifyCodeFragment() {
    private lateinit var mBinding: OldPhoneBinding


    override fun onVerifyCodeResult(result: Result<ReplacePhoneBean>) {
        // hand the verification result to the activity's shared view model
        if (result.isSuccess) {
            // Scoping the view model to the activity gives every fragment in that activity the
            // same instance. This is how ReplaceNewPhoneFragment later sees the posted bean.
            var replacePhoneViewModel = ViewModelProvider(requireActivity()).get(ReplacePhoneViewModel::class.java)
            (replacePhoneViewModel.getReplacePhoneData() as MutableLiveData<ReplacePhoneBean?>).postValue(result.getOrNull())
        } else {
            // Re-enables the submit button that submitVerifyCode disabled, so the code can be
            // retried.
            mBinding.modifyText.isEnabled = true
            showThrowableError(result.exceptionOrNull())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = OldPhoneBinding.inflate(inflater)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Replaces indexes 3 to 6 with four asterisks, so 13812345678 becomes 138****5678. A phone
        // shorter than 7 characters makes replaceRange throw.
        mBinding.phoneText.text =
            UserSession.getPhone().replaceRange(3, 7, "****").toString()
        mBinding.verifyTxt.setOnClickListener { sendOldPhoneCode(it) }
        mBinding.modifyText.setOnClickListener { submitVerifyCode(it) }
        mBinding.verifyEdt.addTextChangedListener(object : SimpleTextWatcher {
            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                super.onTextChanged(s, start, before, count)
                // The button looks selected only while the code field has text.
                mBinding.modifyText.isSelected = !s.isNullOrEmpty()
            }
        })
    }

    private fun submitVerifyCode(view: View) {
        val verifyCode = mBinding.verifyEdt.text.trim()
        if (verifyCode.isNullOrEmpty()) {
            showFragmentToast(R.string.please_input_verify_code)
        } else {
            // Stays disabled until onVerifyCodeResult, which re-enables it only on failure.
            mBinding.modifyText.isEnabled = false
            presenter.replacePhoneVerifyCode(verifyCode.toString(), UserSession.getPhone())
        }
    }


    override fun onSendCodeResult(result: Result<Any>) {
        if (result.isSuccess) {
            //发送验证码成功,开启倒计时
            startCountDown(mBinding.verifyTxt)
        } else {
            // Restores the send button that sendOldPhoneCode disabled, since no countdown will run
            // after a failure.
            mBinding.verifyTxt.isEnabled = true
            showThrowableError(result.exceptionOrNull())
        }
    }

    private fun sendOldPhoneCode(view: View) {
        // The number comes from the session, so no format check runs before the send button is
        // disabled.
        mBinding.verifyTxt.isEnabled = false
        presenter.sendSMSVerifyCode("REPLACE_OLD", UserSession.getPhone())
    }

}
