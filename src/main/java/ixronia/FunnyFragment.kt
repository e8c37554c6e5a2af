/*
 * Runs a home screen with two sections: a paged vertical list of user cards that can play short
 * voice clips, and a horizontal strip of video cards that snaps one card at a time and plays one
 * clip at a time. Pull-to-refresh, load-more and the filter popup ask HomePresenter for banners, a
 * feed page and a video page. The presenter answers through the HomeFeedView methods, which fill
 * the two adapters. Both adapters send child taps to onItemChildClick, which branches on the
 * adapter type. A single video view (slideBinding) is moved into whichever card is centred, and
 * each video bean's playingStatus plus payloaded notifyItemChanged calls keep the card UI in step
 * with it.
 */
package ixronia

import androidx.core.content.ContextCompat
import app.ui.binding.ChooseSexBinding
import app.ui.binding.FunnyFragmentBinding
import app.ui.binding.IncludeHomeSlideCardVideoBinding
import app.ui.binding.SexChoiceItemBinding
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import cn.ixririo.dbeat.R
import cn.lannenia.common.pullrefresh.PullRefreshLayout
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.InitInfoBean
import cn.lannenia.peanut.bean.home.card.VideoCardFeedBean
import cn.lannenia.peanut.bean.home.makefriend.CardBean
import cn.lannenia.peanut.module.home.funny.compoment.adapter.FunnyFeedAdapter
import cn.lannenia.peanut.module.home.funny.compoment.adapter.FunnySlideCardAdapter
import cn.lannenia.peanut.module.home.funny.compoment.bean.HomeBannerBean
import cn.lannenia.peanut.module.lantaren.CurrentVoiceRoomManager
import cn.lannenia.utils.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.devbrackets.android.exomedia.ui.widget.VideoView
import com.lannenia.base.fragment.PresenterFragment
import event.FollowEvent
import event.UnFollowEvent
import org.android.agoo.common.CallBack
import org.greenrobot.eventbus.ThreadMode
import decoration.SpaceItemDecoration
import app.deeplink.AppRouter
import app.deeplink.DeepLinkRouter
import com.devbrackets.android.exomedia.core.video.scale.ScaleType
import qchat.model.FinishActivityEvent
import app.analytics.EventTracker
import app.util.DensityUtils
import app.util.JsonBuilder
import app.util.ViewUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import ui2.AppConfig
import ui2.MediaPlayerManager
import ui2.PlayerEventAdapter
import ui2.bindFollowStatus
import ui2.createGridDecoration
import ui2.dpToPx
import ui2.goToUserHomePage
import ui2.showFragmentMessage
import app.notice.filter.UserSession
import app.home4.HomePresenter
import app.home.feed.HomeFeedView

/**
 * 首页Fragment
 */
