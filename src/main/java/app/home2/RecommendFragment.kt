/*
 * Drives the home recommend tab: a pull-to-refresh page with an ad banner, a row of entry images
 * and a paged hot-room list. A refresh resets pageIndex to 1 and asks the presenter for the
 * recommend payload; load-more bumps pageIndex and asks for the next room page. The presenter
 * answers through the HomeDataView callbacks. onRecommendLoaded fills every section and may
 * auto-join a room or show a newcomer popup, and onHomeRoomsLoaded replaces or appends rooms
 * depending on pageIndex. The error callbacks only stop the refresh and show a message.
 */
package app.home2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.analytics.EventTracker
import app.banner.ViewFactory
import decoration.DecorationBuilderFactory
import app.deeplink.DeepLinkRouter
import app.home.presenter.HomeRecommendPresenter
import app.home3.HomeDataView
import app.image.ImageLoaderHolder
import app.popup2.NewComerPopup
import app.ui.binding.FragmentHomeRecommendBinding
import app.ui.binding.FunnyEnterBinding
import app.util.JsonBuilder
import app.notice.filter.UserSession
import cn.ixririo.dbeat.R
import cn.lannenia.common.image.NetImageView
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.bean.BannerBean
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.home.makefriend.RoomBean
import cn.lannenia.peanut.bean.home.recommend.RecommendBean
import cn.lannenia.peanut.module.home.recommend.adapter.HotRoomAdapter
import cn.lannenia.peanut.module.lantaren.VoiceRoomEntry
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.fragment.PresenterFragment
import ui2.dpToPx
import ui2.showFragmentMessage
import ui2.showFragmentToast

class RecommendFragment : PresenterFragment<HomeRecommendPresenter, HomeDataView>(), HomeDataView {
    /**
     * Inflated lazily once per fragment instance and returned from onCreateView.
     */
    private val mBinding by lazy { FragmentHomeRecommendBinding.inflate(layoutInflater) }

    private var recommendBean: RecommendBean? = null
    /**
     * One-based page counter; 1 means the first page, and onHomeRoomsLoaded reads it to decide
     * between replace and append.
     */
    private var pageIndex = 1

    private val mHotRoomAdapter: HotRoomAdapter by lazy {
        HotRoomAdapter(ArrayList(), 3)
    }


    override fun getPresenterClass(): Class<HomeRecommendPresenter> = HomeRecommendPresenter::class.java

    override fun getViewClass(): Class<HomeDataView> = HomeDataView::class.java

    /**
     * Builds rounded, center-cropped banner views with radius 24 and loads whatever item the
     * banner supplies through loadAny.
     */
    class BannerImageLoader : ViewFactory<NetImageView> {
        override fun createImageView(context: Context, any: Any): RoundedImageView {
            return RoundedImageView(context).apply {
                setRadius(24)
                scaleType = ImageView.ScaleType.CENTER_CROP
            }
        }

        override fun displayImage(context: Context, any: Any, isAutoPlay: Boolean, netImageView: NetImageView) {
            ImageLoaderHolder.getInstance().loadAny(context, netImageView, any)
        }
    }

