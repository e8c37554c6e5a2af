/*
 * Collects a numeric password and hands it on to the teenager-mode flow. The code view's callbacks
 * keep inputComplete current, and the next-step button reads it. A complete entry is posted to the
 * activity-scoped TeenagerModeViewModel together with STATE_CONFIRM_PASSWORD; otherwise a toast
 * asks for the password.
 */
package cn.lannenia.peanut.module.user.teenager

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.view.verify.VerificationCodeView
import com.lannenia.base.fragment.BaseFragment
import app.ui.binding.TeenagerPasswordFragmentBinding as FragmentSetPasswordBinding
import ui2.showFragmentToast

class SetPasswordFragment : BaseFragment() {

    private lateinit var mBinding: FragmentSetPasswordBinding

    /**
     * True only while the code view reports a complete entry; any later change sets it back to
     * false.
     */
    private var inputComplete: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = FragmentSetPasswordBinding.inflate(inflater)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.verificationCodeView.setInputType(InputType.TYPE_CLASS_NUMBER)
        mBinding.verificationCodeView.setInputFinishedListener(object : VerificationCodeView.OnInputListener {
            override fun onInputChange(length: Int) {
                setInputComplete(false)
            }

            override fun onInputComplete(content: String?) {
                setInputComplete(true)
            }
        })
        mBinding.nextStepView.setOnClickListener(this::onConfirmClick)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Reset together with the view, so a recreated view does not start with a stale complete
        // flag.
        inputComplete = false
    }

    private fun setInputComplete(complete: Boolean) {
        inputComplete = complete
    }

    private fun onConfirmClick(v: View) {
        if (inputComplete) {
            // Scoped to the activity, so the activity and the next screen share this instance. The
            // password is posted before the mode, so it is already queued when the state change
            // arrives.
            val model = ViewModelProvider(requireActivity()).get(TeenagerModeViewModel::class.java)
            model.passwordLiveData.postValue(mBinding.verificationCodeView.getContent())
            model.modeLiveData.postValue(TeenagerModeActivity.STATE_CONFIRM_PASSWORD)
        } else {
            showFragmentToast(this, R.string.hint_please_input_password)
        }
    }


}
