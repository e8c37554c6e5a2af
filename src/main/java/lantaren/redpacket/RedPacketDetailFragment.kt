/*
 * Shows the paged list of content entries for one red packet. When the arguments carry a preloaded
 * detail, its first page is shown without a request and its time is kept for later pages;
 * otherwise loading starts at once. Each page request goes through the presenter with the packet
 * id, page and that time, and comes back through showDetail or showError.
 */
package lantaren.redpacket

import android.os.Bundle
import android.view.View

import app.redpacket2.RedPacketDetailView
import cn.lannenia.peanut.bean.RedPacketContentBean
import cn.lannenia.peanut.bean.RedPacketDetailBean
import cn.lannenia.peanut.module.lantaren.module.redpacket.adapter.RedPacketDetailListAdapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import com.lannenia.base.fragment.PresenterRecyclerFragment
import redpacket.presenter.RedPacketDetailListPresenter

import java.util.ArrayList

class RedPacketDetailFragment : PresenterRecyclerFragment<RedPacketDetailListPresenter, RedPacketDetailView, RedPacketContentBean, DefaultViewHolder>(), RedPacketDetailView {
    /**
     * Read from the red_packet_id argument and defaults to 0 when it is absent.
     */
    private var redPacketId: Long = 0
    private var detailBean: RedPacketDetailBean? = null
    /**
     * Time of the preloaded page; it stays 0 when nothing was preloaded and is sent with every
     * request.
     */
    private var lastTime: Long = 0

    override fun canPullRefresh(): Boolean = false

    public override fun getAdapter(): BaseQuickAdapter<RedPacketContentBean, DefaultViewHolder> = RedPacketDetailListAdapter(ArrayList())

    public override fun getPresenterClass(): Class<RedPacketDetailListPresenter> = RedPacketDetailListPresenter::class.java

    public override fun getViewClass(): Class<RedPacketDetailView> = RedPacketDetailView::class.java

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let { args ->
            redPacketId = args.getLong("red_packet_id", 0L)
            detailBean = args.getParcelable("red_packet_detail_list")
        }
        // The preloaded page passes false as the second flag and the bean's own has_next as the
        // third.
        detailBean?.let {
            onDataSuccess(it.content, false, it.has_next)
            lastTime = it.time
        } ?: startLoadData()
    }

    override fun loadData(refresh: Boolean, page: Int, loadMore: Boolean) {
        mPresenter.getRedPacketDetailList(redPacketId, page, lastTime, refresh)
    }

    /**
     * The message is ignored; any error just marks the load as failed.
     */
    override fun showError(msg: String?) {
        onDataFail()
    }

    override fun showDetail(detail: RedPacketDetailBean?, hasNext: Boolean) {
        // A null detail counts as a failed load.
        if (detail == null) {
            onDataFail()
            return
        }
        onDataSuccess(detail.content, hasNext, detail.has_next)
    }
}
