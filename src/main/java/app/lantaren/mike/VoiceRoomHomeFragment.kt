/*
 * Room tab home screen. It holds a header (search, rank list, create-room entry and sign-in icon),
 * a banner, a five-column grid of promo tiles, the top three recommended rooms, a flipping notice
 * board, and a pager with one VoiceRoomListFragment per room type. The pull-to-refresh control
 * calls loadRoomData, which fetches the room flow and hands each part of the response to a render
 * method inside its callback. The pager and its indicator are built from the first response that
 * carries room types. Later responses only tell the visible list page to reload. Session changes
 * toggle the rank entry and the message filter, and two event handlers show or hide a mini
 * exclusive-room entry.
 */
package app.lantaren.mike

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager.widget.ViewPager
import exception.ApiException
import app.analytics.EventTracker
import app.config2.AppConfigHolder as ConfigHolder
import app.deeplink.AppRouter
import app.deeplink.DeepLinkRouter
import app.image.ImageLoaderHolder
import app.imagepicker.MessageFilter
import app.notice.filter.UserSession
import app.popup.PopupBeanHolder
import app.popup.PopupRemoveEvent
import app.settings.FlagHolder
import app.ui.binding.ExclusiveRecommendMiniEnterBinding
import app.ui.binding.FragmentVoiceRoomRecommendBinding
import app.util.AppUtils
import app.util.JsonBuilder
import app.util.ScreenUtils
import app.lantaren.popup.ExclusivePopupDialog
import app.lantaren.popup.SignInDialog
import app.banner.ViewFactory
import callback.ResponseCallback2
import cn.ixririo.dbeat.R
import cn.lannenia.common.image.NetImageView
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.im.bean.keep.BaseUser
import cn.lannenia.peanut.bean.BannerBean
import cn.lannenia.peanut.bean.FlipBean
import cn.lannenia.peanut.bean.NoticeBean
import cn.lannenia.peanut.bean.VoiceRoomFlowV2Bean
import cn.lannenia.peanut.bean.VoiceRoomListBean
import cn.lannenia.peanut.bean.VoiceRoomType
import cn.lannenia.peanut.bean.WalletBean
import cn.lannenia.peanut.module.main.BottomTabController
import cn.lannenia.peanut.module.lantaren.VoiceRoomApi
import cn.lannenia.peanut.module.lantaren.VoiceRoomEntry
import cn.lannenia.peanut.module.lantaren.VoiceRoomListFragment
import cn.lannenia.peanut.module.lantaren.adapter.VoiceRoomPutPositionAdapter
import cn.lannenia.peanut.module.lantaren.adapter.VoiceRoomTopListAdapter
import cn.lannenia.peanut.module.lantaren.module.search.VoiceRoomSearchActivity
import cn.lannenia.peanut.view.EmptyView
import com.lannenia.base.fragment.BaseFragment
import rxthread.ThreadMode2
import web.H5Urls
import java.util.Observer
import json.JsonUtils
import navigation.ActivityNavigator
import rxbus.annotation.RxProduce
import pager.TabPagerAdapter
import pager.TabPagerConfig
import ui2.IndicatorBinder
import ui2.LogUtil
import decoration.DecorationBuilderFactory
import ui2.dpToPx
import ui2.showNetError
import bundles.ChatBundles

class VoiceRoomHomeFragment : BaseFragment() {

    private lateinit var binding: FragmentVoiceRoomRecommendBinding
    /**
     * Room types from the latest response that carried them; null until one arrives.
     */
    private var mRoomTypes: ArrayList<VoiceRoomType>? = null
    /**
     * Index of the selected pager page. The page listener updates it, and renderRoomTypes uses it
     * to find which list page to reload.
     */
    private var mCurrentPage: Int = 0
    private var mAutoScrollView: HorizontalScrollView? = null
    private var mPutPositionAdapter: VoiceRoomPutPositionAdapter? = null
    private var mTopListAdapter: VoiceRoomTopListAdapter? = null
    /**
     * Together with mCurPagePosition, this decides whether coming back to the "ALL" page fetches
     * again. See onPageSelected.
     */
    private var mLoadFirstPage = true
    /**
     * Index of the "ALL" tab when that tab arrived selected, otherwise -1. While it is -1, no page
     * selection ever calls loadRoomData.
     */
    private var mCurPagePosition = -1

