/*
 * Shows a swipeable card stack of notes, plays each note's voice clip through MediaPlayerManager
 * and loops a background video behind the stack. Loads go through loadData to
 * WelreRaFishingPresenter, and results arrive in showWelreRaResponse. The adapter's data list is
 * shared by the swipe adapter, the click handlers and the voice callbacks. A count kept in KvStore
 * under fishing_cnt drops by one on each gain and drives the count text and the stub image. The
 * fields currentIndex, greetDone, peeking and peekedNote are set by clicks and by the three
 * RxProduce-annotated event handlers.
 */
package app.valtarix

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.analytics.EventTracker
import app.autoclear.AutoClearValues
import app.deeplink.AppRouter
import app.note.WelreRaGreetDialog
import app.note.WelreRaHowToPlayDialog
import app.note.WelreRaPeepDialog
import app.note.WelreRaRecommendDialog
import app.jalretec.WelreRaDetailView
import app.welrera.presenter.WelreRaFishingPresenter
import app.util.KvStore
import app.util.ScreenUtils
import androidx.recyclerview.widget.RecyclerView
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.snote.WelreRaBean
import cn.lannenia.peanut.bean.snote.WelreRaResponseBean
import app.ui.binding.FragmentWelreRaBinding
import cn.lannenia.peanut.module.message.welrera.adapter.WelreRaAdapter
import cn.lannenia.peanut.view.guide.snote.GreetWelreRaGuideView
import cn.lannenia.peanut.view.guide.snote.PublishWelreRaGuideView
import cn.lannenia.peanut.view.swipecard.CardLayoutManager
import cn.lannenia.peanut.view.swipecard.CardSwipeAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.devbrackets.android.exomedia.core.video.scale.ScaleType
import com.lannenia.base.adapter.DefaultViewHolder
import com.lannenia.base.fragment.PresenterRecyclerFragment
import kotlin.math.max
import app.welrera.event.GreetGuideEvent
import app.welrera.event.WelreRaDeletedEvent
import app.welrera.event.WelreRaPeepEvent
import rxbus.annotation.RxProduce
import rxthread.ThreadMode2
import swipeconfig.SwipeCardConfig
import swipeconfig.SwipeCardListener
import swipehelper.CardSwipeHelper
import ui2.MediaPlayerManager
import ui2.PlayerEventAdapter
import ui2.LogUtil
import ui2.goToUserHomePage
import ui2.showFragmentMessage

class WelreRaFragment : PresenterRecyclerFragment<WelreRaFishingPresenter, WelreRaDetailView, WelreRaBean, DefaultViewHolder>(), WelreRaDetailView {

    /**
     * The binding is inflated from the fragment's own layoutInflater through
     * AutoClearValues.create, and onCreateView returns its root.
     */
    private val mBinding: FragmentWelreRaBinding by AutoClearValues.create {
        FragmentWelreRaBinding.inflate(layoutInflater)
    }

    /**
     * Built with the no-argument constructor on the thread that constructs the fragment; it is
     * used only to delay autoPlay after a gain.
     */
    private val handler = with(Handler()) {
        this
    }

    /**
     * Index of the note last acted on: click handling sets it, onGainNote advances it, and
     * autoPlay and the greet event handler read it.
     */
    private var currentIndex: Int = 0

    // 是否打招呼成功
    private var greetDone: Boolean = false


    /**
     * Holds the note whose avatar was last tapped; showPeekDialog sends its id as the old id, and
     * a non-peeking WelreRaPeepEvent clears it.
     */
    private var peekedNote: WelreRaBean? = null

    /**
     * Created in getLayoutManager; onGainNote hides it after every gain.
     */
    private var swipeHelper: CardSwipeHelper? = null

    /**
     * Only a peeking WelreRaPeepEvent sets this, and only onGainNote clears it; while it is true,
     * an avatar tap opens the user's home page instead of the peek dialog.
     */
    private var peeking: Boolean = false

    // 延迟播放当前位置的语音
    private val autoPlay: Runnable = Runnable { playVoiceAt(currentIndex) }

    /**
     * Page start here and page end in onPageInVisible are logged with the same pair of codes.
     */
    override fun onPageVisible() {
        super.onPageVisible()
        EventTracker.logFragmentPageStart(this, -100, 27)

    }

