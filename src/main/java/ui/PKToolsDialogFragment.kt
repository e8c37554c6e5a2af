/*
 * Shows a short centered popup for a contribution bonus, with the percent, an avatar and a name
 * taken from a PKToolsADD parcelable. It spins a light circle and dismisses itself when the spin
 * ends. The bean travels in the arguments under "object". onCreate dismisses the dialog when the
 * bean is absent, and onViewCreated then returns before any view setup.
 */
package ui

import app.ui.binding.PkAddContributionBinding
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import base.BaseDialogFragment
import com.lannenia.work.bean.PKToolsADD
import app.image.ImageLoaderHolder
import ui2.defaultAvatarOptions

class PKToolsDialogFragment : BaseDialogFragment() {

    companion object {
        fun show(fragmentManager: FragmentManager, pkToolsADD: PKToolsADD) {
            try {
                PKToolsDialogFragment().apply {
                    arguments = bundleOf("object" to pkToolsADD)
                }.show(fragmentManager, PKToolsDialogFragment::class.java.name)
            } catch (ignored: Exception) {

            }
        }
    }

    private lateinit var mBinding: PkAddContributionBinding

    private var animator: ObjectAnimator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bean = arguments?.getParcelable<PKToolsADD>("object")
        // Dismissing here keeps the popup from showing with empty fields when show was bypassed or
        // the arguments were lost.
        if (bean == null) {
            dismiss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = PkAddContributionBinding.inflate(inflater)
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the rotation when the view goes away, so the animator no longer drives a detached
        // view.
        animator?.cancel()
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bean = arguments?.getParcelable<PKToolsADD>("object") ?: return
        // For example, a p of 20 renders as "+20%".
        mBinding.addPercentTv.text = "+${bean.p}%"
        ImageLoaderHolder.getInstance().loadWithOptions(requireContext(), mBinding.avatarIv, bean.a, defaultAvatarOptions())
        mBinding.nameTv.text = bean.n

        // With repeatCount 1 the circle turns twice at 2500 ms per turn, so the end listener fires
        // about 5000 ms after start. Linear interpolation keeps the spin speed even.
        animator = ObjectAnimator.ofFloat(mBinding.lightCircleIv, "rotation", 0f, 360f).apply {
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // The state-loss variant does not throw if the host has already saved its
                    // state by the time the spin finishes.
                    dismissAllowingStateLoss()
                }
            })
            interpolator = LinearInterpolator()
            duration = 2500L
            repeatCount = 1
            start()
        }
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.gravity = Gravity.CENTER
    }
}
