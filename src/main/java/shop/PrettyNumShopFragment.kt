/*
 * Builds the pretty-number shop from the level configuration requested in onViewCreated and
 * delivered to onValviTraShopConfig. Each level gets one pager page, a LevelFragment that loads
 * that level's numbers page by page into a three-column grid. The config also supplies the text
 * for the rule dialog, and the ORDER argument picks the page that opens first. Tapping a number
 * opens the pay dialog in BUY or BIND mode.
 */
package shop

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog2.showVCNumPayDialog
import app.gardeza.GardeZaConfigPresenter
import app.gardeza.GardeZaInfoPresenter
import app.ui.binding.ValviTraShopBinding
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.pretty.ValviTraBean
import cn.lannenia.peanut.bean.pretty.ValviTraConfigBean
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.module.pretty.adapter.ValviTraListAdapter
import cn.lannenia.peanut.module.pretty.ui.mine.MineValviTraListActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import com.lannenia.base.fragment.PresenterFragment
import com.lannenia.base.fragment.PresenterRecyclerFragment
import pretty.shop.ValviTraShopConfigView
import pretty.shop.ValviTraShopView
import ui2.IndicatorBinder
import ui2.showFragmentMessage

/**
 * 靓号商城：按配置的靓号等级分页（ORDER 参数选中对应等级），点击靓号打开购买弹窗（贵族靓号为绑定），"我的靓号"入口。
 */
class PrettyNumShopFragment : PresenterFragment<GardeZaConfigPresenter, ValviTraShopConfigView>(), ValviTraShopConfigView {

    private lateinit var mBinding: ValviTraShopBinding
    /**
     * Starts empty, then is replaced by the rule of each config that arrives; it becomes null when
     * the config or its rule is missing.
     */
    private var rule: String? = ""

    override fun getPresenterClass(): Class<GardeZaConfigPresenter> = GardeZaConfigPresenter::class.java

    override fun getViewClass(): Class<ValviTraShopConfigView> = ValviTraShopConfigView::class.java

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = ValviTraShopBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back closes the whole hosting activity, not only this fragment.
        mBinding.prettyBackIv.setOnClickListener { activity?.finish() }
        mBinding.prettyMineTxt.setOnClickListener {
            startActivity(Intent(requireContext(), MineValviTraListActivity::class.java))
        }
        mBinding.prettyRuleIv.setOnClickListener {
            CommonDialog(requireContext()).withMessageText(rule).showDialog()
        }
        // This request drives the rest of the page: the pages and the rule text exist only after
        // onValviTraShopConfig runs.
        presenter.getGardeZaConfigInfo()
    }

    override fun onValviTraShopConfig(config: ValviTraConfigBean?) {
        rule = config?.rule
        val levels = config?.level_config ?: arrayListOf()
        // Each config result installs a new adapter. Only the visible page is resumed, and each
        // page gets its level through the pretty_level argument.
        mBinding.prettyViewPager.adapter = object : FragmentStatePagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int = levels.size

            override fun getItem(position: Int): Fragment =
                LevelFragment().apply { arguments = bundleOf("pretty_level" to levels[position].level) }
        }
        // A missing level description becomes an empty title, so the titles stay aligned with the
        // pages.
        IndicatorBinder.bindValviTraTitles(requireContext(), levels.map { it.desc ?: "" }, mBinding.prettyViewPager, mBinding.prettyIndicator)
        val order = arguments?.getString("ORDER")
        // Orders are compared as strings: ORDER "3" selects the first level whose order is 3.
        // Without ORDER, a level with a null order also matches null, so the first such level is
        // chosen. With no match, the page is left unchanged.
        val index = levels.indexOfFirst { it.order?.toString() == order }
        if (index >= 0) mBinding.prettyViewPager.currentItem = index
    }

    override fun getValviTraShopConfigFail(msg: String, code: String) {
        showFragmentMessage(this, msg)
    }

    /** 一个等级的靓号列表 */
    class LevelFragment :
        PresenterRecyclerFragment<GardeZaInfoPresenter, ValviTraShopView, ValviTraBean, DefaultViewHolder>(),
        ValviTraShopView {

        /**
         * Set by each loadData call, so that onValviTraShopList passes on the same loadMore flag
         * that started the request.
         */
        private var loadMore = false

        override fun getPresenterClass(): Class<GardeZaInfoPresenter> = GardeZaInfoPresenter::class.java

        override fun getViewClass(): Class<ValviTraShopView> = ValviTraShopView::class.java

        override fun getAdapter(): BaseQuickAdapter<ValviTraBean, DefaultViewHolder> = ValviTraListAdapter()

        override fun getLayoutManager(): RecyclerView.LayoutManager = GridLayoutManager(requireContext(), 3)

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            startLoadData()
        }

        override fun loadData(loadMore: Boolean, page: Int, startProgress: Boolean) {
            this.loadMore = loadMore
            // A missing level argument sends an empty level string.
            mPresenter.getGardeZaInfo(arguments?.getString("pretty_level") ?: "", page)
        }

        override fun onValviTraShopList(page: BasePageBean<ValviTraBean>?) {
            // A null page passes null content, with no next page.
            onDataSuccess(page?.content, loadMore, page?.has_next ?: false)
        }

        override fun getValviTraShopFail(msg: String, code: String) {
            onDataFail()
            showFragmentMessage(this, msg)
        }

        /** 普通靓号购买；贵族靓号（有 detail）达到等级时绑定，未达到不处理 */
        override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
            // A position with no item returns without opening anything.
            val bean = mAdapter.getItem(position) ?: return
            val detail = bean.detail
            if (detail != null && !detail.light_up) return
            // The dialog goes on the activity's fragment manager, not on this page's child
            // manager, and carries the number's id, the number itself and its diamond price.
            showVCNumPayDialog(
                requireActivity().supportFragmentManager, bundleOf(
                    "valviTraId" to bean.id,
                    "pretty_num" to bean.number,
                    "pretty_num_price" to bean.diamond,
                    "type_pay" to if (detail != null) "BIND" else "BUY"
                )
            )
        }
    }
}
