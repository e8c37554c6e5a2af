/*
 * Shown while teenager mode is on. Its close button posts STATE_CLOSE into the activity-scoped
 * TeenagerModeViewModel, which makes TeenagerModeActivity show the close screen.
 */
package cn.lannenia.peanut.module.user.teenager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.lannenia.base.fragment.BaseFragment
import app.ui.binding.TeenagerCloseBinding as FragmentTeenagerModeOpenBinding

class TeenagerModeOpenFragment : BaseFragment() {

    private lateinit var mBinding: FragmentTeenagerModeOpenBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = FragmentTeenagerModeOpenBinding.inflate(inflater)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A repeated tap posts STATE_CLOSE again, and the activity replaces the fragment again.
        mBinding.closeBt.setOnClickListener(this::onCloseClick)
    }

    private fun onCloseClick(v: View) {
        val model = ViewModelProvider(requireActivity()).get(TeenagerModeViewModel::class.java)
        model.modeLiveData.postValue(TeenagerModeActivity.STATE_CLOSE)
    }
}