    override fun onPageInVisible() {
        super.onPageInVisible()
        EventTracker.logFragmentPageEnd(this, -100, 27)
    }

    /**
     * Starts on an empty list; getLayoutManager hands mAdapter.data to the swipe adapter, so both
     * work on one list.
     */
    override fun getAdapter(): BaseQuickAdapter<WelreRaBean, DefaultViewHolder> {
        return with(arrayListOf<WelreRaBean>()) {
            WelreRaAdapter(this)
        }
    }

    /**
     * The listener hides the stub image after each swipe. The helper wraps a CardSwipeAdapter over
     * rvList and mAdapter.data, and the layout manager shares that helper. Because mAdapter is
     * read here, the adapter must exist before this runs.
     */
    override fun getLayoutManager(): RecyclerView.LayoutManager {
        with(SwipeCardConfig()) {
            setSwipeListener(object : SwipeCardListener<WelreRaBean> {


                override fun onSwipeStart() {

                }

                override fun onSwipeIntercept(viewHolder: RecyclerView.ViewHolder?,
                                              downX: Float,
                                              downY: Float,
                                              direction: Int): Boolean {
                    // Returning false lets every swipe proceed.
                    return false
                }

                override fun onSwiped(viewHolder: RecyclerView.ViewHolder?,
                                      t: WelreRaBean?,
                                      absoluteAdapterPosition: Int) {
                    mBinding.welreRaStubImg.setVisibility(View.GONE)


                }


            })
            swipeHelper = with(
                    CardSwipeAdapter(mBinding.rvList,
                            mAdapter.data,
                            this)) {
                CardSwipeHelper(this)
            }
            // swipeHelper was assigned just above, so the !! cannot fail here.
            val manager = CardLayoutManager(
                    swipeHelper!!,
                    this)
            swipeHelper?.attachToRecyclerView(mBinding.rvList)
            return manager
        }
    }

    override fun getPresenterClass(): Class<WelreRaFishingPresenter> {
        return with(WelreRaFishingPresenter::class) {
            java
        }
    }

    override fun getViewClass(): Class<WelreRaDetailView> {
        return with(WelreRaDetailView::class) {
            java
        }
    }


    /**
     * bottle_list goes to onDataSuccess with false. The first note's voice then starts at once, or
     * the stub image is refreshed if there are no notes. A non-null bean also stores its count as
     * fishing_cnt and redraws the count text.
     */
    override fun showWelreRaResponse(bean: WelreRaResponseBean?) {
        onDataSuccess(bean?.bottle_list, false)

        if (mAdapter.data.isNotEmpty()) {
            playVoiceAt(0)
        } else {
            refreshGainIcon()
        }
        bean?.let {
            KvStore.putInt("fishing_cnt", it.count)
            updateFishingCount()
        }
    }

    override fun onWelreRaLoadFailed() {
        showFragmentMessage(this, getString(R.string.check_net))
    }

    /**
     * Ignores refresh, page and isLoadMore, so every load asks the presenter for the whole fishing
     * result.
     */
    override fun loadData(refresh: Boolean, page: Int, isLoadMore: Boolean) {
        mPresenter.getWelreRaFishing()
    }

    override fun onWelreRaRefreshed() {

    }

    /**
     * Order: views and guide first, then listeners, then the first load, then the background
     * video.
     */
    override fun onViewCreated(view: View,
                               savedInstanceState: Bundle?) {
        super.onViewCreated(view,
                savedInstanceState)
        initViews()
        bindClickListeners()
        startLoadData()
        setupVideo()

    }

    private fun setupVideo() {
        with(mBinding.welreRaVideoView) {
            // Repeat mode 1, together with start() in the prepared listener, keeps the clip
            // looping once it is ready; onPause and onResume pause and restart it.
            setRepeatMode(1)
            setScaleType(ScaleType.CENTER)
            setMedia(Uri.parse("rawresource:///2131755013"))
            setPreviewImage(R.drawable.issue_small_note_bg)
            setOnPreparedListener {
                start()
            }
        }
    }

