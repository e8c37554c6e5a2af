/*
 * Shows a star header image and hosts a StarChannelFragment as a child. On view creation the
 * header image comes from QChatStarState.secondaryStar's icon, and the child fragment is given
 * that star's server_id merged with this fragment's own arguments. The fragment registers with
 * LogUtil.logger so that UserRankInfo events can later replace the header with the user's avatar.
 * It unregisters in onDestroyView, so events are handled only while the view exists.
 */
package app.share

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import app.image.ImageLoaderHolder
import app.notice.filter.QChatStarState
import cn.ixririo.dbeat.R
import app.ui.binding.FragmentNotAddQChatStarBinding
import com.lannenia.base.fragment.BaseFragment
import qchat.model.UserRankInfo
import ui2.LogUtil

class PlanetDetailFragment : BaseFragment() {

    /**
     * Inflated on first access from onCreateView and kept for the lifetime of the fragment
     * instance.
     */
    private val binding by lazy { FragmentNotAddQChatStarBinding.inflate(layoutInflater) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null or empty icon falls back to the launcher icon instead of passing nothing to the
        // image loader.
        if (TextUtils.isEmpty(QChatStarState.secondaryStar.icon)) {
            binding.qChatMainIv.setImageResource(R.mipmap.ic_launcher_round)
        } else {
            ImageLoaderHolder.getInstance().load(context, binding.qChatMainIv, QChatStarState.secondaryStar.icon)
        }
        loadChildFragment()
        LogUtil.logger.register(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        LogUtil.logger.unregister(this)
    }

    /**
     * 星球申请状态
     */
    @rxbus.annotation.RxSubscribe(thread = rxthread.ThreadMode2.MAIN_THREAD)
    fun onStarApplyModeEvent(userRankInfo: UserRankInfo?) {
        // A null event is ignored and leaves the current image unchanged.
        if (userRankInfo == null) {
            return
        }
        if (TextUtils.isEmpty(userRankInfo.avatarUrl)) {
            binding.qChatMainIv.setImageResource(R.mipmap.ic_launcher_round)
        } else {
            ImageLoaderHolder.getInstance().load(context, binding.qChatMainIv, userRankInfo.avatarUrl)
        }
    }

    /**
     * 加载星球频道子页面
     */
    private fun loadChildFragment() {
        val fragmentTransaction: FragmentTransaction = childFragmentManager.beginTransaction()
        // The background view is made visible together with loading the channel page.
        binding.qChatMainBgView.visibility = View.VISIBLE
        val fragment: Fragment = StarChannelFragment()
        val bundle: Bundle = Bundle()
        bundle.putLong("star_id", QChatStarState.secondaryStar.server_id)
        bundle.putBoolean("IS_CREATE", false)
        // The incoming arguments are merged after the defaults, so a "star_id" or "IS_CREATE"
        // passed to this fragment overrides the values set just above.
        if (arguments != null) {
            bundle.putAll(arguments)
        }
        fragment.setArguments(bundle)
        // replace clears whatever is already in the container, so a repeated call swaps the child
        // page rather than stacking a second one; the class name serves as the tag.
        fragmentTransaction.replace(R.id.q_chat_content_fl, fragment, StarChannelFragment::class.java.getName())
        fragmentTransaction.commit()
    }
}
