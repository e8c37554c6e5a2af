/*
 * Shows an MVP result from a TurtleMVPAttachment passed in the arguments. It fills in the nickname
 * through a formatted string, loads the avatar, spins the background with a rotation animator, and
 * shows the reward text when present. It closes on the close button, or by itself five seconds
 * after setup.
 */
package app.turtle.dialog

import android.animation.AnimatorInflater
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import base.BaseDialogFragment
import cn.ixririo.dbeat.R
import cn.lannenia.im.custom.command.TurtleMVPAttachment
import app.ui.binding.MvpBinding
import app.image.ImageLoaderHolder
import ui2.defaultAvatarOptions

class TurtleMvpDialog : BaseDialogFragment() {
    private val binding by lazy { MvpBinding.inflate(layoutInflater) }

    override fun setAttributes(params: WindowManager.LayoutParams) {
        super.setAttributes(params)
        params.gravity = Gravity.CENTER
    }

    override fun getLayout() = 0

    override fun getView(inflater: LayoutInflater, container: ViewGroup?): View {
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Without the parcelable under key "object" there is nothing to show, so the dialog
        // dismisses and setup stops.
        val mvp = arguments?.getParcelable<TurtleMVPAttachment>("object") ?: kotlin.run {
            dismissAllowingStateLoss()
            return
        }

        binding.close.setOnClickListener { dismiss() }
        binding.name.text = getString(R.string.mvp_hold, mvp.nick_name)
        ImageLoaderHolder.getInstance().loadWithOptions(context, binding.avatar, mvp.avatar, defaultAvatarOptions())

        //旋转
        val animator = AnimatorInflater.loadAnimator(context, R.animator.anim_rotation)
        animator.setTarget(binding.background)
        animator.start()

        // The reward view keeps its laid-out visibility unless the reward is non-empty.
        if (!mvp.reward.isNullOrEmpty()) {
            binding.reward.visibility = View.VISIBLE
            binding.reward.text = mvp.reward
        }

        // Auto-closes 5000 ms after setup. Dismissing with state loss allowed lets this run even
        // after state has been saved.
        binding.root.postDelayed({
            dismissAllowingStateLoss()
        }, 5000)
    }
}