    private fun showEmptyView() {
        mAdapter.setEmptyView(layoutInflater.inflate(R.layout.empty_small_note, null, false))
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>,
                                  view: View?,
                                  position: Int) {
        // Set before the dispatch so that the greet dialog and the later greet event refer to the
        // tapped note.
        currentIndex = position
        val data = mAdapter.data[position]
        when (view?.id) {
            R.id.small_note_greet_txt -> {
                showGreetDialog(data)
                EventTracker.logClick(context, -105, 27)
            }
            R.id.small_note_avatar_img -> {
                onPeekClick(data)
                EventTracker.logClick(context, -101, 27)
            }
            R.id.small_note_gain_txt -> {
                onGainNote(position)
                EventTracker.logClick(context, -110, 27)
            }
            // Voice taps are not logged, unlike the other three branches.
            R.id.comm_voice_cl -> onVoiceClick(position)
            else -> {
            }
        }
    }

    /**
     * 点击头像：未偷看时弹出偷看弹窗，已偷看则进入个人主页
     */
    private fun onPeekClick(bean: WelreRaBean) {
        // When not peeking, a peek_day_count of zero or less shows a toast and returns before
        // peekedNote changes.
        if (!peeking) {
            if (KvStore.getInt("peek_day_count") <= 0) {
                showFragmentMessage(this, getString(R.string.toast_no_peek_count))
                return
            }
            showPeekDialog(bean)
        } else {
            goToUserHomePage(bean.uid)
        }
        // Assigned after showPeekDialog, so the dialog still sees the previous note: tapping note
        // id 5 and then note id 9 sends old id 5 and new id 9.
        peekedNote = bean
    }

    private fun showPeekDialog(bean: WelreRaBean) {
        val dialog = WelreRaPeepDialog()
        with(Bundle()) {
            peekedNote?.let {
                // The key names say uid, but these values are note ids; only
                // small_note_peep_target_uid carries the user's uid.
                putLong("small_note_peek_old_uid", it.id)
            }
            putLong("small_note_peek_uid", bean.id)
            putLong("small_note_peep_target_uid", bean.uid)
            putString("small_note_peek_avatar", bean.avatar)
            dialog.arguments = this
        }
        activity?.supportFragmentManager?.let {
            dialog.show(it, WelreRaPeepDialog().tag)
        }
    }

    /**
     * 撒出小纸条
     */
    override fun onWelreRaSent() {
        refreshGainIcon()
    }

    /**
     * 展示打招呼弹窗
     */
    private fun showGreetDialog(data: WelreRaBean) {

        // Playback stops on every greet tap, even when greetDone suppresses the dialog.
        MediaPlayerManager.stop()
        // greetDone stays true from a greet event until the next gain resets it.
        if (!greetDone) {
            val dialog = WelreRaGreetDialog()
            with(Bundle()) {
                putLong("small_note_id", data.id)
                dialog.arguments = this
            }
            activity?.supportFragmentManager?.let { manger ->
                dialog.show(manger, WelreRaGreetDialog().tag)
            }
        }
    }

    private fun playVoiceAt(position: Int) {
        // Does nothing for out-of-range positions, such as a stale currentIndex after the list
        // shrinks.
        if (position >= mAdapter.data.size) {
            return
        }

        val data = mAdapter.data[position]

        val voiceUrl = data.voice_url
        // A note without voice_url stops any prepared clip, so the previous note's audio does not
        // keep playing.
        if (voiceUrl.isNullOrEmpty()) {
            if (MediaPlayerManager.isPrepared()) {
                MediaPlayerManager.stop()
            }
            return
        }
        MediaPlayerManager.clearUrl()
        // Every callback captures position, so it updates the note that started playing even after
        // currentIndex moves on.
        MediaPlayerManager.play(voiceUrl, object : PlayerEventAdapter() {
            override fun onStart() {
                super.onStart()
                setItemPlaying(position, true)
            }

            override fun onPause() {
                super.onPause()
                setItemPlaying(position, false)
            }

            override fun onCompletion() {
                super.onCompletion()
                setItemPlaying(position, false)
            }

            override fun onError() {
                super.onError()
                setItemPlaying(position, false)
            }

            @SuppressLint("SetTextI18n")
            override fun onPlayProgress(pos: Long, dur: Long) {
                super.onPlayProgress(pos, dur)
                // Rechecked because progress arrives later, when the list may have changed.
                if (position >= mAdapter.data.size) {
                    return
                }
                // Gives whole seconds left, truncated: with dur 15000 ms and pos 3400 ms, 11600 /
                // 1000 = 11. A pos past dur gives a negative value, which is skipped.
                val leftSeconds = ((dur - pos) / 1000).toInt()
                if (leftSeconds < 0) {

                } else {
                    mAdapter.data[position].currentPlayProgress = leftSeconds
                    // Notifies with a payload instead of a full change; the string names the part
                    // that changed.
                    mAdapter.notifyItemChanged(position, "payload_small_note_player_progress")
                }
            }
        })
    }

