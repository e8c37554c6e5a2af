/*
 * Shows a user's gift wall. On view creation it reads the target uid, sets up the header and click
 * handlers, then requests the wall data once. On success the response is first stored in the
 * activity-scoped GiftWallViewModel, because the stats row and the tab labels read their counts
 * back from that view model rather than from the response. Binding then fills the user info,
 * stats, level, banner and a circular tab strip that is kept in step with a ViewPager2 through
 * scrollPosition and pagerPosition. A bus event can later rewrite the first tab's count from
 * either received or sent gifts.
 */
package app.mibelio

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.analytics.EventTracker
import app.autoclear.AutoClearValues
import app.config2.AppConfigHolder as ConfigHolder
import app.deeplink.AppRouter
import app.gift2.IndexHolder
import app.gift5.GiftWallViewModel
import app.prinolia.GiftWallPagerAdapter
import web.H5Urls
import request.RequestParams
import exception.ApiException
import http.HttpClient
import http.JsonRequest
import executor.RequestExecutor
import callback.ResponseCallback2
import app.image.ImageLoaderHolder
import app.notice.filter.UserSession
import app.ui.snap.BiuSnapHelper
import app.ui.snap.SnapScroller
import app.util.JsonBuilder
import app.util.ScreenUtils
import bundles.ChatBundles
import cn.ixririo.dbeat.R
import cn.lannenia.common.span.SpanBuilder
import cn.lannenia.peanut.bean.BannerBean
import cn.lannenia.peanut.bean.GiftWallBean
import cn.lannenia.peanut.bean.GiftWallTabBean
import app.ui.binding.GiftWallProgressBinding
import app.ui.binding.GiftWallBinding
import cn.lannenia.peanut.module.user.gift.ui.adapter.GiftWallTabAdapter
import cn.lannenia.peanut.view.layoutmanager.BiuCircleScaleLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.lannenia.base.fragment.BaseFragment
import rxbus.annotation.RxProduce
import rxthread.ThreadMode2
import ui2.LogUtil
import ui2.defaultAvatarOptions
import ui2.dpToPx
import ui2.getAppColor
import ui2.getSmallUrl
import kotlin.math.roundToInt

/**
 * 礼物墙
 */
class GiftWallFragment : BaseFragment() {

