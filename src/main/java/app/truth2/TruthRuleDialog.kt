/*
 * A centered dialog that shows the truth game rules with a close button. The text comes from
 * KvStore under "key_truth_rule" when that value is not empty. Otherwise it falls back to the
 * bundled txt_truth_rule string, and the text view scrolls so long rules fit.
 */
package app.truth2

import android.os.Bundle
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import app.ui.binding.TruthRuleDialogBinding
import app.util.KvStore
import base.BaseDialogFragment
import cn.ixririo.dbeat.R
import ui2.getString2

class TruthRuleDialog : BaseDialogFragment() {

    private val binding by lazy { TruthRuleDialogBinding.inflate(layoutInflater) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindRule()
        bindCloseButton()
    }

    override fun setAttributes(winLayoutParams: WindowManager.LayoutParams) {
        super.setAttributes(winLayoutParams)
        winLayoutParams.gravity = Gravity.CENTER
    }

    private fun bindCloseButton() {
        binding.truthCloseIv.setOnClickListener {
            this@TruthRuleDialog.dismiss()
        }
    }

    private fun bindRule() {
        binding.apply {
            // TextUtils.isEmpty is true for both null and "", so either case uses the bundled
            // string.
            truthDescTxt.text = if (!TextUtils.isEmpty(KvStore.getString("key_truth_rule"))) KvStore.getString("key_truth_rule") else getString2(R.string.txt_truth_rule)
            // Without a movement method, a plain TextView does not scroll, and rules longer than
            // the view would be cut off.
            truthDescTxt.movementMethod = ScrollingMovementMethod.getInstance()
        }
    }

    companion object {

        fun show(supportFragmentManager: FragmentManager) {
            TruthRuleDialog().show(supportFragmentManager, TruthRuleDialog::class.java.simpleName)
        }
    }


}
