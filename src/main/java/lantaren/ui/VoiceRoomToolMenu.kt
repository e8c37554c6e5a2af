/*
 * Builds the row of action buttons in a voice-room member's card. showToolMenu picks actions from
 * who was tapped and the viewer's role, and collects them through addTool as title/listener pairs.
 * createToolView then turns each pair into a TextView in the given container. Every tool action
 * dismisses parentDialog before it calls CurrentVoiceRoomManager, a guard dialog, a singer
 * presenter or the kick-out dialog, which reads the room ids again when one of its buttons is
 * pressed.
 */
package lantaren.ui

import app.notice.filter.UserSession
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.sing.edit.SingPickPresenter2
import app.alreno.showDownSeatDialog
import app.lantaren.dialog.SimpleActionListener
import cn.ixririo.dbeat.R
import cn.lannenia.im.lantaren.model.VoiceRoomSeat
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.module.lantaren.CurrentVoiceRoomManager
import cn.lannenia.peanut.view.DebouncedClickListener
import guard4.OpenRoomGuardDialog
import ui2.dpToPx
import ui2.getString2

object VoiceRoomToolMenu {

    fun addTool(list: MutableList<ToolMenuItem>, title: String, listener: View.OnClickListener?) {
        list.add(ToolMenuItem(title, listener))
    }

    fun showToolMenu(activity: FragmentActivity, toolsContainer: ViewGroup, mike: VoiceRoomSeat?, memberId: Long?, parentDialog: DialogFragment) {
        // With neither a seat nor a member id there is nothing to show. A given memberId wins over
        // the seat user's uid, and missing room info also ends the call with no views added.
        if (mike == null && memberId == null) return
        val uid = memberId ?: mike?.user?.uid ?: return
        val manager = CurrentVoiceRoomManager.instance
        val roomInfo = manager.roomInfo ?: return
        val menus = ArrayList<ToolMenuItem>()
        when {
            // The branches are checked in order and only one runs. So an anchor or manager tapping
            // their own avatar gets the self actions, not the host ones, and a plain member
            // tapping someone else gets nothing from this block.
            uid == UserSession.getUid2() -> {
                // 点击自己的头像
                if (mike != null) {
                    // The label follows the local mute flag: when muted locally it shows the
                    // open-seat text.
                    val muteTitle = if (mike.isMuteLocal) R.string.txt_open_seat else R.string.txt_close_seat
                    addTool(menus, activity.getString(muteTitle)) {
                        CurrentVoiceRoomManager.instance.toggleSeatMute()
                        parentDialog.dismiss()
                    }
                    addTool(menus, getString2(R.string.txt_down_seat)) {
                        parentDialog.dismiss()
                        val roomManager = CurrentVoiceRoomManager.instance
                        // Blind-date rooms confirm leaving the seat through a dialog, while other
                        // rooms send the mic request directly with an empty callback.
                        if (roomManager.isBlindDateRoom()) {
                            showDownSeatDialog(activity.supportFragmentManager)
                        }
                        else {
                            roomManager.requestMicStatus{}
                        }
                    }
                    if (manager.isFiveSeatRoom()) {
                        // The seat index picks the guard tier: 0 offers none, 1 gives gold with
                        // type 0, and any other index gives silver with type 1. For example, index
                        // 3 gives "SILVER" and 1, titled as a renewal when the viewer already is a
                        // silver guard.
                        val (need, type) = when (mike.index) {
                            0 -> "" to 0
                            1 -> "GOLD" to 0
                            else -> "SILVER" to 1
                        }
                        if (!need.isBlank()) {
                            val title = when (need) {
                                "GOLD" -> if (manager.isGoldGuard()) getString2(R.string.txt_guard_renew_gold) else getString2(R.string.txt_guard_open_gold)
                                else -> if (manager.isSilverGuard()) getString2(R.string.txt_guard_renew_silver) else getString2(R.string.txt_guard_open_silver)
                            }
                            addTool(menus, title) {
                                parentDialog.dismiss()
                                OpenRoomGuardDialog().apply {
                                    // The tier type reaches OpenRoomGuardDialog as its only
                                    // argument.
                                    arguments = bundleOf("type_need_open_guard" to type)
                                }.show(activity.supportFragmentManager, OpenRoomGuardDialog::class.java.name)
                            }
                        }
                    }
                }
            }
            roomInfo.isAnchor() || roomInfo.isManager() -> {
                // 房主或者管理
                if (mike != null) {
                    // This label follows the seat's mute state (isMute), not the local flag used
                    // in the self branch.
                    val title = activity.getString(if (!mike.isMute) R.string.txt_close_mc else R.string.txt_rescind_close_mc)
                    // The listener is wrapped in DebouncedClickListener, so a quick double tap
                    // does not send the request twice.
                    addTool(menus, title, DebouncedClickListener(View.OnClickListener {
                        manager.updateSeatMute(mike)
                        parentDialog.dismiss()
                    }))
                    addTool(menus, activity.getString(R.string.txt_others_down_seat), DebouncedClickListener(View.OnClickListener {
                        manager.upSeat(mike)
                        parentDialog.dismiss()
                    }))
                }
                // Kick-out is offered for any tapped user, seated or not.
                addTool(menus, activity.getString(R.string.kickout_room)) {
                    parentDialog.dismiss()
                    showKickOutDialog(activity, uid, uid.toString())
                }
            }
        }
        val song = roomInfo.song
        // Invites apply only to custom songs and only when the viewer sits on seat 0. They are
        // added after the role block, so the viewer may see both sets together.
        if (song != null && song.isCustom) {
            if (manager.mySeat?.index == 0) {
                // Inviting someone as singer needs a seated target, while inviting them as boss
                // does not.
                if (mike != null) {
                    addTool(menus, activity.getString(R.string.invite_singer)) {
                        val lantaRenId = CurrentVoiceRoomManager.instance.lantaRenId
                        val singerPickPresenter = SingPickPresenter2(null)
                        singerPickPresenter.hostSeatSingerControl(uid, 1, lantaRenId)
                        parentDialog.dismiss()
                    }
                }
                addTool(menus, activity.getString(R.string.invite_boss)) {
                    val lantaRenId = CurrentVoiceRoomManager.instance.lantaRenId
                    val singerPickPresenter = SingPickPresenter2(null)
                    singerPickPresenter.hostSeatPickerControl(uid, 1, lantaRenId)
                    parentDialog.dismiss()
                }
            }
        }

        // With no actions, the container's visibility is left untouched.
        if (menus.isNotEmpty()) {
            toolsContainer.visibility = View.VISIBLE
            menus.forEach {
                toolsContainer.addView(createToolView(activity, it))
            }
        }
    }

