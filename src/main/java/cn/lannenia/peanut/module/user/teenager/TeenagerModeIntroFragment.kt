/*
 * Shows the teenager-mode introduction. Its debounced start button posts STATE_SET_PASSWORD into
 * the activity-scoped TeenagerModeViewModel, so TeenagerModeActivity switches to the password
 * screen.
 */
package cn.lannenia.peanut.module.user.teenager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import cn.lannenia.peanut.view.DebouncedClickListener
import com.lannenia.base.fragment.BaseFragment
import app.ui.binding.TeenagerSettingFragmentBinding as FragmentTeenagerModeIntroBinding

class TeenagerModeIntroFragment : BaseFragment() {

    private lateinit var mBinding: FragmentTeenagerModeIntroBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = FragmentTeenagerModeIntroBinding.inflate(inflater)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.openBt.setOnClickListener(DebouncedClickListener(this::onStartClick))
    }


    private fun onStartClick(v: View) {
        // The requireActivity() scope is needed, because a model scoped to the fragment would not
        // be the one the activity observes.
        val model = ViewModelProvider(requireActivity()).get(TeenagerModeViewModel::class.java)
        model.modeLiveData.postValue(TeenagerModeActivity.STATE_SET_PASSWORD)
    }
}
