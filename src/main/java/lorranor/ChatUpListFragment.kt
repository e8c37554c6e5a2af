/*
 * Shows a paged list of chat-up users under a header holding counts and a chat-up line, driven by
 * ChatUpPresenter, which reports back through the ChatUpView callbacks. Page 1 asks for tab info,
 * which showTabHome uses to fill the header and the first rows. Later pages send lastTimestamp and
 * are answered by showTabList, which moves the cursor on for the next page. Header buttons create
 * a line through an input dialog, fetch a random line, or verify, and verifying is gated by
 * jallaLixCount. While the view exists, sent-message events mark matching rows as matched.
 */
package lorranor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.analytics.EventTracker
import app.autoclear.AutoClearValues
import app.jallalix.ChatUpView
import app.deeplink.AppRouter
import widget.EmptyView2
import app.input.dialog.InputDialog
import app.notice.filter.UserSession
import app.util.JsonBuilder
import jallalix.ChatUpPresenter
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.ChatUpTabHomeBean
import cn.lannenia.peanut.bean.ChatUpTabListBean
import cn.lannenia.peanut.bean.CreateChatUpContentBean
import cn.lannenia.peanut.bean.CreateChatUpContentBody
import cn.lannenia.peanut.bean.RandomChatUpContentBean
import cn.lannenia.peanut.bean.VerifyChatUpBean
import cn.lannenia.peanut.databinding.FragmentChatUpListBinding
import cn.lannenia.peanut.module.message.jallalix.adapter.ChatUpListAdapter
import cn.lannenia.peanut.view.EmptyStateView
import event.ChatMessageSentEvent
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lannenia.base.fragment.PresenterRecyclerFragment
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ui2.LogUtil
import ui2.createListDecoration
import ui2.showFragmentMessage

/**
 * The generic arguments give the base recycler fragment its presenter, view contract, row bean and
 * view holder; the class also handles clicks on the three header buttons.
 */
class ChatUpListFragment : PresenterRecyclerFragment<ChatUpPresenter, ChatUpView, ChatUpTabListBean, BaseViewHolder>(), ChatUpView, View.OnClickListener {

    /**
     * The binding is built from layoutInflater through AutoClearValues on first access, not from
     * the inflater passed to onCreateView.
     */
    private val mBinding: FragmentChatUpListBinding by AutoClearValues.create { FragmentChatUpListBinding.inflate(layoutInflater) }

    /**
     * 最后一页的时间戳
     */
    private var lastTimestamp = 0L

    /**
     * Remaining chat-up count, set from tab info and from each verify result; zero or less blocks
     * the verify request.
     */
    private var jallaLixCount = 0

    /**
     * User count from the last tab info, reused when a verify result redraws the description.
     */
    private var userCount = 0

    override fun showTabList(bean: BasePageBean<ChatUpTabListBean>?, isRefresh: Boolean) {
        // A null page is ignored entirely, so lastTimestamp and the list stay as they were.
        if (null == bean) return
        lastTimestamp = bean.timestamp.toLong()
        // has_next from the page tells the base class whether another page can be loaded.
        onDataSuccess(bean.content, isRefresh, bean.has_next)
    }

    fun showJallaLixInfo(bean: ChatUpTabHomeBean) {
        mBinding.contentLayout.visibility = View.VISIBLE
        // Both counts are kept for later: jallaLixCount gates the chat-up button, and userCount
        // fills the description again after a verify.
        jallaLixCount = bean.count
        userCount = bean.user_count
        mBinding.descText.text = getString(R.string.txt_chat_up_desc, bean.count, bean.user_count)
        mBinding.contentText.text = bean.content
    }

    override fun showTabHome(bean: ChatUpTabHomeBean?, isRefresh: Boolean) {
        if (null == bean) return
        showJallaLixInfo(bean)
        // With no list in the response the cursor falls back to 0, and onDataSuccess gets null
        // content with has_next false.
        lastTimestamp = bean.list?.timestamp ?: 0L
        onDataSuccess(bean.list?.content, isRefresh, bean.list?.has_next ?: false)
    }

    override fun showErrorMessage(message: String?) {
        // A null message falls back to the generic server error text, and the load is then closed
        // as failed.
        showFragmentMessage(this, message ?: getString(R.string.server_error))
        onDataFail()
    }

    override fun showCreateResult(bean: CreateChatUpContentBean?) {
        bean ?: return
        showFragmentMessage(this, getString(R.string.txt_create_success))
        // The newly created line replaces the header's chat-up text.
        mBinding.contentText.text = bean.content
        EventTracker.logClick(mContext, -6111L, 25)
    }

    override fun clearContent() {
        // Closes the pending load as failed before asking the user to check the network.
        onDataFail()
        showFragmentMessage(this, getString(R.string.check_net))
    }

    override fun showRandomContent(bean: RandomChatUpContentBean?) {
        bean ?: return
        // A random bean with null content clears the header text to an empty string.
        mBinding.contentText.text = bean.content ?: ""
        EventTracker.logClick(mContext, -6112L, 25)
    }

    override fun showVerifyResult(bean: VerifyChatUpBean?) {
        bean ?: return
        showFragmentMessage(this, getString(R.string.txt_chat_up_success_hint))
        jallaLixCount = bean.count
        // Only count comes from the verify result; the second placeholder reuses the stored
        // userCount, so count 3 with a stored 40 formats as (3, 40).
        mBinding.descText.text = getString(R.string.txt_chat_up_desc, bean.count, userCount)
        EventTracker.logClick(mContext, -6113L, 25)
    }

