/*
 * Turns teenager mode off once the user enters the numeric password that TeenagerExitFragment
 * saved under its KEY_PASSWORD. A wrong entry only reveals the error text. A right one clears the
 * flag and the stored password, then moves the activity-scoped TeenagerModeViewModel to STATE_IDLE
 * so the hosting activity can react.
 */
package cn.lannenia.peanut.module.user.teenager

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.TeenagerCloseConfirmBinding
import app.util.KvStore
import com.lannenia.base.fragment.BaseFragment

/** 输入青少年模式密码以关闭 */
class TeenagerPasswordFragment : BaseFragment() {

    private lateinit var mBinding: TeenagerCloseConfirmBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = TeenagerCloseConfirmBinding.inflate(inflater)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // INVISIBLE rather than GONE keeps the error line's space, so the layout does not jump
        // when the error appears.
        mBinding.passwordErrorTv.visibility = View.INVISIBLE
        mBinding.verificationCodeView.setInputType(InputType.TYPE_CLASS_NUMBER)
        mBinding.nextStepView.setOnClickListener(this::onConfirmClick)
    }

    private fun onConfirmClick(v: View) {
        val password = mBinding.verificationCodeView.getContent()
        if (password != KvStore.getString(TeenagerExitFragment.KEY_PASSWORD)) {
            mBinding.passwordErrorTv.visibility = View.VISIBLE
            return
        }
        mBinding.passwordErrorTv.visibility = View.INVISIBLE
        KvStore.putBoolean("teenager_mode", false)
        KvStore.remove(TeenagerExitFragment.KEY_PASSWORD)
        // Scoped to the activity, so this is the same view model instance that the other fragments
        // of that activity get.
        val model = ViewModelProvider(requireActivity()).get(TeenagerModeViewModel::class.java)
        model.modeLiveData.value = TeenagerModeActivity.STATE_IDLE
    }
}
