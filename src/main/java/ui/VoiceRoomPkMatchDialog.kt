/*
 * Bottom panel that loads the rooms that can be invited for the room id in its arguments and
 * starts a PK in one of three ways: the invite button on a list row, a room id delivered as a
 * RoomIdHolder event, or a random match. It registers with LogUtil's event bus in onViewCreated
 * and unregisters in onDestroyView, so onRoomPicked and onMatchTick only run while its view
 * exists. A successful invite or random match hands the result to PkRoomManager and dismisses the
 * dialog. An empty random result starts PkRoomManager ticking instead, and the dialog stays to
 * show the count. A failed request shows its message and leaves the dialog open.
 */
package ui

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.flags.IntHolder
import app.pk2.PkRoomManager
import app.ui.binding.VoiceRoomPkDialogBinding
import base.BaseDialogFragment
import callback.ApiCallback
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.PKMatchingInfoBean
import cn.lannenia.peanut.bean.VoiceRoomPkInfoBean
import cn.lannenia.peanut.bean.VoiceRoomPkInviteBean
import cn.lannenia.peanut.bean.VoiceRoomPkInviteBody
import cn.lannenia.peanut.bean.VoiceRoomPkRandomBody
import cn.lannenia.peanut.module.lantaren.module.roompk.adapter.PKVoiceRoomListAdapter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import pridatec.VoiceRoomPkRepository
import ui2.LogUtil
import ui2.showFragmentMessage
import unnamed.RoomIdHolder
import unnamed.RoomSearchDialog

/**
 * Cross-room PK panel of the current room (More ▸ voice_room_pk): the rooms that can be invited, an invite per room,
 * an invite by room id (RoomSearchDialog), and random matching. An accepted invite is kept in PkRoomManager; a random
 * match is announced to the room by PkRoomManager, which also polls while no partner is found yet.
 */
class VoiceRoomPkMatchDialog : BaseDialogFragment() {

    /**
     * Created on first access from getView and kept for the lifetime of this fragment instance.
     */
    private val binding by lazy { VoiceRoomPkDialogBinding.inflate(layoutInflater) }
    private val repository = VoiceRoomPkRepository()
    /**
     * Starts empty; each successful loadRooms replaces its whole data set.
     */
    private val roomAdapter = PKVoiceRoomListAdapter(ArrayList())
    private var lantaRenId = 0L

