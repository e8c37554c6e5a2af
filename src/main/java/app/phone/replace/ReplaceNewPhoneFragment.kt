/*
 * Handles the second replacement step, where the user types a new number, requests an SMS code for
 * it and submits the number and code together. The submission also carries the receipt that the
 * earlier old-phone step posted into the activity-scoped ReplacePhoneViewModel. Each action button
 * is disabled while its presenter call is in flight. The matching result callback re-enables it on
 * failure, or hands it to the countdown on a successful send. A successful replacement finishes
 * the whole activity.
 */
package app.phone.replace

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import viewmodel.ReplacePhoneViewModel
import app.ui.binding.FragmentNewPhoneBinding
import app.util.GzipUtil
import watcher.SimpleTextWatcher
import cn.ixririo.dbeat.R
import ui2.showFragmentToast
import ui2.showThrowableError

class ReplaceNewPhoneFragment : BaseVerifyCodeFragment() {
    private lateinit var mBinding: FragmentNewPhoneBinding

    /**
     * On success, the host activity is finished, which ends the flow. On failure, the submit
     * button that submitPhoneReplace disabled is enabled again so the user can retry.
     */
    override fun onReplaceResult(result: Result<Any>) {
        super.onReplaceResult(result)
        if (result.isSuccess) {
            showFragmentToast(R.string.replace_phone_success)
            requireActivity().finish()
        } else {
            mBinding.modifyTxt.isEnabled = true
            showThrowableError(result.exceptionOrNull())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = FragmentNewPhoneBinding.inflate(inflater)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.modifyTxt.setOnClickListener {
            submitPhoneReplace(
                it
            )
        }
        mBinding.verifyTxt.setOnClickListener { sendNewPhoneCode(it) }
        mBinding.verifyEdt.addTextChangedListener(object : SimpleTextWatcher {
            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                super.onTextChanged(s, start, before, count)
                // The selected state needs both fields to be non-empty. It is recomputed only when
                // the code field changes, because the watcher is attached to verifyEdt alone.
                val isEnable = !s.isNullOrEmpty() && mBinding.phoneEt.text.isNullOrEmpty().not()
                mBinding.modifyTxt.isSelected = isEnable
            }
        })
    }

    private fun submitPhoneReplace(view: View) {
        // The input is trimmed first, so input made only of spaces counts as empty and gets the
        // toast.
        val newPhone = mBinding.phoneEt.text.trim().toString()
        if (newPhone.isNullOrEmpty()) {
            showFragmentToast(R.string.input_phone_number)
            return
        }
        val verifyCode = mBinding.verifyEdt.text.trim()
        if (verifyCode.isNullOrEmpty()) {
            showFragmentToast(R.string.please_input_verify_code)
            return
        }
        // Disabled to block duplicate submissions until onReplaceResult reports back.
        mBinding.modifyTxt.isEnabled = false
        val phoneActionItemBean =
            ViewModelProvider(requireActivity()).get(ReplacePhoneViewModel::class.java).getReplacePhoneData().value
        // The receipt comes from the bean the old-phone step posted. If nothing has been posted
        // yet, or the bean has no receipt, the elvis fallback is used instead.
        var rentCode = phoneActionItemBean?.receipt ?: ""
        presenter.replacePhone(verifyCode.toString(), newPhone, rentCode)
    }


    override fun onSendCodeResult(result: Result<Any>) {
        if (result.isSuccess) {
            //发送验证码成功,开启倒计时
            startCountDown(mBinding.verifyTxt)
        } else {
            // sendNewPhoneCode disabled this label, so a failure must re-enable it. On success,
            // the countdown's onTick keeps it disabled instead.
            mBinding.verifyTxt.isEnabled = true
            showThrowableError(result.exceptionOrNull())
        }
    }

    private fun sendNewPhoneCode(view: View) {
        val newPhone = mBinding.phoneEt.text.trim().toString()
        // The number is checked before the label is disabled, so a rejected number only shows a
        // toast and leaves the button usable.
        if (!GzipUtil.isPhoneNumber(newPhone)) {
            showFragmentToast(R.string.intput_correct_phone)
            return
        }
        mBinding.verifyTxt.isEnabled = false
        presenter.sendSMSVerifyCode("REPLACE_NEW", newPhone)
    }

}
