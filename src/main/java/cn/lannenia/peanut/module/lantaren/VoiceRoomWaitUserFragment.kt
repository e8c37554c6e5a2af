/*
 * Shows one of several user lists for a voice room, picked by the "type" argument read in
 * onViewCreated, and lets the viewer act on each row. The "manager" and "blacklist" types page
 * through roomApi.getOnlineUsers. The "online" and "sing_invite" types first page through the seat
 * wait users from CurrentVoiceRoomManager. Once a page comes back short, they switch to paging the
 * guest list and append it below. page, seatPage and endReached carry this two-phase paging
 * between loadData, onLoadMore and onRefresh, and are reset whenever the list restarts.
 */
package cn.lannenia.peanut.module.lantaren

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import cn.ixririo.dbeat.R
import cn.lannenia.im.bean.keep.VoiceSeatWaitUser
import cn.lannenia.peanut.bean.VoiceRoomOnlineUserWrapper
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.view.EmptyStateView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import com.lannenia.base.fragment.BaseListFragment2
import callback.ResponseCallback2
import exception.ApiException
import widget.EmptyView2
import callback.FetchCallback
import app.deeplink.AppRouter
import app.sing.edit.SingPickPresenter2
import app.lantaren.dialog.SeatMenuDialog2
import app.lantaren.dialog.SimpleActionListener
import ui2.showFragmentToast

class VoiceRoomWaitUserFragment : BaseListFragment2<VoiceSeatWaitUser, DefaultViewHolder>() {
    /**
     * Created on first use, because it needs the activity and requireActivity only succeeds once
     * the fragment is attached.
     */
    private val roomApi: VoiceRoomApi by lazy {
        VoiceRoomApi(requireActivity())
    }

    private val userListAdapter: VoiceRoomUserListAdapter by lazy {
        VoiceRoomUserListAdapter()
    }

    /**
     * recordId, roomId and chatId come from the fragment arguments in onViewCreated and stay 0
     * when missing; they are passed unchanged to the room requests below.
     */
    private var recordId = 0L
    private var roomId = 0L
    private var chatId = 0L
    /**
     * Selects both the data source in loadData and the action behind the invite button; an empty
     * or unknown value matches no branch, so nothing loads and the invite button does nothing.
     */
    private var type: String = ""
    private var showSetting = false
    /**
     * Page number of the seat wait list; onLoadMore advances it only while endReached is false.
     */
    private var page = 1
    /**
     * Page number of the guest list that follows the wait list; onLoadMore advances it only after
     * endReached is set.
     */
    private var seatPage = 1
    /**
     * Set once a wait-list page returns fewer than 20 users; from then on loadData and onLoadMore
     * work on the guest list instead.
     */
    private var endReached = false


    override fun getAdapter(): BaseQuickAdapter<VoiceSeatWaitUser, DefaultViewHolder> {
        return userListAdapter
    }

    override fun getEmptyView(): EmptyView2 {
        return EmptyStateView(requireContext(), getString(R.string.no_message), R.drawable.default_img_no_people_dark)
    }

    override fun loadData(isMore: Boolean, pageIndex: Int, showLoading: Boolean) {
        // The manager and blacklist branches page with the pageIndex supplied by the base list
        // fragment. They differ only in the fourth argument to getOnlineUsers (1 versus 0), and
        // both pass has_next from the response as the more-data flag.
        when (type) {
            "manager" -> {
                roomApi.getOnlineUsers(
                    pageIndex,
                    recordId,
                    roomId,
                    1,
                    object : ResponseCallback2<VoiceRoomOnlineUserWrapper>() {
                        override fun onSuccess(result: VoiceRoomOnlineUserWrapper) {
                            super.onSuccess(result)
                            onDataSuccess(result.content, isMore, result.has_next)
                        }

                        override fun onError(e: ApiException) {
                            super.onError(e)
                            onDataFail()
                        }
                    })

            }

            "online", "sing_invite" -> {
                // These types ignore pageIndex and use their own counters: first the wait list
                // until it runs short, then the guest list.
                if (!endReached) {
                    loadPagedUsers(isMore)
                } else {
                    loadSeatWaitList()
                }

            }

            "blacklist" -> {
                roomApi.getOnlineUsers(
                    pageIndex,
                    recordId,
                    roomId,
                    0,
                    object : ResponseCallback2<VoiceRoomOnlineUserWrapper>() {
                        override fun onSuccess(result: VoiceRoomOnlineUserWrapper) {
                            super.onSuccess(result)
                            onDataSuccess(result.content, isMore, result.has_next)
                        }

                        override fun onError(e: ApiException) {
                            super.onError(e)
                            onDataFail()
                        }
                    })
            }
        }
    }

