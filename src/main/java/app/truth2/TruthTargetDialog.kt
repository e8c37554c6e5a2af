/*
 * A bottom sheet for a chosen target uid. It shows that user's nickname and avatar and pages
 * between two question lists. The uid arrives in the arguments from show() and is read before
 * anything binds. The header is filled from the room's seat for that uid. A ViewPager then gets
 * one TruthQuestionFragment per indicator icon, each given its page index as the truth type and
 * the same target uid. The indicator is bound to the pager with the same icons.
 */
package app.truth2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import app.image.ImageLoaderHolder
import app.ui.binding.TruthChooseQuestionBinding
import base.BaseDialogFragment
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.module.lantaren.CurrentVoiceRoomManager
import bundle.BundleUtils
import ui2.IndicatorBinder
import ui2.defaultAvatarOptions
import ui2.dpToPx
import pager.TabPagerAdapter
import pager.TabPagerConfig
import truth.TruthQuestionFragment

class TruthTargetDialog : BaseDialogFragment() {

    private val binding by lazy { TruthChooseQuestionBinding.inflate(layoutInflater) }

    /**
     * The size of this list sets the page count, and each icon's position becomes that page's
     * bundle_truth_type.
     */
    private val indicatorIcons = arrayListOf(
        R.drawable.selector_indicator_truth_zxh,
        R.drawable.selector_indicator_truth_dmx
    )

    /**
     * Stays 0 when the arguments lack the key, since getLong returns 0 for a missing entry.
     */
    private  var targetUid : Long = 0

    override fun getStyle(): Int = R.style.dialog_bottom_anim

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        readArguments()
        bindTargetInfo()
        bindCloseButton()
    }

    private fun readArguments() {
        arguments?.run { targetUid = getLong("bundle_truth_target_uid") }
    }

    override fun setAttributes(winLayoutParams: WindowManager.LayoutParams) {
        super.setAttributes(winLayoutParams)
        winLayoutParams.height = dpToPx(434)
    }

    private fun bindCloseButton() {
        binding.truthBackIv.setOnClickListener {
            this@TruthTargetDialog.dismiss()
        }
    }

    private fun bindTargetInfo() {
        // When no seat holds this uid, the nickname and avatar keep their layout defaults, but the
        // pager is still built.
        val meSeat = CurrentVoiceRoomManager.instance.findSeatByUid(targetUid)
        meSeat?.user?.run {
            binding.truthMcNikeNameTxt.text = nick
            ImageLoaderHolder.instance.loadWithOptions(requireContext(), binding.truthMcAvatarIv, avatar, defaultAvatarOptions())
        }
        setupViewPager()
    }

    private fun setupViewPager() {
        val viewPagerConfigBuilder = TabPagerConfig.TabPagerConfigBuilder(activity)
        // With two icons this adds pages with types 0 and 1, both carrying the same target uid.
        for ((index, _) in indicatorIcons.withIndex()) {
            viewPagerConfigBuilder.add(
                "", TruthQuestionFragment::class.java,
                BundleUtils.bundleOf(
                    "bundle_truth_type" to index,
                    "bundle_truth_target_uid" to targetUid
                )
            )
        }
        IndicatorBinder.bindTruthTitles(
            requireContext(), indicatorIcons, binding.truthViewPager, binding.truthIndicator
        )
        // The child fragment manager ties the question pages to this dialog's lifecycle, not the
        // activity's.
        binding.truthViewPager.adapter =
            TabPagerAdapter(childFragmentManager, viewPagerConfigBuilder.build())
        // Opens on the first page with no scroll animation.
        binding.truthViewPager.setCurrentItem(0, false)
    }

    companion object {

        fun show(supportFragmentManager: FragmentManager, targetUid: Long) {
            val dialog = TruthTargetDialog().apply {
                // This key must match the one readArguments reads.
                arguments = BundleUtils.bundleOf("bundle_truth_target_uid" to targetUid)
            }
            dialog.show(supportFragmentManager, TruthTargetDialog::class.java.simpleName)
        }
    }
}
