/*
 * Shows the PK rules text from the match settings in a scrollable box, and both buttons just close
 * the dialog. The from argument picks one of two rule fields, and an empty result falls back to
 * the bundled text.
 */
package app.pk.dialog

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import base.BaseDialogFragment
import app.ui.binding.RoomPkRuleDialogBinding
import cn.ixririo.dbeat.R
import app.pk2.PkConfigManager
import ui2.getString2

class PkRuleDialog : BaseDialogFragment() {
    /**
     * Inflated on first use in onCreateView and reused afterward.
     */
    private val bindingLazy = lazy { RoomPkRuleDialogBinding.inflate(layoutInflater) }
    private val binding: RoomPkRuleDialogBinding by bindingLazy

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showRule()
        bindClicks()
    }

    override fun setAttributes(params: WindowManager.LayoutParams) {
        super.setAttributes(params)
        params.gravity = Gravity.CENTER
        params.width = resources.displayMetrics.widthPixels * 5 / 6
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
    }

    private fun bindClicks() {
        binding.ruleCloseIv.setOnClickListener(::onConfirmClick)
        binding.pkRuleIKnowTxt.setOnClickListener(::onCancelClick)
    }

    private fun onConfirmClick(view: View) {
        dismissAllowingStateLoss()
    }

    private fun onCancelClick(view: View) {
        dismissAllowingStateLoss()
    }

    private fun showRule() {
        val textView = binding.pkRuleContentTv
        // A missing from key or a missing arguments bundle reads as 0 and selects the match rule;
        // any other value selects the general rule.
        val from = arguments?.getInt("from", 0) ?: 0
        val rule = if (from == 0) {
            PkConfigManager.getMatchSettingOrLoad()?.pk_disco_match_rule
        } else {
            PkConfigManager.getMatchSettingOrLoad()?.pk_disco_rule
        }
        // Falls back to the general rule, then to the bundled text
        val result = if (rule.isNullOrEmpty()) {
            // When from is nonzero, this reads the same pk_disco_rule that was just found empty,
            // so the chain goes straight on to the bundled string.
            PkConfigManager.getMatchSettingOrLoad()?.pk_disco_rule
        } else {
            rule
        }
        textView.text = if (result.isNullOrEmpty()) {
            getString2(R.string.txt_room_3d_pk_rule)
        } else {
            result
        }
        // Lets a rule longer than the view's height scroll inside the TextView itself.
        textView.movementMethod = ScrollingMovementMethod.getInstance()
    }
}
