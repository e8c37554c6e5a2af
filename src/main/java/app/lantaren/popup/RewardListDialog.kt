/*
 * Shows a centered dialog listing rewards that arrive as a parcelable list under the argument key
 * "object". Each reward adds an icon row to the rewards container and its name to one shared text
 * view, and the OK button dismisses the dialog.
 */
package app.lantaren.popup

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.image.ImageLoaderHolder
import app.ui.binding.LayoutRewardBinding
import app.ui.binding.SignInResultBinding
import base.BaseDialogFragment
import cn.lannenia.peanut.bean.home.sign.Rewards

class RewardListDialog : BaseDialogFragment() {
    private lateinit var binding: SignInResultBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = SignInResultBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btOk.setOnClickListener {
            dismissAllowingStateLoss()
        }
        // With no arguments or no list under "object", no rows are added and the text view keeps
        // its layout default.
        arguments?.getParcelableArrayList<Rewards>("object")?.let { list ->
            val nameStr = StringBuilder()
            list.forEach {
                // The row is inflated against the container without attaching, so it gets the
                // container's layout params and is then added explicitly.
                val itemBinding = LayoutRewardBinding.inflate(layoutInflater, binding.rewardsList, false)
                ImageLoaderHolder.getInstance().load(requireContext(), itemBinding.rewardImage, it.icon)
                binding.rewardsList.addView(itemBinding.root)
                // Every name, the last one included, is followed by a newline, so rewards A and B
                // give "A\nB\n".
                nameStr.append(it.name).append("\n")
            }
            binding.rewardTv.text = nameStr
        }
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.gravity = Gravity.CENTER
    }
}