    /**
     * Each button gets 15dp horizontal padding and 12dp white centred text, and carries the item's
     * listener as its click action.
     */
    fun createToolView(activity: FragmentActivity, info: ToolMenuItem): TextView {
        return TextView(activity).apply {
            text = info.title
            setPadding(dpToPx(15), 0, dpToPx(15), 0)
            gravity = Gravity.CENTER
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
            setTextColor(ContextCompat.getColor(activity, R.color.white))
            setOnClickListener(info.listener)
        }
    }

    /**
     * uid and id name the same user; showToolMenu passes uid's string form as id.
     */
    fun showKickOutDialog(activity: FragmentActivity, uid: Long, id: String) {
        CommonDialog(activity).apply {
            withTitleText(activity.getString(R.string.txt_user_kick_out_room)).withMessageText(activity.getString(R.string.txt_user_kick_out_room_hint))
                .withRightText(activity.getString(R.string.txt_kick_out_and_black)).withLeftText(activity.getString(R.string.txt_kick_out_10)).withListener(object : SimpleActionListener() {
                    // onCancel passes false as joinChatRoom's last argument and onAction passes
                    // true; all other arguments are the same.
                    override fun onCancel() {
                        super.onCancel()
                        CurrentVoiceRoomManager.instance.apply {
                            // A missing room or chat-room id falls back to 0.
                            val lantaRenId = roomInfo?.voice_room?.voice_room_id ?: 0L
                            val chatRoomId = roomInfo?.chat_room?.chat_room_id ?: 0L
                            joinChatRoom(lantaRenId, chatRoomId, uid, id, false)
                        }
                    }

                    override fun onAction() {
                        CurrentVoiceRoomManager.instance.apply {
                            val lantaRenId = roomInfo?.voice_room?.voice_room_id ?: 0L
                            val chatRoomId = roomInfo?.chat_room?.chat_room_id ?: 0L
                            joinChatRoom(lantaRenId, chatRoomId, uid, id, true)
                        }
                    }
                }).withShowCloseButton(true)
        }.show()
    }
}