class FunnyFragment : PresenterFragment<HomePresenter, HomeFeedView>(), HomeFeedView, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Index of the feed card whose voice clip was last started. The progress and state updates
     * write to this card. playVoiceCard resets the old card before it overwrites this index.
     */
    private var voicePosition: Int = 0
    /**
     * Created once in setupViews and reused. showFilterPopup replaces its content on every show.
     */
    private var popupWindow: PopupWindow? = null
    private val binding: FunnyFragmentBinding by lazy {
        FunnyFragmentBinding.inflate(layoutInflater)
    }

    /**
     * Mute flag shared by toggleMute and prepareVideo, so each newly prepared card starts at the
     * current volume choice.
     */
    private var muted = false

    /**
     * One player view shared by all slide cards. It sits inside at most one card's slide_card_fl
     * container at a time and is moved between cards as the strip snaps.
     */
    private val slideBinding: IncludeHomeSlideCardVideoBinding by lazy {
        IncludeHomeSlideCardVideoBinding.inflate(layoutInflater)
    }

    override fun getPresenterClass(): Class<HomePresenter> = HomePresenter::class.java

    override fun getViewClass(): Class<HomeFeedView> = HomeFeedView::class.java

    private var slideAdapter: FunnySlideCardAdapter? = null

    /**
     * Index of the slide card whose follow control was last tapped. onFollow and onUnFollow check
     * only this card.
     */
    private var followPosition = 0
    /**
     * Index of the card that currently holds the video. Voice taps on any other card are ignored.
     */
    private var playingSlidePosition = 0
    /**
     * Set when a scroll near the end of the strip asks for another page. It makes bindVideoCards
     * append the next response instead of replacing the list. resetSlideState clears it.
     */
    private var slideEnabled = false

    /**
     * Card the video was last attached to. prepareVideo reads the media URL from this index, so it
     * must be updated before prepareVideo is called.
     */
    private var slidePosition = 0
    private var slideLayoutManager: LinearLayoutManager? = null
    private var snapHelper: PagerSnapHelper? = null

    /**
     * The voice-handling methods change this adapter's data list in place and then notify single
     * items.
     */
    private val feedAdapterLazy by lazy {
        FunnyFeedAdapter(ArrayList())
    }

    /**
     * 页码
     */
    private var page = 1

    /**
     * 分类选择id
     */
    private var selectedFilterId = -1

    /**
     * 视频卡片分页数从1开始
     */
    private var videoPage = 1

    /**
     * -1 after a reset. Otherwise it holds the total from the last video response, and it is sent
     * back with each video page request.
     */
    private var videoTotal = -1

    /**
     * has_next of the last video page. It drives the right-edge hint and whether snapping near the
     * end loads more.
     */
    private var hasNext = false

    /**
     * EventBus throws if the same subscriber registers twice, so this must stay paired with the
     * unregister in onDestroyView.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        EventBus.getDefault().register(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupFilterClick()
        // setupViews must run first, so the refresh listener is attached before the automatic
        // refresh starts.
        binding.homePullRefresh.autoRefresh()
    }

    override fun onDestroyView() {
        // Releases the shared voice player and the slide video view, then unregisters from
        // EventBus. Registration is tied to the view's lifetime, not the fragment's.
        MediaPlayerManager.release()
        slideBinding.slideCardVv.release()
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun onPageVisible() {
        super.onPageVisible()
        ViewUtils.setRoundedOutline(binding.homeUserRv, true)
    }

    /**
     * On leaving the page: stop voice playback if it was prepared, put the active voice card's
     * counter back to its full length, and stop the slide video.
     */
    override fun onPageInVisible() {
        if (MediaPlayerManager.isPrepared()) {
            MediaPlayerManager.stop()
        }
        if (feedAdapterLazy.data.isNotEmpty() && voicePosition < feedAdapterLazy.data.size) {
            // For example, voice_duration "15" shows 15. A null or non-numeric duration shows 0.
            feedAdapterLazy.data[voicePosition].currentDuration = feedAdapterLazy.data[voicePosition].voice_duration?.toIntOrNull() ?: 0
            feedAdapterLazy.notifyItemChanged(voicePosition, "notify_funny_voice")
        }
        stopSlideVideo()
        super.onPageInVisible()
    }

    /**
     * Presenter error path. It shows the message and hides the whole video section.
     */
    override fun showNotice(errorCode: String?, msg: String?) {
        showFragmentMessage(msg)
        hideVideoViews()
    }

    override fun showBanner(bannerBean: HomeBannerBean?) = Unit

    /**
     * Page 1 replaces the feed and later pages append. If has_next is false, load-more is turned
     * off. Null or empty content goes to updateEmptyState instead, which also turns load-more off.
     */
    override fun showCardList(cardList: BasePageBean<CardBean>?) {
        finishRefresh()
        if (!cardList?.content.isNullOrEmpty()) {
            if (cardList != null) {
                if (page == 1) {
                    feedAdapterLazy.setNewData(cardList.content)
                } else {
                    feedAdapterLazy.addData(cardList.content)
                }
                if (!cardList.has_next) {
                    binding.homePullRefresh.setLoadMoreEnable(false)
                }
                ViewUtils.setRoundedOutline(binding.homeUserRv, true)
            }
        } else {
            updateEmptyState()
        }
        // The title shows select_id when it is non-blank and is hidden otherwise. This runs even
        // when the list content is empty.
        val select = cardList?.select_id
        if (!select.isNullOrBlank()) {
            binding.homeTitle.text = cardList?.select_id
            binding.homeTitle.visibility = View.VISIBLE
        } else {
            binding.homeTitle.visibility = View.GONE
        }
    }

    override fun getHomeUserFeedsFail(errorCode: String?, msg: String?) {
        finishRefresh()
        showFragmentMessage(msg)
        updateEmptyState()
    }

    /**
     * A null response is ignored and an empty one hides the video section. Otherwise the strip and
     * its icons are shown, the paging state is stored before bindVideoCards reads it, and the edge
     * spacers are sized.
     */
    override fun showVideoFeed(videoCardFeed: BasePageBean<VideoCardFeedBean>?) {
        if (videoCardFeed == null) {
            return
        }
        if (videoCardFeed.content.isNullOrEmpty()) {
            hideVideoViews()
            return
        }
        binding.videoCardRv.visibility = View.VISIBLE
        binding.videoCardLeftIcon.run {
            visibility = View.VISIBLE
            setOnClickListener { toggleMute(this) }
        }
        binding.videoCardRightIcon.run {
            // The visitors icon shows only when the session's visit auth equals 1.
            visibility = if (UserSession.getVideoCardVisitAuth() == 1) View.VISIBLE else View.GONE
            setOnClickListener { openVisitors(it) }
        }
        videoTotal = videoCardFeed.total
        hasNext = videoCardFeed.has_next
        bindVideoCards(videoCardFeed)
        //设置背景最大边距
        binding.homeVideoCardLeftView.visibility = View.VISIBLE
        binding.homeVideoCardLeftTip.visibility = View.VISIBLE
        // Edge spacer width: the screen width minus 260dp, converted to dp, halved, minus 25dp,
        // then back to px. On a 360dp-wide screen that gives 360−260 = 100, then 100/2−25 = 25dp
        // per side.
        val screenWidth = ScreenUtils.getScreenWidth(mContext)
        val contentWidth = DensityUtils.px2dp(mContext, screenWidth - DensityUtils.dp2px(mContext, 260f))
        val edgeWidth = (contentWidth / 2 - 25).dpToPx()
        binding.homeVideoCardLeftView.layoutParams = binding.homeVideoCardLeftView.layoutParams.apply {
            width = edgeWidth
        }
        binding.homeVideoCardRightView.layoutParams = binding.homeVideoCardRightView.layoutParams.apply {
            width = edgeWidth
        }
    }

    /**
     * Stops both the refresh and load-more indicators, whichever one started the request.
     */
    private fun finishRefresh() {
        binding.homePullRefresh.stopRefresh()
        binding.homePullRefresh.stopLoadMore()
    }

    /**
     * Starts or stops the voice clip of a feed card. Tapping the card whose URL is already loaded
     * in the player stops it instead of restarting it.
     */
    private fun playVoiceCard(bean: CardBean, position: Int) {
        //当前正在房间内无法播放语音
        if (CurrentVoiceRoomManager.getInstance().hasCombineInfo()) {
            showFragmentMessage(getString(R.string.toast_current_in_room))
            return
        }
        // Cards with no URL, or a missing or "0" duration, are ignored without any message.
        if (bean.voice_url.isNullOrEmpty() || bean.voice_duration.isNullOrEmpty() || bean.voice_duration.equals("0")) {
            return
        }
        // voicePosition still points at the previous card here, so this clears that card's playing
        // state before the index moves.
        updateVoiceState(false)
        voicePosition = position
        if (position < feedAdapterLazy.data.size) {
            val voiceBean = feedAdapterLazy.data[position]
            if (TextUtils.equals(voiceBean.voice_url, MediaPlayerManager.url)) {
                MediaPlayerManager.stop()
                feedAdapterLazy.data[position].isPlaying = feedAdapterLazy.data[position].isPlaying
                feedAdapterLazy.notifyItemChanged(position, "notify_funny_voice")
                return
            }
        }
        // The counter starts at the full length, for example "30" gives 30. The player callbacks
        // below then update it.
        bean.currentDuration = bean.voice_duration?.toIntOrNull() ?: 0
        // onStart marks the card as playing. onStop and onComplete clear the playing state and
        // zero the counter through updateVoiceState.
        MediaPlayerManager.play(bean.voice_url, object : PlayerEventAdapter() {
            override fun onStop() {
                super.onStop()
                updateVoiceState(false)
            }

            override fun onStart() {
                super.onStart()
                if (feedAdapterLazy.data.isNotEmpty() && position <= (feedAdapterLazy.data.size - 1)) {
                    feedAdapterLazy.data[position].isPlaying = true
                    updateVoiceState(true)
                }
            }

            override fun onComplete() {
                super.onComplete()
                updateVoiceState(false)
            }

            // Inside this callback, position is the player's playback position and hides the
            // card-index parameter. Progress is written to voicePosition instead.
            override fun onPlayProgress(duration: Long, position: Long) {
                updateVoiceProgressAt(duration, position)
            }
        })
    }

    /**
     * The empty view shows only if the adapter has no data at all, so a failed later page keeps
     * the existing list. Load-more is always turned off.
     */
    private fun updateEmptyState() {
        binding.homeUserEmpty.visibility = if (feedAdapterLazy.data.isNullOrEmpty()) View.VISIBLE else View.GONE
        binding.homePullRefresh.setLoadMoreEnable(false)
    }

    /**
     * Non-positive positions and a negative voicePosition are skipped. The difference of the two
     * millisecond values is cut to whole seconds, so 5000 and 3000 give 2.
     */
    private fun updateVoiceProgressAt(duration: Long, position: Long) {
        if ((position <= 0) || (voicePosition < 0)) {
            return
        }
        if (feedAdapterLazy.data.isNotEmpty() && voicePosition <= (feedAdapterLazy.data.size - 1)) {
            feedAdapterLazy.data[voicePosition].currentDuration = ((position - duration)/1000).toInt()
            feedAdapterLazy.notifyItemChanged(voicePosition, "notify_funny_voice")
        }
    }

    /**
     * Clearing the playing state also zeroes the counter. The payload string lets the adapter's
     * bind tell this update apart from a full rebind.
     */
    private fun updateVoiceState(isPlaying: Boolean) {
        if (feedAdapterLazy.data.isNotEmpty() && voicePosition <= (feedAdapterLazy.data.size - 1)) {
            feedAdapterLazy.data[voicePosition].isPlaying = isPlaying
            if (!isPlaying) {
                feedAdapterLazy.data[voicePosition].currentDuration = 0
            }
            feedAdapterLazy.notifyItemChanged(voicePosition, "notify_funny_voice")
        }
    }

    /**
     * Only the end-side drawable is set. Passing 0 for the other sides removes any start, top or
     * bottom drawable.
     */
    private fun setFilterArrow(isUp: Boolean) {
        binding.homeTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(
            0,
            0,
            if (isUp) R.drawable.ic_arrow_black_down else R.drawable.ic_arrow_black_up,
            0
        )
    }

    /**
     * A uid that is missing or not numeric opens the home page for 0. The click log records
     * whether the card has a voice room id.
     */
    private fun openProfile(data: CardBean) {
        val uid = data.uid?.toLongOrNull()
        goToUserHomePage(uid ?: 0L)
        val args = JsonBuilder.create().put("", data.uid).put("isLive", !data.voice_room_id.isNullOrEmpty()).getJson().toString()
        EventTracker.logClick(requireContext(), -215L, 26, args)
    }

    private fun setupFilterClick() {
        binding.homeTitle.setOnClickListener(::onFilterClick)
    }

    /**
     * Sets up the refresh and load-more listeners and the feed list. The popup is created only if
     * none exists yet.
     */
    private fun setupViews() {
        binding.homePullRefresh.let {
            it.enableRefresh()
            it.setOnRefreshListener { onRefreshFeed(it) }
            it.setOnLoadMoreListener(::onLoadMoreFeed)
        }

        binding.homeUserRv.run {
            addOnScrollListener(ScrollListener())
            addItemDecoration(requireContext().createGridDecoration(10, false))
            feedAdapterLazy.setOnItemChildClickListener(this@FunnyFragment)
            adapter = feedAdapterLazy
        }
        if (popupWindow == null) {
            popupWindow = PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply { setOnDismissListener(::onFilterDismiss) }
        }
    }

    /**
     * On a FinishActivityEvent only the banners are reloaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFinishActivityEvent(event: FinishActivityEvent) {
        loadBanners()
    }

    /**
     * 关注事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollow(follow: FollowEvent) {
        // Only the card at followPosition is checked. It is notified even when the uid does not
        // match, which simply rebinds its current state.
        slideAdapter?.let { adapter ->
            adapter.getItem(followPosition)?.let {
                if (it.uid == follow.uid) {
                    it.attention = "1"
                }
            }
            adapter.notifyItemChanged(followPosition, "notify_funny_slide_card_follow")
        }
    }

    /**
     * 取消关注事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUnFollow(unFollow: UnFollowEvent) {
        slideAdapter?.let { adapter ->
            adapter.getItem(followPosition)?.let {
                if (it.uid == unFollow.uid) {
                    it.attention = "0"
                }
            }
            adapter.notifyItemChanged(followPosition, "notify_funny_slide_card_follow")
        }
    }

    /**
     * Branches on the adapter type. The position indexes that adapter's own data.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        if (adapter is FunnyFeedAdapter) {
            val bean = feedAdapterLazy.data[position]
            when (view?.id) {
                R.id.funnyRootCl -> {
                    openProfile(bean)
                }

                R.id.funnyVoiceLl -> {
                    playVoiceCard(bean, position)
                }

                R.id.funnyPlayMeIv -> {
                    // When the channel is hidden, a single chat opens directly with the card's
                    // user, and the deep-link path is skipped.
                    if (AppConfig.isChannelHidden()) {
                        bean.uid.let { uid ->
                            AppRouter.openSingleChat(bean.nick_name, bean.avatar, uid, uid.toLong())
                        }
                        return
                    }
                    // Adds the follow parameters to the card's scheme_url and hands the result to
                    // the router. Any exception is swallowed, so a malformed URL does nothing.
                    try {
                        val uri = Uri.parse(bean.scheme_url)
                        val newUri = uri.buildUpon()
                            .appendQueryParameter("enter_type", "FLOW_WITH_TA")
                            .appendQueryParameter("follow_uid", bean.uid)
                            .appendQueryParameter("follow_name", bean.nick_name).build()
                        DeepLinkRouter.handleUrl(newUri.toString(), null)
                    } catch (_: Exception) {
                    }

                }
            }
        } else if (adapter is FunnySlideCardAdapter) {
            // Taps on positions with no item are ignored.
            val bean = adapter.getItem(position) ?: return
            when (view?.id) {
                R.id.say_hello_iv,
                R.id.slide_card_fl,
                R.id.video_iv,
                -> {
                    openSingleChatFromCard(bean)
                }

                R.id.follow_ll,
                R.id.follow_tv,
                -> {
                    // The position is stored so the FollowEvent or UnFollowEvent that follows
                    // updates this card. The boolean asks to follow when attention is not "1".
                    followPosition = position
                    bindFollowStatus(this, this, this, bean.uid ?: 0L, !(bean.attention?.equals("1") ?: false), view!!)
                }

                R.id.voice_ll,
                R.id.voice_play_iv,
                -> {
                    // Only the card that holds the video can pause or resume it.
                    if (playingSlidePosition != position) {
                        return
                    }
                    togglePlayback(bean, position)
                }
            }
        }
    }

    /**
     * A null uid is sent as 0, both as a string and as a number.
     */
    private fun openSingleChatFromCard(bean: VideoCardFeedBean) {
        AppRouter.openChat(
            true,
            false,
            true,
            bean.nick_name,
            bean.avatar,
            (bean.uid ?: 0L).toString(),
            bean.uid ?: 0L,
            false,
            0,
            false,
            "VIDEO_CARD"
        )
    }

    /**
     * A full refresh loads the banners, the feed page and the video page, in that order.
     */
    private fun loadAllData() {
        loadBanners()
        loadHotFeeds()
        loadVideoCards()
    }

    private fun loadBanners() {
        presenter.getHomeBannerArrays()
    }

    private fun loadHotFeeds() {
        presenter.getHomeHotFeeds(page, selectedFilterId)
    }

    private fun loadVideoCards() {
        // After a reset this sends page 1 and a total of -1.
        presenter.getHomeVideoCard(videoPage, selectedFilterId, videoTotal)
    }

    /**
     * Returns the strip to its first card and resets the video paging state. Because slideEnabled
     * becomes false, the next video response replaces the list.
     */
    private fun resetSlideState() {
        binding.videoCardRv.scrollToPosition(0)
        videoPage = 1
        playingSlidePosition = 0
        slidePosition = 0
        videoTotal = -1
        slideEnabled = false
        if (slideBinding.slideCardVv.isPlaying) {
            slideBinding.slideCardVv.stop()
        }
    }

    /**
     * After stopping the player, the card that held it is marked idle (0), but only if its index
     * is still inside the adapter data.
     */
    private fun stopSlideVideo() {
        slideBinding.slideCardVv.stop()
        if (playingSlidePosition >= 0 && playingSlidePosition < (slideAdapter?.data?.size ?: 0)) {
            slideAdapter?.data?.get(playingSlidePosition)?.playingStatus = 0
            slideAdapter?.notifyItemChanged(playingSlidePosition, "notify_funny_slide_card_video")
        }
    }

    /**
     * 控制视频播放暂停
     * playingStatus：1 播放中，2 暂停，0 未播放
     */
    private fun togglePlayback(bean: VideoCardFeedBean, position: Int) {
        // Status 1 pauses and becomes 2, and status 2 resumes and becomes 1. Any other status
        // loads and plays the card again in the snapped view, with toggle semantics.
        if (bean.playingStatus == 1) {
            slideBinding.slideCardVv.pause()
            slideAdapter?.getItem(position)?.playingStatus = 2
            slideAdapter?.notifyItemChanged(position, "notify_funny_slide_card_video")
        } else if (bean.playingStatus == 2) {
            slideBinding.slideCardVv.start()
            slideAdapter?.getItem(position)?.playingStatus = 1
            slideAdapter?.notifyItemChanged(position, "notify_funny_slide_card_video")
        } else {
            // Uses the snapped view rather than the tapped position's view. The caller already
            // checked that position equals playingSlidePosition.
            val centerView = snapHelper?.findSnapView(slideLayoutManager)
            if (centerView != null) {
                playSlideCard(position, centerView, true)
            }
        }
    }

    /**
     * 视频准备
     */
    private fun prepareVideo(callback: CallBack?) {
        // Reads the card at slidePosition, so callers must set that index first.
        val bean = slideAdapter?.getItem(slidePosition)
        val videoView = slideBinding.slideCardVv
        // The view is detached from one card and added to another on each snap, so it must not
        // release itself on detach.
        videoView.releaseOnDetachFromWindow = false
        videoView.stop()
        // Listeners are cleared before the new media is set, so a pending callback from the
        // previous card cannot fire for this one.
        videoView.setOnPreparedListener(null)
        videoView.setOnCompletionListener(null)
        videoView.setRepeatMode(1)
        videoView.setScaleType(ScaleType.CENTER)
        videoView.setMedia(Uri.parse(bean?.url ?: ""))
        videoView.volume = if (muted) 0f else 1f
        // Playback starts only once the media is prepared. onVideoPrepared starts it and then
        // reports success to the caller's callback.
        videoView.setOnPreparedListener { onVideoPrepared(videoView, callback) }
    }

    /**
     * 绑定视频流数据
     */
    private fun bindVideoCards(videoCardFeed: BasePageBean<VideoCardFeedBean>?) {
        // When more pages exist, the page number moves on for the next request and the right-edge
        // hint is hidden. On the last page the hint is shown.
        if (hasNext) {
            videoPage++
            binding.homeVideoCardRightView.visibility = View.GONE
            binding.homeVideoCardRightTip.visibility = View.GONE
        } else {
            binding.homeVideoCardRightView.visibility = View.VISIBLE
            binding.homeVideoCardRightTip.visibility = View.VISIBLE
        }
        val content = videoCardFeed?.content
        // If the content list is not an ArrayList, the cast gives null and the adapter receives no
        // items.
        val contentList = content?.let { it as? ArrayList<VideoCardFeedBean> }

        //绑定Adapter
        if (slideAdapter == null) {
            slideAdapter = FunnySlideCardAdapter(contentList)
            binding.videoCardRv.run {
                visibility = View.VISIBLE
                slideLayoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
                layoutManager = slideLayoutManager
                addItemDecoration(SpaceItemDecoration())
                adapter = slideAdapter
                snapHelper = PagerSnapHelper().apply { attachToRecyclerView(this@run) }
                adapter = slideAdapter
                addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        // When scrolling settles, the left hint shows only on card 0. Snapping to
                        // the second-to-last card requests the next page: with 10 cards, snapping
                        // to index 8 loads more while hasNext holds. Then the snapped card plays.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            val centerView = snapHelper?.findSnapView(slideLayoutManager)
                            if (centerView != null) {
                                val position = slideLayoutManager?.getPosition(centerView)
                                if (position == 0) {
                                    binding.homeVideoCardLeftView.visibility = View.VISIBLE
                                    binding.homeVideoCardLeftTip.visibility = View.VISIBLE
                                } else {
                                    binding.homeVideoCardLeftView.visibility = View.GONE
                                    binding.homeVideoCardLeftTip.visibility = View.GONE
                                }
                                val slideSize = (slideAdapter?.data?.size ?: 0) - 2
                                if (position == slideSize && hasNext) {
                                    slideEnabled = true
                                    loadVideoCards()
                                }
                                playSlideCard(position ?: 0, centerView, false)
                            }
                        }
                    }
                })
                // The delay gives the first card time to be laid out, so findViewByPosition can
                // return its container.
                postDelayed({ attachVideoView() }, 500L)
            }
        } else if (slideEnabled) {
            contentList?.let { slideAdapter?.addData(it) }
        } else {
            slideAdapter?.setNewData(contentList)
        }
        // Set on every bind, so the fragment's click handler stays attached after the list is
        // replaced.
        slideAdapter?.setOnItemChildClickListener(this)
    }

    private fun attachVideoView() {
        // a swipe that settled first has already put the video on its card
        if (slideBinding.root.parent != null) return
        // FirstCardCallBack marks card 0 as playing once the media is prepared. If the card is not
        // laid out yet, the container is null and nothing is attached.
        val container = slideLayoutManager?.findViewByPosition(slidePosition)?.findViewById<FrameLayout>(R.id.slide_card_fl)
        prepareVideo(FirstCardCallBack(this))
        container?.addView(slideBinding.root)
    }

    /**
     * Hides the strip, its header, both icons and both edge hints together.
     */
    private fun hideVideoViews() {
        binding.videoCardHeader.visibility = View.GONE
        binding.videoCardRv.visibility = View.GONE
        binding.videoCardLeftIcon.visibility = View.GONE
        binding.videoCardRightIcon.visibility = View.GONE
        binding.homeVideoCardLeftView.visibility = View.GONE
        binding.homeVideoCardLeftTip.visibility = View.GONE
        binding.homeVideoCardRightView.visibility = View.GONE
        binding.homeVideoCardRightTip.visibility = View.GONE
    }

    /**
     * Does nothing when no filter config exists. The item list is rebuilt on each show, and an
     * item is marked selected when its name equals the current title text.
     */
    private fun showFilterPopup() {
        if (AppConfig.getAccompanyFeeds() == null) return
        setFilterArrow(false)

        val view = ChooseSexBinding.inflate(LayoutInflater.from(requireContext()))
        AppConfig.getAccompanyFeeds()?.forEach { bean ->
            val sexItemView = SexChoiceItemBinding.inflate(LayoutInflater.from(requireContext()))
            sexItemView.sexTypeText.apply {
                text = bean?.name
                isSelected = TextUtils.equals(bean?.name, binding.homeTitle.text.toString())
                setOnClickListener { onFilterSelected(bean, it) }
            }
            // Each item gets height 0 and weight 1, so the items share the list's height equally.
            view.sexList.addView(sexItemView.root, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f))
        }

        popupWindow?.apply {
            contentView = view.root
            setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.trans))
            isFocusable = true
            // Drops down under the title, shifted 10dp toward the start.
            showAsDropDown(binding.homeTitle, (-10).dpToPx(), 0)
        }
    }

    private fun onFilterClick(view: View) {
        showFilterPopup()
    }

    private fun onFilterDismiss() {
        setFilterArrow(true)
    }

    /**
     * Load-more is enabled again because an earlier short or empty page may have turned it off.
     * Then the feed page and video paging are reset before the full reload.
     */
    private fun onRefreshFeed(refreshLayout: PullRefreshLayout) {
        refreshLayout.setLoadMoreEnable(true)
        page = 1
        resetSlideState()
        loadAllData()
    }

    /**
     * Load-more pages only the feed. Video pages are requested by the strip's scroll listener.
     */
    private fun onLoadMoreFeed() {
        page++
        loadHotFeeds()
    }

    /**
     * Reloads only when the filter id actually changes. The video state is reset first, so the new
     * response replaces the old cards. The popup is dismissed either way, which also runs
     * onFilterDismiss.
     */
    private fun onFilterSelected(bean: InitInfoBean.AccompanyFeedConfigBean, view: View) {
        binding.homeTitle.text = bean.name
        setFilterArrow(true)
        bean.id.let {
            if (selectedFilterId != it) {
                selectedFilterId = it
                resetSlideState()
                loadVideoCards()
                page = 1
                loadHotFeeds()
            }
        }
        popupWindow?.dismiss()
    }

    /**
     * Changes the live volume now, and prepareVideo applies the same flag to cards prepared later.
     */
    private fun toggleMute(view: ImageView) {
        muted = !muted
        view.setImageResource(if (muted) R.drawable.icon_slide_card_voice_close else R.drawable.icon_slide_card_voice_open)
        slideBinding.slideCardVv.volume = if (muted) 0f else 1f
    }

    /**
     * 打开用户访客列表页面
     */
    private fun openVisitors(view: View) {
        AppRouter.navigate("/main/slide_card_visitors", null)
    }

    /**
     * Removes the video from the previous card's container, then moves slidePosition before
     * prepareVideo reads it. Every other card is set to idle, and this card becomes
     * playingSlidePosition.
     */
    private fun playSlideCard(position: Int, view: View, isCurrentPlay: Boolean) {
        if (slidePosition < (slideAdapter?.data?.size ?: 0)) {
            val lastContainer = slideLayoutManager?.findViewByPosition(slidePosition)?.findViewById<FrameLayout>(R.id.slide_card_fl)
            if ((lastContainer?.childCount ?: 0) > 0) {
                lastContainer?.removeAllViews()
            }
        }
        slidePosition = position
        val container = view.findViewById<FrameLayout>(R.id.slide_card_fl)
        prepareVideo(object : CallBack {
            // When the tap came from a card's own control, status 1 becomes 0 and anything else
            // becomes 1. A scroll snap always sets 1.
            override fun onSuccess() {
                slideAdapter?.data?.forEachIndexed { index, it ->
                    if (index == position) {
                        if (isCurrentPlay) {
                            it.playingStatus = if (it.playingStatus == 1) 0 else 1
                        } else {
                            it.playingStatus = 1
                        }
                    }
                }
                slideAdapter?.notifyItemChanged(position, "notify_funny_slide_card_video")
            }

            override fun onFailure(error: String?, message: String?) {}
        })
        //播放视频
        if (container.childCount > 0) {
            container.removeAllViews()
        }
        (slideBinding.root.parent as? ViewGroup)?.removeView(slideBinding.root)
        container.addView(slideBinding.root)
        slideAdapter?.data?.forEachIndexed { index, videoCardFeedBean ->
            if (index != position) {
                videoCardFeedBean.playingStatus = 0
                slideAdapter?.notifyItemChanged(index, "notify_funny_slide_card_video")
            }
        }
        playingSlidePosition = position
    }

    /**
     * Always updates card 0, because it is used only for the first attach after the strip is
     * built.
     */
    private class FirstCardCallBack(val fragment: FunnyFragment) : CallBack {
        override fun onSuccess() {
            val bean = fragment.slideAdapter?.data?.get(0)
            bean?.playingStatus = 1
            fragment.slideAdapter?.notifyItemChanged(0, "notify_funny_slide_card_video")
        }

        override fun onFailure(error: String?, message: String?) {
        }
    }

    /**
     * Playback starts before the callback, so callbacks only update the card status.
     */
    private fun onVideoPrepared(videoView: VideoView, callback: CallBack?) {
        videoView.start()
        callback?.onSuccess()
    }

    /**
     * When the feed list stops scrolling, this calls setRoundedOutline with false. onPageVisible
     * and showCardList call it with true.
     */
    private class ScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                ViewUtils.setRoundedOutline(recyclerView, false)
            }
        }
    }
}
