/*
 * Shows one account-cancellation step whose next button moves the flow forward by writing step 2
 * into a view model kept at activity scope.
 */
package app.account3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.CancelAccountBinding
import com.lannenia.base.fragment.BaseFragment

class CancelAccountFragment2 : BaseFragment() {
    private lateinit var binding: CancelAccountBinding

    private fun onConfirmClick(v: View) {
        // Taking the view model from the activity rather than from this fragment lets the step
        // value be shared with the activity's other fragments.
        ViewModelProvider(requireActivity()).get(CancelStepViewModel::class.java)
            .step.setValue(2)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is set here, so onViewCreated may read it only after this runs.
        binding = CancelAccountBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvNext.setOnClickListener { onConfirmClick(it) }
    }
}