    private val mPageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageSelected(position: Int) {
            setFragmentVisible(mCurrentPage, false)
            mCurrentPage = position
            setFragmentVisible(mCurrentPage, true)
            // Only selecting the page at mCurPagePosition can reload, and the first such selection
            // just clears mLoadFirstPage. Example: "ALL" is at index 0 and shown first. Swiping to
            // 1 and back sends no request; swiping away and back again runs loadRoomData.
            if (position == mCurPagePosition) {
                if (mLoadFirstPage) {
                    mLoadFirstPage = false
                } else {
                    loadRoomData()
                }
            }
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

        override fun onPageScrollStateChanged(state: Int) {}
    }

    /**
     * No layout id is given because onCreateView inflates the view binding itself.
     */
    override fun layoutId(): Int = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentVoiceRoomRecommendBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onPageVisible() {
        super.onPageVisible()
        setFragmentVisible(mCurrentPage, true)
    }

    override fun onPageInVisible() {
        super.onPageInVisible()
        setFragmentVisible(mCurrentPage, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Undone in onDestroyView, as are the session observer and both scroll runnables, so none
        // of them outlive this view.
        LogUtil.register(this)
        BottomTabController.loadBackgroundIcon(binding.bgImage)
        initViews()
        // The first load goes through the refresh control, whose listener was set in initViews
        // just above to call loadRoomData.
        autoRefresh()
        UserSession.addObserver(userSessionObserver)
    }

    override fun onDestroyView() {
        LogUtil.unregister(this)
        UserSession.removeObserver(userSessionObserver)
        binding.indicator.removeCallbacks(mAutoScrollRunnable)
        binding.root.removeCallbacks(mResetScrollRunnable)
        // Cleared so that, after the view is recreated, the render methods build new adapters,
        // layout managers and decorations for the new lists. Otherwise they would call setNewData
        // on adapters tied to the old views.
        mPutPositionAdapter = null
        mTopListAdapter = null
        super.onDestroyView()
    }

    fun setFragmentVisible(index: Int, isVisible: Boolean) {
        if (index >= 0 && !mRoomTypes.isNullOrEmpty()) {
            mRoomTypes?.size
        }
    }

    /**
     * Clears exclusiveRoot and adds the kept mini-entry view back. The random-matching icon is
     * loaded and wired here but left hidden.
     */
    fun showMiniExclusive() {
        val layout = binding.exclusiveRoot
        if (layout.childCount > 0) {
            layout.removeAllViews()
        }
        miniExclusiveBinding.randomMatchingIv.visibility = View.GONE
        ImageLoaderHolder.getInstance().load(mContext, miniExclusiveBinding.randomMatchingIv, ConfigHolder.getRandomMatchingIcon())
        miniExclusiveBinding.randomMatchingIv.setOnClickListener {
            EventTracker.logClick(requireContext(), -114L, 21)
            VoiceRoomEntry.requestJoinRoom(fromPage = "ROOM_TAB")
        }
        (miniExclusiveBinding.root.parent as? ViewGroup)?.removeView(miniExclusiveBinding.root)
        layout.addView(miniExclusiveBinding.root)
        EventTracker.logView(requireContext(), -114L, 21)
    }

    /**
     * Runs on each UserSession notification. Pure mode hides the rank entry and turns the message
     * filter on; leaving it reverses both.
     */
    private val userSessionObserver = Observer { _, _ ->
        binding.rankListImage.visibility = if (UserSession.isPure()) View.GONE else View.VISIBLE
        MessageFilter.getInstance().setFilterEnabled(UserSession.isPure())
    }

    /**
     * Posted two seconds after initViews. It scrolls the tab indicator 500 px to the right, then
     * posts the reset 800 ms later. If the indicator has no scroll_view, nothing moves and no
     * reset is posted.
     */
    private val mAutoScrollRunnable = Runnable {
        mAutoScrollView = binding.indicator.findViewById(R.id.scroll_view)
        mAutoScrollView?.let { scrollView ->
            scrollView.smoothScrollTo(500, 0)
            // Posted on the root, while the first runnable is posted on the indicator.
            // onDestroyView removes each one from the view it was posted on.
            binding.root.postDelayed(mResetScrollRunnable, 800)
        }
    }

    private val mResetScrollRunnable = Runnable {
        mAutoScrollView?.smoothScrollTo(0, 0)
    }

    fun initViews() {
        binding.statusBarView.layoutParams.height = ScreenUtils.getStatusBarHeight(context)
        // The create-room entry is shown, and its view is logged, for any nonzero value.
        val showCreateEntrance = UserSession.getCreateLiveEntrance() != 0
        binding.createRoomImage.visibility = if (showCreateEntrance) View.VISIBLE else View.GONE
        if (showCreateEntrance) {
            EventTracker.logView(context, -102L, 21)
        }
        binding.search.setOnClickListener {
            val packWalletBean = JsonUtils.fromJson("{\"series_id\":\"f4a7eba8a9c1786c52d96ed28586fd48\",\"series_seconds\":3,\"voice_room_dynamic_data\":{\"tip_info\":{\"gift\":{\"gift_id\":617,\"gift_num\":1},\"series_id\":\"f4a7eba8a9c1786c52d96ed28586fd48\",\"series_num\":2,\"series_stop_status\":false,\"series_seconds\":3,\"target_user\":[{\"uid\":3061077,\"nick_name\":\"示例用户\"}],\"mt\":{\"t\":20,\"i\":0}},\"version\":1699260732733}}", WalletBean::class.java)
            EventTracker.logClick(context, -4L, 21)
            startActivity(Intent(context, VoiceRoomSearchActivity::class.java))
        }
        binding.rankListImage.setOnClickListener {
            EventTracker.logClick(context, -103L, 21)
            AppRouter.navigate("/web/activity", ChatBundles.webBundle(H5Urls.HOST_RANK_LIST))
        }
        // Both parts of the empty view retry through autoRefresh, the same path as a pull.
        binding.emptyView.setOnClickListener(object : EmptyView.EmptyClickListener {
            override fun onEmptyIconClick() {
                autoRefresh()
            }

            override fun onEmptyButtonClick() {
                autoRefresh()
            }
        })
        binding.pullRefresh.setOnRefreshListener {
            loadRoomData()
        }
        binding.viewPager.addOnPageChangeListener(mPageChangeListener)
        binding.createRoomImage.setOnClickListener {
            AppRouter.navigate("/chat/voice_room_open", null)
        }
        binding.indicator.postDelayed(mAutoScrollRunnable, 2000)

        showMiniExclusive()
    }

    private fun autoRefresh() {
        binding.pullRefresh.autoRefresh()
    }

    /**
     * Returns at once when detached. The callback checks again because the response can arrive
     * after the fragment has left its activity.
     */
    private fun loadRoomData() {
        if (activity == null) return
        // The empty view stays hidden while loading. onFail brings it back only when the pager has
        // no pages.
        binding.emptyView.visibility = View.GONE
        VoiceRoomApi(requireContext()).getRoomFlowV2(1, 0, "ALL", object : ResponseCallback2<VoiceRoomFlowV2Bean>() {
            override fun onSuccess(lantaRenFlowV2Bean: VoiceRoomFlowV2Bean?) {
                if (activity == null) return
                binding.topLayout.visibility = View.VISIBLE
                // The pure flag is updated from the response's modes before the next line reads
                // it, so the rank entry follows this response.
                UserSession.updatePureFlag(lantaRenFlowV2Bean?.modes)
                binding.rankListImage.visibility = if (UserSession.isPure()) View.GONE else View.VISIBLE
                // The spinner stops before the null check, so a null body still ends the refresh
                // but leaves all content as it was.
                binding.pullRefresh.finishRefresh()
                lantaRenFlowV2Bean?.let { bean ->
                    renderSignIn(bean.sign_in_status)
                    renderBanners(bean.banner_first)
                    renderGridBanners(bean.banner_second)
                    renderRecommend(bean.recommend)
                    renderNotice(bean.top_board)
                    binding.emptyView.visibility = View.GONE
                    renderRoomTypes(bean)
                    // When the auto-join info carries a popup, it opens ExclusivePopupDialog with
                    // the popup and room id. Without a popup, renderRoomTypes passes that info to
                    // the "ALL" page instead.
                    bean.auto_join_info?.let { autoJoinInfo ->
                        autoJoinInfo.popup?.let { popup ->
                            val exclusiveBundle = bundleOf(
                                "bundle_exclusive" to popup,
                                "voice_room_id" to autoJoinInfo.voice_room_id
                            )
                            ActivityNavigator.open(requireActivity(), ExclusivePopupDialog::class.java, exclusiveBundle)
                        }
                    }
                }
            }

            override fun onFail(e: ApiException) {
                if (activity == null) return
                binding.pullRefresh.finishRefresh()
                // Pages already in the pager keep the old content on screen, so the failure shows
                // only the network error.
                if (binding.viewPager.childCount == 0) {
                    binding.emptyView.visibility = View.VISIBLE
                }
                e.showNetError()
            }

            // Rebuilds the notice board from scratch. It returns quietly when the fragment has no
            // view or either notice view is missing, and it hides the board for a null or empty
            // list.
            private fun renderNotice(bean: NoticeBean?) {
                val view = view
                val noticeLayout = view?.findViewById<ViewGroup>(R.id.notice_view) ?: return
                val noticeFlipper = view?.findViewById<ViewFlipper>(R.id.notice_view_flipper) ?: return
                noticeFlipper.stopFlipping()
                noticeFlipper.removeAllViews()
                val noticeList = bean?.list
                if (noticeList.isNullOrEmpty()) {
                    noticeLayout.visibility = View.GONE
                    return
                }
                noticeLayout.visibility = View.VISIBLE
                var showList: List<FlipBean> = noticeList
                // At most ten notices flip: 15 notices show the first 10, and 7 show all 7.
                if (noticeList.size > 10) {
                    showList = noticeList.subList(0, 10)
                }
                for (showBean in showList) {
                    val noticeView = layoutInflater.inflate(R.layout.notice_item_content, noticeFlipper, false)
                    val contentTv = noticeView.findViewById<TextView>(R.id.content_tv)
                    contentTv.text = AppUtils.buildClickableHighLightSpan(mContext, showBean.content, showBean.hl_texts, R.color.color_d2886b, null)
                    noticeFlipper.addView(noticeView)
                }
                noticeLayout.setOnClickListener {
                    DeepLinkRouter.handleUrl(H5Urls.URL_RANK_LIST, null)
                    EventTracker.logClick(context, -3L, 21)
                }
                noticeFlipper.startFlipping()
                EventTracker.logView(context, -3L, 21)
            }

            // Hidden for a null or empty list. The click handler looks up the banner by position
            // in the list captured at this call. The catch keeps an out-of-range position or a
            // failing link from crashing the click.
            private fun renderBanners(banners: ArrayList<BannerBean>?) {
                if (banners.isNullOrEmpty()) {
                    binding.banner.visibility = View.GONE
                    return
                }
                binding.banner.visibility = View.VISIBLE
                binding.banner.setImages(banners)
                binding.banner.setImageLoader(BannerImageLoader())
                binding.banner.setOnBannerListener { position ->
                    try {
                        val bannerBean = banners[position]
                        EventTracker.logClick(mContext, bannerBean.id, 21)
                        DeepLinkRouter.handleUrl(bannerBean.link, null)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                binding.banner.setOnPageChangeListener(BannerPageChangeListener())
                binding.banner.start()
            }

            // The first non-empty list creates the five-column grid, its 10 dp spacing and the
            // adapter. Later lists only swap the adapter's data, so the spacing decoration is not
            // added twice to the same list.
            private fun renderGridBanners(banners: ArrayList<BannerBean>?) {
                if (banners.isNullOrEmpty()) {
                    binding.putInListList.visibility = View.GONE
                    return
                }
                binding.putInListList.visibility = View.VISIBLE
                if (mPutPositionAdapter == null) {
                    binding.putInListList.layoutManager = GridLayoutManager(mContext, 5)
                    binding.putInListList.addItemDecoration(DecorationBuilderFactory.create(requireContext()).builder().size(dpToPx(10)).build())
                    mPutPositionAdapter = VoiceRoomPutPositionAdapter(banners)
                    binding.putInListList.adapter = mPutPositionAdapter
                    mPutPositionAdapter?.setOnItemClickListener { adapter, view1, position ->
                        val item = adapter?.getItem(position)
                        if (item is BannerBean) {
                            DeepLinkRouter.handleUrl(item.link, null)
                        }
                    }
                } else {
                    mPutPositionAdapter?.setNewData(banners)
                }
            }

            // Shows at most the first three rooms: 5 rooms show 3, and 2 show 2. The first call
            // sets up a three-column grid and its adapter; later calls only swap the data.
            private fun renderRecommend(recommendList: ArrayList<VoiceRoomListBean>?) {
                if (recommendList.isNullOrEmpty()) {
                    binding.roomTopListImage.visibility = View.GONE
                    binding.roomTopList.visibility = View.GONE
                    return
                }
                binding.roomTopListImage.visibility = View.VISIBLE
                binding.roomTopList.visibility = View.VISIBLE
                val showList = if (recommendList.size > 3) recommendList.subList(0, 3) else recommendList
                if (mTopListAdapter == null) {
                    mTopListAdapter = VoiceRoomTopListAdapter(showList)
                    binding.roomTopList.addItemDecoration(DecorationBuilderFactory.create(requireContext()).builder().size(dpToPx(9)).build())
                    binding.roomTopList.layoutManager = GridLayoutManager(context, 3)
                    binding.roomTopList.adapter = mTopListAdapter
                    mTopListAdapter?.setOnItemChildClickListener { adapter, view1, position ->
                        val item = adapter?.getItem(position)
                        if (item is VoiceRoomListBean) {
                            var site = ""
                            // The tapped position maps to the site sent with the click event and
                            // the room id. Since at most three rooms are shown, positions run 0 to
                            // 2.
                            when (position) {
                                0 -> site = "left"
                                1 -> site = "middle"
                                2 -> site = "right"
                            }
                            val params = JsonBuilder.create()
                                .put("room_id", item.voice_room_id)
                                .put("site", site)
                                .getJson().toString()
                            EventTracker.logClick(mContext, -112L, 21, params)
                            VoiceRoomEntry.enterRoomById(requireActivity(), item.voice_room_id, VoiceRoomEntry.buildEnterBundle("home"))
                        }
                    }
                } else {
                    mTopListAdapter?.setNewData(showList)
                }
            }

            // A status of -1 adds nothing. Null or any other status adds the sign-in icon once,
            // found again by its tag. Status 0 also opens the sign-in dialog, but only on the call
            // that adds the icon. Example: a second refresh with status 0 returns at the tag check
            // and does not reopen the dialog.
            private fun renderSignIn(status: Int?) {
                if (status != null && status == -1) return
                if (binding.valdaNia.findViewWithTag<View>("signInImage") != null) {
                    return
                }
                val image = ImageView(requireContext())
                image.setBackgroundResource(R.drawable.lucky_check_sign_ic)
                image.tag = "signInImage"
                image.setOnClickListener {
                    showSignInDialog()
                }
                // Inserted just before the last child of valdaNia, so that child stays at the
                // end.
                binding.valdaNia.addView(image, binding.valdaNia.childCount - 1, LinearLayout.LayoutParams(dpToPx(36), dpToPx(36)))
                status?.let {
                    if (it == 0) {
                        showSignInDialog()
                    }
                }
            }

            private fun showSignInDialog() {
                ActivityNavigator.open(requireActivity(), SignInDialog::class.java, null)
            }

            // A null type list leaves the pager untouched. Each type gets a VoiceRoomListFragment
            // with its value and category id. Only the "ALL" page also gets the flow list,
            // has_next, the notice board, the new-comer package, and the auto-join info when that
            // has no popup, so that page starts from data already fetched.
            private fun renderRoomTypes(bean: VoiceRoomFlowV2Bean) {
                val roomTypes = bean.room_types
                if (roomTypes == null) return
                mRoomTypes = roomTypes
                val adapter = TabPagerConfig.TabPagerConfigBuilder(activity)
                val typeNames = mutableListOf<String>()
                var selectedIndex = -1
                roomTypes.indices.forEach { i ->
                    val typeBean = roomTypes[i]
                    val typeName = typeBean.name
                    val typeValue = typeBean.value
                    val bundle = Bundle()
                    bundle.putString("type", typeValue)
                    if (TextUtils.equals(typeValue, "ALL")) {
                        bundle.putParcelableArrayList("list", bean.flow)
                        bundle.putBoolean("has_next", bean.has_next)
                        if (bean.auto_join_info?.popup == null) {
                            bundle.putParcelable("voice_room_info", bean.auto_join_info)
                        }
                        bundle.putParcelable("notice_tip", bean.top_board)
                        bundle.putParcelable("new_comer_package", bean.new_comer_package)
                    }
                    bundle.putLong("category_id", typeBean.cid)
                    adapter.add(typeName, VoiceRoomListFragment::class.java, bundle)
                    typeNames.add(typeName)
                    // If several types are marked selected, the last one sets selectedIndex. If
                    // none is, selectedIndex stays -1 when it reaches setCurrentItem, which
                    // ViewPager clamps to the first page.
                    if (typeBean.isSelected()) {
                        if (!TextUtils.equals(typeValue, "ALL")) {
                            mLoadFirstPage = false
                        } else {
                            mCurPagePosition = i
                        }
                        selectedIndex = i
                    }
                }
                val viewPager = binding.viewPager
                // Once the pager has an adapter, the tabs are not rebuilt, even if the types
                // changed. Only the visible list page whose position argument equals mCurrentPage
                // is told to reload.
                if (viewPager.adapter != null) {
                    for (curFragment in childFragmentManager.fragments) {
                        if (curFragment is VoiceRoomListFragment) {
                            if (curFragment.isVisible) {
                                val position = curFragment.arguments?.getInt("FragmentPagerItem:Position")
                                if (position != null && position == mCurrentPage) {
                                    curFragment.startLoadData()
                                    break
                                }
                            }
                        }
                    }
                } else {
                    // The indicator gets its titles before the adapter is set, and the page is
                    // selected without animation.
                    IndicatorBinder.bindCommonTitles(
                        requireContext(),
                        typeNames,
                        binding.viewPager,
                        binding.indicator,
                        0,
                        R.color.color_222222,
                        R.color.color_797573,
                        17f,
                        15f,
                        true
                    )
                    viewPager.adapter = TabPagerAdapter(childFragmentManager, adapter.build())
                    viewPager.setCurrentItem(selectedIndex, false)
                }
                setFragmentVisible(mCurrentPage, true)
            }
        })
    }

    /**
     * Shows the mini entry with the popup's avatar and name. A tap sets FlagHolder.enabled and
     * enters the room, using 0 when the popup has no room id, with the popup's user as the
     * followed user. It then logs the same room id.
     */
    @RxProduce(thread = ThreadMode2.MAIN_THREAD)
    fun onDisplayMiniExclusiveEvent(popupBeanHolder: PopupBeanHolder) {
        val popupBean = popupBeanHolder.popupBean
        with(miniExclusiveBinding) {
            exclusiveCl.visibility = View.VISIBLE
            ImageLoaderHolder.getInstance().load(context, miniExclusiveAvatarIv, popupBean.avatar)
            miniExclusiveNameTxt.text = popupBean.name
        }
        miniExclusiveBinding.root.setOnClickListener {
            FlagHolder.enabled = true
            val lantaRenId = popupBean.lantaRenId ?: 0L
            VoiceRoomEntry.enterRoomById(context, popupBean.lantaRenId ?: 0L,
                VoiceRoomEntry.buildEnterBundle(followUser = BaseUser("", popupBean.uid, popupBean.name), enterType = "FLOW_REC"))
            val args = JsonBuilder.create().put("room_id", lantaRenId).getJson().toString()
            EventTracker.logClick(requireContext(), -3112L, 30, args)
        }
    }

    /**
     * Inflated on first use and kept for the fragment's whole life, surviving view recreation.
     * This is why showMiniExclusive detaches its root before adding it.
     */
    private val bindingLazy = lazy { ExclusiveRecommendMiniEnterBinding.inflate(layoutInflater) }

    val miniExclusiveBinding: ExclusiveRecommendMiniEnterBinding
        get() = bindingLazy.value

    /**
     * Hides only the card; the random-matching icon keeps whatever state it had.
     */
    @RxProduce(thread = ThreadMode2.MAIN_THREAD)
    fun onRemoveMiniExclusiveEvent(popupRemoveEvent: PopupRemoveEvent) {
        miniExclusiveBinding.exclusiveCl.visibility = View.GONE
    }


    class BannerPageChangeListener : ViewPager.OnPageChangeListener {

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

        }

        override fun onPageSelected(position: Int) {

        }

        override fun onPageScrollStateChanged(state: Int) {

        }
    }

    /**
     * Makes rounded, center-cropped image views for the banner, with a radius of 24. displayImage
     * hands whatever path the banner supplies to loadAny.
     */
    class BannerImageLoader : ViewFactory<NetImageView> {
        override fun createImageView(context: Context, bannerBean: Any): RoundedImageView {
            return RoundedImageView(context).apply {
                setRadius(24)
                scaleType = ImageView.ScaleType.CENTER_CROP
            }
        }
        override fun displayImage(context: Context, path: Any, flag: Boolean, imageView: NetImageView) {
            ImageLoaderHolder.getInstance().loadAny(context, imageView, path)
        }
    }

    companion object

}
