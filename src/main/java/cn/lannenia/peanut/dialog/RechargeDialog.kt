/*
 * A dialog fragment pinned to the bottom of the screen that embeds RechargeDialogFragment as a
 * child. show or showWithArguments stores the caller's Bundle as arguments and adds the dialog by
 * transaction. onCreateView inflates the container, and onViewCreated hands those arguments, with
 * "from" set to true, to the child. setAttributes sets the height to five sixths of the display
 * and turns off the window animation.
 */
package cn.lannenia.peanut.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import base.BaseDialogFragment
import cn.ixririo.dbeat.R
import app.ui.binding.LayoutRechargeDialogBinding
import app.recharge.RechargeDialogFragment

class RechargeDialog : BaseDialogFragment() {

    private lateinit var mBinding: LayoutRechargeDialogBinding

    override fun getStyle(): Int {
        return R.style.dialog_bottom_anim
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = LayoutRechargeDialogBinding.inflate(inflater)

        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val fragment = RechargeDialogFragment()
        // The caller's Bundle is changed in place and shared with the child; with no arguments a
        // new Bundle holding only "from" is made.
        fragment.arguments = arguments?.apply {
            putBoolean("from", true)
        } ?: bundleOf("from" to true)
        // replace keeps a single child in the container, even if the view is created again.
        childFragmentManager.beginTransaction()
            .replace(
                R.id.recharge_dialog_container,
                fragment,
                RechargeDialogFragment::class.java.name
            ).commit()
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.gravity = Gravity.BOTTOM
        // Multiplies before dividing so integer math keeps precision, e.g. 2400 pixels tall gives
        // 12000 / 6 = 2000.
        attributes.height = resources.displayMetrics.heightPixels * 5 / 6
        // 不使用dialog的动画
        attributes.windowAnimations = R.style.windowNoAnimationStyle
    }

    companion object {
        /**
         * Generates a Java overload so Java callers can pass only the manager.
         */
        @JvmOverloads
        fun show(manager: FragmentManager, args: Bundle? = null) {
            showWithArguments(manager, args)
        }

        fun showWithArguments(manager: FragmentManager, args: Bundle? = null) {
            RechargeDialog().apply {
                arguments = args
            }.also {
                // commit is asynchronous, so the dialog appears only after the transaction runs.
                manager.beginTransaction().add(it, RechargeDialog::class.java.name).commit()
            }
        }
    }
}
