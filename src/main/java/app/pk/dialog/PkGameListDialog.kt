/*
 * A bottom sheet whose pager holds one page per title. Each page gets its title's index as
 * BUNDLE_TYPE_RANK. The indicator is bound to the pager before the adapter is set and the first
 * page is selected. show() is the entry point, and the close icon is the in-view way out.
 */
package app.pk.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import app.lantaren.pkrank.ThreeDPkRankFragment
import app.ui.binding.PkGameListDialogBinding
import base.BaseDialogFragment
import bundle.BundleUtils
import cn.ixririo.dbeat.R
import pager.TabPagerAdapter
import pager.TabPagerConfig
import ui2.IndicatorBinder

/**
 * The 3D PK rank lists of the current room (from VoiceRoomPkFragment): one ThreeDPkRankFragment page per rankType,
 * 0 the contribution rank, 1 the record.
 */
class PkGameListDialog : BaseDialogFragment() {

    /**
     * Lazy, so the binding is inflated on first use in getView and reused after that.
     */
    private val binding by lazy { PkGameListDialogBinding.inflate(layoutInflater) }

    override fun getView(inflater: LayoutInflater, container: ViewGroup?): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.closeIv.setOnClickListener { dismissAllowingStateLoss() }
        val titles = listOf(getString(R.string.txt_room_3d_pk_rank), getString(R.string.txt_room_3d_pk_record))
        val config = TabPagerConfig.TabPagerConfigBuilder(activity)
        // The index becomes the page's rank type: 0 for the first title and 1 for the second.
        // Reordering the titles therefore swaps which page gets which type.
        titles.forEachIndexed { index, title ->
            config.add(title, ThreeDPkRankFragment::class.java, BundleUtils.bundleOf("BUNDLE_TYPE_RANK" to index))
        }
        IndicatorBinder.bindCommonTitles(requireContext(), titles, binding.gameViewPager, binding.gameTypeIndicator)
        // Uses childFragmentManager, so the pages belong to this dialog rather than to the
        // activity.
        binding.gameViewPager.adapter = TabPagerAdapter(childFragmentManager, config.build())
        // Passing false selects page 0 without a scroll animation.
        binding.gameViewPager.setCurrentItem(0, false)
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.gravity = Gravity.BOTTOM
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
    }

    companion object {

        fun show(fragmentManager: FragmentManager) {
            // The class name serves as the fragment tag.
            PkGameListDialog().show(fragmentManager, PkGameListDialog::class.java.name)
        }
    }
}