    /**
     * 显示推荐对话框
     */
    private fun onFirstRecommend() {
        // Back-button handler. While the flag is unset, a tap shows the recommend dialog and sets
        // the flag; every tap after that finishes the activity, and nothing here resets the flag.
        val key = "small_note_everyday_first_recommend"
        val firstRecommend = KvStore.getBoolean(key)
        if (!firstRecommend) {
            activity?.supportFragmentManager?.let { manger ->
                WelreRaRecommendDialog().show(manger, WelreRaRecommendDialog().tag)
            }
            KvStore.putBoolean(key, true)
        } else {
            activity?.finish()
        }
    }


    /**
     * 点击了播放按钮
     */
    private fun onVoiceClick(position: Int) {
        // Works as a toggle: any prepared clip is stopped, even one from another note, and only
        // otherwise does this note play.
        if (MediaPlayerManager.isPrepared()) {
            MediaPlayerManager.stop()
        } else {
            playVoiceAt(position)
        }
    }

    /**
     * 更新捡瓶子图标
     */
    private fun refreshGainIcon() {
        // The stub is hidden only when the stored count is positive and notes are loaded; a zero
        // count or an empty list shows it.
        mBinding.welreRaStubImg.setVisibility(if (KvStore.getInt("fishing_cnt") > 0 && mAdapter.data.isNotEmpty()) View.GONE else View.VISIBLE)
    }


    /**
     * 捡起了瓶子
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun onGainNote(position: Int) {
        // A gain ends a peek, shows the stub, hides the card stack and then spends one from
        // fishing_cnt.
        peeking = false
        mBinding.welreRaStubImg.visibility = View.VISIBLE
        swipeHelper?.setVisibility(View.GONE)
        decrementFishingCount()
        updateFishingCount()


        // Example with three notes, position 1 and fishing_cnt 1: the count drops to 0, the
        // presenter gets data[2].id with 0, currentIndex becomes 2 and that voice starts 600 ms
        // later. The count-over toast then shows and data[2] is marked hasLastWelreRa. At position
        // 2 there is no next note, so nothing is played or marked.
        if (mAdapter.data.size > 0 && position < mAdapter.data.size) {
            greetDone = false
            if (position + 1 < mAdapter.data.size) {
                mPresenter.getReportWelreRa(0, mAdapter.data[position + 1].id)
                // Plays currentIndex, now position + 1, after 600 ms.
                currentIndex = position + 1
                handler.postDelayed(autoPlay, 600)
            }
        }
        // Read after the decrement, so the gain that spends the last count triggers the toast.
        if (KvStore.getInt("fishing_cnt") <= 0) {
            showFragmentMessage(this, getString(R.string.toast_watch_count_over))
            // Marks the next note, not the one just gained.
            if (position < mAdapter.data.size && position + 1 >= 0 && position + 1 < mAdapter.data.size) {
                val position2: Int = max(0 , position + 1)
                mAdapter.data[position2].hasLastWelreRa = true
                mAdapter.notifyItemChanged(position2, "payload_small_note_has_get")
            }
        } else {
            if (mAdapter.data.size == 0) {
                mBinding.welreRaStubImg.visibility = View.VISIBLE
            }
        }
    }

    private fun bindClickListeners() {
        with(mBinding) {
            welreRaBackImg.setOnClickListener {
                onFirstRecommend()
            }
            welreRaTitleTxt.setOnClickListener { showRecommendDialog() }
            welreRaPublishNoteTxt.setOnClickListener { openIssueDrifting() }
            // Tapping the stub removes any guide views shown in flTopView.
            welreRaStubImg.setOnClickListener {
                if (mBinding.flTopView.childCount > 0) {
                    mBinding.flTopView.removeAllViews()
                }
            }
        }

    }

    private fun initViews() {
        // Sizes the status-bar view to the system status bar height.
        mBinding.viewStatusBar.layoutParams?.let { lp ->
            lp.height = ScreenUtils.getStatusBarHeight(context)
        }
        updateFishingCount()
        showGuide()
        showEmptyView()
    }

    /**
     * Adds at most one guide per call: the publish guide until guide_small_note_publish is true,
     * then the greet guide until guide_small_note_greet is true.
     */
    fun showGuide() {
        if (!KvStore.getBoolean("guide_small_note_publish")) {
            mBinding.flTopView.addView(PublishWelreRaGuideView(mBinding.flTopView.context))

        } else if (!KvStore.getBoolean("guide_small_note_greet")) {
            mBinding.flTopView.addView(GreetWelreRaGuideView(mBinding.flTopView.context))
        }
    }


