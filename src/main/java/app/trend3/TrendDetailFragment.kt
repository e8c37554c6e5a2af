/*
 * Shows one trend post with its comment thread as a paged list. The post header sits at adapter
 * position 0, followed by top-level comments or an Int 0 placeholder when there are none.
 * showTrendDetail builds the first page. showComments appends later comment pages and reply pages,
 * then rebuilds the whole list from the held `comments`, which mirror adapter positions 1 onward.
 * Taps open comment dialogs, navigation, praise requests or voice playback. Praise results return
 * as TrendPraiseEvent over EventBus, with the fragment registered between onViewCreated and
 * onDestroyView, and VoiceCallback pushes playback state into the header through partial item
 * refreshes.
 */
package app.trend3

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.analytics.EventTracker
import app.deeplink.AppRouter
import app.notice.filter.UserSession
import app.trend.presenter.TrendDetailPresenter
import app.ui.binding.TrendDetailFragmentBinding
import app.lantaren.dialog.CommentDialog
import cn.ixririo.dbeat.R
import cn.lannenia.im.bean.keep.BaseUser
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.CommentsBean
import cn.lannenia.peanut.bean.ContentBean
import cn.lannenia.peanut.bean.TrendCommentBean
import cn.lannenia.peanut.bean.TrendDetailBean
import cn.lannenia.peanut.bean.TrendPraiseBody
import cn.lannenia.peanut.dialog.BottomDialog
import cn.lannenia.peanut.module.trend.adapter.TrendChildCommentAdapter
import cn.lannenia.peanut.module.trend.adapter.TrendDetailAdapter
import cn.lannenia.peanut.module.lantaren.VoiceRoomEntry
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import com.lannenia.base.fragment.PresenterRecyclerFragment
import event.CommentCountEvent
import event.TrendPraiseEvent
import bundles.ChatBundles
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import trend.view.TrendDetailView
import ui2.MediaPlayerManager
import ui2.PlayerEventAdapter
import ui2.showFragmentMessage

class TrendDetailFragment : PresenterRecyclerFragment<TrendDetailPresenter, TrendDetailView, Any, DefaultViewHolder>(), TrendDetailView, View.OnClickListener {

    /**
     * Inflated on first access of `binding`, so onCreateView creates it and later calls reuse the
     * same instance.
     */
    private val bindingLazy = lazy { TrendDetailFragmentBinding.inflate(layoutInflater) }
    private val binding get() = bindingLazy.value
    /**
     * Typed reference to the adapter made in getAdapter, so handlers can use TrendDetailAdapter
     * members directly.
     */
    private var adapter: TrendDetailAdapter? = null
    /**
     * Top-level comments shown in the list; comments[i] sits at adapter position i + 1 because the
     * post header takes position 0.
     */
    private var comments: MutableList<CommentsBean>? = null
    /**
     * Paging cursor for top-level comments: the create_time of the last comment held, sent with
     * every page after the first.
     */
    private var lastCommentCreateTime: Long = 0
    /**
     * Whether the server reported more top-level comments after the last page held.
     */
    private var hasMoreComments = false
    /**
     * Cursor for reply pages: the create_time of the last reply loaded. It is reset when a
     * different comment's replies are requested or the detail reloads.
     */
    private var childCommentCursor: Long = 0
    private var isRefresh = false
    /**
     * Reused buffer handed to onDataSuccess: the post bean first, then comments or the Int 0
     * placeholder.
     */
    private val dataList = ArrayList<Any>()
    /**
     * An empty bean until the detail loads; while its content or author is null, the comment add
     * and delete handlers take their fallback branches.
     */
    private var trendDetail = TrendDetailBean()
    /**
     * praise_status captured when the praise request is sent, and read back in onCommentSent; it
     * stays -1 until the first request.
     */
    private var praiseStatus = -1
    /**
     * Page number for reply loading, advanced only while the server reports more replies.
     */
    private var pageIndex = 1
    /**
     * Adapter position of the comment whose replies were last requested; used to tell whether
     * reply paging must restart.
     */
    private var replyLoadPosition = -1
    private var trendId: Long = 0

