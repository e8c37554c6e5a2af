/*
 * Shows a voice room's background-music playlist and drives the shared MusicPlayer from it. Pages
 * of songs come from the presenter through loadData into showMusicList, and the adapter list is
 * then copied into MusicPlayer with setPlaylist so the player and the rows stay in step. Delete
 * and move-to-top requests go through the presenter and come back in showPlayState and setLoading,
 * both acting on the position field set by the last row click. Player events arrive in onMessage
 * and update the title, seek bar, times and play button. Progress is stored on MusicPlayer through
 * saveProgress and read back by updateProgressUi, and played songs are announced to the room's
 * chat room.
 */
package app.bgmusic

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.autoclear.AutoClearValues
import app.music.player.MusicPlayer
import app.music.player.PlayerListener
import app.ui.binding.BgMusicPlayListBinding
import app.lantaren.dialog.DefaultActionListener
import app.lantaren.dialog.SeekBarDialog
import bgmusic.BgMusicPlayListPresenter
import cn.ixririo.dbeat.R
import cn.lannenia.im.custom.command.ChatMusicAttachment
import cn.lannenia.peanut.bean.Music
import cn.lannenia.peanut.bean.MusicListBean
import cn.lannenia.peanut.bean.VoiceRoomCombineInfo
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.module.lantaren.CurrentVoiceRoomManager
import cn.lannenia.peanut.module.lantaren.module.bgmusic.adapter.BgMusicPlayListAdapter
import cn.lannenia.peanut.view.EmptyStateView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import com.lannenia.base.fragment.PresenterRecyclerFragment
import rxthread.ThreadMode2
import widget.EmptyView2
import music.RefreshPlayListEvent
import music.MusicHolder
import rxbus.annotation.RxProduce
import brarebex.MusicPlayView
import app.im.ChatRoomManager
import app.timeutil.DateTimeUtils
import ui2.LogUtil
import ui2.showFragmentMessage

/**
 * 点歌播放列表
 */
