/*
 * Hosts two tabs of guard lists, gold and silver, in a view pager, and offers buttons for the
 * guard rules dialog and the open-guard dialog. Once the view exists, setupViewPager builds one
 * CommGuardFragment per tab title. Each tab gets its guard type and this fragment's room id. The
 * title indicator is bound to the pager and the first tab is shown. The presenter classes are only
 * supplied to the base class; no presenter call is made here.
 */
package guard3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.autoclear.AutoClearValues
import app.guard.view.RoomGuardView
import app.ui.binding.FiveRoomGuardParentBinding
import cn.ixririo.dbeat.R
import com.lannenia.base.fragment.PresenterFragment
import guard.RoomGuardListPresenter
import guard4.GuardRuleDialog
import guard4.OpenRoomGuardDialog
import ui2.IndicatorBinder
import pager.TabPagerAdapter
import pager.TabPagerConfig

class FiveRoomGuardParentFragment :
    PresenterFragment<RoomGuardListPresenter, RoomGuardView>() {

    private val mBinding by AutoClearValues.create {
        FiveRoomGuardParentBinding.inflate(layoutInflater)
    }

    override fun getViewClass(): Class<RoomGuardView> = RoomGuardView::class.java

    override fun getPresenterClass(): Class<RoomGuardListPresenter> = RoomGuardListPresenter::class.java

    /**
     * Returns 0 because the view comes from the binding in onCreateView rather than from a layout
     * id.
     */
    override fun layoutId(): Int = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ConstraintLayout {
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initPager()
        bindClickListeners()
    }

    private fun initPager() {
        setupViewPager()
    }

    private fun bindClickListeners() {
        mBinding.openGuardRuleIv.setOnClickListener { v -> showGuardRuleDialog(v) }
        mBinding.guardOpenRoomTxt.setOnClickListener { v -> showChildGuardDialog(v) }
    }

    private fun setupViewPager() {
        val context = activity

        val pagerConfigBuilder = TabPagerConfig.TabPagerConfigBuilder(context)
        // The order of these titles decides the types: index 0 is gold and index 1 is silver.
        val tabList = arrayListOf(
            getString(R.string.txt_golden_guardian_seat),
            getString(R.string.txt_silver_guardian_seat)
        )

        tabList.forEachIndexed { index, _ ->
            val fragmentArgs = Bundle().apply {
                // Any index other than 1 maps to "GOLD", so with these two titles tab 0 gets
                // "GOLD" and tab 1 gets "SILVER".
                val type = when (index) {
                    1 -> "SILVER"
                    else -> "GOLD"
                }
                putString("bundle_guard_type", type)
                // Passes on the host's room id; when the host has no arguments, each tab receives
                // 0.
                putLong("roomId", arguments?.getLong("roomId") ?: 0)
            }

            pagerConfigBuilder.add(
                tabList[index],
                CommGuardFragment::class.java,
                fragmentArgs
            )
        }

        // The indicator is bound with the same title list the pages were built from, so titles and
        // pages line up by index.
        IndicatorBinder.bindBlackTitles(
            context = mBinding.guardViewPager.context,
            titles = tabList,
            viewPager = mBinding.guardViewPager,
            indicator = mBinding.guardIndicator,
            bold = true,
            selectBold = true,
            selectedColor = R.color.selector_indicator_191724_white60
        )

        mBinding.guardViewPager.adapter =
            TabPagerAdapter(childFragmentManager, pagerConfigBuilder.build())
        // Opens on the gold tab without a scroll animation.
        mBinding.guardViewPager.setCurrentItem(
            0,
            false
        )
    }

    private fun showGuardRuleDialog(view: View) {
        // The rules dialog goes on the activity's fragment manager and is skipped when the
        // fragment has no activity.
        activity?.supportFragmentManager?.let {
            val dialog = GuardRuleDialog()
            dialog.show(it, GuardRuleDialog::class.java.simpleName)
        }
    }

    private fun showChildGuardDialog(view: View) {
        // Unlike the rules dialog, the open-guard dialog is attached to this fragment's child
        // fragment manager.
        val openRoomGuardDialog = OpenRoomGuardDialog()
        openRoomGuardDialog.show(
            childFragmentManager,
            OpenRoomGuardDialog::class.java.simpleName
        )
    }
}
