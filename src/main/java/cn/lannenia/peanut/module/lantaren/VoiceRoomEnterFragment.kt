/*
 * Handles NewRoom events from EventBus on the main thread and decides how to move the user into
 * the requested voice room. The choice depends on the current room state: host mode, being the
 * anchor, or holding a seat. Depending on that state, it joins at once, shows an enter popup, or
 * first asks for confirmation in a CommonDialog. Joining fetches the room info, asks for the
 * password when one is set and the user is not the anchor, then leaves the current room and starts
 * VoiceRoomActivity. The joining flag stops overlapping events from starting a second join while a
 * decision is pending.
 */
package cn.lannenia.peanut.module.lantaren

import android.content.Context
import android.content.Intent
import bundles.ChatBundles
import callback.ResponseCallback2
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.NewRoom
import cn.lannenia.peanut.bean.VoiceRoomCombineInfo
import cn.lannenia.peanut.dialog.comm.CommonDialog
import com.lannenia.base.fragment.BaseFragment
import app.lantaren.dialog.DefaultActionListener
import app.lantaren.dialog.PasswordDialog
import exception.ApiException
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import popup.showEnterPopup
import ui2.AppConfig
import ui2.getString2
import ui2.showFragmentToast
import ui2.showNetError

class VoiceRoomEnterFragment : BaseFragment() {

    /**
     * Set when a NewRoom event starts handling. It is cleared when the info request starts, when a
     * confirmation dialog is cancelled, or after the host-mode popup. While it is true, new events
     * are dropped.
     */
    private var joining = false
    private val presenter = VoiceRoomApi(null, this)

    private fun showPasswordDialog(info: VoiceRoomCombineInfo, roomId: Long) {
        // The dialog is shown through the activity's fragment manager, so it is not tied to this
        // fragment's child fragments.
        PasswordDialog.show(
            requireActivity().supportFragmentManager,
            getString(R.string.input_pass_word),
            getString(R.string.enter_room),
            object : DefaultActionListener() {
                override fun onConfirm(data: Any?): Boolean {
                    super.onConfirm(data)
                    // Only an entered string equal to the room password opens the room
                    if (data is String && data == info.voice_room?.password) {
                        startLantaRen(info, roomId)
                        return true
                    }
                    // A wrong or non-string entry shows a toast and returns false; only a match
                    // returns true.
                    showFragmentToast(this@VoiceRoomEnterFragment, R.string.pass_word_error)
                    return false
                }
            })
    }


    private fun startLantaRen(info: VoiceRoomCombineInfo, roomId: Long) {
        // Leaves the current room before the activity for the new room is launched.
        CurrentVoiceRoomManager.getInstance().exitRoom(false, true)
        val intent = Intent(activity, VoiceRoomActivity::class.java)
        intent.putExtras(ChatBundles.lantaRenArgs(info, roomId, null))
        startActivity(intent)
    }

    private fun joinRoom(roomId: Long) {
        // Cleared as soon as the request starts, so a later NewRoom event is accepted even while
        // this request is still pending.
        joining = false
        presenter.getLiveRoomInfo(
            roomId,
            object : ResponseCallback2<VoiceRoomCombineInfo>() {
                override fun onError(e: ApiException) {
                    super.onError(e)
                    val act = activity
                    // The response can arrive after the activity has gone or is finishing, in
                    // which case nothing is shown.
                    if (act == null || act.isFinishing) return
                    // The generic network error is shown only when showEnterPopup returns false.
                    if (!showEnterPopup(act, e)) showNetError(e)
                }

                override fun onSuccess(data: VoiceRoomCombineInfo?) {
                    if (activity == null || activity?.isFinishing == true || data == null) return
                    val strPw = data.voice_room?.password ?: ""
                    // For example, a password "1234" with a non-anchor user opens the password
                    // dialog, while an empty password or an anchor user enters directly.
                    val needPassword = strPw.isNotEmpty() && !data.isAnchor()
                    if (needPassword) {
                        showPasswordDialog(data, roomId)
                    } else {
                        startLantaRen(data, roomId)
                    }
                }
            }
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registering on attach and unregistering on detach limits event delivery to the time the
        // fragment is attached.
        EventBus.getDefault().register(this)
    }

    override fun onDetach() {
        super.onDetach()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun toNewRoom(event: NewRoom) {
        // When AppConfig.isChannelHidden() is true, the event is ignored.
        if (AppConfig.isChannelHidden()) return
        val lantaRenManager = CurrentVoiceRoomManager.getInstance()
        lantaRenManager.roomInfo?.let { roomInfo ->
            if (event.room_id == roomInfo.voice_room?.voice_room_id) {
                showFragmentToast(this,R.string.txt_in_room_hint)
                return
            }
        }
        if (joining) return
        joining = true
        // Confirming leads to joinRoom, and cancelling releases the joining flag so a later event
        // can be handled.
        val checkDialogListener = object : DefaultActionListener() {
            override fun onAction() {
                joinRoom(event.room_id)
            }

            override fun onCancel() {
                joining = false
            }
        }
        when {
            // Host mode is checked first. With seats taken, it shows the enter popup and releases
            // the flag; without seats, it joins directly.
            CurrentVoiceRoomManager.getInstance().isHostMode -> {
                if (CurrentVoiceRoomManager.getInstance().hasSeats) {
                    showEnterPopup(requireActivity(), null, true)
                    joining = false
                } else {
                    joinRoom(event.room_id)
                }
            }
            // The anchor must confirm closing the current room before joining.
            CurrentVoiceRoomManager.getInstance().isAnchor -> {
                CommonDialog(requireContext()).withTitleText(getString2(R.string.dialog_title_is_close_room))
                    .withMessageText(getString2(R.string.dialog_msg_you_are_author))
                    .withListener(checkDialogListener).showDialog()
            }
            // A user on a seat must confirm leaving the current room before joining.
            CurrentVoiceRoomManager.getInstance().hasSeats -> {
                CommonDialog(requireContext(), checkDialogListener)
                    .withTitleText(getString2(R.string.dialog_title_is_exit_room))
                    .withMessageText(getString2(R.string.dialog_msg_you_are_on_seat))
                    .withTitleCentered(true).showDialog()
            }
            else -> joinRoom(event.room_id)
        }
    }
}
