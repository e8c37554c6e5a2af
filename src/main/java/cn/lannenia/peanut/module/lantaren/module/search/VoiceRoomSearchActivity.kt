/*
 * Runs voice room search. The user types a keyword or taps a history chip, and SearchPresenter
 * answers through showRooms, showUsers, showQchats, showSignalUser, showSignalRoom or showEmpty.
 * Each non-empty result hides the history group and the empty view, then fills its own
 * RecyclerView. Clearing the input resets every result list and asks the presenter for history
 * again. Room entry is posted on a main-thread Handler so it can be delayed in pure mode, and
 * onDestroy drops any entry still pending.
 */
package cn.lannenia.peanut.module.lantaren.module.search

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.ViewPrettyNumberEnterBinding
import app.ui.binding.VoiceRoomSearchBinding
import app.analytics.EventTracker
import app.deeplink.AppRouter
import app.notice.filter.UserSession
import app.util.AppUtils
import app.util.JsonBuilder
import app.config4.SequenceHolder
import app.lantaren.dialog.DefaultActionListener
import app.lantaren.search.SearchPresenter
import app.lantaren.search.SearchView
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.SearchUserResponse
import cn.lannenia.peanut.bean.SignalUserBean
import cn.lannenia.peanut.bean.VoiceRoomListBean
import cn.lannenia.peanut.bean.qchat.QChatStarInfoBean
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.module.message.adapter.SearchHistoryAdapter
import cn.lannenia.peanut.module.qchat.adapter.QchatSearchAdapter
import cn.lannenia.peanut.module.lantaren.VoiceRoomEntry
import cn.lannenia.peanut.module.lantaren.adapter.SearchUserAdapter
import cn.lannenia.peanut.module.lantaren.adapter.VoiceRoomListAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.flexbox.FlexboxLayoutManager
import com.lannenia.base.activity.MVPBaseActivity
import ui2.getString2
import ui2.showToast
import ui2.showUncollectDialog
import ui2.AppConfig

/**
 * 语音房搜索
 */

