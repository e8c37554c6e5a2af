/*
 * Second step of turning on teenager mode: the user types a numeric password again, and it is
 * checked against the value held in the activity-scoped TeenagerModeViewModel. Only a non-empty
 * match is saved under KEY_PASSWORD, with the teenager_mode flag set to true, before the hosting
 * activity is closed. TeenagerPasswordFragment later reads that same key to turn the mode off.
 */
package cn.lannenia.peanut.module.user.teenager

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.FragmentTeenagerPasswordConfirmBinding
import app.util.KvStore
import cn.ixririo.dbeat.R
import com.lannenia.base.fragment.BaseFragment
import ui2.showFragmentToast
/** 再次输入密码确认，一致后开启青少年模式并退出设置页 */
class TeenagerExitFragment : BaseFragment() {

    private lateinit var mBinding: FragmentTeenagerPasswordConfirmBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = FragmentTeenagerPasswordConfirmBinding.inflate(inflater)
        return mBinding.rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.verificationCode.setInputType(InputType.TYPE_CLASS_NUMBER)
        mBinding.nextStepButton.setOnClickListener(this::onConfirmClick)
    }

    private fun onConfirmClick(v: View) {
        val model = ViewModelProvider(requireActivity()).get(TeenagerModeViewModel::class.java)
        val password = mBinding.verificationCode.getContent()
        // An empty entry is refused on its own, and any mismatch keeps the user on this screen
        // with a toast.
        if (password.isEmpty() || password != model.passwordLiveData.value) {
            showFragmentToast(this, R.string.hint_password_different)
            return
        }
        KvStore.putString(KEY_PASSWORD, password)
        KvStore.putBoolean("teenager_mode", true)
        requireActivity().finish()
    }

    companion object {
        const val KEY_PASSWORD = "teenager_password"
    }
}
