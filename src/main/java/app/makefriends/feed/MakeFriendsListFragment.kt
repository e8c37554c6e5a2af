/*
 * Shows a paged list of make-friends feed items, each holding a user card and/or a voice room, and
 * turns taps on those rows into analytics events, voice playback, chats, profiles or room entry.
 * Pages come from AccompanyFeedsPresenter through loadData and return via showFeeds; a list
 * preloaded in the fragment arguments is shown directly instead. Card voice clips play through the
 * shared MediaPlayerManager, whose callbacks write playing state and remaining seconds into the
 * row's CardBean and trigger partial row refreshes. Page visibility drives start/end analytics and
 * stops playback, and visible rows are reported after loads, on becoming visible and when
 * scrolling settles.
 */
package app.makefriends.feed

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import accompany.presenter.AccompanyFeedsPresenter
import app.analytics.EventTracker
import app.deeplink.AppRouter
import app.makefriends.view.FeedsView
import app.util.AppUtils
import app.util.JsonBuilder
import app.notice.filter.UserSession
import cn.ixririo.dbeat.R
import cn.lannenia.analytics.view.ETADLayout
import cn.lannenia.common.pullrefresh.PullRefreshLayout
import cn.lannenia.im.bean.keep.BaseUser
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.home.makefriend.CardBean
import cn.lannenia.peanut.bean.home.makefriend.FeedsBean
import cn.lannenia.peanut.module.home.makefriends.adapter.MakeFriendsListAdapter
import cn.lannenia.peanut.module.lantaren.VoiceRoomEntry
import cn.lannenia.peanut.view.EmptyStateView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import com.lannenia.base.fragment.PresenterRecyclerFragment
import widget.EmptyView2
import ui2.MediaPlayerManager
import ui2.PlayerEventAdapter
import ui2.createListDecoration
import ui2.getString2
import ui2.goToUserHomePage
import ui2.showFragmentMessage
import bundles.ChatBundles

class MakeFriendsListFragment : PresenterRecyclerFragment<AccompanyFeedsPresenter, FeedsView, FeedsBean, DefaultViewHolder>(), FeedsView {
    /**
     * Read in onCreate and again in every loadData; sent to the presenter and logged as the "tab"
     * value in page analytics.
     */
    private var feedType: String? = ""
    private var hasNext: Boolean = false
    /**
     * Set by loadData before the request so that showFeeds, called later by the presenter, can
     * tell onDataSuccess whether to replace or append rows.
     */
    private var isRefresh: Boolean = false
    /**
     * Preloaded rows from the arguments; when non-empty, onViewCreated shows them instead of
     * requesting the first page.
     */
    private var feedBeans: ArrayList<FeedsBean>? = null

    companion object {
        private const val EVENT_ID_CARD = -111L
        private const val EVENT_ID_CARD_USER = -113L
        private const val EVENT_ID_CARD_SINGLE_CHAT = -115L
        private const val EVENT_ID_CARD_AUDIO = -114L
        private const val EVENT_ID_CARD_VOICE_ROOM = -116L
        private const val EVENT_ID_ROOM_USER = -118L
        /**
         * Argument keys; FEED_LIST must hold a Parcelable list of FeedsBean because onCreate reads
         * it with getParcelableArrayList.
         */
        const val FEED_TYPE_KEY = "feed_type"
        const val HAS_MORE = "has_next"
        const val FEED_LIST = "feed_bean_list"
    }

    override fun getPresenterClass(): Class<AccompanyFeedsPresenter> = AccompanyFeedsPresenter::class.java

    override fun getViewClass(): Class<FeedsView> = FeedsView::class.java

    /**
     * Starts empty; rows only arrive through onDataSuccess.
     */
    override fun getAdapter(): BaseQuickAdapter<FeedsBean, DefaultViewHolder> = MakeFriendsListAdapter(arrayListOf())

    override fun getEmptyView(): EmptyView2 {
        return EmptyStateView.createEmptyAboutMakeFriends(mContext, getString2(R.string.txt_tips_no_make_friends))
    }

