/*
 * Shows the song-pick rules as a dialog centred on screen. It is opened from the question icon of
 * SingSelectDialog and closed by its close image.
 */
package app.lantaren.sing

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import base.BaseDialogFragment
import app.ui.binding.SingChooseRuleFragmentBinding

class SingTipDialog : BaseDialogFragment() {
    private lateinit var binding: SingChooseRuleFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SingChooseRuleFragmentBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.closeImage.setOnClickListener {
            dismiss()
        }
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        // Only gravity is changed here; size and the other attributes stay as the base dialog set
        // them.
        attributes.gravity = Gravity.CENTER
    }
}