    /**
     * 减少捞瓶子次数
     */
    private fun decrementFishingCount() {
        run {
            // There is no lower bound, so a count of 0 is stored as -1; updateFishingCount shows
            // such values as 0.
            val count = KvStore.getInt("fishing_cnt") - 1
            KvStore.putInt("fishing_cnt", count)
        }
    }


    /**
     * 更新捞瓶子次数
     */
    private fun updateFishingCount() {
        run {
            val count = KvStore.getInt("fishing_cnt")
            // Stored counts of zero or less are displayed as 0; for example, -1 shows 0.
            val cnt = if (count > 0) KvStore.getInt("fishing_cnt") else 0
            mBinding.welreRaGetCountTxt.text = this@WelreRaFragment.getString(R.string.txt_today_get_small_note_count, cnt.toString())
        }
    }

    /**
     * 打开发布小纸条界面
     */
    private fun openIssueDrifting() {
        AppRouter.navigate("/message/issue_drifting_bottle", null)
        EventTracker.logClick(context, -122L, 27)
    }

    /**
     * 展示推荐弹窗
     */
    private fun showRecommendDialog() {
        activity?.supportFragmentManager?.let { manger ->
            WelreRaHowToPlayDialog().show(manger, WelreRaHowToPlayDialog().tag)
        }
    }

    /**
     * The inflater argument is unused, and the view comes from mBinding; register here pairs with
     * unregister in onDestroyView.
     */
    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        LogUtil.register(this)
        return mBinding.root
    }


    /**
     * The voice player and the video are both released before super.onDestroyView runs.
     */
    override fun onDestroyView() {
        LogUtil.unregister(this)
        MediaPlayerManager.release()
        mBinding.welreRaVideoView.release()
        super.onDestroyView()

    }

    /**
     * Stops the voice clip rather than pausing it; onResume restarts only the video.
     */
    override fun onPause() {
        MediaPlayerManager.stop()
        mBinding.welreRaVideoView.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        mBinding.welreRaVideoView.start()
    }


    /**
     * The range check covers callbacks from playVoiceAt that arrive after the list has changed.
     */
    private fun setItemPlaying(position: Int, playing: Boolean) {
        if (position >= mAdapter.data.size) {
            return
        }
        mAdapter.data[position].isPlaying = playing
        mAdapter.notifyItemChanged(position, "payload_small_note_player_status")
    }

    /**
     * Runs on the main thread for WelreRaDeletedEvent and treats it as a finished greet: greetDone
     * blocks further greet dialogs, and the current note is marked with greet success.
     */
    @RxProduce(thread = ThreadMode2.MAIN_THREAD)
    fun onWelreRaGreetEvent(event: WelreRaDeletedEvent) {
        greetDone = true

        if (currentIndex >= mAdapter.data.size) {
            return
        }
        mAdapter.data[currentIndex].hasGreetSuccess = true
        mAdapter.notifyItemChanged(currentIndex, "payload_small_note_greet_status")
    }

    /**
     * Adds the greet guide only while guide_small_note_greet is unset.
     */
    @RxProduce(thread = ThreadMode2.MAIN_THREAD)
    fun onWelreRaGuideEvent(event: GreetGuideEvent) {
        if (!KvStore.getBoolean("guide_small_note_greet"))
            mBinding.flTopView.addView(GreetWelreRaGuideView(mBinding.flTopView.context))
    }
    /**
     * A peeking event sets peeking, and any other event clears peekedNote but leaves peeking
     * unchanged, so only onGainNote turns peeking off.
     */
    @RxProduce(thread = ThreadMode2.MAIN_THREAD)
    fun onWelreRaPeepEvent(event: WelreRaPeepEvent) {
        if (event.isPeeping()){
            peeking = true
        }else{
            peekedNote = null
        }
    }

}