    override fun layoutId(): Int = R.layout.fragment_make_friends_list

    override fun showFeeds(result: BasePageBean<FeedsBean>?) {
        // Comparing with true makes a null result or a null has_next count as no further pages.
        onDataSuccess(result?.content, isRefresh, result?.has_next == true)
        AppUtils.postReportBounds(mRecyclerView, true)
    }

    /**
     * Unlike onCreate, this read has no "" fallback, so a missing key leaves feedType null for
     * this request.
     */
    override fun loadData(isRefresh: Boolean, page: Int, isTopRank: Boolean) {
        val arguments = arguments
        if (arguments != null) {
            feedType = arguments.getString(FEED_TYPE_KEY)
        }
        this.isRefresh = isRefresh
        mPresenter?.getAccompanyFeeds(feedType, page)
    }

    override fun showEmpty2() {

    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration? {
        return createListDecoration(mContext, 12, true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pull-to-refresh is turned off, so data comes only from the first load and paging.
        view.findViewById<PullRefreshLayout>(R.id.pull_refresh).setPullRefreshEnable(false)
        if (!feedBeans.isNullOrEmpty()) {
            onDataSuccess(feedBeans, hasNext, hasNext)
            AppUtils.postReportBounds(mRecyclerView, true)
        } else {
            startLoadData()
        }
    }

    override fun onPageVisible() {
        super.onPageVisible()
        AppUtils.postReportBounds(mRecyclerView, true)
        val jsonBuilder = JsonBuilder.create().put("tab", feedType).getJson().toString()
        EventTracker.logFragmentPageStart(this, EVENT_ID_CARD.toInt(), 26, "", jsonBuilder)
    }

    override fun onPageInVisible() {
        super.onPageInVisible()
        MediaPlayerManager.stop()
        val jsonBuilder = JsonBuilder.create().put("tab", feedType).getJson().toString()
        EventTracker.logFragmentPageEnd(this, EVENT_ID_CARD, 26, "", jsonBuilder)
    }

    /**
     * Runs before onViewCreated, so feedBeans and hasNext are already filled when the view decides
     * whether to show preloaded rows.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = arguments
        if (arguments != null) {
            feedType = arguments.getString(FEED_TYPE_KEY) ?: ""
            hasNext = arguments.getBoolean(HAS_MORE)
            feedBeans = arguments.getParcelableArrayList(FEED_LIST)
        }
    }

    override fun onDestroyView() {
        // Releases the shared player before the view goes away, so playback callbacks stop
        // touching this list's rows.
        MediaPlayerManager.release()
        super.onDestroyView()
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemChildClick(adapter, view, position)
        // position <= size - 1 is the same as position < size; out-of-range taps and empty lists
        // are ignored.
        if (adapter == null || adapter.data.isNullOrEmpty() || !(position <= adapter.data.size - 1)) return
        val item = adapter.data[position]
        val feedItem = if (item is FeedsBean) item else null ?: return
        when (view?.id) {
            R.id.comm_avatar_img -> {
                openUserProfile(feedItem)
            }
            R.id.home_card_operate -> {
                if (feedItem.card != null) {
                    onCardOperateClick(feedItem)
                }
            }
            R.id.comm_voice_cl -> {
                feedItem.card?.let { playCardVoice(it, adapter, position) }
            }
            R.id.home_card_parent_el -> {
                (view as? ETADLayout)?.trackClick()
                onCardParentClick(feedItem)
            }
            R.id.home_room_onlookers_txt -> {
                onRoomClick(feedItem)
            }
            R.id.home_room_parent_el -> {
                // voice_room_id must be numeric text, since toLong throws on anything else.
                feedItem.room?.let { room -> room.voice_room_id?.let { enterLantaRen(it.toLong()) } }
                (view as? ETADLayout)?.trackClick()
            }
        }
    }

    /**
     * Acts as a toggle: a tap on the row whose clip is already loaded in the player stops it; any
     * other tap starts the new clip. Clips with no URL, or a duration that is empty or "0", are
     * ignored without logging.
     */
    fun playCardVoice(card: CardBean, adapter: BaseQuickAdapter<*, *>, position: Int) {
        val voiceUrl = card.voice_url
        if (voiceUrl.isNullOrEmpty()) return
        val voiceDuration = card.voice_duration
        if (voiceDuration.isNullOrEmpty() || voiceDuration.equals("0")) return
        val jsonBuilder = JsonBuilder.create().put("uid", card.uid).getJson().toString()
        EventTracker.logClick(mContext, EVENT_ID_CARD_AUDIO, 26, jsonBuilder)
        // The match is checked against mAdapter while later updates go through the adapter passed
        // in; both refer to this list when called from onItemChildClick.
        if (position < mAdapter.data.size && TextUtils.equals(mAdapter.data[position].card?.voice_url, MediaPlayerManager.url)) {
            MediaPlayerManager.stop()
            (adapter.data[position] as FeedsBean).card?.let {
                it.isPlaying = it.isPlaying
                notifyItemChanged(position, "NOTIFY_HOME_CARD_AUDIO_STATUS")
            }
            return
        }
        // The callbacks capture position, so each one checks it against the current data first,
        // because the list may have changed before playback events arrive.
        MediaPlayerManager.play(card.voice_url, object : PlayerEventAdapter() {
            override fun onPlayStart() {
                super.onPlayStart()
                if (adapter.data.isNullOrEmpty() || !(position <= adapter.data.size - 1)) return
                (adapter.data[position] as FeedsBean).card?.isPlaying = true
                setCardPlaying(true)
            }

            override fun onPlayEnd() {
                super.onPlayEnd()
                setCardPlaying(false)
            }

            override fun onStop() {
                super.onStop()
                setCardPlaying(false)
            }

            override fun onPlayProgress(progress: Long, total: Long) {
                reportProgress(progress, total, adapter)
            }

            private fun setCardPlaying(isPlaying: Boolean) {
                if (adapter.data.isNullOrEmpty() || !(position <= adapter.data.size - 1)) return
                (adapter.data[position] as FeedsBean).card?.let {
                    it.isPlaying = isPlaying
                    // The payload string asks the adapter for a partial rebind of only the audio
                    // status instead of the whole row.
                    notifyItemChanged(position, "NOTIFY_HOME_CARD_AUDIO_STATUS")
                }
            }

            private fun setCardDuration(adapter: BaseQuickAdapter<*, *>, duration: Int) {
                if (adapter.data.isNullOrEmpty() || !(position <= adapter.data.size - 1)) return
                (adapter.data[position] as FeedsBean).card?.currentDuration = duration
                notifyItemChanged(position, "NOTIFY_HOME_CARD_AUDIO_DURATION_STATUS")
            }

            // Non-positive totals and negative progress are skipped to avoid nonsense durations.
            private fun reportProgress(progress: Long, total: Long, adapter: BaseQuickAdapter<*, *>) {
                if ((total <= 0) || (progress < 0)) return
                if (adapter.data.isNullOrEmpty() || !(position <= adapter.data.size - 1)) return
                // Remaining whole seconds by integer division, e.g. total 15000 ms and progress
                // 4200 ms give 10800 / 1000 = 10.
                setCardDuration(adapter, ((total - progress) / 1000).toInt())
            }
        })
    }

    /**
     * Only acts when the item has a card; the last chat-bundle argument is true when the session
     * has no phone number, and poke_tip is added before routing to the single-chat screen.
     */
    fun openSingleChat(feedsBean: FeedsBean) {
        feedsBean.card?.let {
            val jsonBuilder = JsonBuilder.create().put("uid", it.uid).getJson().toString()
            EventTracker.logClick(mContext, EVENT_ID_CARD_SINGLE_CHAT, 26, jsonBuilder)
            val bundle = ChatBundles.buildChatBundle(it.nick_name, it.avatar, it.accid, it.uid.toLong(),
                    TextUtils.isEmpty(UserSession.getPhone()))
            bundle.putBoolean("poke_tip", true)
            AppRouter.navigate("/chat/single", bundle)
        }
    }

    /**
     * The room is entered with a follow user only when the card has both uid and nick_name; a
     * missing avatar becomes "".
     */
    fun joinCardLantaRen(feedsBean: FeedsBean) {
        feedsBean.card?.let { card ->
            card.voice_room_id?.let {
                val roomId = it.toLong()
                val jsonBuilder = JsonBuilder.create()
                        .put("room_id", roomId)
                        .getJson().toString()
                EventTracker.logClick(mContext, EVENT_ID_CARD_VOICE_ROOM, 26, jsonBuilder)
                var user: BaseUser? = null
                if (!card.uid.isNullOrEmpty() && !card.nick_name.isNullOrEmpty()) {
                    user = BaseUser(card.avatar ?: "", card.uid.toLong(), card.nick_name!!)
                }
                enterLantaRen(roomId, user)
            }
        }
    }

    /**
     * Shows the message when there is one, then always calls onDataFail.
     */
    override fun onFollowResult(message: String?, userId: String?) {
        message?.let {
            showFragmentMessage(this, it)
        }
        onDataFail()
    }

    /**
     * The click is logged even when room is null, with a null room_id, but the room is only
     * entered when an id is present.
     */
    fun onRoomClick(feedsBean: FeedsBean) {
        feedsBean.room.let {
            val jsonBuilder = JsonBuilder.create().put("room_id", it?.voice_room_id).getJson().toString()
            EventTracker.logClick(mContext, EVENT_ID_ROOM_USER, 26, jsonBuilder)
            it?.voice_room_id?.let { id ->
                enterLantaRen(id.toLong())
            }
        }
    }

    /**
     * A card whose voice_room_id is non-empty and not "0" opens that room; otherwise the card's
     * uid opens the user's home page.
     */
    fun onCardParentClick(feedsBean: FeedsBean) {
        feedsBean.card?.let {
            if (!it.voice_room_id.isNullOrEmpty() && !it.voice_room_id.equals("0")) {
                joinCardLantaRen(feedsBean)
            } else {
                it.uid?.let { id -> goToUserHomePage(id.toLong()) }
            }
        }
    }

    /**
     * Same room test as onCardParentClick, but the fallback is a single chat instead of the
     * profile.
     */
    fun onCardOperateClick(feedsBean: FeedsBean) {
        //是否有房间进入语音房，没有进入单聊
        val lantaRenId = feedsBean.card?.voice_room_id
        if (!lantaRenId.isNullOrEmpty() && !feedsBean.card?.voice_room_id.equals("0")) {
            joinCardLantaRen(feedsBean)
        } else {
            openSingleChat(feedsBean)
        }
    }

    fun openUserProfile(feedsBean: FeedsBean) {
        // The click is logged before the uid check, so a card without uid still produces an event
        // with no navigation.
        val jsonBuilder = JsonBuilder.create().put("uid", feedsBean.card?.uid).getJson().toString()
        EventTracker.logClick(mContext, EVENT_ID_CARD_USER, 26, jsonBuilder)
        feedsBean.card?.uid?.let {
            goToUserHomePage(it.toLong())
        }
    }

    /**
     * Shared entry point for rooms from cards and room rows; user is only supplied by
     * joinCardLantaRen, and the completion callback does nothing.
     */
    fun enterLantaRen(roomId: Long, user: BaseUser? = null) {
        val bundle = VoiceRoomEntry.buildEnterBundle("auto", followUser = user)
        VoiceRoomEntry.enterRoomById(activity, roomId, bundle) { }
    }

    /**
     * RecyclerView 处于 SCROLL_STATE_IDLE 状态时， 上报可视范围内的数据
     */
    class MakeFriendsScrollListener : RecyclerView.OnScrollListener() {

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // Reporting waits for idle so that intermediate scroll positions are not reported.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                AppUtils.postReportBounds(recyclerView, false)
            }
        }
    }

    /**
     * Builds a new listener on each call; it holds no state, so separate instances behave the
     * same.
     */
    override fun getOnScrollListener(): RecyclerView.OnScrollListener {
        return MakeFriendsScrollListener()
    }
}
