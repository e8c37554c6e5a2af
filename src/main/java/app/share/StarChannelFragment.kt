package app.share

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.image.ImageLoaderHolder
import app.qchat.presenter.ChannelInfoPresenter
import app.ui.binding.QChatStarHomeBinding
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.qchat.QChatStarHomeInfoBean
import com.lannenia.base.fragment.PresenterFragment
import qchat.QChatStarHomeListView
import qchat.model.UserRankInfo
import ui2.LogUtil
import ui2.showToast

/**
 * 星球频道页: the planet's home (server/{star_id}/home): name, icon and creator; its channel groups go to the
 * PlanetViewModel this fragment owns, and the planet's apply mode is posted as a UserRankInfo (id, apply_mode,
 * name, icon) for the pages around it.
 */
class StarChannelFragment : PresenterFragment<ChannelInfoPresenter, QChatStarHomeListView>(), QChatStarHomeListView {

    private val binding by lazy { QChatStarHomeBinding.inflate(layoutInflater) }

    override fun getPresenterClass() = ChannelInfoPresenter::class.java

    override fun getViewClass() = QChatStarHomeListView::class.java

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.getStarHomeInfo(arguments?.getLong("star_id") ?: 0L)
    }

    override fun showHomeInfo(starHomeInfo: QChatStarHomeInfoBean?) {
        val server = starHomeInfo?.server ?: return
        binding.starNameTv.text = server.name
        binding.starCreatorTv.text = server.owner?.nick_name
        ImageLoaderHolder.getInstance().load(context, binding.starIconImg, server.icon)
        ViewModelProvider(this)[PlanetViewModel::class.java].channelList.value = starHomeInfo.list
        LogUtil.logger.post(UserRankInfo(server.server_id, server.apply_mode, server.name, server.icon))
    }

    override fun onHomeListError(message: String?, retry: Boolean) {
        showToast(if (!retry) getString(R.string.check_net) else if (TextUtils.isEmpty(message)) getString(R.string.server_error) else message)
    }

    override fun onHomeListResult(result: Any?) {
    }
}
