/*
 * Shows the match instructions text in a centered dialog, reading it from PkConfigManager's match
 * setting, with a close icon that dismisses it.
 */
package ui

import app.ui.binding.PkRuleFragmentBinding
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import app.pk2.PkConfigManager
import base.BaseDialogFragment

class MatchInstructionsDialogFragment : BaseDialogFragment() {

    companion object {
        /**
         * Any exception from show, such as one raised after the host's state is saved, is
         * swallowed, and the dialog simply doesn't appear.
         */
        fun show(fragmentManager: FragmentManager) {
            try {
                MatchInstructionsDialogFragment().show(fragmentManager, MatchInstructionsDialogFragment::class.java.name)
            } catch (ignored: Exception) {
            }
        }
    }

    private lateinit var mBinding: PkRuleFragmentBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = PkRuleFragmentBinding.inflate(inflater)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.closeIcon.setOnClickListener {
            dismiss()
        }
        // If no match setting is available, the text is set to null and the dialog shows empty.
        mBinding.contentText.text = PkConfigManager.getMatchSettingOrLoad()?.instructions
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.gravity = Gravity.CENTER
    }
}