class VoiceRoomSearchActivity :
        MVPBaseActivity<SearchPresenter, SearchView>(),
        SearchView,
        BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemClickListener {
    /**
     * Assigned in onCreate before initViews. Every view access below, including presenter
     * callbacks, depends on it.
     */
    private lateinit var mBinding: VoiceRoomSearchBinding
    private val searchHistoryAdapter by lazy { SearchHistoryAdapter() }
    /**
     * The adapters are created on first use and kept for the activity's life, so results replace
     * their contents through setNewData rather than replacing the adapters.
     */
    private val lantaRenListAdapter by lazy { VoiceRoomListAdapter(ArrayList(), 0) }
    private val mUserAdapter by lazy { SearchUserAdapter() }
    private val qchatSearchAdapter by lazy { QchatSearchAdapter() }
    /**
     * Main-looper Handler for delayed room entry. onDestroy clears it so no entry runs after the
     * activity is gone.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())
    override fun getPresenterClass(): Class<SearchPresenter> {
        return SearchPresenter::class.java
    }

    override fun getViewClass(): Class<SearchView> {
        return SearchView::class.java
    }

    override fun showQchats(list: List<QChatStarInfoBean>?) {
        // An empty or null result hides only the Qchat list. History and the other lists stay as
        // they are.
        if (list.isNullOrEmpty()) {
            mBinding.qchatRv.visibility = View.GONE
            qchatSearchAdapter.setNewData(null)
        } else {
            // A result arrived, so the empty view is hidden through onImmersionReady.
            onImmersionReady()
            mBinding.historyGroup.visibility = View.GONE
            mBinding.qchatRv.visibility = View.VISIBLE
            qchatSearchAdapter.setNewData(list)
            // The listener and the adapter are reattached on each non-empty result. qchatRv has no
            // adapter until the first one arrives.
            qchatSearchAdapter.onItemClickListener = this
            mBinding.qchatRv.adapter = qchatSearchAdapter
        }
    }


    override fun showSignalUser(bean: SignalUserBean) {
        // Handles an exact single-user match. It logs a click event carrying the anchor id, then
        // opens a private chat. A null name, avatar or uid falls back to an empty string or 0.
        val json = JsonBuilder.create()
            .put("anchor_id", bean.uid)
            .getJson().toString()
        EventTracker.logClick(this, -2201L, 21, json)
        AppRouter.openSingleChat(bean.nick_name ?: "", bean.avatar
                ?: "", "", bean.uid ?: 0L)
    }


    /**
     * 清理历史记录的对话框
     */
    private fun showClearHistoryDialog() {
        val listener = object : DefaultActionListener() {
            override fun onCancel() {
            }

            override fun onAction() {
                // Only the confirm action clears history and hides the group. Cancel does nothing.
                presenter.clearHistory()
                mBinding.historyGroup.visibility = View.GONE
            }
        }
        CommonDialog(this, listener)
                .withTitleText(getString(R.string.hint))
                .withMessageText(getString(R.string.search_clear))
                .withMessageCentered(true)
                .withRightText(getString(R.string.confirm))
                .withCancelable(false)
                .showDialog()
    }

    /**
     * 隐藏所有搜索结果列表并清空数据
     */
    private fun resetSearchResults() {
        // Hides and empties all three result lists. The empty view is not reset here, so callers
        // follow this with onImmersionReady.
        mBinding.roomRv.visibility = View.GONE
        lantaRenListAdapter.setNewData(null)
        mBinding.userRv.visibility = View.GONE
        mUserAdapter.setNewData(null)
        mBinding.qchatRv.visibility  = View.GONE
        qchatSearchAdapter.setNewData(null)
    }

    /**
     * 绑定点击事件
     */
    private fun bindListeners() {
        // Handles the keyboard's search action. Returning true consumes it, and any other action
        // returns false so the default handling runs.
        mBinding.searchEdt.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search()
                return@setOnEditorActionListener true
            }
            false
        }
        mBinding.searchTxt.setOnClickListener {
            search()
        }
        mBinding.searchBackIv.setOnClickListener {
            finish()
        }
        mBinding.searchClearIv.setOnClickListener {
            // Resets the presenter, hides loading and empties the input and results. It then hides
            // the empty view, restores the pretty number entry and reloads history, so the screen
            // returns to its first look.
            presenter.clear()
            hideLoading()
            mBinding.searchEdt.setText("")
            resetSearchResults()
            onImmersionReady()
            initPrettyNumberView()
            presenter.getHistory()
        }
        mBinding.delIv.setOnClickListener {
            showClearHistoryDialog()
        }
    }

    override fun updateFollowState(uid: Long, follow: Boolean) {
        // Updates only the first user whose uid matches, then redraws the whole list. A uid that
        // is not in the list changes nothing.
        val datas = mUserAdapter.data
        for (searchUserResponse in datas) {
            if (searchUserResponse.uid == uid) {
                searchUserResponse.collect_status = follow
                mUserAdapter.notifyDataSetChanged()
                break
            }
        }
    }

    override fun onSearchComplete() {
        // Hides the pretty number entry and the keyboard once a search finishes.
        // initPrettyNumberView brings the entry back when the input is cleared.
        mBinding.prettyNumberFl.visibility = View.GONE
        AppUtils.hideKeyboard(mBinding.searchEdt)
    }

    private fun initPrettyNumberView() {
        // The entry is not shown when SequenceHolder.sequence is 0.
        if (SequenceHolder.sequence == 0) return
        val fl = mBinding.prettyNumberFl
        if (fl.visibility != View.VISIBLE)
            fl.visibility = View.VISIBLE
        // 检查是否已初始化
        if (fl.childCount > 0)
            return
        // 创建靓号入口视图
        val entranceBinding = ViewPrettyNumberEnterBinding.inflate(layoutInflater)
        fl.setOnClickListener {
            AppRouter.navigate("/pretty/num/shop", null) // 靓号商城
        }
        fl.addView(entranceBinding.root)
    }

    override fun showRooms(list: List<VoiceRoomListBean?>?) {
        // Same rule as showQchats: an empty result hides only the room list.
        if (list.isNullOrEmpty()) {
            mBinding.roomRv.visibility = View.GONE
            lantaRenListAdapter.setNewData(null)
        } else {
            onImmersionReady()
            mBinding.historyGroup.visibility = View.GONE
            mBinding.roomRv.visibility = View.VISIBLE
            lantaRenListAdapter.setNewData(list)
        }
    }

    private fun initRecyclerViews() {
        // init history rv
        val flexboxLayoutManager = FlexboxLayoutManager(this)
        // With Flexbox's row direction (0) and wrap mode (1), history chips line up in rows that
        // wrap onto new lines.
        flexboxLayoutManager.setFlexDirection(0)
        flexboxLayoutManager.setFlexWrap(1)
        mBinding.historyRv.layoutManager = flexboxLayoutManager
        mBinding.historyRv.clipToPadding = false
        mBinding.historyRv.adapter = searchHistoryAdapter
        // Tapping a history chip fills the input, puts the cursor at its end and searches through
        // the presenter directly. This skips the empty check and the search logging in search().
        searchHistoryAdapter.setOnItemClickListener { adapter, _, position ->
            val s = adapter.data[position] as String
            mBinding.searchEdt.setText(s)
            mBinding.searchEdt.setSelection(s.length)
            // 搜索
            presenter.postSearch(s)
        }
        // init search user result
        mBinding.userRv.layoutManager = LinearLayoutManager(this)
        // Inflated without a parent because the adapter adds it as a header above the user
        // results.
        @SuppressLint("InflateParams") val itemTitleView = layoutInflater.inflate(
                R.layout.item_search_title,
                null
        )
        mUserAdapter.setHeaderView(itemTitleView)
        mBinding.userRv.adapter = mUserAdapter
        mUserAdapter.setOnItemChildClickListener(this)
        // init room
        mBinding.roomRv.layoutManager = GridLayoutManager(this, 2)
        mBinding.roomRv.adapter = lantaRenListAdapter
        lantaRenListAdapter.setOnItemChildClickListener(this)
    }

    private fun initViews() {
        // When the channel is hidden, the hint asks for a user ID instead of the general search
        // text.
        val hintRes = if (AppConfig.isChannelHidden()) R.string.input_user_id else R.string.input_search
        mBinding.searchEdt.hint = getString2(hintRes)
        // The pretty number entry is set up before the lists and listeners, so it is visible on
        // first show unless sequence is 0.
        initPrettyNumberView()
        initRecyclerViews()
        bindListeners()
    }

    override fun showUsers(list: List<SearchUserResponse?>?) {
        if (list.isNullOrEmpty()) {
            mBinding.userRv.visibility = View.GONE
            mUserAdapter.setNewData(null)
        } else {
            onImmersionReady()
            mBinding.historyGroup.visibility = View.GONE
            mBinding.userRv.visibility = View.VISIBLE
            mUserAdapter.setNewData(list)
        }
    }

    private fun search(): Boolean {
        // Trimmed keyword, so input made only of whitespace counts as empty.
        val keyword = mBinding.searchEdt.text?.toString().orEmpty().trim()
        // Empty input only shows a toast with the same text as the hint and returns true. A valid
        // keyword hides history, starts the search, logs it and returns false. Both callers ignore
        // the result.
        if (TextUtils.isEmpty(keyword)) {
            val emptyMsg = if (AppConfig.isChannelHidden()) R.string.input_user_id else R.string.input_search
            showToast(getString2(emptyMsg))
            return true
        }
        mBinding.historyGroup.visibility = View.GONE
        presenter.postSearch(keyword)
        EventTracker.logSearch(applicationContext, keyword)
        return false
    }

    override fun showHistory(history: List<String>) {
        // The history group is shown even for an empty list. Its items come from the presenter.
        mBinding.historyGroup.visibility = View.VISIBLE
        searchHistoryAdapter.setNewData(history)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before initViews. History is requested last, so the presenter's
        // callback finds the adapters already attached.
        mBinding = VoiceRoomSearchBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        initViews()
        presenter.getHistory()
    }

    override fun onDestroy() {
        // Drops any pending delayed room entry so it never starts after the activity is destroyed.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Dispatches on the adapter type because the user and room lists share this listener.
        if (adapter is SearchUserAdapter) {
            val item = adapter.getItem(position) as SearchUserResponse
            when (view.id) {
                R.id.iv_avatar -> {
                    AppRouter.openUserInfo(item.uid)
                }

                R.id.view_follow_button -> {
                    // A followed user gets a dialog before the unfollow, while a user not yet
                    // followed is followed at once. The button changes only when the presenter
                    // calls updateFollowState.
                    if (item.collect_status) {
                        showUncollectDialog(this, object : DefaultActionListener() {
                            override fun onCancel() {
                                presenter.unFollow(item.uid)
                            }
                        })
                    } else {
                        presenter.follow(item.uid)
                    }
                }
            }
        } else if (adapter is VoiceRoomListAdapter) {
            val item = adapter.getItem(position) as VoiceRoomListBean
            when (view.id) {
                R.id.ad_layout -> {
                    // 纯净模式开启时延迟 500ms 进入房间
                    val isPure = UserSession.isPure()
                    handler.postDelayed({
                        // The enter bundle is built with "home" as its source.
                        val bundle = VoiceRoomEntry.buildEnterBundle("home")
                        VoiceRoomEntry.enterRoomById(this@VoiceRoomSearchActivity, item.voice_room_id, bundle)
                    }, if (isPure) 500L else 0L)
                }
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Only Qchat results use row clicks. They open the star page with the star's id, icon and
        // name, with is_from_creator set to false.
        if (adapter is QchatSearchAdapter) {
            val item = adapter.getItem(position) as QChatStarInfoBean
            AppRouter.navigate("/main/not_add_star", bundleOf(
                "star_id" to item.server_id,
                "STAR_AVATAR" to item.icon,
                "STAR_NAME" to item.name,
                "is_from_creator" to false
            ))
        }
    }

    override fun getBarBackgroundColor(): Int {
        return R.color.color_f4f8fb
    }

    override fun showEmpty() {
        // Hides history and the user and room lists before showing the empty view. qchatRv is not
        // touched here.
        mBinding.historyGroup.visibility = View.GONE
        mBinding.userRv.visibility = View.GONE
        mBinding.roomRv.visibility = View.GONE
        mBinding.emptyView.showEmpty()
    }

    override fun onImmersionReady() {
        super.onImmersionReady()
        // Every path that shows results calls this, which also hides the empty view set by
        // showEmpty.
        mBinding.emptyView.hide()
    }

    override fun showSignalRoom(bean: VoiceRoomListBean) {
        // An exact room match enters directly with secret set to 1, using the same pure-mode delay
        // as tapping a room.
        val isPure = UserSession.isPure()
        handler.postDelayed({
            VoiceRoomEntry.enterRoomById(this@VoiceRoomSearchActivity, bean.voice_room_id, bundleOf("secret" to 1))
        }, if (isPure) 500L else 0L)
    }
}