    /**
     * Loads wait-list page `page`, treating exactly 20 rows as a full page that may have more.
     * Example: page 1 returns 20 users, so more is reported and endReached stays false. Page 2
     * then returns 7, so those 7 are shown with no more reported, endReached becomes true, and
     * guest page 1 is fetched at once and appended. A null list counts as a failure.
     */
    private fun loadPagedUsers(isMore: Boolean) {
        CurrentVoiceRoomManager.getInstance().fetchSeatWaitUsers(page, object : FetchCallback<List<VoiceSeatWaitUser>>() {
            override fun onSuccess(users: List<VoiceSeatWaitUser>?) {
                users?.let {
                    onDataSuccess(it, isMore, it.size == 20)
                    if (it.size < 20) {
                        endReached = true
                        loadSeatWaitList()
                    } else {
                        endReached = false
                    }
                } ?: onDataFail()
            }
        })
    }

    /**
     * Loads guest page `seatPage` and always appends (isMore is true), so after a refresh these
     * rows land below the wait-list rows loaded just before. A full page of 20 keeps load-more
     * enabled.
     */
    private fun loadSeatWaitList() {
        CurrentVoiceRoomManager.getInstance().fetchGuestList(seatPage, object : FetchCallback<List<VoiceSeatWaitUser>>() {
            override fun onSuccess(users: List<VoiceSeatWaitUser>?) {
                // A null guest list is reported as a failed load.
                if (users == null) {
                    onDataFail()
                } else {
                    onDataSuccess(users, true, users.size == 20)
                }
            }
        })
    }

    override fun onItemChildClick(baseQuickAdapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemChildClick(baseQuickAdapter, view, position)
        // Child clicks arrive here because onViewCreated registers this fragment as the adapter's
        // listener; the click is ignored when no row exists at the position.
        val voiceSeatWaitUser = data?.get(position) ?: return
        when (view?.id) {
            R.id.tv_invite -> {
                when (type) {
                    "online" -> {
                        val seatMenuDialog = SeatMenuDialog2()
                        // The invite-to-seat entry is left out in five-seat rooms, so the menu
                        // then starts with the kick-out entry.
                        if (!CurrentVoiceRoomManager.getInstance().isFiveSeatRoom()) {
                            seatMenuDialog.addTextItem(getString(R.string.txt_invite_seat)) { v -> inviteToSeat(voiceSeatWaitUser, v) }
                        }
                        seatMenuDialog.addTextItem(getString(R.string.kickout_room)) { v -> kickOutUser(voiceSeatWaitUser, v) }
                        // 只有主播才能设置管理
                        if (CurrentVoiceRoomManager.getInstance().roomInfo?.isAnchor() == true) {
                            seatMenuDialog.addTextItem(getString(R.string.add_manager)) { v -> addManager(voiceSeatWaitUser, v) }
                        }
                        seatMenuDialog.setCancelItem(getString(R.string.cancel)) { v -> dismissDialog(seatMenuDialog, v) }
                        seatMenuDialog.show(childFragmentManager, seatMenuDialog.tag)
                    }

                    "sing_invite" -> {
                        // The "picker" argument, false when missing, decides which host control is
                        // called; both get the user's uid, 1 and the room id.
                        val pick = arguments?.getBoolean("picker") ?: false
                        val singPickPresenter: SingPickPresenter2 = SingPickPresenter2(null)
                        if (pick) {
                            singPickPresenter.hostSeatPickerControl(voiceSeatWaitUser.uid, 1, roomId)

                        } else {
                            singPickPresenter.hostSeatSingerControl(voiceSeatWaitUser.uid, 1, roomId)
                        }
                        // When this list sits inside a dialog fragment, that dialog is closed
                        // right after the control call without waiting for a result;
                        // dismissAllowingStateLoss lets this run even after the host's state has
                        // been saved.
                        val parentFrag = parentFragment
                        if (parentFrag is DialogFragment) {
                            parentFrag.dismissAllowingStateLoss()
                        }
                    }

                    "manager" -> {
                        //取消房间管理
                        CurrentVoiceRoomManager.getInstance().requestSeatOff(
                            mContext, false, roomId, voiceSeatWaitUser.uid
                        ) {
                            // Removes the row of the clicked user, once the request reports
                            // success.
                            val index = mAdapter.data.indexOfFirst { it === voiceSeatWaitUser }
                            // The row is found by identity rather than by the clicked position,
                            // because the list may have changed while the request was pending; if
                            // the item is gone, nothing is removed.
                            if (index >= 0) mAdapter.remove(index)
                        }
                    }

                    "blacklist" -> {
                        CurrentVoiceRoomManager.getInstance().requestRoomInfo(
                            roomId, recordId, voiceSeatWaitUser.uid
                        ) {
                            // Same identity lookup as in the manager branch, so a blacklist entry
                            // is removed only if it is still in the list.
                            val index = mAdapter.data.indexOfFirst { it === voiceSeatWaitUser }
                            if (index >= 0) mAdapter.remove(index)
                        }
                    }

                }
            }

            R.id.iv_avatar -> {
                AppRouter.openUserInfo(voiceSeatWaitUser.uid)
            }
        }
    }

