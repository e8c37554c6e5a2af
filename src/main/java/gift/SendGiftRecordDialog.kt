/*
 * Shows the gifts the user has sent as a bottom dialog, three quarters of the screen tall, with a
 * paged list, pull-to-refresh and load-more. Each refresh or scroll to the end asks the presenter
 * for a page. The presenter calls back into showGiftRecords or getGiftRunningWaterFail. Those
 * methods read the shared pageIndex to decide whether to replace or append rows, or to roll the
 * page back. Tapping a row's avatar opens that user's home page, and tapping its chat text opens a
 * one-to-one chat.
 */
package gift

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import bundles.ChatBundles
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.gift.SendGiftRecordBean
import cn.lannenia.peanut.module.lantaren.module.gift.adapter.SendGiftRecordAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemChildClickListener
import com.lannenia.base.fragment.LifecyclePresenterFragment
import app.ui.binding.GiftRecordBinding
import gardanor.GiftRecordView
import app.gift.GiftRunningWaterPresenter
import app.deeplink.AppRouter
import ui2.createItemDecoration
import ui2.getString2
import ui2.goToUserHomePage
import ui2.showFragmentMessage

class SendGiftRecordDialog() : LifecyclePresenterFragment<GiftRunningWaterPresenter, GiftRecordView>(),
    GiftRecordView, OnItemChildClickListener {
    /**
     * Inflated on first use, and onCreateView returns its root, so every later view lookup goes
     * through this one binding.
     */
    private val binding by lazy { GiftRecordBinding.inflate(layoutInflater) }
    private val giftAdapter by lazy {
        SendGiftRecordAdapter(mutableListOf())
    }
    /**
     * One-based page of the latest request: refresh resets it to 1, load-more raises it, and a
     * failed load-more lowers it again.
     */
    private var pageIndex = 1
    override fun getPresenterClass(): Class<GiftRunningWaterPresenter> {
        return GiftRunningWaterPresenter::class.java
    }

    override fun getStyle(): Int {
        return R.style.dialog_bottom_anim
    }

    override fun setAttributes(lp: WindowManager.LayoutParams) {
        // Multiplying before dividing keeps integer precision, so a 2400-pixel screen gives an
        // 1800-pixel dialog.
        super.setAttributes(lp)
        // dialog takes three quarters of the screen height
        lp.height = resources.displayMetrics.heightPixels * 3 / 4
    }

    override fun getViewClass(): Class<GiftRecordView> {
        return GiftRecordView::class.java
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter and listeners are attached before the first request, so the first response
        // has a list to fill.
        initRecyclerView()
        initRefreshListener()
        loadData()
    }

    private fun initRefreshListener() {
        binding.refreshLayout.setOnRefreshListener {
            pageIndex = 1
            loadData()
        }
    }

    override fun showGiftRecords(data: BasePageBean<SendGiftRecordBean>?) {
        binding.refreshLayout.finishRefresh()
        // A null page or null content only stops the refresh spinner and leaves the list and
        // load-more state as they were.
        if (data != null && data.content != null) {
            // Only an empty first page shows the empty view. An empty later page falls through,
            // appends nothing and still follows has_next.
            if (data.content.size == 0 && pageIndex == 1) {
                binding.emptyView.visibility = View.VISIBLE
                giftAdapter.setNewData(data.content)
            } else {
                binding.emptyView.visibility = View.GONE
                // first page replaces the list, later pages append to it
                if (pageIndex == 1) {
                    giftAdapter.setNewData(data.content)
                } else {
                    giftAdapter.addData(data.content)
                }
                if (data.has_next) {
                    giftAdapter.loadMoreComplete()
                } else {
                    // In BaseQuickAdapter, passing true hides the "no more data" footer.
                    giftAdapter.loadMoreEnd(true)
                }
            }
        }
    }

    override fun getGiftRunningWaterFail(msg: String?, code: String?) {
        binding.refreshLayout.finishRefresh()
        // Rolling back means a retry asks for the same page: if page 3 fails, the index drops to 2
        // and the next load-more asks for 3 again.
        if (pageIndex > 1) {
            pageIndex--
            giftAdapter.loadMoreFail()
        }
        showFragmentMessage(
            this@SendGiftRecordDialog,
            if (TextUtils.isEmpty(msg)) getString2(R.string.net_error) else msg
        )
    }

    private fun initRecyclerView() {
        binding.refreshLayout.enableRefresh()
        binding.recyclerView.apply {
            addItemDecoration(createItemDecoration(requireContext(), 1, R.color.white_8, false))
            adapter = giftAdapter
        }
        giftAdapter.setOnLoadMoreListener({
            // The index is raised before the request, so showGiftRecords sees the page it asked
            // for.
            pageIndex++
            loadData()
        }, binding.recyclerView)
        giftAdapter.onItemChildClickListener = this
    }

    private fun loadData() {
        presenter.getRoomGiftRunningWater(pageIndex)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val itemData = giftAdapter.data[position]
        when (view?.id) {
            R.id.sendGiftAvatarIv -> {
                // A missing uid is passed on as 0.
                goToUserHomePage(itemData.uid ?: 0L)
            }

            R.id.sendGiftChatTxt -> {
                openChat(itemData)
            }
        }
    }

    private fun openChat(sendGardaNorBean: SendGiftRecordBean) {
        // The uid goes into the bundle twice, once as a string and once as a number, with null
        // becoming 0 only in the number.
        val chatBundle = ChatBundles.buildChatBundle(
            sendGardaNorBean.nick_name,
            sendGardaNorBean.avatar,
            "${sendGardaNorBean.uid}", sendGardaNorBean.uid ?: 0L, false
        )
        AppRouter.navigate("/chat/single", chatBundle)
    }
}