    /**
     * The binding is inflated from the fragment's own layoutInflater, and onCreateView returns its
     * root, so the view does not come from layoutId.
     */
    private val mBinding by AutoClearValues.create { GiftWallBinding.inflate(layoutInflater) }
    /**
     * Stays 0 when there are no arguments or the "uid" key is missing. It is sent as target_uid
     * and is also passed to the pager adapter.
     */
    private var userId: Long = 0
    private val mTabAdapter by lazy { GiftWallTabAdapter(ArrayList()) }
    /**
     * Obtained from the activity's ViewModelProvider, so anything else that asks the same activity
     * for GiftWallViewModel sees the same data.
     */
    private var viewModel: GiftWallViewModel? = null
    /**
     * Holds the index the tab strip last settled on or was clicked to. pagerPosition holds the
     * pager's selected page. Each side acts only when the two differ, which stops a change on one
     * side from triggering the other again.
     */
    private var scrollPosition: Int = 0
    private var pagerPosition: Int = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Registration here is paired with unregister in onDestroy.
        LogUtil.register(this)
        return mBinding.root
    }

    override fun onDestroy() {
        LogUtil.unregister(this)
        super.onDestroy()
    }

    override fun layoutId(): Int {
        // Returns 0 because the view comes from mBinding in onCreateView.
        return 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This must be assigned before initView, because initView starts the load whose callback
        // writes to and reads from viewModel.
        viewModel = ViewModelProvider(requireActivity())[GiftWallViewModel::class.java]
        readArguments()
        initView()
        initEvent()
    }

    private fun readArguments() {
        arguments?.let {
            userId = it.getLong("uid")
        }
    }

    private fun initEvent() {
        mBinding.prinoLiaBackIv.setOnClickListener {
            activity?.finish()
        }
        mBinding.prinoLiaQuestionIv.setOnClickListener {
            AppRouter.navigate(
                "/web/activity",
                ChatBundles.webBundle(H5Urls.giftRules)
            )
        }
        // Hides the header image only when the app bar is fully expanded (offset 0) and shows it
        // on any collapse. The visibility checks skip redundant writes on every offset callback.
        mBinding.giftAppBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            val headerSpaceIv = mBinding.headerSpaceIv
            if (verticalOffset == 0) {
                if (headerSpaceIv.visibility == View.VISIBLE) {
                    headerSpaceIv.visibility = View.GONE
                }
            } else {
                if (headerSpaceIv.visibility == View.GONE) {
                    headerSpaceIv.visibility = View.VISIBLE
                }
            }
        })
    }

    private fun initView() {
        // Both title bars are sized to the status bar height.
        val statusBarHeight = ScreenUtils.getStatusBarHeight(mContext)
        mBinding.titleBarView.layoutParams.height = statusBarHeight
        mBinding.headerTitleBarView.layoutParams.height = statusBarHeight
        // Swiping is disabled, so pages change only through setCurrentItem calls driven by the tab
        // strip.
        mBinding.prinoLiaContentViewPager.isUserInputEnabled = false
        val config = ConfigHolder
        ImageLoaderHolder.getInstance().load(mContext, mBinding.headerSpaceIv, config.getHeaderBgUrl())
        //礼墙图标
        val mineIconImageView = mBinding.prinoLiaMineIv
        // The icon shows whenever "is_myself" is not true, including when the argument is absent
        // (null is not true). Clicking it opens the wall of the current session user.
        if (arguments?.getBoolean("is_myself") != true) {
            ImageLoaderHolder.getInstance().load(mContext, mineIconImageView, config.getMineIconUrl())
            mineIconImageView.visibility = View.VISIBLE
        } else {
            mineIconImageView.setBackgroundResource(0)
            mineIconImageView.visibility = View.GONE
        }
        mineIconImageView.setOnClickListener {
            AppRouter.openPrinoLia(UserSession.getUid2(), 0, "")
        }
        // The request starts last, after every view it will fill has been configured.
        loadPrinoLia()
    }

    /**
     * Appends one stat cell such as "3 /10", with the count and the total in two colours. A null
     * count or total appears as the text "null". Cells show up in call order.
     */
    private fun addStatItem(haveCount: Int?, totalCount: Int?, txtRId: Int) {
        val contentLl = mBinding.giftProgressLl
        val itemBinding = GiftWallProgressBinding.inflate(layoutInflater)
        itemBinding.giftProgressTxt.text = SpanBuilder()
            .text("$haveCount ")
            .color(getAppColor(R.color.color_fff0b9))
            .text("/$totalCount")
            .color(getAppColor(R.color.white_50))
            .build()
        itemBinding.giftProgressHintTxt.text = getString(txtRId)
        contentLl.addView(itemBinding.root)
    }

    private fun addStatDivider() {
        val contentLl = mBinding.giftProgressLl
        val dividerIv = ImageView(mContext)
        // A 1dp-wide divider that fills the row height.
        val lp = LinearLayout.LayoutParams(1.dpToPx(), LinearLayout.LayoutParams.MATCH_PARENT)
        dividerIv.layoutParams = lp
        dividerIv.setBackgroundResource(R.drawable.shape_tran_white_tran_r0_5)
        contentLl.addView(dividerIv)
    }

    /**
     * Only logs the tab's id; callers switch the page themselves. selectIndex must be a valid
     * index into the adapter data.
     */
    private fun selectTab(selectIndex: Int) {
        EventTracker.logClick(
            mContext, -6010L, 24, JsonBuilder.create()
                .put("id", mTabAdapter.data[selectIndex].id)
                .getJson().toString()
        )
    }

    private fun bindLevel(bean: GiftWallBean) {
        // Without a level object the group's visibility is left unchanged.
        val level = bean.level ?: return
        val viewBinding = mBinding
        // The group shows only when both avatar and nick name are non-blank.
        val visibility = if (level.avatar.isNullOrBlank() || level.nick_name.isNullOrBlank()) {
            View.GONE
        } else {
            ImageLoaderHolder.getInstance()
                .load(mContext, viewBinding.giftBigBotherAvatarIv, level.avatar)
            viewBinding.giftBigBotherNameTxt.text = level.nick_name
            View.VISIBLE
        }
        viewBinding.giftBigBotherGroup.visibility = visibility
    }

    private fun bindBanners(list: ArrayList<BannerBean>?) {
        val iv = mBinding.giftDeliverIv
        // Only the first banner is used: its first image is loaded and a click passes its link to
        // AppRouter.showToast.
        if (list.isNullOrEmpty()) {
            iv.setBackgroundResource(0)
            iv.visibility = View.GONE
        } else {
            ImageLoaderHolder.getInstance().load(mContext, iv, list[0].images?.get(0))
            iv.setOnClickListener {
                AppRouter.showToast(list[0].link)
            }
            iv.visibility = View.VISIBLE
        }
    }

    private fun bindLevelProgress(bean: GiftWallBean) {
        val level = bean.level ?: return
        val viewBinding = mBinding
        ImageLoaderHolder.getInstance().load(mContext, viewBinding.userGiftIconIv, level.icon)
        val haveProgress = viewBinding.giftHaveProgress
        // The max is set from the second range entry only when the range has at least two entries;
        // otherwise the bar keeps its previous max.
        level.range?.let {
            if (it.size >= 2) {
                haveProgress.max = it[1].toInt()
            }
        }
        haveProgress.progress = level.experience ?: 0
        // The hint is max minus experience. For example, range [0, 500] and experience 120 give
        // progress 120 and a hint value of 380. A missing experience counts as 0.
        viewBinding.giftLevelHintTxt.text = getString(
            R.string.hint_have_gift_progress,
            haveProgress.max - (level.experience ?: 0)
        )
        viewBinding.giftMaxLevelTxt.text =
            getString(R.string.txt_level_display, level.next_level)
    }

    private fun bindStats(bean: GiftWallBean) {
        val contentLl = mBinding.giftProgressLl
        // Clears rows from an earlier bind so the three stats are not duplicated.
        if (contentLl.childCount > 0) {
            contentLl.removeAllViews()
        }
        // Totals come from the shared view model, so this shows stale or null counts if called
        // before updatePrinoLia.
        val prinoLiaBean = viewModel?.getPrinoLia()?.value
        val totalCount = prinoLiaBean?.gifts?.size
        addStatItem(viewModel?.getReceivedGifts()?.value?.size, totalCount, R.string.txt_gift_up_light)
        addStatDivider()
        addStatItem(viewModel?.getSentGifts()?.value?.size, totalCount, R.string.txt_gift_lighting)
        addStatDivider()
        val giftGroupCount = prinoLiaBean?.gift_groups
        // Only groups with complete == true are counted; null counts as incomplete.
        val haveCount = giftGroupCount?.count { it.complete == true }
        addStatItem(haveCount, giftGroupCount?.size, R.string.txt_gift_collection_set)
    }

    private fun bindUserInfo(bean: GiftWallBean) {
        val viewBinding = mBinding
        bean.user_info?.apply {
            ImageLoaderHolder.getInstance().loadWithOptions(
                mContext, viewBinding.userAvatarIv, getSmallUrl(avatar), defaultAvatarOptions()
            )
            viewBinding.userNikeNameTxt.text = nick_name
        }
        bean.level?.apply {
            ImageLoaderHolder.getInstance().load(mContext, viewBinding.giftLevelIv, img)
            viewBinding.giftLevelTxt.text = getString(R.string.txt_level_display, level)
        }
    }

    private fun bindTabs(tabs: ArrayList<GiftWallTabBean>?) {
        val rv = mBinding.prinoLiaTabRv
        // A new layout manager is built on every bind. The radius is 33% of 400dp in pixels; at
        // density 2 that is 800 × 0.33 = 264 px after rounding.
        val circleScaleLayoutManager = BiuCircleScaleLayoutManager(mContext)
        circleScaleLayoutManager.apply {
            visibleCount = 12
            itemSpacing = 6
            radius = (400.dpToPx() * 0.33).roundToInt()
            maxScale = 1.25f
            minScale = 0.22f
            angleOffset = 33
        }
        rv.layoutManager = circleScaleLayoutManager
        rv.adapter = mTabAdapter
        val prinoLiaBean = viewModel?.getPrinoLia()?.value
        val giftCounts = prinoLiaBean?.gifts?.size
        val groups = prinoLiaBean?.gift_groups
        val lucky = prinoLiaBean?.lucky_gifts
        val allGifts = viewModel?.getAllGifts()?.value
        // Sets each tab label to "have/total". Ids -3, -2 and -1 use lucky gifts, gift groups and
        // received gifts. Any other tab counts its gift ids whose matching allGifts entry has
        // receive_gift_num > 0. For example, gifts [5, 7, 9] with entries 5→2 and 7→0 give "1/3".
        tabs?.forEach {
            it.showContent = when (it.id) {
                // lucky gifts
                -3 -> {
                    val have = lucky?.count { gift -> gift.number > 0 }
                    "$have/${lucky?.size}"
                }

                // gift groups
                -2 -> {
                    val have = groups?.count { group -> group.complete == true }
                    "$have/${groups?.size}"
                }

                // received gifts
                -1 -> {
                    "${viewModel?.getReceivedGifts()?.value?.size}/$giftCounts"
                }

                else -> {
                    // An id with no match in allGifts counts as not received, and a tab with null
                    // gifts shows "0/null".
                    val have = it.gifts?.count { g ->
                        (allGifts?.find { gw -> gw.id == g.toLong() }?.receive_gift_num ?: 0) > 0
                    } ?: 0
                    "$have/${it.gifts?.size}"
                }
            }
        }
        mTabAdapter.setNewData(tabs)
        // Makes flings settle on one item, so the idle state below can read a single
        // currentPosition.
        BiuSnapHelper().attachToRecyclerView(rv)
        // A click centres the tapped item, and it switches the page and logs only when the tap is
        // not already on the current page.
        mTabAdapter.setOnItemClickListener { _, view, position ->
            SnapScroller.scrollToChild(rv, view)
            scrollPosition = position
            if (scrollPosition != pagerPosition) {
                mBinding.prinoLiaContentViewPager.setCurrentItem(scrollPosition, true)
                selectTab(scrollPosition)
            }
        }
        rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            var scrolledDistance: Int = 0

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // When scrolling stops, the layout manager's centred position becomes the new tab.
                // The pager follows only if that position differs from the page already shown.
                if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    scrollPosition =
                        (rv.layoutManager as BiuCircleScaleLayoutManager).currentPosition
                    if (scrollPosition != pagerPosition) {
                        mBinding.prinoLiaContentViewPager.setCurrentItem(scrollPosition, true)
                        selectTab(scrollPosition)
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                scrolledDistance += dx
            }
        })
        // The pager gets the same tabs list, so page indices line up with tab positions.
        val pagerAdapter = GiftWallPagerAdapter(activity as FragmentActivity, userId, tabs)
        with(mBinding.prinoLiaContentViewPager) {
            adapter = pagerAdapter
            this.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    pagerPosition = position
                    // Scrolls the strip only when the page change did not come from the strip
                    // itself, where scrollPosition would already match.
                    if (pagerPosition != scrollPosition) {
                        SnapScroller.scrollToChild(
                            mBinding.prinoLiaTabRv,
                            mBinding.prinoLiaTabRv.layoutManager?.findViewByPosition(pagerPosition)
                        )
                    }
                }
            })
        }
        // Logs the initially shown first tab.
        if (!tabs.isNullOrEmpty()) {
            selectTab(0)
        }
    }

    /**
     * Stats and tab labels read from the view model, so this needs updatePrinoLia to run first, as
     * onSuccess does.
     */
    private fun bindPrinoLia(prinoLia: GiftWallBean) {
        prinoLia.apply {
            bindUserInfo(this)
            bindStats(this)
            bindLevelProgress(this)
            bindLevel(this)
            bindBanners(this.banners)
            bindTabs(this.tabs)
        }
    }

    private fun loadPrinoLia() {
        val requestParams =
            RequestParams.Builder().put("target_uid", userId).build(mContext)
        RequestExecutor.execute(
            this,
            HttpClient.getInstance().get(
                "api/auth/gift/wall",
                requestParams,
                JsonRequest(GiftWallBean::class.java)
            ),
            object : ResponseCallback2<GiftWallBean>() {
                // On failure the loading view is replaced by the empty state, and nothing is
                // bound.
                override fun onError(e: ApiException) {
                    super.onError(e)
                    mBinding.loadView.hide()
                    mBinding.emptyView.showEmpty()
                }

                override fun onSuccess(prinoLia: GiftWallBean) {
                    super.onSuccess(prinoLia)
                    // This must run before bindPrinoLia, since bindStats and bindTabs read the
                    // gift lists and counts from the view model.
                    viewModel?.updatePrinoLia(prinoLia)
                    bindPrinoLia(prinoLia)
                    mBinding.loadView.hide()
                }
            }
        )
    }

    /**
     * 更新数量
     * @param event
     */
    @RxProduce(thread = ThreadMode2.MAIN_THREAD)
    fun onRefreshGiftTabNumEvent(event: IndexHolder) {
        // Always rewrites tab 0. Index 0 counts received gifts with receive_gift_num > 0; any
        // other index counts sent gifts with send_gift_num > 0. The total stays the size of all
        // gifts.
        val prinoLiaBean = viewModel?.getPrinoLia()?.value
        val giftCounts = prinoLiaBean?.gifts?.size
        val have =
            if (event.index == 0) {
                viewModel?.getReceivedGifts()?.value?.count { it.receive_gift_num > 0 }
            } else {
                viewModel?.getSentGifts()?.value?.count { it.send_gift_num > 0 }
            }
        mTabAdapter.data[0].showContent = "$have/$giftCounts"
        // Notifies with a payload instead of rebinding the whole list.
        mTabAdapter.notifyItemChanged(0, "payload_refresh_num")
    }
}