    override fun getView(inflater: LayoutInflater, container: ViewGroup?): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments give 0, which is also what show stores for a null room id, and that 0
        // is then sent in every request body.
        lantaRenId = arguments?.getLong("voice_room_id") ?: 0L
        LogUtil.register(this)
        binding.rvList.layoutManager = LinearLayoutManager(requireContext())
        binding.rvList.adapter = roomAdapter
        // Only the invite_tv child triggers an invite; clicks on other child views of a row are
        // ignored, and a position with no item does nothing.
        roomAdapter.setOnItemChildClickListener { _, child, position ->
            if (child.id == R.id.invite_tv) {
                roomAdapter.getItem(position)?.let { invite(it.id) }
            }
        }
        // Pull-to-refresh reloads the whole list, and loadRooms' onFinish stops the refresh
        // indicator.
        binding.pullRefresh.setOnRefreshListener { loadRooms() }
        binding.pkRandomStartButtonTv.setOnClickListener { matchRandom() }
        binding.searchIv.setOnClickListener {
            RoomSearchDialog().show(parentFragmentManager, RoomSearchDialog::class.java.name)
        }
        binding.pkDescIv.setOnClickListener { PkDescDialog.show(parentFragmentManager) }
        // The list loads once when the view is created; after that, only pull-to-refresh reloads
        // it.
        loadRooms()
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        // Bottom gravity, full width and content height together make the dialog a panel along the
        // bottom edge.
        attributes.gravity = Gravity.BOTTOM
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
    }

    private fun loadRooms() {
        repository.getPKInfo(lantaRenId,
            object : ApiCallback<BasePageBean<VoiceRoomPkInfoBean>>() {
                override fun onSuccess(data: BasePageBean<VoiceRoomPkInfoBean>?) {
                    // A null desc leaves the text the layout already shows.
                    if (data?.desc != null) {
                        binding.pkRandomDescTv.text = data.desc
                    }
                    // A null page or null content clears the list instead of leaving the previous
                    // rooms visible.
                    roomAdapter.setNewData(data?.content ?: ArrayList())
                }

                override fun onError(desc: String?, code: String?) {
                    showFragmentMessage(this@VoiceRoomPkMatchDialog, desc)
                }

                override fun onFinish() {
                    binding.pullRefresh.finishRefresh()
                }
            })
    }

    /** The room found by RoomSearchDialog is invited like a listed one. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRoomPicked(holder: RoomIdHolder) {
        // Delivered on the main thread because the invite callbacks touch the dialog; a null
        // roomId sends no invite.
        holder.roomId?.let { invite(it) }
    }

    /** Seconds of random matching, from PkRoomManager's ticks; 60 ends the round. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMatchTick(holder: IntHolder) {
        // Values below 60 show as plain seconds, so 12 shows "12", while 60 or more blanks the
        // field.
        binding.pkRandomTimeTv.text = if (holder.value >= 60) "" else holder.value.toString()
    }

    private fun invite(targetRoomId: Long) {
        val body = VoiceRoomPkInviteBody(lantaRenId, targetRoomId)
        repository.invitePK(body, object : ApiCallback<VoiceRoomPkInviteBean?>() {
            override fun onSuccess(data: VoiceRoomPkInviteBean?) {
                // The result is stored even when null. dismissAllowingStateLoss avoids the
                // exception a plain dismiss would throw if the response arrives after the host's
                // state was saved.
                PkRoomManager.setPkInvite(data)
                dismissAllowingStateLoss()
            }

            override fun onError(desc: String?, code: String?) {
                showFragmentMessage(this@VoiceRoomPkMatchDialog, desc)
            }
        })
    }

    private fun matchRandom() {
        val body = VoiceRoomPkRandomBody(lantaRenId)
        repository.matchRandom(body, object : ApiCallback<PKMatchingInfoBean?>() {
            override fun onSuccess(data: PKMatchingInfoBean?) {
                // A non-null result means a partner was found, so its info goes to PkRoomManager
                // and the panel closes.
                if (data != null) {
                    PkRoomManager.sendPkInviteAccept(data)
                    dismissAllowingStateLoss()
                } else {
                    // No partner yet: PkRoomManager asks again every 5 s for one minute.
                    PkRoomManager.startTicking(1)
                }
            }

            override fun onError(desc: String?, code: String?) {
                showFragmentMessage(this@VoiceRoomPkMatchDialog, desc)
            }
        })
    }

    override fun onDestroyView() {
        LogUtil.unregister(this)
        // Unregisters first so no further events reach the dialog, then asks the repository to
        // cancel its requests before the view goes away.
        repository.cancelRequests()
        super.onDestroyView()
    }

    companion object {

        /**
         * Dismisses any panel already shown under the same tag in this fragment manager, so a
         * second call replaces the first instead of stacking; null ids are stored as 0.
         */
        fun show(lantaRenId: Long?, liveRecordId: Long?, fragmentManager: FragmentManager) {
            (fragmentManager.findFragmentByTag(VoiceRoomPkMatchDialog::class.java.name) as? VoiceRoomPkMatchDialog)
                ?.dismissAllowingStateLoss()
            VoiceRoomPkMatchDialog().apply {
                arguments = bundleOf("voice_room_id" to (lantaRenId ?: 0L), "live_record_id" to (liveRecordId ?: 0L))
            }.show(fragmentManager, VoiceRoomPkMatchDialog::class.java.name)
        }
    }
}
