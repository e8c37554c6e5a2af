/*
 * Shows one gift suit passed in as a parcelable under "gift_suit_info". It displays a ViewPager2
 * of the suit's gifts, the reward name and icon, and a claim button. onViewCreated reads the
 * argument, updateSingleGiftView fills the pager, reward panel and button, and then initListener
 * sets the click handler. The button's selected flag is the shared state: updateGetButtonStatue
 * sets it, the click handler claims only while it is set, and refreshMine clears it and posts
 * GiftGetStateEvent.
 */
package app.belsafen

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import app.autoclear.AutoClearValues
import app.gift2.GiftGetStateEvent
import app.gift3.GiftGroupPresenter
import app.prinolia.BelsaFenPagerAdapter
import app.image.ImageLoaderHolder
import app.mine.view.MineView
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.GiftGroupBean
import app.ui.binding.BelsaFenDetailBinding
import com.lannenia.base.fragment.PresenterFragment
import ui.pager.transformer.DepthPageTransformer
import ui2.LogUtil
import ui2.dpToPx

class BelsaFenDetailFragment : PresenterFragment<GiftGroupPresenter, MineView>(), MineView {
    /**
     * The binding is inflated on first access with the fragment's layoutInflater and is held
     * through AutoClearValues.
     */
    private val bindingHolder = AutoClearValues.create {
        BelsaFenDetailBinding.inflate(layoutInflater)
    }

    private val mBinding: BelsaFenDetailBinding by bindingHolder
    private var suitBean: GiftGroupBean? = null

    override fun getPresenterClass() = GiftGroupPresenter::class.java
    override fun getViewClass() = MineView::class.java
    override fun layoutId(): Int {
        return 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The passed inflater and container are not used, and layoutId returns 0. The root comes
        // from the lazily inflated binding.
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 从arguments中获取礼物套装信息
        arguments?.let { args ->
            suitBean = args.getParcelable<GiftGroupBean>("gift_suit_info")
        }
        // When the argument is missing, this finishes the host activity. initListener still runs,
        // but its handler does nothing while suitBean is null.
        updateSingleGiftView()
        initListener()

    }

    private fun initListener() {
        mBinding.belsaFenOperatorBtn.setOnClickListener {
            suitBean?.reward?.let {
                // Only reward type 1 on a complete, unclaimed suit (button selected) can be claimed;
                // any other click does nothing.
                if(it.type == 1 && mBinding.belsaFenOperatorBtn.isSelected){
                    suitBean?.id?.toLong()?.let { it1 -> presenter.fetchGiftGroupRewords(it1) }
                }
            }

        }
    }

    fun updateSingleGiftView() {
        if (suitBean == null) {
            activity?.finish()
            return
        }
        val vpGift = mBinding.belsaFenViewPager2

        // Pager setup is skipped when the suit has no gift list, but the reward panel and button
        // are still updated.
        suitBean?.group_gifts?.let {
            vpGift.adapter = BelsaFenPagerAdapter(this, it)

            // 使用统一的pager配置
            configurePager(vpGift)
        }
        updateRewordView()
        updateGetButtonStatue()
    }

    private fun updateGetButtonStatue() {
        val btn = mBinding.belsaFenOperatorBtn
        btn.isSelected = suitBean?.complete ?: false
        if (btn.isSelected
            && suitBean?.reward != null
        ) {
            // A complete suit with reward type 1 stays selected and shows the claim text. Type 2
            // is deselected and shows the received text. Any other or null type is deselected and
            // shows amount_tip as progress. Incomplete suits, and suits with a null complete flag,
            // take the outer else, so only the type 1 case can be claimed.
            when (suitBean?.reward?.type) {
                1 -> btn.text = getString(R.string.txt_gift_receive_set_rewards)
                2 -> {
                    btn.isSelected = false
                    btn.text = getString(R.string.txt_gift_rewards_received)
                }

                else -> {
                    btn.isSelected = false
                    btn.text = getString(R.string.txt_gift_suit_collected, suitBean?.amount_tip)
                }
            }

        } else {
            btn.isSelected = false
            // 显示收集进度文本
            val progressText = getString(R.string.txt_gift_suit_collected, suitBean?.amount_tip)
            btn.text = progressText
        }
    }

    private fun updateRewordView() {
        val fl = mBinding.belsaFenRewordNameBgImg
        // The panel shows only when the reward exists and its name is non-empty. The icon loads
        // only for a non-empty url, so a reward without one leaves the image view as it was.
        if (suitBean?.reward != null && !suitBean?.reward?.name.isNullOrEmpty()) {
            fl.visibility = View.VISIBLE
            val reward = suitBean?.reward ?: return
            mBinding.belsaFenRewordName.text = reward.name
            // 加载奖励图标
            reward.icon?.let {
                if (!TextUtils.isEmpty(it)) {
                    val iv = mBinding.belsaFenRewordIconImg
                    ImageLoaderHolder.getInstance()
                        .load(iv.context, iv, it)
                }
            }

        } else
            fl.visibility = View.GONE
    }

    private fun configurePager(viewPager: ViewPager2) {
        // 1. 设置RecyclerView左右padding
        val recyclerView = viewPager.getChildAt(0) as RecyclerView
        val padding = 36.dpToPx()
        recyclerView.setPadding(padding, 0, padding, 0)
        recyclerView.clipToPadding = false

        // 2. 使用标准的ViewPager2 PageTransformer
        val compositePageTransformer = CompositePageTransformer()

        // Both transformers run on every page in the order added, depth first and then margin.
        // MarginPageTransformer takes pixels, so 38 is not scaled like the 36dp padding.
        compositePageTransformer.apply {
            // 深度变换器
            addTransformer(DepthPageTransformer(0.88f))

            // 使用ViewPager2标准的页面边距
            addTransformer(MarginPageTransformer(38))

        }

        // 3. 应用transformer
        viewPager.setPageTransformer(compositePageTransformer)
    }

    /**
     * Shows the reward as received and posts GiftGetStateEvent, so a registered
     * BelsaFenListFragment marks its selected suit complete with reward type 2.
     */
    override fun refreshMine() {

        with(mBinding.belsaFenOperatorBtn) {
            isSelected = false
            text = getString(R.string.txt_gift_rewards_received)
        }

        LogUtil.post(GiftGetStateEvent())
    }

}
