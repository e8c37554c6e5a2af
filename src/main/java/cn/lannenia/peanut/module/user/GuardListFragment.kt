/*
 * Shows a paged list of guards for the uid on the host activity's intent. loadPage drives the
 * first load, pull-to-refresh (page 1) and load-more (the page after the last loaded one). A
 * successful page 1 fills the three-slot header from front_rank_list and replaces the list with
 * rank_list. Later pages only append rank_list. The repository is released when the fragment is
 * destroyed.
 */
package cn.lannenia.peanut.module.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.image.ImageLoaderHolder
import app.ui.binding.GuardListBinding
import app.ui.binding.GuardListHeaderBinding
import cn.lannenia.peanut.bean.GuardItemBean
import cn.lannenia.peanut.bean.GuardListWrapper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import com.lannenia.base.fragment.BaseFragment
import request.RequestCallback2
import room.guard.RoomGuardRepository
import ui2.defaultAvatarOptions
import ui2.goToUserHomePage

/**
 * The guards of a user (GuardListActivity, uid on the activity's intent): the first three in the header, the others
 * below them, page by page.
 */
class GuardListFragment : BaseFragment() {

    private lateinit var binding: GuardListBinding
    private lateinit var header: GuardListHeaderBinding
    private val repository = RoomGuardRepository()
    /**
     * The last page that loaded successfully. It changes only in onSuccess, so a failed load-more
     * asks for the same page again.
     */
    private var page = 1

    /**
     * Each row uses the platform's two-line layout, with the nick in text1 and the intimacy number
     * in text2.
     */
    private val adapter = object :
        BaseQuickAdapter<GuardItemBean, DefaultViewHolder>(android.R.layout.simple_list_item_2) {
        override fun convert(helper: DefaultViewHolder, item: GuardItemBean) {
            helper.setText(android.R.id.text1, item.nick)
            helper.setText(android.R.id.text2, item.intimacy.toString())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = GuardListBinding.inflate(inflater, container, false)
        // Inflated without a parent, because onViewCreated attaches it as the adapter's header
        // view.
        header = GuardListHeaderBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.backButton.setOnClickListener { activity?.finish() }
        binding.listRecyclerView.layoutManager = LinearLayoutManager(mContext)
        adapter.addHeaderView(header.root)
        adapter.setOnItemClickListener { _, _, position -> goToUserHomePage(adapter.data[position].uid) }
        binding.listRecyclerView.adapter = adapter
        // Refresh always restarts from page 1, while load-more asks for page + 1.
        binding.pullRefreshLayout.setOnRefreshListener { loadPage(1) }
        binding.pullRefreshLayout.setOnLoadMoreListener { loadPage(page + 1) }
        binding.loadingView.startLoading()
        loadPage(1)
    }

    private fun loadPage(next: Int) {
        // A detached activity or a missing "uid" extra both give uid 0.
        val uid = activity?.intent?.getLongExtra("uid", 0) ?: 0
        repository.fetchUserGuardList(uid, next, object : RequestCallback2<GuardListWrapper>() {
            override fun onSuccess(data: GuardListWrapper) {
                super.onSuccess(data)
                binding.loadingView.stopLoading()
                binding.pullRefreshLayout.stopRefresh()
                // Committed only after success, so the page counter never runs ahead of the data
                // shown.
                page = next
                // Page 1 replaces both the header and the list contents. Null lists count as
                // empty, so an empty reply clears them.
                if (next == 1) {
                    showFront(data.front_rank_list.orEmpty())
                    adapter.setNewData(data.rank_list.orEmpty().toMutableList())
                } else {
                    adapter.addData(data.rank_list.orEmpty())
                }
                // has_next switches load-more on or off, so no further requests follow the last
                // page.
                binding.pullRefreshLayout.setLoadMoreEnable(data.has_next)
            }

            override fun onFail(msg: String?, code: String?) {
                super.onFail(msg, code)
                // On failure both spinners stop, and page and the list stay as they were.
                binding.loadingView.stopLoading()
                binding.pullRefreshLayout.stopRefresh()
                showToast(msg)
            }
        })
    }

    /** The first three guards; the empty view shows when there is none. */
    private fun showFront(front: List<GuardItemBean>) {
        header.emptyView.visibility = if (front.isEmpty()) View.VISIBLE else View.GONE
        val avatars = listOf(header.avatar1, header.avatar2, header.avatar3)
        val nicks = listOf(header.nick1, header.nick2, header.nick3)
        val intimacies = listOf(header.intimacy1, header.intimacy2, header.intimacy3)
        // Every slot is rewritten on each call. With two front entries, slots 0 and 1 are filled,
        // and slot 2 gets blank text, a null avatar with the default options and a click that does
        // nothing. A slot that empties on refresh therefore no longer opens the previous user.
        for (i in 0 until 3) {
            val item = front.getOrNull(i)
            nicks[i].text = item?.nick ?: ""
            intimacies[i].text = item?.intimacy?.toString() ?: ""
            ImageLoaderHolder.getInstance()
                .loadWithOptions(mContext, avatars[i], item?.avatar, defaultAvatarOptions())
            avatars[i].setOnClickListener { item?.let { goToUserHomePage(it.uid) } }
        }
    }

    override fun onDestroy() {
        // The repository is disposed before super.onDestroy runs.
        repository.dispose()
        super.onDestroy()
    }
}
