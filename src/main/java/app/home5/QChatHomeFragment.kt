/*
 * Builds a home page that loads its data through the presenter when the view is created and again
 * on each pull to refresh. onResult stops the refresh indicator, then either renders the data or
 * shows the error. Rendering fills the banner, then the fixed strip of entrance views, then
 * rebuilds the extra container with sections in the order given by recommend_sort. Each entrance
 * view carries its BannerBean in the R.id.tag_key tag; the click handler reads that tag to pick
 * the item's link, or falls back to a fixed target chosen by the view's position. Item clicks from
 * both section adapters arrive in onItemClick, which dispatches by item type.
 */
package app.home5

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.viewpager.widget.ViewPager
import app.autoclear.AutoClearValues
import cn.ixririo.dbeat.R
import cn.lannenia.common.pullrefresh.PullRefreshLayout
import cn.lannenia.peanut.bean.BannerBean
import cn.lannenia.peanut.bean.home.makefriend.RoomBean
import cn.lannenia.peanut.bean.qchat.HomePageBean
import cn.lannenia.peanut.bean.qchat.QChatStarInfoBean
import cn.lannenia.peanut.module.home.recommend.adapter.HotRoomAdapter
import cn.lannenia.peanut.module.qchat.adapter.RecommendQChatAdapter
import cn.lannenia.peanut.module.lantaren.VoiceRoomEntry
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.fragment.PresenterFragment
import decoration.DecorationBuilderFactory
import ui2.dpToPx
import ui2.showThrowableError
import databinding.FragmentQchatHomeBinding
import app.ui.binding.LayoutQchatRecommendBinding
import app.ui.binding.RoomRecommendBinding
import app.qchat.presenter.HomeDataPresenter
import qchat.QChatSettingView
import app.image.ImageLoaderHolder
import app.deeplink.AppRouter
import app.deeplink.DeepLinkRouter
import app.analytics.EventTracker
import app.util.AppUtils
import app.util.JsonBuilder

