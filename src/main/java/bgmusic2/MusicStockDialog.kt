/*
 * Shows a searchable, paged list of stock music for a room and lets the user preview a track or
 * add it to the room's play list. Text edits and the keyboard search action both go through
 * search, which stops playback and asks the presenter for the stored page with the stored keyword.
 * The presenter answers through the MusicListView callbacks, where showSelectedMusic replaces or
 * appends rows and updates load-more and the empty view. Add taps call the presenter, and
 * setListLoading later marks the row at selectedIndex as added. Previews play through
 * MediaPlayerManager, whose callbacks flip each row's playState; playback stops on pause and on
 * each search and is released when the view is destroyed.
 */
package bgmusic2

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.autoclear.AutoClearValues
import bgmusic.MineSongListPresenter
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.Music
import cn.lannenia.peanut.bean.MusicListBean
import app.ui.binding.SearchMusicStockBinding
import cn.lannenia.peanut.module.lantaren.module.bgmusic.adapter.MusicStackListAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.fragment.LifecyclePresenterFragment
import music.RefreshPlayListEvent
import brarebex.MusicListView
import ui2.LogUtil
import ui2.MediaPlayerManager
import ui2.PlayerEventAdapter
import ui2.showFragmentMessage

class MusicStockDialog :
    LifecyclePresenterFragment<MineSongListPresenter, MusicListView>(),
    MusicListView {

    /**
     * Starts empty; rows arrive only through showSelectedMusic.
     */
    private val adapter: Lazy<MusicStackListAdapter> = lazy {
        MusicStackListAdapter(ArrayList())
    }

    private val mBinding by AutoClearValues.create { SearchMusicStockBinding.inflate(layoutInflater) }

    /**
     * Stays null when there are no arguments; loadStock and addToPlaylist send nothing while it is
     * null.
     */
    var roomId: Long? = null

    /**
     * This is set after handleChildClick returns for an add tap. setListLoading later marks the row at this index
     * as added.
     */
    var selectedIndex = 0
    var keyword = ""

    /**
     * The 1-based page sent to the presenter; load-more increments it and a keyboard search resets
     * it.
     */
    var page = 1

    override fun getViewClass() = MusicListView::class.java

    override fun getPresenterClass() = MineSongListPresenter::class.java

    override fun getStyle() = R.style.dialog_bottom_anim

    override fun getLayout(): Int {
        return 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = mBinding.root

    override fun onPause() {
        super.onPause()
        // The keyword is cleared on pause and restored from the search field on resume.
        keyword = ""
        MediaPlayerManager.stop()
    }

    override fun onResume() {
        super.onResume()
        keyword = mBinding.searchMusicEdt.text.toString()
    }

    override fun onDestroyView() {
        // Listeners are removed before super.onDestroyView, while the binding is still reachable.
        MediaPlayerManager.release()
        mBinding.searchMusicEdt.setOnEditorActionListener(null)
        mBinding.searchMusicEdt.removeTextChangedListener(textWatcher)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            // Bundle.getLong yields 0 when "room_id" is absent, so a room without a voice room
            // still gets a non-null id of 0.
            roomId = it.getLong("room_id")
        }
        setupRecycler()
        bindListeners()
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.height = resources.displayMetrics.heightPixels * 5 / 6
        // Set after super, so it overrides any window animation the base class sets.
        attributes.windowAnimations = R.style.windowNoAnimationStyle
    }

    override fun setListLoading(b: Boolean?) {
        // A null or false value changes nothing. True with an in-range index shows a toast, sets
        // status 1 so addToPlaylist skips that row later, redraws the row with a payload and posts
        // a RefreshPlayListEvent.
        if (b == null) return
        if (b && selectedIndex < adapter.value.data.size) {
            showFragmentMessage(this, getString(R.string.toast_aready_add_play_list))
            (adapter.value.data[selectedIndex] as Music).status = 1
            adapter.value.notifyItemChanged(selectedIndex, "BGMUSIC_MINE_SONG_ADD_STATE")
            LogUtil.post(RefreshPlayListEvent())
        }
    }

    override fun clearList() {
        // Only shows a message; the rows stay as they are.
        showFragmentMessage(this, getString(R.string.check_net))
    }

    override fun showSearchKeyword(keyword: String?) {
        // The keyword argument is not used; load-more is marked failed and the empty view is
        // shown.
        adapter.value.loadMoreFail()
        mBinding.emptyView.visibility = View.VISIBLE
    }

    override fun showSelectedMusic(data: MusicListBean?) {
        when {
            // page_index 1 replaces the rows and any other page appends them; for example, 10 rows
            // plus a page-2 reply of 10 gives 20. A null reply changes no rows and falls through
            // to loadMoreEnd below.
            data?.page_index == 1 -> adapter.value.setNewData(data.content)
            else -> data?.content?.let { adapter.value.addData(it) }
        }

        when {
            // loadMoreEnd(true) stops paging for this list until new data arrives.
            data?.has_next == true -> adapter.value.loadMoreComplete()
            else -> adapter.value.loadMoreEnd(true)
        }
        mBinding.emptyView.visibility =
            if (adapter.value.data.isNullOrEmpty() || adapter.value.data.size == 0) View.VISIBLE
            else View.GONE
    }

    private val textWatcher = object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {}

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Every edit runs search, so results reload on each keystroke; page returns to 1 only
            // when the field's text object does not equal the String form of s.
            if (mBinding.searchMusicEdt.text.equals(s.toString()) == false) {
                page = 1
            }
            search(s.toString())
        }
    }

    private fun addToPlaylist(position: Int, adapter: BaseQuickAdapter<*, *>) {
            roomId ?: return
            // Only rows with status 0 send an add request; positions past the end of the data are
            // ignored.
            when {
                position < adapter.data.size -> (adapter.data[position] as Music).also {
                    when (it.status) {
                        0 -> presenter.addMusicToPlayListById(it.id, roomId!!)
                    }
                }
            }
    }

    private fun playPreview(adapter: BaseQuickAdapter<*, *>, position: Int) {
        // Tapping the track that is already playing stops it
        when {
            // Compared with TextUtils.equals against the url the player holds; a match stops
            // playback and returns before anything new starts.
            position < adapter.data.size -> (adapter.data[position] as Music).also {
                if (TextUtils.equals(it.url, MediaPlayerManager.url)) {
                    MediaPlayerManager.stop()
                    return
                }
            }
        }
            val melviTia = when {
                // A position past the end, or a row with no url, returns without playing.
                position < adapter.data.size -> (adapter.data[position] as Music).also { if (it.url == null) return }
                else -> return
            }
            // Each callback sets playState on the captured Music and redraws the captured
            // position; an error also shows a toast.
            MediaPlayerManager.play(
                melviTia.url,
                object : PlayerEventAdapter() {
                    override fun onPlayStart() {
                        super.onPlayStart()
                        setMusicPlayState(melviTia, true, position)
                    }

                    override fun onPlayPause() {
                        super.onPlayPause()
                        setMusicPlayState(melviTia, false, position)
                    }

                    override fun onPlayError() {
                        super.onPlayError()
                        setMusicPlayState(melviTia, false, position)
                        showFragmentMessage(
                            this@MusicStockDialog,
                            getString(R.string.toast_play_music_error)
                        )
                    }

                    override fun onPlayResume() {
                        super.onPlayResume()
                        setMusicPlayState(melviTia, true, position)
                    }


                    override fun onPlayComplete() {
                        super.onPlayComplete()
                        setMusicPlayState(melviTia, false, position)
                    }
                })
    }

    private fun handleChildClick(view: View, position: Int, adapter: BaseQuickAdapter<*, *>) {
        when (view.id) {
            R.id.mine_song_add_txt -> addToPlaylist(position, adapter)
            // Tapping the row itself only shows a hint; adding requires the add button.
            R.id.mine_song_parent_cl -> showFragmentMessage(this, getString(R.string.toast_hint_please_add_plsy_list))
            R.id.mine_song_audition_txt -> {
                showFragmentMessage(
                            this, getString(
                                R.string.toast_hint_sudition
                            )
                        )
                        // The hint is shown before playback starts or stops.
                        playPreview(adapter, position)
                    }

            // Only a message is shown; no presenter call is made here.
            R.id.mine_song_report_txt -> showFragmentMessage(
                        this,
                        getString(R.string.toast_report_success)
                    )
        }
    }

    private fun setMusicPlayState(melviTia: Music, isPlaying: Boolean, position: Int) {
        // The model's playState is changed and the row is redrawn with a payload, so the adapter
        // can update just the play state.
        melviTia.playState = isPlaying
        adapter.value.notifyItemChanged(position, "BGMUSIC_MINE_PLAYER_STATE")
    }


    private fun search(key: String) {
            // Playback stops before the keyword is stored; load-more later reuses that stored
            // keyword.
            MediaPlayerManager.stop()
            keyword = key
            loadStock(keyword)
        }


    private fun bindListeners() {
        mBinding.apply {
            searchMusicEdt.setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                    v?.let {
                        // The IME search action resets page to 1 and consumes the event; other
                        // actions and a null view return false so default handling continues.
                        return when(actionId) {
                            EditorInfo.IME_ACTION_SEARCH -> {
                                page = 1
                                search(it.text.toString())
                                true
                            }
                            else -> false
                        }
                    }
                    return false
                }
            })

            searchMusicEdt.addTextChangedListener(textWatcher)

            searchMusicCancelTxt.setOnClickListener {
                dismiss()
            }
        }
    }

    private fun setupRecycler() {

        // Pull-to-refresh is off, so new data comes only from search and load-more.
        mBinding.pullRefresh.setPullRefreshEnable(false)

        mBinding.rvList.apply {
            adapter = this@MusicStockDialog.adapter.value
        }

        adapter.value.setOnLoadMoreListener({
            // The page advances before the request; for example, page 1 becomes 2 and loads with
            // the current keyword.
            page++
            loadStock(keyword)
        }, mBinding.rvList)

        adapter.value.setOnItemChildClickListener { adapter, view, position ->
            handleChildClick(view, position, adapter)
            // Only add taps change selectedIndex; other buttons leave it as it was.
            if (view.id == R.id.mine_song_add_txt) selectedIndex = position
        }
    }

    private fun loadStock(keyword: String) {
        // Uses the current page field, so callers must set page before calling.
        roomId?.let { presenter.getBgMusicStockList(it, page, keyword) }
    }

}