    /**
     * Inserts a newly posted top-level comment at the top of the thread, just under the header. It
     * also bumps the post's comment count and announces the change.
     */
    private fun onCommentAdded(bean: CommentsBean) {
        EventTracker.logClick(mContext, -300L, 20)
        try {
            val currentAdapter = adapter ?: return
            val detail = trendDetail.content
            // Only once the detail has loaded; otherwise the bean is simply put at the top of the
            // adapter.
            if (detail != null && trendDetail.author != null) {
                detail.comments_count++
                if (currentAdapter.data.contains(0)) {
                    currentAdapter.data.removeAt(1)
                }
                // The newest comment takes the new total as its number. For example, a count of 8
                // becomes 9, and this comment shows 9.
                bean.commentNumber = detail.comments_count
                val commentList = comments ?: ArrayList<CommentsBean>().also { comments = it }
                // Kept in step with the adapter so that comments[i] still matches adapter position
                // i + 1.
                commentList.add(0, bean)
                currentAdapter.addData(1, bean)
                // The payload limits the header refresh to its comment counter; the rows at
                // positions 1 and 2 are redrawn because their neighbours changed.
                currentAdapter.notifyItemChanged(0, "NOTIFY_COMMENT")
                currentAdapter.notifyItemChanged(1)
                if (currentAdapter.data.size > 2) {
                    currentAdapter.notifyItemChanged(2)
                }
                // true marks an added comment for other screens listening for CommentCountEvent.
                EventBus.getDefault().post(CommentCountEvent(detail.post_id, true))
            } else {
                currentAdapter.addData(0, bean)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Adds a reply made from the dialog to the reply preview of the top-level comment at this
     * adapter position, then redraws that row.
     */
    private fun addChildComment(item: Any?, adapter: BaseQuickAdapter<*, *>, position: Int, bean: CommentsBean) {
        // The reply list holds TrendCommentBean, so the posted CommentsBean is copied field by
        // field.
        val childCommentBean = TrendCommentBean(bean.content, bean.create_time, bean.id, bean.author, bean.reply_user, bean.reply_count)

        //评论主体
        (item as CommentsBean).apply {
            childCommentList?.apply {
                add(0, childCommentBean)
            } ?: kotlin.run {
                // The first reply for a comment creates the list instead of adding to null.
                childCommentList = ArrayList<TrendCommentBean>().apply { add(childCommentBean) }
            }
            reply_count++
        }
        adapter.notifyItemChanged(position)
    }

    /**
     * Prepends a reply-to-a-reply into the nested reply adapter's data and redraws all of that
     * nested list.
     */
    private fun addReplyToChild(adapter: BaseQuickAdapter<*, *>, bean: CommentsBean) {
        val childCommentBean = TrendCommentBean(bean.content, bean.create_time, bean.id, bean.author, bean.reply_user, bean.reply_count)

        //回复的回复
        (adapter as TrendChildCommentAdapter).data.apply {
            add(0, childCommentBean)
        }.also {
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Asks the presenter to delete the comment; the adapter position is passed along so
     * onCommentDeleted can remove the same row.
     */
    private fun deleteComment(comment: CommentsBean, position: Int, view: View?) {
        mPresenter.deleteTrendComment(comment.id, position)
    }

    /**
     * Falls back to the generic server error text when the message is null.
     */
    override fun showToast4(message: String?) {
        showFragmentMessage(this, message ?: getString(R.string.server_error))
    }

    /**
     * Opens the dialog for a new top-level comment: reply target ids are 0 and the nickname is
     * empty. A posted comment goes to onCommentAdded.
     */
    private fun showCommentDialog() {
        CommentDialog.newInstance(childFragmentManager, trendId, 0, 0, "") { bean ->
            onCommentAdded(bean)
        }
    }

    /**
     * Puts the screen into its load-failure state. A deleted post shows the deleted art without a
     * retry button; any other failure shows the network art with retry.
     */
    override fun updateLikeState(message: String?, isDeleted: Boolean) {
        showFragmentMessage(this, message ?: getString(R.string.server_error))
        binding.loadView.stopLoading()
        onDataFail()
        val emptyView = binding.emptyView
        if (isDeleted) {
            emptyView.setEmptyIcon(R.drawable.default_img_no_people_dark)
            emptyView.setEmptyText(getString(R.string.trend_delete_hint))
            emptyView.setButtonVisibility(false)
        } else {
            emptyView.setEmptyIcon(R.drawable.default_img_no_wifi)
            emptyView.setEmptyText(getString(R.string.check_net))
            emptyView.setButtonVisibility(true)
        }
        emptyView.showEmpty()
    }

    /**
     * Removes a deleted comment from the adapter data and from `comments`. It then renumbers the
     * remaining comments and announces the lower count.
     */
    override fun onCommentDeleted(item: Any?, position: Int) {
        val detail = trendDetail.content
        if (detail != null && trendDetail.author != null) {
            adapter!!.data.removeAt(position)
            // position - 1 turns the adapter position into a `comments` index. For example,
            // deleting adapter row 3 removes comments[2].
            comments!!.removeAt(position - 1)
            detail.comments_count--

            val currentData = data!!
            // Only the header is left, so the placeholder goes back in to keep the empty-thread
            // row.
            if (currentData.size == 1) {
                // 0 is the placeholder item shown when there are no comments
                currentData.add(0)
            } else {
                // Numbers run down from the new total. For example, a count of 5 gives 5, 4, 3, 2,
                // 1 in list order.
                for ((index, bean) in comments!!.withIndex()) {
                    bean.commentNumber = detail.comments_count - index
                }
            }
            notifyChanged()
            showFragmentMessage(this, getString(R.string.text_delete_success))
            EventBus.getDefault().post(CommentCountEvent(detail.post_id, false))
            return
        }
        showFragmentMessage(this, getString(R.string.server_error))
    }

    /**
     * Page 1 reloads the whole detail, and with it the first comments. Later pages fetch only
     * top-level comments, 20 at a time, after lastCommentCreateTime.
     */
    override fun loadData(isRefresh: Boolean, nextPage: Int, isLoadMore: Boolean) {
        this.isRefresh = isRefresh
        if (nextPage == 1) {
            loadTrendDetail(trendId, isRefresh, nextPage)
        } else {
            // The second argument selects top-level comments (0), unlike the reply load in
            // onItemChildClick, which passes 1. The last argument is the adapter position, which
            // is unused for this kind of load.
            mPresenter.getViewGroupAndChildCommentList(trendId, 0, nextPage, 20, lastCommentCreateTime, 0)
        }
    }

    override fun onClick(view: View?) {
        val id = view?.id
        // The bottom comment bar and the comment text both open the new-comment dialog.
        if (id == R.id.tv_comment || id == R.id.comment_ll) {
            showCommentDialog()
        }
    }

    /**
     * Rebuilds the list from a freshly loaded post. A null bean leaves the list in its failed
     * state and shows the empty view.
     */
    override fun showTrendDetail(trendDetailBean: TrendDetailBean?, isRefresh: Boolean, nextPage: Int) {
        binding.loadView.stopLoading()
        trendDetailBean?.let { bean ->
            binding.emptyView.hide()
            binding.commentLl.visibility = View.VISIBLE
            trendDetail = bean
            dataList.clear()
            // The post header is added only for the first page.
            if (nextPage == 1) {
                dataList.add(bean)
                binding.tvComment.visibility = View.VISIBLE
            }
            val detail = bean.content
            if (detail?.comments != null) {
                val commentList = detail.comments!!
                if (commentList.size > 0) {
                    // The last comment's create_time becomes the cursor for the next top-level
                    // page.
                    lastCommentCreateTime = commentList[commentList.size - 1].create_time
                    comments = commentList
                    // Comments are numbered from the post's total downward. For example, a total
                    // of 12 with three comments loaded gives 12, 11 and 10.
                    for ((index, bean) in commentList.withIndex()) {
                        bean.commentNumber = detail.comments_count - index
                    }
                    dataList.addAll(commentList)
                } else {
                    // An empty or missing comment list still gets one row: the Int 0 placeholder
                    // rendered by the adapter.
                    dataList.add(0)
                }
            } else {
                dataList.add(0)
            }
            hasMoreComments = detail?.has_next ?: false
            onDataSuccess(dataList, isRefresh, hasMoreComments)
            // A fresh detail restarts reply paging for every comment.
            pageIndex = 1
            childCommentCursor = 0
        } ?: kotlin.run {
            onDataFail()
            binding.emptyView.showEmpty()
        }
    }

    /**
     * Runs when a praise request succeeds. praiseStatus holds the state before the toggle, so 0
     * means a praise was just added. The posted event also reaches this fragment's own onEvent,
     * which updates the header.
     */
    override fun onCommentSent(item: Any?) {
        if (praiseStatus == 0) {
            showFragmentMessage(this, getString(R.string.praise_success_hint))
        }
        EventBus.getDefault().post(TrendPraiseEvent(trendId, praiseStatus))
    }

    override fun getAdapter(): BaseQuickAdapter<Any, DefaultViewHolder> {
        // The base class shows this adapter; the same instance is kept in `adapter`.
        return TrendDetailAdapter(ArrayList()).also {
            adapter = it
        }
    }

    override fun getPresenterClass(): Class<TrendDetailPresenter> {
        return TrendDetailPresenter::class.java
    }

    override fun getViewClass(): Class<TrendDetailView> {
        return TrendDetailView::class.java
    }

    override fun showCommentError(message: String?) {
        showFragmentMessage(this, message ?: getString(R.string.server_error))
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        arguments?.let {
            // trend_id is the only argument read; if it is missing, getLong returns 0.
            trendId = it.getLong("trend_id")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops any voice still playing for this post and ends the event registration made in
        // onViewCreated.
        MediaPlayerManager.stop()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: TrendPraiseEvent?) {
        if (event == null) return
        val detail = trendDetail.content ?: return
        if (trendId != event.postId) return
        try {
            // event.praiseStatus is the state before the toggle: 1 means the praise was withdrawn, 0
            // means it was added.
            detail.praise_status = if (event.praiseStatus == 1) 0 else 1
            detail.praise_count = if (event.praiseStatus == 1) detail.praise_count - 1 else detail.praise_count + 1
            detail.praises?.apply {
                if (event.praiseStatus == 1) {
                    // Finds the current user's avatar among the praise avatars; if none matches,
                    // remove is called with an empty string.
                    var currentUserAvatar = ""
                    forEach {
                        if (UserSession.getAvatar() == it) {
                            currentUserAvatar = it
                        }
                    }
                    detail.praises?.remove(currentUserAvatar)
                } else {
                    // A new praise puts the user's avatar first in the avatar strip.
                    add(0, UserSession.getAvatar() ?: "")
                }
            } ?: kotlin.run {
                if (event.praiseStatus == 0) {
                    ArrayList<String>().let {
                        it.add(0, UserSession.getAvatar() ?: "")
                        detail.praises = it
                    }
                }
            }
            // Keeps the count from going below zero if the stored count was already 0 when a
            // praise was withdrawn.
            if (detail.praise_count < 0) detail.praise_count = 0
            // The payload limits the header refresh to its praise area.
            notifyItemChanged(0, "NOTIFY_PRAISE")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Handles taps on child views. Rows of the main adapter are either the post header
     * (TrendDetailBean) or a top-level comment (CommentsBean). Rows of the nested
     * TrendChildCommentAdapter are replies.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemChildClick(adapter, view, position)
        if (adapter == null) return
        val id = view?.id
        if (adapter is TrendDetailAdapter) {
            val item = adapter.getItem(position)
            if (item is TrendDetailBean) {
                if (id == R.id.ll_avatar || id == R.id.praise_avatar_tv) {
                    val trendDetailBean = item.content ?: return
                    AppRouter.navigate("/trend/praise_user_list", Bundle().apply {
                        putLong("trend_id", trendDetailBean.post_id)
                    })
                } else if (id == R.id.voice_play_iv || id == R.id.voice_cl) {
                    val itemContent = item.content
                    // Playback starts only when the post has a voice with a non-empty URL.
                    if (itemContent?.voice != null && !itemContent.voice?.voice_url.isNullOrEmpty()) {
                        playVoice(itemContent, adapter, position)
                    }
                } else if (id == R.id.voice_follow_iv) {
                    val author = item.author
                    // A room id of 0 or less means the author has no voice room to enter.
                    if (author != null && author.voice_room_id > 0) {
                        VoiceRoomEntry.enterRoomById(
                            requireActivity(),
                            author.voice_room_id,
                            VoiceRoomEntry.buildEnterBundle("trend", followUser = BaseUser(UserSession.getAvatar() ?: "", UserSession.getUid2(), UserSession.getNickName()!!)),
                        ) { }
                    }
                } else if (id == R.id.profile_comment_count_tv) {
                    // Reuses the comment bar's click path to open the new-comment dialog.
                    binding.tvComment.performClick()
                } else if (id == R.id.profile_tv_praise_count) {
                    val trendPraiseBody = TrendPraiseBody()
                    // The current praise_status is sent as opt and saved so that onCommentSent can
                    // tell whether the praise was added.
                    praiseStatus = item.content!!.praise_status
                    trendPraiseBody.opt = praiseStatus
                    trendPraiseBody.post_id = trendId
                    mPresenter.postPostsPraise(trendPraiseBody)
                } else if (id == R.id.hello_lottie_view) {
                    val author = item.author
                    if (author != null && author.uid > 0) {
                        AppRouter.openSingleChat(author.nick_name, author.avatar, "" + author.uid, author.uid)
                    }
                } else if (id == R.id.avatar_view || id == R.id.cs_user) {
                    val author = item.author
                    if (author != null) {
                        AppRouter.navigate("/me/info", ChatBundles.buildUidBundle(author.uid))
                    }
                }
            }
            if (item is CommentsBean) {
                if (id == R.id.cs_root || id == R.id.tv_reply || id == R.id.tv_content) {
                    val uid = item.author?.uid ?: 0L
                    val nickName = item.author?.nick_name ?: ""
                    // Replying to a comment targets its id and author; the reply is previewed
                    // under that comment through addChildComment.
                    CommentDialog.newInstance(childFragmentManager, trendId, item.id, uid, nickName) { bean ->
                        addChildComment(item, adapter, position, bean)
                    }
                } else if (id == R.id.iv_avatar) {
                    val author = item.author
                    if (author != null && author.uid > 0) {
                        AppRouter.navigate("/me/info", ChatBundles.buildUidBundle(author.uid))
                    }
                } else if (id == R.id.tv_load_more) {
                    // A tap on a different comment restarts reply paging from page 1 with no
                    // cursor.
                    if (replyLoadPosition != position) {
                        pageIndex = 1
                        childCommentCursor = 0
                    }

                    // Requests at most 3 replies per page. For example, reply_count 2 asks for 2
                    // and reply_count 7 asks for 3. The position lets showComments find the parent
                    // comment.
                    mPresenter.getViewGroupAndChildCommentList(item.id, 1, pageIndex, if (item.reply_count <= 3) item.reply_count else 3, childCommentCursor, position)
                    replyLoadPosition = position
                }
            }
        } else if (adapter is TrendChildCommentAdapter) {
            val item = adapter.getItem(position)
            if (item != null) {
                if (id == R.id.cs_root || id == R.id.tv_reply) {
                    val uid = item.author?.uid ?: 0L
                    val nickName = item.author?.nick_name ?: ""
                    val commentId = item.id
                    // Replying to a reply targets that reply's id and author and adds the result
                    // to the nested list.
                    CommentDialog.newInstance(childFragmentManager, trendId, commentId, uid, nickName) { bean ->
                        addReplyToChild(adapter, bean)
                    }
                }
            }
        }
    }

    /**
     * Long-pressing one's own comment offers deletion; returning true consumes the event only when
     * the dialog is shown. Other users' comments get a hint instead.
     */
    override fun onItemChildLongClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int): Boolean {
        val item = getItem(position)
        val id = view?.id
        if (item is CommentsBean) {
            if (id == R.id.cs_root || id == R.id.tv_content) {
                val author = item.author
                if (author != null) {
                    if (UserSession.getUid2() == author.uid) {
                        val bottomDialog = BottomDialog(mContext)
                        bottomDialog.addItemWithStyle(getString(R.string.text_delete_comment), null, { clickedView ->
                            deleteComment(item, position, clickedView)
                        }, 0)
                        bottomDialog.show()
                        return true
                    } else {
                        showFragmentMessage(this, getString(R.string.text_cannot_delete_hint))
                    }
                }
            }
        }
        return false
    }

    /**
     * Wires the comment bar, shows the loading spinner, requests the first detail page, then
     * registers for praise events.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            commentLl.setOnClickListener(this@TrendDetailFragment)
            tvComment.setOnClickListener(this@TrendDetailFragment)
            loadView.startLoading()
        }
        loadTrendDetail(trendId, false, 1)
        EventBus.getDefault().register(this)
    }

    /**
     * Merges a page from the presenter. Operator 1 is a page of replies for the comment at
     * `position`; any other value is a page of top-level comments. The whole list is then rebuilt.
     */
    override fun showComments(commentBean: BasePageBean<TrendCommentBean>?, operator: Int, position: Int) {
        commentBean ?: return
        comments?.apply {
            // Nothing is merged until a first page of comments is held, or when the new page is
            // empty.
            if (!isEmpty()) {
                val content = commentBean.content
                if (content != null && !content.isEmpty()) {
                    var hasNext = hasMoreComments
                    if (operator == 1) {
                        //获取的是评论下回复列表
                        (get(position - 1) as CommentsBean).apply {
                            val commentList = childCommentList
                            commentList?.addAll(content) ?: kotlin.run {
                                childCommentList = content
                            }
                        }
                        // The reply cursor and page advance only while more replies exist, so a
                        // later tap on the same comment repeats from the last position reached.
                        if (commentBean.has_next) {
                            childCommentCursor = content[content.size - 1].create_time
                            pageIndex++
                        }
                    } else {
                        //获取的是评论列表
                        val newContentsBeans = ArrayList<CommentsBean>()
                        // Top-level pages arrive as TrendCommentBean and are converted to
                        // CommentsBean, with ids and times widened to Long.
                        content.forEach { textsBean ->
                            newContentsBeans.add(CommentsBean(textsBean.author, textsBean.reply_user, textsBean.content, textsBean.create_time.toLong(), textsBean.id.toLong(), textsBean.reply_count, 0, null))
                        }
                        comments!!.addAll(newContentsBeans)
                        // After appending, the last held comment gives the cursor for the next
                        // page.
                        lastCommentCreateTime = get(size - 1).create_time
                        hasMoreComments = commentBean.has_next
                    }
                    val currentAdapter = adapter
                    if (currentAdapter!!.data.size > 0) {
                        // The adapter data is cleared before onDataSuccess receives the full list
                        // of header plus all comments.
                        currentAdapter.data.clear()
                    }
                    dataList.clear()
                    dataList.add(trendDetail)
                    dataList.addAll(comments!!)
                    // Reply loads pass the last known has_next for top-level comments. Comment-page
                    // loads pass the server's has_next.
                    onDataSuccess(dataList, isRefresh, when (operator == 0) {
                        true -> {
                            commentBean.has_next
                        }
                        false -> {
                            hasNext
                        }
                    })
                }
            }
        }
    }

    /**
     * The presenter reports back through showTrendDetail or updateLikeState.
     */
    private fun loadTrendDetail(trendId: Long, isRefresh: Boolean, nextPage: Int) {
        mPresenter.getTrendDetailList(trendId, isRefresh, nextPage)
    }

    /**
     * Toggles voice playback for the post. A tap while this post's URL is the one loaded in the
     * player stops it; any other tap starts playback with a VoiceCallback.
     */
    private fun playVoice(contentBean: ContentBean, adapter: BaseQuickAdapter<*, *>, position: Int) {
        // The position check guards the header cast when the tapped position is outside the base
        // adapter's data.
        if (position < mAdapter.data.size) {
            val trendDetailBeanItem = mAdapter.data[position] as TrendDetailBean
            val voice = contentBean.voice
            if (TextUtils.equals(voice?.voice_url, MediaPlayerManager.url)) {
                MediaPlayerManager.stop()
                val contentVoice = (adapter.data[position] as TrendDetailBean).content?.voice
                contentVoice?.apply {
                    contentVoice.isPlay = contentVoice.isPlay
                    notifyItemChanged(position, "NOTIFY_TREND_VOICE")
                }
                return
            }
        }
        MediaPlayerManager.play(contentBean.voice?.voice_url, VoiceCallback(adapter))
    }

    companion object {
    }

    /**
     * Player callbacks that reflect playback into the post header. Each callback treats data[0] as
     * the TrendDetailBean and refreshes only position 0 with a payload.
     */
    inner class VoiceCallback(private val adapter: BaseQuickAdapter<*, *>) : PlayerEventAdapter() {

        override fun onCompletion() {
            super.onCompletion()
            setVoicePlaying(adapter, false)
        }

        override fun onPlayStart() {
            super.onPlayStart()
            // An empty list has no header to update.
            if (adapter.data.isNullOrEmpty()) return
            val detail = (adapter.data[0] as TrendDetailBean).content
            val contentVoice = detail?.voice
            contentVoice?.apply {
                isPlay = true
            }
            setVoicePlaying(adapter, true)
        }

        override fun onPlayStop() {
            super.onPlayStop()
            setVoicePlaying(adapter, false)
        }

        override fun onProgress(progress: Long, total: Long) {
            updateProgress(progress, total, adapter)
        }

        private fun updateProgress(progress: Long, total: Long, adapter: BaseQuickAdapter<*, *>) {
            // Skips ticks with an unknown total or a negative position.
            if (total <= 0 || progress < 0) return
            if (!adapter.data.isNullOrEmpty()) {
                // Shows the seconds remaining, rounded down. For example, total 65000 and progress
                // 20000 give 45.
                val durationSeconds = ((total - progress) / 1000).toInt()
                updateDurationText(adapter, durationSeconds)
            }
        }

        /**
         * Stores the remaining seconds on the header's voice and refreshes only its duration text.
         */
        private fun updateDurationText(adapter: BaseQuickAdapter<*, *>, durationSeconds: Int) {
            if (adapter.data.isNullOrEmpty()) return
            val detail = (adapter.data[0] as TrendDetailBean).content
            val contentVoice = detail?.voice
            contentVoice?.apply {
                currentDuration = durationSeconds
            }
            notifyItemChanged(0, "NOTIFY_HOME_CARD_AUDIO_DURATION_STATUS")
        }

        /**
         * Sets the header voice's isPlay flag and redraws its voice area; nothing happens when the
         * post has no content or no voice.
         */
        private fun setVoicePlaying(adapter: BaseQuickAdapter<*, *>, isPlay: Boolean) {
            if (adapter.data.isNullOrEmpty()) return
            val detail = (adapter.data[0] as TrendDetailBean).content ?: return
            detail.voice?.apply {
                this.isPlay = isPlay
                notifyItemChanged(0, "NOTIFY_TREND_VOICE")
            }
        }
    }
}
