/*
 * Shows a centered result dialog for a list of rewards that cannot be cancelled. show() packs the
 * list and a UI type into the arguments, and onViewCreated copies the list into a local field. It
 * then draws one icon-and-text row per reward under a header whose images depend on the type. Only
 * the bottom image button closes it.
 */
package app.lantaren.popup

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import app.image.ImageLoaderHolder
import app.ui.binding.DialogLuckyResultBinding
import app.ui.binding.LuckyResultGiftItemBinding
import base.BaseDialogFragment
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.home.sign.Rewards

class RewardResultDialog : BaseDialogFragment() {

    companion object {
        fun show(manager: FragmentManager, list: List<Rewards>?, uiType: String) {
            val dialog = RewardResultDialog().apply {
                arguments = bundleOf("bundle_rewords_list" to list, "type" to uiType)
            }
            dialog.show(manager, RewardResultDialog::class.java.simpleName)
        }
    }


    /**
     * Inflated lazily on first access from onCreateView and kept for the fragment's lifetime.
     */
    private val binding: DialogLuckyResultBinding by lazy {
        DialogLuckyResultBinding.inflate(layoutInflater)
    }
    private val rewards = mutableListOf<Rewards>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside taps are ignored, so the listener set in setupListeners is the
        // only way to close the dialog.
        isCancelable = false

        // loadRewards must run before showRewards, because showRewards only iterates the copied
        // field.
        loadRewards()
        showRewards()
        setupListeners()
    }

    private fun loadRewards() {
        arguments?.let { bundle ->
            bundle.getParcelableArrayList<Rewards>("bundle_rewords_list")
                ?.let { it ->
                    if (it.isNullOrEmpty().not()) {
                        rewards.clear()
                        rewards.addAll(it)
                    }
                }
        }
    }

    private fun setupListeners() {
        binding.luckyHappyGiveIv.setOnClickListener { dismissAllowingStateLoss() }
    }

    private fun showRewards() {
        val type = arguments?.getString("type")
        var resHeader = R.drawable.lucky_result_header
        var resBtn = R.drawable.lucky_result_happy_give
        // Only the exact type "new_user" swaps both images; any other or missing type keeps the
        // lucky-result drawables.
        if (type == "new_user") {
            resHeader = R.drawable.new_user_result_header
            resBtn = R.drawable.pop_new_user_bt
        }
        binding.luckyResultHeaderIv.setImageResource(resHeader)
        binding.luckyHappyGiveIv.setImageResource(resBtn)
        rewards.forEach {
            val itemBinding = LuckyResultGiftItemBinding.inflate(layoutInflater)
            ImageLoaderHolder.getInstance().load(context, itemBinding.giftIv, it.icon)
            // For "Coin x5", the first token "Coin" becomes the gift name and the second, with
            // every "x" removed, gives "5". Further tokens are ignored, and a name without a space
            // sets only the gift name.
            it.name?.let { nameStr -> // name and count, separated by a space
                nameStr.split(" ").forEachIndexed { index, s ->
                    when (index) {
                        0 -> itemBinding.giftName.text = s
                        1 -> itemBinding.date.text = s.replace("x", "")
                    }
                }
            }
            binding.luckyGiftLl.addView(itemBinding.root)
        }
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.gravity = Gravity.CENTER
    }
}