class QChatHomeFragment : PresenterFragment<HomeDataPresenter, QChatSettingView>(),
    QChatSettingView, BaseQuickAdapter.OnItemClickListener, PullRefreshLayout.OnRefreshListener {

    /**
     * These hold the bindings of the most recently added sections and are overwritten on every
     * render.
     */
    private var roomBinding: RoomRecommendBinding? = null
    private var qchatBinding: LayoutQchatRecommendBinding? = null

    private val mHomeBinding by AutoClearValues.create {
        FragmentQchatHomeBinding.inflate(layoutInflater)
    }
    private val binding: FragmentQchatHomeBinding
        get() = mHomeBinding

    override fun getPresenterClass(): Class<HomeDataPresenter> {
        return HomeDataPresenter::class.java
    }

    override fun getViewClass(): Class<QChatSettingView> {
        return QChatSettingView::class.java
    }

    /**
     * Returns the binding's root instead of inflating into container.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return binding.rootLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.pullRefreshLayout.apply {
            // Only refresh is supported; a refresh reloads the whole page.
            setLoadMoreEnable(false)
            setOnRefreshListener(this@QChatHomeFragment)
        }
        AppUtils.setCornerRadius(binding.banner, dpToPx(12), 0)
        presenter.getHomeData()
    }

    // 5张默认占位图（R.drawable.home_img_1 ~ home_img_5）
    private val placeholderImages = listOf(
        R.drawable.home_img_1,
        R.drawable.home_img_2,
        R.drawable.home_img_3,
        R.drawable.home_img_4,
        R.drawable.home_img_5
    )

    /**
     * The container is emptied first so repeated refreshes don't stack sections. For
     * recommend_sort ["qchat_recommend", "room_recommend"], the star section is added above the
     * room section. Unknown keys are ignored, a key listed twice adds its section twice, and null
     * or empty lists add nothing.
     */
    fun renderHomeData(homeData: HomePageBean) {
        // 顶部Banner轮播
        setupBanners(homeData.top_ad_list)
        // 二级入口块
        setupEntrances(homeData.sec_ad_list)

        binding.containerExtraLayout.removeAllViews()

        for(recommend in homeData.recommend_sort) {
            when(recommend) {
                "room_recommend" -> {
                    val data = homeData.room_recommend
                    if(!data.isNullOrEmpty()) {
                        addRoomSection(data)
                    }
                }
                "qchat_recommend" -> {
                    val data = homeData.qchat_recommend
                    if(!data.isNullOrEmpty()) {
                        addQChatSection(data)
                    }
                }
            }
        }
    }

    /**
     * Each call builds a new adapter with 10dp item spacing; taps go to onItemClick, and the
     * "more" link opens the same route as entrance slot 4.
     */
    private fun addQChatSection(data: List<QChatStarInfoBean>) {
        val recommendBinding = LayoutQchatRecommendBinding.inflate(layoutInflater)
        val adapter = RecommendQChatAdapter(data).apply {
            setOnItemClickListener(this@QChatHomeFragment)
        }

        recommendBinding.recRv.apply {
            addItemDecoration(DecorationBuilderFactory.create(requireContext()).builder().size(dpToPx(10)).build())
            this.adapter = adapter
        }

        recommendBinding.moreTv.setOnClickListener { view ->
            Companion.openPlanetFind(view)
        }

        binding.containerExtraLayout.addView(recommendBinding.root)
        qchatBinding = recommendBinding
    }

    private fun addRoomSection(data: List<RoomBean>) {
        val recommendBinding = RoomRecommendBinding.inflate(layoutInflater)
        val adapter = HotRoomAdapter(data, 1).apply {
            setOnItemClickListener(this@QChatHomeFragment)
        }

        recommendBinding.recList.apply {
            addItemDecoration(DecorationBuilderFactory.create(requireContext()).builder().size(dpToPx(10)).build())
            this.adapter = adapter
        }

        recommendBinding.more.setOnClickListener { view ->
            Companion.openMainTab(view)
        }

        binding.containerExtraLayout.addView(recommendBinding.root)
        roomBinding = recommendBinding
    }

    // ===== 顶部Banner =====
    private fun setupBanners(banners: List<BannerBean>?) {
        // With no banners, autoplay stops and the whole banner block is hidden.
        if (banners.isNullOrEmpty()) {
            binding.banner.stopAutoPlay()
            binding.bannerRootLayout.visibility = View.GONE
            return
        }
        binding.bannerRootLayout.visibility = View.VISIBLE

        binding.banner.setImages(banners)
        // Both listeners capture this list, so click and page indexes map into the banners passed
        // to this call.
        binding.banner.setOnBannerListener { index -> Companion.openBanner(banners, this, index) }
        binding.banner.setOnPageChangeListener(BannerPageChangeListener(banners, this))
        binding.banner.start()
    }

    // ===== 二级入口：无数据时使用默认占位图与默认跳转 =====
    private fun setupEntrances(entrances: List<BannerBean>?) {
        // 容器可见
        binding.entryViewBinding.root.visibility = View.VISIBLE
        // 获取入口数据
        val entranceItems = entrances ?: emptyList()
        // Clears tags from the previous render; for example, going from 5 entries to 2 leaves
        // slots 2 to 4 with null tags, so they revert to placeholders and default clicks.
        for (i in 0 until binding.entryViewBinding.root.childCount) binding.entryViewBinding.root.getChildAt(i)?.setTag(R.id.tag_key, null)
        // Entry i binds to child i; entries beyond the child count are dropped because getChildAt
        // returns null for them.
        entranceItems.forEachIndexed { index, item ->
            // 绑定数据到对应位置的子view
            val entranceView = binding.entryViewBinding.root.getChildAt(index)
            entranceView?.setTag(R.id.tag_key, item)
        }
        for (index in 0 until binding.entryViewBinding.root.childCount) {
            val child = binding.entryViewBinding.root.getChildAt(index)
            if(child != null) {
                // 设置图片（如果是ImageView）
                if (child is ImageView) {
                    val iv = child
                    val data = child.getTag(R.id.tag_key) as? BannerBean
                    // A placeholder is used when the slot has no data or its first image is null
                    // or empty, and only for the first five slots, which have placeholder
                    // drawables.
                    if (data?.images?.getOrNull(0).isNullOrEmpty()) {
                        // 使用占位图
                        if (index < placeholderImages.size) {
                            iv.setImageResource(placeholderImages[index])
                        }
                    } else {
                        // 使用网络图片
                        ImageLoaderHolder.instance.load(
                            requireContext(),
                            iv,
                            (child.getTag(R.id.tag_key) as BannerBean).images[0],
                        )
                    }
                }
                // Every child gets a click listener, whether or not it is an ImageView.
                child.setOnClickListener { view ->
                    Companion.onEntranceClick(this, view)
                }
            }
        }
    }

    fun showNotAddStarDialog(starId: Long?, starAvatar: String?, starName: String?, isFromCreator: Boolean? = false) {
        val bundle = bundleOf(
            "star_id" to starId,
            "STAR_AVATAR" to starAvatar,
            "STAR_NAME" to starName,
            "is_from_creator" to isFromCreator
        )
        AppRouter.navigate("/main/not_add_star", bundle)
    }

    /**
     * Both finish calls run before the outcome is checked, so the indicator stops on success and
     * failure alike; a successful but null body renders nothing.
     */
    override fun onResult(data: Any?) {
        @Suppress("UNCHECKED_CAST")
        val result = data as Result<HomePageBean?>
        binding.pullRefreshLayout.finishRefresh()
        binding.pullRefreshLayout.finishLoadMore()
        if(result.isSuccess) {
            result.onSuccess {
                it?.let { renderHomeData(it) }
            }
        } else {
            showThrowableError(result.exceptionOrNull())
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = adapter.getItem(position) ?: return
        when (item) {
            is QChatStarInfoBean -> {
                showNotAddStarDialog(item.server_id, item.icon, item.name)
                val json = JsonBuilder.create()
                    .put("star_id", item.server_id)
                    .getJson()
                EventTracker.logClick(mContext, -212L,
                    26, json.toString())
            }
            is RoomBean -> {
                // A null or non-numeric voice_room_id does nothing, and no click event is logged.
                item.voice_room_id?.let {
                    val roomId = it.toLongOrNull() ?: return
                    VoiceRoomEntry.enterRoomById(requireActivity(), roomId, null, null)
                    val json = JsonBuilder.create()
                        .put("room_id", item.voice_room_id)
                        .getJson()
                    EventTracker.logClick(mContext, -211L,
                        26, json.toString())
                }
            }
        }
    }

    override fun onRefresh() {
        presenter.getHomeData()
    }

    /**
     * Page start and end events are paired through the visible and invisible callbacks.
     */
    override fun onPageVisible() {
        super.onPageVisible()
        EventTracker.logFragmentPageStart(this, -210, 26)
    }

    override fun onPageInVisible() {
        super.onPageInVisible()
        EventTracker.logFragmentPageEnd(this, -210, 26)
    }

    companion object {
        /**
         * An index out of range, or any failure while logging or routing, is caught and printed.
         */
        fun openBanner(banners: List<BannerBean>, fragment: QChatHomeFragment, index: Int) {
            try {
                val banner = banners[index]
                EventTracker.logClick( fragment.requireContext(), banner.id, 26)
                DeepLinkRouter.handleUrl(banner.link, null)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // 点击二级入口
        fun onEntranceClick(fragment: QChatHomeFragment, view: View) {
            val data = view.getTag(R.id.tag_key) as? BannerBean
            if (data != null) {
                DeepLinkRouter.handleUrl(data.link, null)
            } else {
                //没有数据，走默认跳转
                val index = fragment.binding.entryViewBinding.root.indexOfChild(view)
                // These default targets apply only when a slot has no bound data; a position
                // beyond 4 does nothing.
                when (index) {
                    0 -> {
                        // Builds the same main-tab link with index 2 as openMainTab.
                        val url = Uri.parse("dbeat://main/tab").buildUpon().appendQueryParameter("index", "2").build().toString()
                        DeepLinkRouter.handleUrl(url, null)
                    }
                    1 -> {
                        val url = "dbeat://voice/room/create"
                        AppRouter.navigate(url, null)
                    }
                    2 -> {
                        AppRouter.navigate("/main/CREATE_STAR", null)
                    }
                    3 -> {
                        VoiceRoomEntry.openRoomPage(fragment.context, null)
                    }
                    4 -> {
                        AppRouter.navigate("/planet/find", null)
                    }
                }
            }
        }

        // 打开主页Tab（index=2）
        fun openMainTab(view: View) {
            val mainLink = Uri.parse("dbeat://main/tab")
            val builder = mainLink.buildUpon().appendQueryParameter("index", "2")
            DeepLinkRouter.handleUrl(builder.build().toString(), null)
        }

        fun openPlanetFind(view: View) =
            AppRouter.navigate("/planet/find", null)
    }

    // Banner 可见次数上报
    class BannerPageChangeListener(
        private val banners: List<BannerBean>,
        private val fragment: QChatHomeFragment
    ) : ViewPager.OnPageChangeListener {

        /**
         * Time of the last logged selection; skipped selections do not update it.
         */
        private var lastClickTime: Long = 0

        override fun onPageScrollStateChanged(state: Int) {
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        /**
         * Selections at 1000ms and 1200ms log only the first one; a selection at 1400ms is logged
         * because it is compared against 1000ms. elapsedRealtime is monotonic, so clock changes
         * don't affect the check.
         */
        override fun onPageSelected(position: Int) {
            try {
                val clickTime = android.os.SystemClock.elapsedRealtime()
                // 300ms 内的切换不重复上报
                if ((clickTime - lastClickTime) < 300) {
                    return
                }
                lastClickTime = clickTime
                val item = banners[position]
                EventTracker.logView(fragment.requireContext(), item.id, 26)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