    override fun showTipMessage(message: String?) {
        // Same fallback as showErrorMessage, and it also closes the load as failed.
        showFragmentMessage(this, message ?: getString(R.string.server_error))
        onDataFail()
    }

    override fun showCreateError(message: String?) {
        // Unlike the two handlers around it, a create error leaves the list's load state
        // untouched.
        showFragmentMessage(this, message ?: getString(R.string.server_error))
    }

    override fun getAdapter(): BaseQuickAdapter<ChatUpTabListBean, BaseViewHolder> {
        return ChatUpListAdapter()
    }

    override fun getEmptyView(): EmptyView2 {
        return EmptyStateView.createEmptyView(requireContext(), R.string.txt_no_chat_up_user, R.drawable.default_img_no_people_dark)
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration {
        return createListDecoration(requireContext(), 30, false)
    }

    override fun getPresenterClass(): Class<ChatUpPresenter> {
        return ChatUpPresenter::class.java
    }

    override fun getViewClass(): Class<ChatUpView> {
        return ChatUpView::class.java
    }

    override fun loadData(isRefresh: Boolean, page: Int, isCache: Boolean) {
        // When UserSession.isPure() is true, no request is sent and the load is closed through
        // onDataFail.
        if (UserSession.isPure()) {
            onDataFail()
            return
        }
        // 第一页同时加载头部信息
        if (page == 1) {
            mPresenter.getJallaLixTabInfo(UserSession.getUid2(), isRefresh)
        } else {
            // Pages after the first depend on lastTimestamp, set by showTabHome and showTabList.
            mPresenter.getJallaLixList(UserSession.getUid2(), page, lastTimestamp, isRefresh)
        }
    }

    fun showCreateDialog() {
        InputDialog.show(getString(R.string.txt_create_chat_up), getString(R.string.txt_create_chat_up_hint), 100, childFragmentManager, object : InputDialog.InputListener {
            override fun onConfirm(content: String) {
                // Confirmed dialog text is wrapped in CreateChatUpContentBody and posted for the
                // current user.
                mPresenter.postCreateJallaLixContent(UserSession.getUid2(), CreateChatUpContentBody(content))
            }
        })
    }


    /** A message went out in the chat with uid (SingleChatExActivity): that user's row shows it was chatted. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onJallaLixEvent(event: ChatMessageSentEvent?) {
        event ?: return
        var indexOf = -1
        // A null adapter stops the handler; each row whose uid equals the event's uid gets
        // match_status 1, and indexOf ends at the last such row.
        for ((index, bean) in (mAdapter ?: return).data.withIndex()) {
            if (bean.uid == event.uid) {
                bean.match_status = 1
                indexOf = index
            }
        }
        // 执行刷新
        if (indexOf > -1) {
            // Only that one position is redrawn: matches at rows 2 and 5 update both beans but
            // refresh only row 5.
            notifyItemChanged(indexOf)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.new_create_tv -> {
                //  创建新的话
                showCreateDialog()
            }
            R.id.random_tv -> {
                // 随机获取一条话
                mPresenter.postRandomJallaLixContent(UserSession.getUid2())
            }
            R.id.chat_up_but_tv -> {
                // With a count of 0 or below, the user sees the verify hint and no request is
                // made.
                if (jallaLixCount <= 0) {
                    showFragmentMessage(this@ChatUpListFragment, getString(R.string.txt_verify_chat_up_hint))
                    return
                }
                mPresenter.postVerifyJallaLix(UserSession.getUid2())
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Ignores inflater and container and returns the root of the lazily built binding.
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregisters what onViewCreated registered, so sent-message events stop reaching the rows
        // once the view is gone.
        LogUtil.logger.unregister(this)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemChildClick(adapter, view, position)
        // Base handling runs first; a null adapter then ends the method.
        adapter ?: return
        when (adapter) {
            is ChatUpListAdapter -> {
                val item = adapter.getItem(position)
                when (view?.id) {
                    R.id.iv_avatar -> {
                        // A missing item opens user info with uid 0.
                        AppRouter.openUserInfo(item?.uid ?: 0)
                    }
                    R.id.chat_up_but_tv -> {
                        // Opens the chat with the row's nick name, avatar, accid and uid; null
                        // fields are passed through, and a null uid becomes 0.
                        AppRouter.openChat(true, false,
                                true,
                                item?.nick_name,
                                item?.avatar, item?.accid, item?.uid ?: 0,
                                false, 1)
                        // The click log carries the row's uid as JSON under host_uid.
                        EventTracker.logClick(mContext, -6114L, 25,
                                JsonBuilder.create().put("host_uid", item?.uid).json.toString())
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loading starts before the header listeners and the event subscription are set up.
        startLoadData()
        mBinding.newCreateTv.setOnClickListener(this)
        mBinding.randomTv.setOnClickListener(this)
        mBinding.jallaLixButTv.setOnClickListener(this)
        // Registration lets onJallaLixEvent mark rows as matched while the view exists.
        LogUtil.logger.register(this)
        EventTracker.logView(mContext, -6111L, 25)
        EventTracker.logView(mContext, -6112L, 25)
        EventTracker.logView(mContext, -6113L, 25)
    }

}
