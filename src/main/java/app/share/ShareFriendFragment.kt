/*
 * Lists the user's friends page by page and lets them pick several to receive an invite card for
 * the primary star. loadData asks ShareFriendPresenter for a page, and results come back through
 * the QChatFriendListView methods, which feed the base list's onDataSuccess or onDataFail. Tapping
 * a row's child view flips its isSelect and posts the new selected count on LogUtil.logger, where
 * the fragment stays registered from onCreate to onDestroy. inviteSelectedFriends sends one custom
 * P2P message to each selected friend and then closes the activity.
 */
package app.share

import app.chat2.NimMessageHelper
import app.notice.filter.QChatStarState
import app.notice.filter.UserSession
import app.qchat.presenter.ShareFriendPresenter
import android.os.Bundle
import android.view.View
import cn.ixririo.dbeat.R
import cn.lannenia.im.custom.command.QChatStarVoiceRoomAttachment
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.func.FriendBean
import cn.lannenia.peanut.module.qchat.adapter.ShareFriendListAdapter
import cn.lannenia.peanut.view.EmptyStateView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import com.lannenia.base.fragment.PresenterRecyclerFragment
import rxthread.ThreadMode2
import widget.EmptyView2
import qchat.QChatFriendListView
import qchat.model.CounterHolder
import qchat.model.StarAvatarListEvent
import rxbus.annotation.RxProduce
import ui2.LogUtil
import ui2.showFragmentMessage

/**
 * 共享列表批量邀请好友
 */
class ShareFriendFragment : PresenterRecyclerFragment<ShareFriendPresenter, QChatFriendListView, FriendBean, DefaultViewHolder>(), QChatFriendListView {

    /**
     * Stays 0 if no arguments are given.
     */
    @JvmField
    var starId: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The null check keeps requireArguments from throwing when the fragment was created
        // without arguments.
        if (this.arguments != null) {
            starId = requireArguments().getLong("star_id", 0)
        }
        LogUtil.logger.register(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        startLoadData()
    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtil.logger.unregister(this)
    }

    override fun getAdapter(): BaseQuickAdapter<FriendBean, DefaultViewHolder> {
        // Starts empty; rows arrive through onDataSuccess in showFriendList.
        return ShareFriendListAdapter(ArrayList())
    }

    override fun getEmptyView(): EmptyView2? {
        return EmptyStateView(mContext, getString(R.string.txt_no_friend), R.drawable.default_img_no_people_dark)
    }

    override fun getPresenterClass(): Class<ShareFriendPresenter> {
        return ShareFriendPresenter::class.java
    }

    override fun getViewClass(): Class<QChatFriendListView> {
        return QChatFriendListView::class.java
    }

    override fun loadData(refresh: Boolean, pageNum: Int, isAuto: Boolean) {
        // Only the current uid, the page number and the refresh flag are passed on; isAuto is
        // unused.
        mPresenter.getShareUserList(UserSession.getUid2(), pageNum, refresh)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemChildClick(adapter, view, position)
        if (adapter == null) {
            return
        }
        val bean = adapter.getItem(position)
        if (bean is FriendBean) {
            bean.isSelect = !bean.isSelect
            adapter.notifyItemChanged(position)
            // The whole list is recounted after each tap rather than kept as a running total. For
            // example, with three friends selected, tapping one of them again posts 2.
            var selectCount = 0
            adapter.data.forEach {
                if (it is FriendBean && it.isSelect) {
                    selectCount += 1
                }
            }
            LogUtil.logger.post(CounterHolder(selectCount))
        }
    }

    override fun onFriendError(msg: String?, network: Boolean) {
        // When network is true, msg is shown, or server_error if msg is null or empty; otherwise
        // check_net is shown.
        if (network) {
            showFragmentMessage(this, if (msg.isNullOrEmpty()) this.getString(R.string.server_error) else msg)
        } else {
            showFragmentMessage(this, this.getString(R.string.check_net))
        }
    }

    override fun onFriendListError(msg: String?, network: Boolean) {
        if (network) {
            showFragmentMessage(this, if (msg.isNullOrEmpty()) this.getString(R.string.server_error) else msg)
        } else {
            showFragmentMessage(this, this.getString(R.string.check_net))
        }
        // Unlike onFriendError, this also tells the base list that the load failed.
        onDataFail()
    }

    override fun onFriendResult(data: Any?) {
        showFragmentMessage(this, this.getString(R.string.txt_invite_success))
        this.activity?.finish()
    }



    /**
     * 邀请已选择的好友
     */
    fun inviteSelectedFriends() {
        // With no adapter, nothing is shown and nothing is sent.
        if (mAdapter == null) {
            return
        }
        showLoadingView()
        // A non-empty list always ends in the success message and finish, whatever was selected.
        // Sends are fired without waiting for any result, so the loading view closes at once.
        if (mAdapter.data.size > 0) {
            mAdapter.data.forEach {
                if (it.isSelect) {
                    sendStarMessage(it.nimId, it.nickName)
                }
            }
            dismissLoadingView()
            showFragmentMessage(this, this.getString(R.string.txt_invite_success))
            this.activity?.finish()
        } else {
            dismissLoadingView()
            showFragmentMessage(this, this.getString(R.string.txt_no_send_friend))
        }
    }

    /**
     * 发消息给好友
     */
    fun sendStarMessage(nimId: String?, nickName: String?) {
        // Friends with a null or empty nimId or nickname are skipped. nickName is only checked,
        // not put into the message.
        if (!nimId.isNullOrEmpty() && !nickName.isNullOrEmpty()) {
            // A fresh attachment is built for each friend from the current primary star.
            val customAttachment = createStarAttachment()
            val iMMessage = NimMessageHelper.createP2PCustomMessage(
                nimId,
                getString(R.string.txt_star_message),
                customAttachment,
                1
            )
            NimMessageHelper.sendP2PMessage(iMMessage, false, false)
        }
    }

    fun createStarAttachment(): QChatStarVoiceRoomAttachment {
        // May be null, and then the server id and icon are null too, while the title and
        // introduction still come from string resources.
        val starBean = QChatStarState.getPrimaryStar()

        val inviteMessageCardTitle = getString(R.string.txt_star_name_desc, starBean?.name)

        val serverId = starBean?.server_id
        val channelId = starBean?.name
        val introduction =
            if (starBean?.introduction.isNullOrEmpty()) getString(R.string.txt_star_introduction) else starBean?.introduction
        val icon = starBean?.icon

        return QChatStarVoiceRoomAttachment(
            "planet",
            0L,
            inviteMessageCardTitle,
            serverId,
            channelId,
            introduction,
            icon
        )
    }

    @RxProduce(thread = ThreadMode2.MAIN_THREAD)
    fun onRefreshStarAvatarListEvent(event: StarAvatarListEvent) {

    }


    override fun showFriendList(bean: BasePageBean<FriendBean>?, isRefresh: Boolean) {
        // A null page counts as a failed load; otherwise content and has_next go to the base list
        // together with the refresh flag.
        bean?.let {
            onDataSuccess(it.content, isRefresh, it.has_next)
        } ?: kotlin.run {
            onDataFail()
        }
    }

}