    override fun layoutId(): Int = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = mBinding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initRefresh runs before autoRefresh, so the refresh listener is already set when the
        // first load is triggered.
        initViews()
        initRefresh()
        mBinding.recommendPullRefresh.autoRefresh()
    }

    private fun onBannerClick(bannerBean: BannerBean, v: View) {
        DeepLinkRouter.handleUrl(bannerBean.link, null)
    }

    private fun onAdItemClick(position: Int) {
        // Position indexes ad_list; a null payload, list or item returns without logging or
        // routing.
        val banner = recommendBean?.ad_list?.get(position) ?: return
        EventTracker.logClick(mContext, banner.id, 26)
        DeepLinkRouter.handleUrl(banner.link, null)
    }

    private fun onRefreshRequested() {
        // Resetting here means the next load-more asks for page 2.
        pageIndex = 1
        presenter.fetchHomeRecommend()
    }

    private fun onLoadMoreRequested() {
        // Increments before fetching, so the first load-more after a refresh requests page 2.
        ++pageIndex
        presenter.fetchHomeHotRoomList(pageIndex)
    }

    private fun onHotRoomClick(
        hotRoom: RecyclerView,
        baseQuickAdapter: BaseQuickAdapter<*, *>?,
        view: View,
        position: Int
    ) {
        // Logs the room id, or "0" when the room or its id is null. It then enters the room with
        // the id parsed as Long, falling back to 0 when not numeric, e.g. "123" gives 123 and
        // "abc" gives 0.
        var jsonObject = JsonBuilder.create()
        val room = mHotRoomAdapter.data[position]
        val data = jsonObject.put("room_id", room?.voice_room_id ?: "0")
        EventTracker.logClick(hotRoom.context, -402L, 26, data.getJson().toString())
        val bundle = VoiceRoomEntry.buildEnterBundle(
            null, false, false,
            null, "MAKE_FRIEND"
        )
        val baseActivity = hotRoom.context
        val id = mHotRoomAdapter.data[position]?.voice_room_id?.toLongOrNull() ?: 0L
        VoiceRoomEntry.enterRoomById(baseActivity, id, bundle) {}
    }

    private fun showEmptyState(show: Boolean) {
        // A request to show the empty state while rooms are listed is ignored, keeping the list
        // visible; hiding always goes through.
        if (mHotRoomAdapter.data.isNotEmpty() && show) return
        mBinding.recommendEmptyView.visibility = if (show) View.VISIBLE else View.GONE
        mBinding.recommendHotRoomRv.visibility = if (show) View.GONE else View.VISIBLE
    }

    private fun initBanner() {
        mBinding.homeBanner.run {
            // Starts with an empty list; the real ads arrive in onRecommendLoaded.
            setImages(ArrayList<RoomBean>())
            setImageLoader(BannerImageLoader())
            setOnBannerListener { position ->
                onAdItemClick(position)
            }
        }
    }

    private fun initRefresh() {
        mBinding.recommendPullRefresh.run {
            prepareHeader()
            prepareFooter()
            setOnRefreshListener {
                onRefreshRequested()
            }
        }
    }

    private fun initHotRoomList() {
        val hotRoom = mBinding.recommendHotRoomRv
        // The count check keeps repeated calls from stacking a second 10dp spacing on the same
        // list.
        if (hotRoom.itemDecorationCount == 0) hotRoom.addItemDecoration(
            DecorationBuilderFactory.create(hotRoom.context).builder()
                .size(dpToPx(10))
                .build()
        )
        mHotRoomAdapter.setOnLoadMoreListener({ onLoadMoreRequested() }, mBinding.recommendHotRoomRv)
        mHotRoomAdapter.onItemClickListener =
            BaseQuickAdapter.OnItemClickListener { adapter, v, position ->
                onHotRoomClick(hotRoom, adapter, v, position)
            }
        hotRoom.adapter = mHotRoomAdapter
    }

    private fun initViews() {
        initBanner()
        initHotRoomList()
    }

    private fun autoJoinRoom(roomId: Long) {
        val bundle = VoiceRoomEntry.buildEnterBundle("auto")
        VoiceRoomEntry.enterRoomById(activity, roomId, bundle) {}
    }
    override fun onHomeRoomsLoaded(basePage: BasePageBean<RoomBean>?) {
        when (pageIndex) {
            // Page 1 replaces the list, and later pages append; null content on a later page adds
            // nothing.
            1 -> mHotRoomAdapter.setNewData(basePage?.content)
            else -> {
                basePage?.content?.let { mHotRoomAdapter.addData(it) }
            }
        }
        // A null page or a has_next other than true ends load-more.
        if (basePage?.has_next == true) {
            mHotRoomAdapter.loadMoreComplete()
        } else {
            mHotRoomAdapter.loadMoreEnd()
        }
    }

    override fun onRecommendLoaded(recommendBean: RecommendBean?) {
        this.recommendBean = recommendBean
        // Stopped first so the refresh indicator ends even when the method returns early below.
        mBinding.recommendPullRefresh.stopRefresh()
        UserSession.updatePureFlag(recommendBean?.modes)
        mBinding.homeBanner.run {
            // The ad banner is shown and started only with a non-empty ad_list.
            if (!recommendBean?.ad_list.isNullOrEmpty()) {
                setImages(recommendBean?.ad_list).start()
                setVisibility(View.VISIBLE)
            } else {
                setVisibility(View.GONE)
            }
        }
        val list = recommendBean?.banners
        // The entry row is rebuilt only for exactly four banners; otherwise it is left as it was.
        // Old cells are removed first so refreshes do not duplicate them.
        if (!list.isNullOrEmpty() && list.size == 4) {
            if (mBinding.homeRecommendEnterLl.childCount > 0) {
                mBinding.homeRecommendEnterLl.removeAllViews()
            }
            if (mBinding.homeRecommendEnterLl.visibility != View.VISIBLE) {
                mBinding.homeRecommendEnterLl.visibility = View.VISIBLE
            }
            // Null banners and banners without images are skipped, so fewer than four cells can
            // appear. Each cell has width 0, weight 1 and MATCH_PARENT height, sharing the row
            // equally.
            list.filterNotNull().forEach {
                if (it.images.isNullOrEmpty()) return@forEach
                val inflate = FunnyEnterBinding.inflate(layoutInflater)
                ImageLoaderHolder.getInstance()
                    .load(context, inflate.funnyEnterIv, it.images[0])
                inflate.funnyEnterIv.setOnClickListener { v ->
                    onBannerClick(
                        it,
                        v
                    )
                }
                mBinding.homeRecommendEnterLl.addView(inflate.root,
                    LinearLayout.LayoutParams(0, -1).apply {
                        weight = 1.0f
                    })
            }
        }
        val roomList = recommendBean?.feeds?.content ?: emptyList()
        // The empty state shows only when the feed and the adapter are both empty; the early
        // return also skips the load-more state, auto-join and popup. If the feed is empty but old
        // rooms exist, they stay listed.
        if (roomList.isNullOrEmpty() && mHotRoomAdapter.data.size == 0) {
            showEmptyState(true)
            return
        } else {
            showEmptyState(false)
            // A non-empty feed replaces the list, treating it as the first page.
            if (roomList.isNotEmpty()) {
                mHotRoomAdapter.setNewData(roomList)
            }
        }
        if (recommendBean?.feeds?.has_next == true) {
            mHotRoomAdapter.loadMoreComplete()
        } else {
            mHotRoomAdapter.loadMoreEnd()
        }
        recommendBean?.autoJoinInfo?.let {
            // Auto-join enters the room with a bundle built from "auto".
            autoJoinRoom(it.voice_room_id)
        }
        val newerInfo = recommendBean?.new_comer_package
        // The popup needs non-empty content and a non-zero room id.
        if (newerInfo != null && newerInfo.content.isNotEmpty() && newerInfo.voice_room_id != 0L)
            NewComerPopup(newerInfo.content, newerInfo.voice_room_id).show(childFragmentManager, NewComerPopup::class.java.name)
    }

    override fun onNetworkError() {
        // Both failure callbacks stop the refresh so the indicator does not spin forever.
        mBinding.recommendPullRefresh.stopRefresh()
        showFragmentToast(R.string.check_net)
    }

    override fun onRequestFailed(message: String?, code: String?) {
        mBinding.recommendPullRefresh.stopRefresh()
        showFragmentMessage(message)
    }
}
