/*
 * Centered dialog that inflates the new-user rules layout and closes from its close icon; it has
 * no other behaviour.
 */
package newuser

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.ui.binding.FragmentNewUserRuleBinding
import base.BaseDialogFragment

class RuleDialog : BaseDialogFragment() {

    private lateinit var binding: FragmentNewUserRuleBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentNewUserRuleBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.closeIv.setOnClickListener {
            // dismissAllowingStateLoss avoids an exception if the state was already saved when the
            // icon is tapped.
            dismissAllowingStateLoss()
        }
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        // Only gravity changes here; the other window attributes come unchanged from the base
        // class.
        attributes.gravity = Gravity.CENTER
    }
}
