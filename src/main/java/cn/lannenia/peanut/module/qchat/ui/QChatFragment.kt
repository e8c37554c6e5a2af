/*
 * Shows the planets the user has joined in a side list and one planet's content beside it.
 * onViewCreated wires the adapter, registers for events and asks the presenter for the first page;
 * the presenter answers through showStarPage or onPageError. The selection is kept in
 * QChatStarState.primaryStar, which showStar writes and showStarPage reads back, so a reload keeps
 * the same planet selected when it is still in the list. Item clicks and the two event handlers
 * all end in showStar or a fresh load, and each swaps the single fragment in the content frame.
 */
package cn.lannenia.peanut.module.qchat.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.home5.QChatHomeFragment
import app.image.ImageLoaderHolder
import app.notice.filter.QChatStarState
import app.qchat.presenter.StarListPresenter
import app.share.StarChannelFragment
import app.ui.binding.QChatBinding
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.qchat.QChatStarInfoBean
import cn.lannenia.peanut.module.qchat.adapter.StarAvatarListAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.fragment.PresenterFragment
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import qchat.QChatStarPageView
import qchat.model.LongValueHolder
import qchat.model.StarInfoWithFlag
import ui2.LogUtil
import ui2.showToast

/**
 * 星球 tab of the home page: the planets the user has joined (server/page) down the side, the selected one's channels
 * (StarChannelFragment) beside them; with none joined, the planet home (QChatHomeFragment) instead.
 */
class QChatFragment : PresenterFragment<StarListPresenter, QChatStarPageView>(), QChatStarPageView,
    BaseQuickAdapter.OnItemClickListener {

    private val binding by lazy { QChatBinding.inflate(layoutInflater) }

    /**
     * Starts empty; showStarPage replaces its data on every load.
     */
    private val starAdapter = StarAvatarListAdapter(mutableListOf())

    override fun getPresenterClass() = StarListPresenter::class.java

    override fun getViewClass() = QChatStarPageView::class.java

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.chatServerList.layoutManager = LinearLayoutManager(context)
        starAdapter.onItemClickListener = this
        binding.chatServerList.adapter = starAdapter
        // Registered here and unregistered in onDestroyView, so the two @Subscribe handlers only
        // run while the view exists.
        LogUtil.logger.register(this)
        // getStarList(type, id, page) goes on as getStarPage(page, timestamp, total): the first page
        presenter.getStarList(1, 0, 0)
    }

    override fun onDestroyView() {
        LogUtil.logger.unregister(this)
        super.onDestroyView()
    }

    /** A planet was dissolved or left (StarDetailsInfoDialog): the list is loaded again without it. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStarGone(holder: LongValueHolder) {
        // The holder's value is unused; after the reload, a removed planet no longer matches
        // primaryStar, so the first planet is selected instead.
        presenter.getStarList(1, 0, 0)
    }

    /** A planet was made (QChatCreateStarActivity) or joined (NotAddStarActivity): the list is loaded again with it selected. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStarAdded(event: StarInfoWithFlag) {
        // Setting primaryStar before the load makes showStarPage select this planet; a null
        // starInfo keeps the previous selection.
        event.starInfo?.let { QChatStarState.primaryStar = it }
        presenter.getStarList(1, 0, 0)
    }

    override fun showStarPage(starInfo: BasePageBean<QChatStarInfoBean>) {
        val stars = starInfo.content.orEmpty().toMutableList()
        // With no planets the side list is hidden and primaryStar is left as it was.
        if (stars.isEmpty()) {
            binding.chatServerList.visibility = View.GONE
            showContent(QChatHomeFragment())
            return
        }
        binding.chatServerList.visibility = View.VISIBLE
        // Example: primaryStar id 7 with ids [3, 7, 9] selects 7; if 7 is missing, 3 is selected.
        val selected = stars.firstOrNull { it.server_id == QChatStarState.primaryStar?.server_id } ?: stars[0]
        stars.forEach { it.isSelect = it.server_id == selected.server_id }
        starAdapter.setNewData(stars)
        showStar(selected)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // A position outside the data gives null, and the click is ignored.
        val star = starAdapter.getItem(position) ?: return
        // Clicking the current planet does nothing, so its channel fragment is not rebuilt.
        if (star.isSelect) return
        // Compares by identity, then redraws every row to move the highlight.
        starAdapter.data.forEach { it.isSelect = it === star }
        starAdapter.notifyDataSetChanged()
        showStar(star)
    }

    /** Shows the planet's channel page in the content frame. */
    private fun showStar(star: QChatStarInfoBean) {
        QChatStarState.primaryStar = star
        // A missing icon falls back to the app's round launcher icon.
        if (TextUtils.isEmpty(star.icon)) {
            binding.chatMainImage.setImageResource(R.mipmap.ic_launcher_round)
        } else {
            ImageLoaderHolder.getInstance().load(context, binding.chatMainImage, star.icon)
        }
        binding.chatMainBgView.visibility = View.VISIBLE
        // A new channel fragment is built for each selection, with IS_CREATE always false here.
        val fragment = StarChannelFragment()
        fragment.arguments = Bundle().apply {
            putLong("star_id", star.server_id)
            putBoolean("IS_CREATE", false)
        }
        showContent(fragment)
    }

    private fun showContent(fragment: Fragment) {
        // Replace keeps at most one content fragment in the frame; commitAllowingStateLoss does
        // not throw when an event arrives after the state is saved, but such a change can be lost
        // on restore.
        childFragmentManager.beginTransaction()
            .replace(R.id.q_chat_content_fl, fragment, fragment.javaClass.name)
            .commitAllowingStateLoss()
    }

    override fun onPageError(message: String?, retry: Boolean) {
        // retry false shows check_net; retry true with an empty message shows server_error;
        // otherwise the server's message is shown.
        showToast(if (!retry) getString(R.string.check_net) else if (TextUtils.isEmpty(message)) getString(R.string.server_error) else message)
    }
}