class BgMusicPlayListFragment :
    PresenterRecyclerFragment<BgMusicPlayListPresenter, MusicPlayView, Music, DefaultViewHolder>(),
    MusicPlayView, PlayerListener {
    private val mBinding by AutoClearValues.create { BgMusicPlayListBinding.inflate(layoutInflater) }

    /**
     * Filled from the arguments in onViewCreated; Bundle.getLong and getInt return 0 for a missing
     * key, so these stay null only when there are no arguments, and loadData sends no request
     * while roomId is null.
     */
    private var roomId: Long? = null
    private var userType: Int? = null
    /**
     * Set by loadData and read by showMusicList, so the presenter's reply is merged either as a
     * refresh or as an appended page.
     */
    private var isRefresh = false
    /**
     * Index of the row last clicked in onItemChildClick; showPlayState removes this row after a
     * delete and setLoading moves it to the top, so both replies depend on it still pointing at
     * the clicked row.
     */
    private var position = 0
    /**
     * Set only in showPlayState and cleared by the next 100 or 200 message or by the previous,
     * play or next buttons; for example arg1 3 is shown as row 2.
     */
    private var pendingSeek = false  // 删除歌曲后，下一次切歌消息中的下标需减一

    /**
     * Shows the icon for the current mode code and passes that same code back to setPlayMode;
     * which mode results is decided inside MusicPlayer.
     */
    private fun onPlayCurrentClick(view: View) {
        val player = MusicPlayer
        updateModeIcon(player.getPlayModeCode())
        player.setPlayMode(player.getPlayModeCode())
    }

    /**
     * Bound to the previous button. Clearing pendingSeek keeps an old deletion offset from
     * shifting the index of the song change this causes.
     */
    private fun onStopClick(view: View) {
        if (!checkPlayable()) return
        pendingSeek = false
        MusicPlayer.playPrevious()
    }

    /**
     * With no current song (id 0) the first row is started; otherwise the current song is found in
     * the player's playlist and handed to playMusic, which toggles pause and resume because the
     * ids match.
     */
    private fun onPlayClick(view: View) {
        if (!checkPlayable()) return

        pendingSeek = false
        val player = MusicPlayer
        if (player.getCurrentMusicId() == 0L) {
            if (mAdapter.data.isNotEmpty()) {
                playMusic(mAdapter.data[0])
            }
            return
        }

        player.getPlaylist().forEach {
            if (it.id == MusicPlayer.getCurrentMusicId()) {
                playMusic(it)
                return
            }
        }
    }

    /**
     * Bound to the next button; clears pendingSeek for the same reason as the previous button.
     */
    private fun onPauseClick(view: View) {
        if (!checkPlayable()) return
        pendingSeek = false
        MusicPlayer.playNext()
    }

    private fun onAddClick(view: View) {
        SeekBarDialog().show(childFragmentManager, SeekBarDialog::class.java.name)
    }

    /**
     * A null bean shows the empty state. hadData is true when the list held nothing before this
     * page, so locateCurrentMusic runs only for a page that fills an empty list.
     */
    override fun showMusicList(bean: MusicListBean?) {
        if (bean == null) {
            showEmpty()
            return
        }

        val hadData = data.isNullOrEmpty()
        onDataSuccess(bean.content, isRefresh, bean.has_next)
        refreshAfterData(hadData)
    }

    /**
     * Reply to a delete request. The id of the row at position is captured before removal so it
     * can be compared with the playing song, and stored progress is reset to zero.
     */
    override fun showPlayState(result: Boolean?) {
        if (result == null || mAdapter == null) return

        val deletedMusicId = if (position in 0 until mAdapter.itemCount) {
            mAdapter.data[position].id
        } else 0L

        saveProgress(0, 0)
        if (position < mAdapter.itemCount && position >= 0) {
            mAdapter.remove(position)
        }
        val player = MusicPlayer
        // Still playing with rows left sets pendingSeek and skips ahead only if the removed row
        // was the playing one; playing with no rows left stops through togglePlay and clears the
        // title; not playing only clears the title.
        when {
            player.isPlaying() && !mAdapter.data.isNullOrEmpty() && mAdapter.data.size > 0 -> {
                pendingSeek = true
                if (deletedMusicId == player.getCurrentMusicId()) {
                    player.playNext()
                }
            }

            player.isPlaying() -> {
                player.togglePlay()
                updateTitle(null)
            }

            else -> updateTitle(null)
        }
        // In every case the player's playlist is replaced with the shortened list.
        player.setPlaylist(mAdapter.data)
    }

    /**
     * userType 1 is refused before any dialog opens. The confirm listener gets the adapter and
     * index, so the id to delete is read only when the user confirms.
     */
    private fun showDeleteDialog(view: View, adapter: BaseQuickAdapter<*, *>, index: Int) {
        if (userType == 1) {
            showFragmentMessage(getString(R.string.no_permission))
            return
        }
        CommonDialog(view.context).apply {
            setTitle(getString(R.string.hint))
            withMessageText(getString(R.string.hint_delete_song))
            withListener(DeleteConfirmListener(adapter, index, this@BgMusicPlayListFragment))
        }.show()
    }

    private fun orDefaultTime(musicTime: String?): String? =
        if (musicTime.isNullOrEmpty()) getString(R.string.txt_init_time) else musicTime

    /**
     * The current song's id toggles play and pause; a different song first redraws the progress
     * views from the stored values and then starts. All rows are then rebound, and the song the
     * player reports as current becomes the title and is announced to the room.
     */
    private fun playMusic(item: Music) {
        if (mAdapter == null) return

        val id = item.id
        val player = MusicPlayer
        if (id == player.getCurrentMusicId()) {
            player.togglePlay()
        } else {
            updateProgressUi()
            player.play(item)
        }

        mAdapter.notifyDataSetChanged()
        updatePlayButton()

        val playingMusic = player.findCurrentMusic()
        if (playingMusic != null) {
            updateTitle(playingMusic)
            sendMusicMessage(playingMusic)
        }
    }

    /**
     * Scrolls to the first row whose id matches the current song, marks it playing and shows it as
     * the title; if no row matches, nothing changes.
     */
    private fun locateCurrentMusic() {
        val currentMusicId = MusicPlayer.getCurrentMusicId()
        if (currentMusicId == 0L) {
            updateTitle(null)
            return
        }
        mAdapter.data.forEachIndexed { i, melviTia ->
            if (currentMusicId == melviTia.id) {
                mRecyclerView?.smoothScrollToPosition(i)
                markPlaying(i)
                updateTitle(melviTia)
                return
            }
        }
    }

    /**
     * Gate for the previous, play and next buttons: without a player playlist it shows the
     * empty-list hint and returns false.
     */
    private fun checkPlayable(): Boolean {
        if (MusicPlayer.hasPlaylist()) return true
        showFragmentMessage(getString(R.string.hint_bgmusic_list_empty))
        return false
    }

    private fun loadInitialData() {
        startLoadData()
    }

    /**
     * Called by the base fragment for each page; the page number goes to the presenter unchanged.
     */
    override fun loadData(pullToRefresh: Boolean, page: Int, animate: Boolean) {
        isRefresh = pullToRefresh
        val bgMusicRoomId = roomId ?: return
        mPresenter.getBgMusicPlayList(bgMusicRoomId, page)
    }

    /**
     * Handled as a failed load: the list is told the load failed and the given text is shown.
     */
    override fun showMusicName(text: String?) {
        onDataFail()
        showFragmentMessage(text)
    }

    /**
     * The seek bar is disabled, so it only displays progress.
     */
    private fun initPlayState() {
        mBinding.seekBar.setEnabled(false)
        updateModeIcon(MusicPlayer.getPlayMode())
        updatePlayButton()
    }


    private fun updateModeIcon(mode: Int) {
        mBinding.playModeIv.setBackgroundResource(MusicPlayer.getPlayModeIcon(mode))
    }

    /**
     * After every page the player's playlist mirrors the adapter; an empty list clears the title.
     */
    private fun refreshAfterData(hadData: Boolean) {
        val player = MusicPlayer
        player.setPlaylist(mAdapter.data)
        if (!mAdapter.data.isNullOrEmpty() && mAdapter.data.size > 0) {
            if (hadData) locateCurrentMusic()
        } else {
            updateTitle(null)
        }
    }

    /**
     * currentTime is stored as the start time and totalTime as the last position, which
     * updateProgressUi reads back as the song length; passing 0, 0 resets both.
     */
    private fun saveProgress(currentTime: Long, totalTime: Long) {
        val player = MusicPlayer
        player.setStartTime(currentTime)
        player.setLastPosition(totalTime)
    }

    /**
     * Progress is in thousandths of the stored length, e.g. start 45000 of 90000 gives 500.
     * Without a stored length the bar is 0 and the end time shows the initial time text; without a
     * current song (id 0 or less) so does the current time.
     */
    private fun updateProgressUi() {
        val player = MusicPlayer
        val totalTime = player.getLastPosition()
        mBinding.seekBar.progress = if (totalTime > 0) {
            (player.getStartTime().toFloat() / totalTime * 1000).toInt()
        } else 0

        mBinding.controlsCurrentTime.text = if (player.getCurrentMusicId() <= 0L) {
            getString(R.string.txt_init_time)
        } else {
            orDefaultTime(DateTimeUtils.formatMinuteSecond(player.getStartTime()))
        }

        updatePlayButton()
        mBinding.controlsEndTime.text =
            if (totalTime > 0) orDefaultTime(DateTimeUtils.formatMinuteSecond(totalTime)) else getString(R.string.txt_init_time)
    }

    /**
     * Song name falls back from song_name to name to the unknown-song text, and singer to the
     * unknown text. The status is "0" while playing and "1" otherwise, read after playMusic has
     * already started or toggled playback.
     */
    private fun sendMusicMessage(item: Music) {
        postPlayingMusic(item)
        val songName = when {
            !item.song_name.isNullOrEmpty() -> item.song_name
            !item.name.isNullOrEmpty() -> item.name
            else -> getString(R.string.txt_unknown_song)
        }

        val singer = if (item.singer.isNullOrEmpty()) {
            getString(R.string.txt_unknown)
        } else {
            item.singer
        }
        val playstatus = if (MusicPlayer.isPlaying()) {
            "0"
        } else {
            "1"
        }
        val roomInfo: VoiceRoomCombineInfo? =
            CurrentVoiceRoomManager.getInstance().roomInfo
        ChatRoomManager.sendAttachmentMessage(
            roomInfo?.chat_room?.nim_chat_room_id.toString(), "",
            ChatMusicAttachment(item.id.toString(), songName, singer, playstatus),
            true, false, null, null
        )
    }

    private fun updatePlayButton() {
        mBinding.playIv.setImageResource(if (MusicPlayer.isPlaying()) R.drawable.icon_play_pause else R.drawable.icon_play)
    }

    /**
     * With song_name set the singer suffix is always added, falling back to the unknown text; with
     * only name set it is dropped when singer is empty or equals the unknown text. Every path ends
     * by redrawing the progress views.
     */
    private fun updateTitle(item: Music?) {
        mBinding.playSongNameTxt.text = when {
            item == null -> getString(R.string.toast_not_have_play_music)
            !item.song_name.isNullOrEmpty() -> getString(
                R.string.txt_bgmusic_title,
                item.song_name,
                "(${item.singer.orEmpty().ifEmpty { getString(R.string.txt_unknown) }})"
            )

            !item.name.isNullOrEmpty() -> {
                val singerSuffix = if (!item.singer.isNullOrEmpty() &&
                    item.singer != getString(R.string.txt_unknown)
                ) {
                    "(${item.singer})"
                } else {
                    ""
                }
                getString(R.string.txt_bgmusic_title, item.name, singerSuffix)
            }

            else -> getString(
                R.string.txt_bgmusic_title,
                getString(R.string.txt_unknown_song),
                getString(R.string.txt_unknown)
            )
        }
        updateProgressUi()
    }

    /**
     * An index past the list is ignored. Only this row's playState is set; the row is refreshed
     * with a payload string instead of a full rebind.
     */
    private fun markPlaying(curPosition: Int) {
        if (curPosition < mAdapter.getData().size) {
            val oldItem = mAdapter.getData().get(curPosition)
            oldItem.playState = true
            notifyItemChanged(
                curPosition,
                "BGMUSIC_MINE_PLAYER_STATE"
            )
        }
    }

    private fun postPlayingMusic(item: Music) {
        LogUtil.post(MusicHolder(item))
    }

    /**
     * Reply to a move-to-top request: when isLoading is true and position is valid, that row moves
     * to index 0, the list scrolls to the top and the player's playlist is replaced to match the
     * new order; false or null does nothing.
     */
    override fun setLoading(isLoading: Boolean?) {
        if (isLoading == null) return
        if (isLoading && mAdapter.getData().size > 0 && position < mAdapter.getData().size) {
            val item = mAdapter.getData().get(position)
            mAdapter.remove(position)
            mAdapter.addData(
                0,
                item
            )
            mAdapter.notifyDataSetChanged()
            if (mRecyclerView != null) {
                mRecyclerView.scrollToPosition(0)
            }
            MusicPlayer.setPlaylist(mAdapter.getData())
        }
    }

    /**
     * 加载失败，提示检查网络
     */
    override fun showEmpty3() {
        onDataFail()
        showFragmentMessage(getString(R.string.check_net))
    }

    override fun getAdapter(): BaseQuickAdapter<Music, DefaultViewHolder> {
        return BgMusicPlayListAdapter(ArrayList())
    }

    override fun getEmptyView(): EmptyView2 {
        return EmptyStateView.createEmptyAboutBgMusic(
            mContext, getString(
                R.string.hint_bgmusic_list_empty
            )
        )
    }

    override fun getPresenterClass(): Class<BgMusicPlayListPresenter> =
        BgMusicPlayListPresenter::class.java

    override fun getViewClass(): Class<MusicPlayView> = MusicPlayView::class.java

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Pairs with removeListener in onDestroyView.
        MusicPlayer.addListener(this)
        return mBinding.root
    }

    override fun onDestroyView() {
        LogUtil.unregister(this)
        MusicPlayer.removeListener(this)
        super.onDestroyView()
    }

    /**
     * The anchor or manager check applies to every child click, including play. position is stored
     * before dispatch because showPlayState and setLoading read it when the presenter replies.
     */
    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>?,
        view: View?,
        index: Int
    ) {
        super.onItemChildClick(adapter, view, index)
        val isAnchorOrManager = CurrentVoiceRoomManager.getInstance()
            .roomInfo?.let { it.isAnchor() || it.isManager() } == true

        if (!isAnchorOrManager) {
            showFragmentMessage(getString(R.string.no_permission))
            return
        }
        if (adapter == null) return

        position = index
        when (view?.id) {
            R.id.bgmusic_parent_cl -> playMusic(mAdapter.data[index])

            R.id.bgmusic_del_music -> showDeleteDialog(view!!, adapter, index)

            R.id.bgmusic_operate_top ->
                mPresenter.getTopBgMusic((adapter.data[index] as Music).id)
        }
    }

    /**
     * The index is checked against the current list, which may have changed while the dialog was
     * open, before the id is sent to the presenter; the reply arrives in showPlayState.
     */
    private inner class DeleteConfirmListener(
        private val adapter: BaseQuickAdapter<*, *>,
        private val index: Int,
        private val fragment: BgMusicPlayListFragment
    ) : DefaultActionListener() {
        override fun onAction() {
            super.onAction()
            if (adapter.data.size > 0 && index < adapter.data.size) {
                fragment.mPresenter.deleteMusicById((adapter.data[index] as Music).id)
            }
        }
    }

    @RxProduce(thread = ThreadMode2.MAIN_THREAD)
    fun onRefreshPlayListEvent(event: RefreshPlayListEvent) {
        // Reloads the list from the start whenever a RefreshPlayListEvent arrives.
        loadInitialData()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(
            view,
            savedInstanceState
        )
        LogUtil.register(this)

        // Arguments are read before loadInitialData because loadData needs roomId.
        arguments?.run {
            roomId = getLong("room_id")
            userType = getInt("user_type")
        }

        initPlayState()
        loadInitialData()
        bindClickListeners()
    }

    private fun bindClickListeners() {
        mBinding.playModeIv.setOnClickListener(this::onPlayCurrentClick)
        mBinding.playPreIv.setOnClickListener(this::onStopClick)
        mBinding.playIv.setOnClickListener(this::onPlayClick)
        mBinding.playNextIv.setOnClickListener(this::onPauseClick)
        mBinding.playVolumeIv.setOnClickListener(this::onAddClick)
    }

    /**
     * Dispatches player events by message.what; with an empty list every event only clears the
     * title.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun onMessage(message: Message) {
        // 当前集合为空时无需后续处理
        if (mAdapter == null || mAdapter.data.size == 0) {
            updateTitle(null)
            return
        }
        when (message.what) {
            // The index comes from arg1, drops by one if a deletion is pending, then is clamped
            // into the list: arg1 7 with 5 rows becomes 4. Only indexes past 6 scroll the list.
            100, 200 -> {
                var index = message.arg1
                if (pendingSeek) {
                    index--
                    pendingSeek = false
                }
                // 防止下标越界
                if (index < 0) index = 0
                if (index >= mAdapter.data.size) index = mAdapter.data.size - 1

                updateTitle(mAdapter.data[index])
                mAdapter.notifyDataSetChanged()
                if (index > 6) {
                    mRecyclerView?.smoothScrollToPosition(index)
                }
                updatePlayButton()
                postPlayingMusic(mAdapter.data[index])
            }

            300 -> {
                mRecyclerView?.smoothScrollToPosition(0)
                mAdapter.notifyDataSetChanged()
            }

            // obj carries a music id; the matching row gets its progress reset and becomes the
            // title, and an obj that is not a Long matches no row.
            400 -> {
                updatePlayButton()
                val musicId = message.obj as? Long
                for (item in mAdapter.data) {
                    val itemId: Long = item.id
                    if (musicId != null && musicId == itemId) {
                        saveProgress(0, 0)
                        updateTitle(item)
                        break
                    }
                }
                mAdapter.notifyDataSetChanged()
            }

            // Stored progress is reset before redrawing, so the bar and times return to their
            // initial state.
            500 -> { // onError
                showFragmentMessage(getString(R.string.toast_play_music_error))
                saveProgress(
                    0,
                    0
                )
                updateProgressUi()
            }

            // Negative values are ignored. Progress is in thousandths, e.g. 30000 of 120000 gives
            // 250, and the values are saved so updateProgressUi can redraw them later.
            2 -> { // onProgress
                message.data?.let { data ->
                    val totalTime = data.getLong("total_time", 0)
                    val currentTime = data.getLong("current_time", 0)
                    if (totalTime >= 0 && currentTime >= 0) {
                        mBinding.seekBar.progress =
                            if (totalTime != 0L) (currentTime.toFloat() / totalTime * 1000).toInt() else 0
                        mBinding.controlsCurrentTime.text =
                            DateTimeUtils.formatMinuteSecond(currentTime)
                        mBinding.controlsEndTime.text = DateTimeUtils.formatMinuteSecond(totalTime)
                        saveProgress(
                            currentTime,
                            totalTime
                        )
                    }
                }
            }
        }
    }
}