    /**
     * Hands the user's accid to inviteToEmptySeat with an empty callback, so this list is not
     * updated afterwards.
     */
    private fun inviteToSeat(voiceSeatWaitUser: VoiceSeatWaitUser, view: View) {
        CurrentVoiceRoomManager.getInstance().inviteToEmptySeat(voiceSeatWaitUser.accid!!) {
        }
    }

    /**
     * Asks through a dialog how to remove the user. Both outcomes call joinChatRoom with the same
     * room, chat and user ids and differ only in the final flag: onCancel passes false and
     * onAction passes true.
     */
    private fun kickOutUser(voiceSeatWaitUser: VoiceSeatWaitUser, view: View) {
        CommonDialog(requireActivity()).apply {
            withTitleText(getString(R.string.kickout_room_title))
                .withMessageText(getString(R.string.kickout_room_msg))
                .withRightText(getString(R.string.kickout_black))
                .withLeftText(getString(R.string.kickout_minutes))
                .withListener(object : SimpleActionListener() {
                    override fun onCancel() {
                        super.onCancel()
                        CurrentVoiceRoomManager.getInstance().joinChatRoom(
                            roomId,
                            chatId,
                            voiceSeatWaitUser.uid,
                            voiceSeatWaitUser.accid, false
                        )
                    }

                    override fun onAction() {
                        CurrentVoiceRoomManager.getInstance().joinChatRoom(
                            roomId,
                            chatId,
                            voiceSeatWaitUser.uid,
                            voiceSeatWaitUser.accid, true
                        )
                    }
                }).withShowCloseButton(true)
        }.show()
    }

    /**
     * Calls requestSeatOff with true as its second argument, the counterpart of the false call in
     * the manager branch, and shows a toast from its callback.
     */
    private fun addManager(voiceSeatWaitUser: VoiceSeatWaitUser, view: View) {
        //设置房间管理
        CurrentVoiceRoomManager.getInstance().requestSeatOff(
            mContext, true, roomId, voiceSeatWaitUser.uid
        ) {
            showFragmentToast(R.string.add_manager_success)
        }
    }

    private fun dismissDialog(dialog: SeatMenuDialog2, view: View) {
        dialog.dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments are read before startLoadData because loadData branches on type and sends
        // these ids. The adapter gets type and showSetting first, so the first rows bind with
        // them.
        recordId = arguments?.getLong("recordId", 0) ?: 0
        roomId = arguments?.getLong("roomId", 0) ?: 0
        chatId = arguments?.getLong("chatId", 0L) ?: 0L
        type = arguments?.getString("type") ?: ""
        userListAdapter.setType(type)
        showSetting = arguments?.getBoolean("showSetting") ?: false
        userListAdapter.setInviteVisible(showSetting)
        startLoadData()
        userListAdapter.setOnItemChildClickListener(this)
    }

    /**
     * Row taps open the room's user dialog for every type except blacklist, and only when the host
     * activity is a VoiceRoomActivity.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        super.onItemClick(adapter, view, position)
        val item = adapter.getItem(position) as? VoiceSeatWaitUser ?: return

        if (type != "blacklist") {
            (activity as? VoiceRoomActivity)?.showRoomDialog(item.uid)
        }
    }

    /**
     * Resets paging so a recreated view starts again from the first wait-list page instead of
     * continuing with the old counters.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        page = 1
        seatPage = 1
        endReached = false
    }

    override fun onLoadMore() {
        // The counter for the current phase is moved before super.onLoadMore runs.
        if (!endReached) {
            page++
        } else {
            seatPage++
        }
        super.onLoadMore()
    }

    override fun onRefresh() {
        // Counters are reset before super.onRefresh so the reload begins with wait-list page 1 and
        // guest page 1.
        page = 1
        seatPage = 1
        endReached = false
        super.onRefresh()
    }

}
