package app.share

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.deeplink.AppRouter
import app.image.ImageLoaderHolder
import app.notice.filter.UserSession
import app.qchat.presenter.ChannelInfoPresenter
import app.ui.binding.QChatStarHomeBinding
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.qchat.ListBean
import cn.lannenia.peanut.bean.qchat.QChatChannelInfoBean
import cn.lannenia.peanut.bean.qchat.QChatChannelListBean
import cn.lannenia.peanut.bean.qchat.QChatStarHomeInfoBean
import cn.lannenia.peanut.bean.qchat.QChatStarInfoBean
import cn.lannenia.peanut.module.qchat.adapter.QChatChannelGroupItemAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.fragment.PresenterFragment
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.qchat.QChatServiceObserver
import com.netease.nimlib.sdk.qchat.enums.QChatSystemNotificationType
import com.netease.nimlib.sdk.qchat.model.QChatSystemNotification
import fenreria.CreateChannelDialog
import fenreria.SortChannelDialog
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import qchat.QChatStarHomeListView
import qchat.model.ChannelInfoHolder
import qchat.model.ChannelSearchParams
import qchat.model.FenreRiaGroup
import qchat.model.StarChannelInfo
import qchat.model.UserRankInfo
import ui2.LogUtil
import ui2.showThrowableError
import ui2.showToast

/**
 * 星球频道页: the planet's home (server/{star_id}/home): name, icon and creator; its channel groups go to the
 * PlanetViewModel this fragment owns, and the planet's apply mode is posted as a UserRankInfo (id, apply_mode,
 * name, icon) for the pages around it. The groups are listed with their channels; the owner adds a channel to a
 * group (CreateChannelDialog), sorts (SortChannelDialog), renames or deletes them (QChatChannelDetailsActivity), or a
 * card is shared into a channel (ShareSelectFragment), after which the home is loaded again.
 */
class StarChannelFragment : PresenterFragment<ChannelInfoPresenter, QChatStarHomeListView>(), QChatStarHomeListView,
    BaseQuickAdapter.OnItemChildClickListener {

    private val binding by lazy { QChatStarHomeBinding.inflate(layoutInflater) }

    /** The QChat server removed a channel of this planet. */
    private val channelRemovedObserver = Observer<List<QChatSystemNotification>> { list ->
        if (list.any { it.type == QChatSystemNotificationType.CHANNEL_REMOVE && it.serverId == starId() }) presenter.getStarHomeInfo(starId())
    }

    /** The planet of the shown home, for the channel a tap opens. */
    private var star: QChatStarInfoBean? = null

    override fun getPresenterClass() = ChannelInfoPresenter::class.java

    override fun getViewClass() = QChatStarHomeListView::class.java

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.expandableListRv.layoutManager = LinearLayoutManager(context)
        LogUtil.logger.register(this)
        NIMClient.getService(QChatServiceObserver::class.java).observeReceiveSystemNotification(channelRemovedObserver, true)
        presenter.getStarHomeInfo(starId())
    }

    override fun onDestroyView() {
        LogUtil.logger.unregister(this)
        NIMClient.getService(QChatServiceObserver::class.java).observeReceiveSystemNotification(channelRemovedObserver, false)
        super.onDestroyView()
    }

    private fun starId() = arguments?.getLong("star_id") ?: 0L

    override fun showHomeInfo(starHomeInfo: QChatStarHomeInfoBean?) {
        val server = starHomeInfo?.server ?: return
        binding.starNameTv.text = server.name
        binding.starCreatorTv.text = server.owner?.nick_name
        ImageLoaderHolder.getInstance().load(context, binding.starIconImg, server.icon)
        ViewModelProvider(this)[PlanetViewModel::class.java].channelList.value = starHomeInfo.list
        LogUtil.logger.post(UserRankInfo(server.server_id, server.apply_mode, server.name, server.icon))
        val adapter = QChatChannelGroupItemAdapter(starHomeInfo.list.orEmpty().toMutableList(), server.uid == UserSession.getUid2())
        adapter.onItemChildClickListener = this
        star = server
        // A channel row (the group's children list) loads the channel (onHomeListResult opens its chat).
        adapter.setOnItemClickListener { channels, _, position ->
            val channel = channels.getItem(position) as? ListBean ?: return@setOnItemClickListener
            presenter.getChannelInfo(channel.channelId)
        }
        binding.expandableListRv.adapter = adapter
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val group = adapter.getItem(position) as? QChatChannelListBean ?: return
        when (view.id) {
            R.id.channel_add_iv -> CreateChannelDialog.showDialog(childFragmentManager, group.category_id, starId())
            R.id.channel_sort_iv -> SortChannelDialog().apply { arguments = bundleOf("server_id" to starId()) }
                .show(childFragmentManager, SortChannelDialog::class.java.name)
        }
    }

    /** A channel was created (CreateChannelDialog). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChannelCreated(holder: ChannelInfoHolder) {
        if (holder.channelInfo.server_id == starId()) presenter.getStarHomeInfo(starId())
    }

    /** The channels were sorted (SortChannelDialog). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChannelsSorted(group: FenreRiaGroup) {
        presenter.getStarHomeInfo(starId())
    }

    /** A channel was renamed (QChatChannelDetailsActivity). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChannelRenamed(channel: StarChannelInfo) {
        if (channel.starId == starId()) presenter.getStarHomeInfo(starId())
    }

    /** A card was shared into a channel (ShareSelectFragment): its line is the channel's latest. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCardShared(params: ChannelSearchParams) {
        presenter.getStarHomeInfo(starId())
    }

    override fun onHomeListError(message: String?, retry: Boolean) {
        showToast(if (!retry) getString(R.string.check_net) else if (TextUtils.isEmpty(message)) getString(R.string.server_error) else message)
    }

    /** The tapped channel (getChannelInfo): its chat opens with the channel's password, which its details show. */
    override fun onHomeListResult(result: Any?) {
        val server = star ?: return
        (result as Result<*>).onSuccess {
            val channel = it as? QChatChannelInfoBean ?: return@onSuccess
            AppRouter.openChannel(channel.channel_id, channel.name, server.server_id, channel.category_id,
                server.apply_mode, server.uid == UserSession.getUid2(), channel.password_md)
        }.onFailure { showThrowableError(it) }
    }
}
