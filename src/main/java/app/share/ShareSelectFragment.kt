/*
 * Shows a paged, selectable list of share targets (recent private chats, stars with their
 * channels, or friends), chosen by the SHARE_LIST_TYPE argument, and sends a card to whichever
 * target the user taps. The base fragment drives paging through loadData, which forwards to the
 * presenter. The presenter answers through the QChatStarFriendView callbacks, which hand rows to
 * onDataSuccess or onDataFail. COME_FROM_TYPE picks both the row adapter and the payload: 0 sends
 * a star card built from starBean, and 1 sends the share data held in the parent fragment's
 * ShareViewModel. Tapping a star fetches its channels once and expands it in place; later taps
 * only toggle it.
 */
package app.share

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.chat2.NimMessageHelper
import app.chat2.ResultCallback
import app.analytics.EventTracker
import app.im.QChatMessageSender
import app.notice.filter.QChatStarState
import app.notice.filter.UserSession
import app.qchat.presenter.ContactListPresenter
import app.lantaren.mike.ShareViewModel
import cn.ixririo.dbeat.R
import cn.lannenia.im.bean.ContactMessageWrapper
import cn.lannenia.im.bean.QChatMessageWrapper
import cn.lannenia.im.custom.command.QChatStarVoiceRoomAttachment
import cn.lannenia.im.custom.command.ShareVoiceRoomAttachment
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.func.FriendBean
import cn.lannenia.peanut.bean.qchat.CustomBean
import cn.lannenia.peanut.bean.qchat.ListBean
import cn.lannenia.peanut.bean.qchat.QChatStarInfoBean
import cn.lannenia.peanut.module.qchat.adapter.ShareRoomUserListAdapter
import cn.lannenia.peanut.module.qchat.adapter.ShareUserListAdapter
import cn.lannenia.peanut.module.lantaren.CurrentVoiceRoomManager
import cn.lannenia.peanut.view.EmptyStateView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.qchat.QChatChannelService
import com.netease.nimlib.sdk.qchat.param.QChatGetChannelsByPageParam
import com.netease.nimlib.sdk.qchat.result.QChatGetChannelsByPageResult
import com.lannenia.base.adapter.DefaultViewHolder
import com.lannenia.base.fragment.PresenterRecyclerFragment
import widget.EmptyView2
import json.JsonUtils
import qchat.QChatStarFriendView
import qchat.model.ChannelSearchParams
import ui2.LogUtil
import ui2.showFragmentMessage

/**
 * Implements QChatStarFriendView itself, and getViewClass returns that interface, so presenter
 * results arrive on the callback methods of this class.
 */
class ShareSelectFragment : PresenterRecyclerFragment<ContactListPresenter, QChatStarFriendView, Any, DefaultViewHolder>(),
    QChatStarFriendView {

    /**
     * Compared against "PRIVATE_CHAT" and "STAR_CHANNEL". Any other value, including the empty
     * default when arguments are missing, falls through to the friend list in loadData and the
     * no-friend empty state.
     */
    private var shareListType = ""
    /**
     * Only 0 and 1 are acted on. For adapters, 1 picks ShareRoomUserListAdapter and every other
     * value ShareUserListAdapter. For sends, 0 sends star cards, 1 sends room shares, and other
     * values send nothing from onShareItemClick.
     */
    var comeFromType: Int = 0
    /**
     * Copied from every star page in showStarFriendPage and passed back unchanged to getStarList
     * on the next request.
     */
    var total: Int = 0
    /**
     * Timestamp of the last star page, sent only on pages after the first; page 1 sends 0L, so a
     * refresh restarts from the beginning whatever this holds.
     */
    var lastTimestamp: Long = 0
    /**
     * Star whose card is shared. It fills QChatStarVoiceRoomAttachment and, when comeFromType is
     * 0, drops its own entry from the star list; while it is null no star is hidden and
     * buildStarAttachment returns null.
     */
    var starBean: QChatStarInfoBean? = null

    /**
     * Runs from onCreate, so the list type and origin are set before onViewCreated starts loading.
     * Missing keys keep "" and 0.
     */
    private fun readArguments() {
        if (arguments != null) {
            shareListType = requireArguments().getString("SHARE_LIST_TYPE") ?: ""
            comeFromType = requireArguments().getInt("COME_FROM_TYPE", 0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        readArguments()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        startLoadData()
        // Assigned after startLoadData, so a star page handled before this line is not filtered
        // against the current star.
        starBean = QChatStarState.getPrimaryStar()
    }

    /**
     * Private chat gets the no-chat text with the message image. STAR_CHANNEL gets the no-star
     * text and every other type the no-friend text, both with the no-people image.
     */
    override fun getEmptyView(): EmptyView2? {
        val emptyMsg: String
        val emptyImgId: Int
        if ("PRIVATE_CHAT" == shareListType) {
            emptyMsg = getString(R.string.txt_no_chat)
            emptyImgId = R.drawable.default_img_no_message_dark
        } else {
            val isStar: Boolean = "STAR_CHANNEL" == shareListType
            emptyImgId = R.drawable.default_img_no_people_dark
            emptyMsg = if (isStar) {
                getString(R.string.txt_no_star)
            } else {
                getString(R.string.txt_no_friend)
            }
        }
        return EmptyStateView(mContext, emptyMsg, emptyImgId)
    }

    override fun getAdapter(): BaseQuickAdapter<Any, DefaultViewHolder> {
        return if (1 == comeFromType) ShareRoomUserListAdapter()
        else ShareUserListAdapter()
    }

    override fun getPresenterClass(): Class<ContactListPresenter> = ContactListPresenter::class.java

    override fun getViewClass(): Class<QChatStarFriendView> = QChatStarFriendView::class.java

    /**
     * A null bean becomes onDataFail. Null or empty content still calls onDataSuccess, with an
     * empty list and the server's has_next flag.
     */
    override fun showStarFriendList(bean: BasePageBean<FriendBean>?, isRefresh: Boolean) {
        val friendList = ArrayList<Any?>()
        if (bean != null) {
            val content = bean.content
            if (!content.isNullOrEmpty()) {
                if (content.size > 0) {
                    friendList.addAll(content)
                }
            }
            onDataSuccess(friendList, isRefresh, bean.has_next)
        } else {
            onDataFail()
        }
    }

    /**
     * The third argument is whether the page held any contacts, not a has_next flag from the server.
     */
    override fun onStarFriendResult(bean: Result<List<Any>?>, isRefresh: Boolean) {
        // A failed Result skips onSuccess and reports onDataFail. A successful null list is handed
        // to onDataSuccess as null, with false as the third argument.
        if (bean.isSuccess) {
            bean.onSuccess { friendList ->
                onDataSuccess(friendList, isRefresh, !friendList.isNullOrEmpty())
            }
        } else {
            onDataFail()
        }
    }

    /**
     * needShowMsg chooses the server text (falling back to the generic server error when msg is
     * null or empty) or a fixed network-check text that ignores msg. Both paths end the load with
     * onDataFail.
     */
    override fun onStarFriendError(msg: String?, needShowMsg: Boolean) {
        if (needShowMsg) {
            showFragmentMessage(
                this@ShareSelectFragment,
                if (TextUtils.isEmpty(msg)) getString(R.string.server_error) else msg
            )
        } else {
            showFragmentMessage(this@ShareSelectFragment, getString(R.string.check_net))
        }
        onDataFail()
    }


    /**
     * Each list type pages differently: private chats continue after the last loaded row, stars by
     * page number plus the saved timestamp and total, and friends by page number and the uid from
     * UserSession.
     */
    override fun loadData(isRefresh: Boolean, page: Int, queryOtherData: Boolean) {
        if ("PRIVATE_CHAT" == shareListType) {
            var lastBean: ContactMessageWrapper? = null
            // Page 1 passes a null lastBean. Later pages pass the last row only if it is a
            // ContactMessageWrapper, and null otherwise.
            if (page != 1) {
                val lastOne = data?.lastOrNull()
                if (lastOne is ContactMessageWrapper) {
                    lastBean = lastOne
                }
            }
            mPresenter.getRecentContactList(lastBean, isRefresh)
        } else if ("STAR_CHANNEL" == shareListType) {
            mPresenter.getStarList(
                page,
                if (page == 1) 0L else lastTimestamp,
                total,
                isRefresh
            )
        } else {
            mPresenter.getShareUserList(UserSession.getUid2(), page, isRefresh)
        }
    }

    /**
     * Handles expand taps on star rows and share taps on friend, contact or channel rows; items of
     * any other type fall through every branch untouched.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemChildClick(adapter, view, position)
        if (adapter == null) {
            return
        }
        val item = adapter.getItem(position)
        when (view?.id) {
            R.id.grouping_iv, R.id.root_cl -> {
                if (item is QChatStarInfoBean) {
                    // A null channelList means the channels were never fetched, so this tap shows
                    // the loading indicator, which both loadStarChannels callbacks hide. A
                    // non-null list, even an empty one, only flips isSelect and repaints the row
                    // with the NOTIFY_CHILDREN payload.
                    if (item.channelList == null) {
                        showLoading()
                        loadStarChannels(item.server_id, adapter, position)
                    } else {
                        item.isSelect = !item.isSelect
                        adapter.notifyItemChanged(position, "NOTIFY_CHILDREN")
                    }
                }
            }
            R.id.share_tv -> {
                // On these rows isSelect marks an item already shared, so a second tap shows the
                // already-shared message instead of sending again.
                when (item) {
                    is FriendBean -> {
                        if (item.isSelect) {
                            showFragmentMessage(this,getString(R.string.txt_have_shared))
                        } else {
                            onShareItemClick(adapter, position)
                        }
                    }
                    is ContactMessageWrapper -> {
                        if (item.isSelect) {
                            showFragmentMessage(this,getString(R.string.txt_have_shared))
                        } else {
                            onShareItemClick(adapter, position)
                        }
                    }
                    is ListBean -> {
                        if (item.isSelect) {
                            showFragmentMessage(this,getString(R.string.txt_have_shared))
                        } else {
                            shareChannelItem(adapter, position)
                        }
                    }
                }
            }
        }
    }

    /**
     * Sends the star attachment into the tapped channel, with the star text when comeFromType is 0
     * and the room share text otherwise. Only a successful send marks the row shared, repaints it
     * with the NOTIFY_TEXTVIEW_COLOR payload, and posts the sent message's server, channel and
     * message through LogUtil.
     */
    private fun shareChannelItem(adapter: BaseQuickAdapter<*, *>, position: Int) {
        val bean = adapter.getItem(position) as ListBean
        QChatMessageSender.sendCustomMessage(
            bean.serverId,
            bean.channelId,
            getString(
                if (comeFromType == 0)
                    R.string.txt_star_message
                else
                    R.string.txt_share_room_message
            ),
            buildStarAttachment(),
            UserSession.buildImExtension(false),
            object :
                ResultCallback<QChatMessageWrapper> {
                override fun onSuccess(bean2: QChatMessageWrapper) {
                    bean.isSelect = true
                    adapter.notifyItemChanged(position, "NOTIFY_TEXTVIEW_COLOR")
                    LogUtil.post(
                        ChannelSearchParams(
                            bean2.qChatServerId,
                            bean2.qChatChannelId,
                            bean2.message
                        )
                    )
                }

                // A failed send leaves isSelect false, so the row can be tapped again.
                override fun onFailed(code: Int) {
                }

            })
    }

    /**
     * Same message choice and onDataFail as onStarFriendError, for the page callback.
     */
    override fun onStarFriendPageError(msg: String?, needShowMsg: Boolean) {
        if (needShowMsg) {
            showFragmentMessage(
                this@ShareSelectFragment,
                if (TextUtils.isEmpty(msg)) getString(R.string.server_error) else msg
            )
        } else {
            showFragmentMessage(this@ShareSelectFragment, getString(R.string.check_net))
        }
        onDataFail()
    }

    /**
     * Stores total and timestamp first, so the next loadData continues from this page even when
     * its content is empty.
     */
    override fun showStarFriendPage(bean: BasePageBean<QChatStarInfoBean>?, isRefresh: Boolean) {
        if (bean != null) {
            total = bean.total
            lastTimestamp = bean.timestamp
            val starList = ArrayList<Any?>()
            val content = bean.content
            if (!content.isNullOrEmpty()) {
                if (content.size > 0) {
                    // Hide the current star from its own share list
                    if (0 == comeFromType) {
                        val resList = content
                        var needRemovePosition = -1
                        // Scans the whole page and keeps the last index whose server_id matches
                        // starBean, so at most one entry is removed. Example: server ids [5, 9, 9]
                        // with starBean 9 give index 2, leaving [5, 9]. removeAt edits the page's
                        // own content list, which is then copied into starList.
                        for ((index, star) in resList.withIndex()) {
                            if (starBean != null && star.server_id == starBean!!.server_id) {
                                needRemovePosition = index
                            }
                        }
                        if (needRemovePosition > -1) {
                            resList.removeAt(needRemovePosition)
                        }
                    }
                    starList.addAll(content)
                }
            }
            onDataSuccess(starList, isRefresh, bean.has_next)
        } else {
            onDataFail()
        }
    }

    /**
     * Returns null when starBean is null. A non-zero channel_id gives a "channel" card titled from
     * channel_name and described with the star's name. Otherwise it builds a "planet" card titled
     * with the star name and described by its introduction, or by the default introduction text
     * when that is null or empty. Example: channel_id 42 gives type "channel" with id 42. A
     * missing key reads as 0 from the Bundle, and null arguments become 0 below, so both take the
     * planet branch.
     */
    private fun buildStarAttachment(): QChatStarVoiceRoomAttachment? {
        starBean?.let {
            var desc = ""
            val channelId = arguments?.getLong("channel_id")
            val channelName = arguments?.getString("channel_name")?:""
            val type: String
            val title: String
            if (channelId != null && channelId != 0L) {
                title = getString(R.string.txt_channel_name_desc, channelName)
                desc = getString(R.string.txt_belong_to_stat_name_desc, it.name)
                type = "channel"
            } else {
                title = getString(R.string.txt_star_name_desc, it.name)
                desc = if (TextUtils.isEmpty(it.introduction))
                    getString(R.string.txt_star_introduction)
                else
                    it.introduction ?: ""
                type = "planet"
            }
            // Every card carries the star's server_id, name and icon whatever its type.
            return QChatStarVoiceRoomAttachment(
                type,
                channelId ?: 0L,
                title,
                starBean?.server_id,
                starBean?.name,
                desc,
                starBean?.icon
            )
        }
        return null
    }

    /**
     * Reads the peer id and nickname from either row type and marks the row shared. Rows of other
     * types leave both null and return before anything is sent or repainted.
     */
    private fun onShareItemClick(adapter: BaseQuickAdapter<*, *>, position: Int) {
        val item = adapter.getItem(position)
        var contactId: String? = null
        var nickName: String? = null
        when (item) {
            is FriendBean -> {
                item.isSelect = true
                contactId = item.nimId
                nickName = item.nickName
            }
            is ContactMessageWrapper -> {
                item.isSelect = true
                contactId = item.contactId
                nickName = item.nickName
            }
        }
        if (contactId.isNullOrEmpty() || nickName.isNullOrEmpty()) {
            return
        }
        if (0 == comeFromType) {
            sendStarCard(contactId, nickName)
        } else if (1 == comeFromType) {
            EventTracker.logClick(requireContext(),-624L,  25)
            // Scoped to the parent fragment, so sendShareBean, which looks it up the same way,
            // gets the same instance. Without a parent fragment nothing is sent and the row is not
            // repainted.
            val viewModel = parentFragment?.let {
                ViewModelProvider(it).get(ShareViewModel::class.java)
            } ?: return
            if (viewModel.shareData.value == null) {
                // No share data yet: ask for it and send once the flag reports true
                if (!viewModel.closeFlag.hasObservers()) {
                    viewModel.closeFlag.observe(this) {
                        if (it) {
                            sendShareBean(contactId, nickName)
                        }
                    }
                }
                // Set on every tap while shareData is null, even when the observer already exists.
                viewModel.openFlag.value = true
            } else {
                sendShareBean(contactId, nickName)
            }
        }
        // Repaints the row right after the send is started; the send result is not awaited.
        adapter.notifyItemChanged(position, "NOTIFY_CHILDREN")
    }

    /**
     * Sends nothing while shareData is null. The room id is read from CurrentVoiceRoomManager at
     * send time, not taken from the share data.
     */
    private fun sendShareBean(contactId: String, nickName: String) {
        val viewModel = parentFragment?.let {
            ViewModelProvider(it).get(ShareViewModel::class.java)
        } ?: return
        viewModel.shareData.value?.let {
            val message = NimMessageHelper.createCustomP2PMessage(
                contactId,
                "",
                ShareVoiceRoomAttachment(
                    it.share_title,
                    it.share_desc,
                    it.share_icon,
                    CurrentVoiceRoomManager.getInstance().lantaRenId,
                    ""
                ),
                3 // default message config
            )
            NimMessageHelper.sendP2PMessage(message, false, false)
        }
    }

    /**
     * Sends the star card as a P2P custom message with the star text; its attachment is null when
     * starBean is null.
     */
    private fun sendStarCard(contactId: String, nickName: String) {
        val message = NimMessageHelper.createCustomP2PMessage(
            contactId,
            getString(R.string.txt_star_message),
            buildStarAttachment(),
            1 // silent message config
        )
        NimMessageHelper.sendP2PMessage(message, false, false)
    }

    /**
     * Requests the star's channels with the current time and 100 as the page parameters. Each
     * channel becomes a ListBean, and the list is stored on the row, which is then expanded.
     */
    private fun loadStarChannels(serverId: Long, adapter: BaseQuickAdapter<*, *>, position: Int) {
        NIMClient.getService(QChatChannelService::class.java)
            .getChannelsByPage(QChatGetChannelsByPageParam(serverId, System.currentTimeMillis(), 100))
            .setCallback(object : RequestCallback<QChatGetChannelsByPageResult> {
                override fun onSuccess(param: QChatGetChannelsByPageResult) {
                    hideLoading()
                    val channelList = param.channels
                    val newList = java.util.ArrayList<ListBean>()
                    channelList.forEach {
                        var custom: CustomBean? = null
                        // Custom JSON is parsed only when present. Without it, or without an icon
                        // in it, the ListBean icon is an empty string.
                        if (!TextUtils.isEmpty(it.custom)) {
                            custom = JsonUtils.fromJson(it.custom, CustomBean::class.java)
                        }
                        newList.add(
                            ListBean(
                                it.serverId,
                                it.categoryId.toLong(),
                                it.channelId,
                                "",
                                it.name,
                                0,
                                custom?.icon ?: ""
                            )
                        )
                    }
                    // Re-reads the row at the tapped position and stores the list there. The
                    // non-null channelList makes later taps toggle instead of fetch.
                    val singleBean = adapter.getItem(position) as QChatStarInfoBean
                    singleBean.channelList = newList
                    singleBean.isSelect=true
                    adapter.notifyItemChanged(position)
                }

                // Failure leaves channelList null, so the next tap on the star fetches again.
                override fun onFailed(code: Int) {
                    showFragmentMessage(this@ShareSelectFragment,"")
                    hideLoading()
                }

                override fun onException(exception: Throwable) {
                    showFragmentMessage(this@ShareSelectFragment,"")
                    hideLoading()
                }

            })
    }

}
