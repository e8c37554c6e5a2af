/*
 * Fills a SeatMenuDialog with its title and the items for one seat: cancel, rename, take the seat
 * yourself, and open or renew a gold or silver guard. Each setter adds its item to the dialog
 * passed in, so items appear in the order callers invoke the setters. setGuardButtons adds the
 * take-seat item, when allowed, before the guard item. Guard labels and the take-seat rule read
 * the user's guard status and the room type from CurrentVoiceRoomManager when the menu is built,
 * so a built menu keeps the labels it was built with.
 */
package app.alreno

import android.text.TextUtils
import android.view.View
import androidx.fragment.app.FragmentManager
import app.lantaren.dialog.SeatMenuDialog
import cn.ixririo.dbeat.R
import cn.lannenia.im.lantaren.model.VoiceRoomSeat
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.module.lantaren.CurrentVoiceRoomManager
import androidx.core.os.bundleOf
import guard4.OpenRoomGuardDialog

/**
 * The confirm slot of the dialog carries the cancel label, so that button only closes the menu.
 */
fun setCancelButton(dialog: SeatMenuDialog) {
    val text: String = MainApplication.getAppContext().getString(R.string.cancel)
    dialog.setConfirm(text) { view: View -> dismissOnClick(dialog, view) }
}

private fun dismissOnClick(dialog: SeatMenuDialog, view: View) {
    dialog.dismiss()
}

//设置更改座位名称按钮的操作
fun setModifyNameButton(
    fragmentManager: FragmentManager,
    dialog: SeatMenuDialog,
    seatIndex: Int,
    seat: VoiceRoomSeat
) {
    val text: String = MainApplication.getAppContext().getString(R.string.txt_modify_seat_name)
    // The click passes the application context, not the view's context, to the rename dialog
    // together with the seat and its index.
    dialog.addItem(text) { view: View ->
        onModifyNameClick(fragmentManager, seatIndex, seat, view)
    }
}

private fun onModifyNameClick(
    fragmentManager: FragmentManager,
    seatIndex: Int,
    seat: VoiceRoomSeat,
    view: View
) {
    showModifySeatNameDialog(
        MainApplication.getAppContext(),
        fragmentManager,
        seatIndex,
        seat
    )
}


fun setGuardButton(
    guardType: String,
    dialog: SeatMenuDialog,
    fragmentManager: FragmentManager,
    seatIndex: Int
) {
    // Outside a five-seat room no guard item is added at all.
    if (!CurrentVoiceRoomManager.getInstance().isFiveSeatRoom()) {
        return
    }
    val context = MainApplication.getAppContext()
    // Any guardType other than "GOLD" is treated as silver; the label says renew when the current
    // user already holds that guard level, and open otherwise.
    val seatName: String = if (TextUtils.equals(guardType, "GOLD")) {
        if (CurrentVoiceRoomManager.getInstance().isGoldGuard()) context.getString(R.string.txt_guard_renew_gold)
        else context.getString(R.string.txt_guard_open_gold)
    } else {
        if (CurrentVoiceRoomManager.getInstance().isSilverGuard()) context.getString(R.string.txt_guard_renew_silver)
        else context.getString(R.string.txt_guard_open_silver)
    }

    dialog.addItem(seatName) { view: View ->
        showGuardDialog(
            fragmentManager,
            seatIndex,
            view
        )
    }
}

private fun showGuardDialog(fragmentManager: FragmentManager, seatIndex: Int, view: View) {
    val dialog = OpenRoomGuardDialog()
    // seatIndex goes under the type_need_open_guard key; setGuardButtons passes 0 for gold and 1
    // for silver here, not the seat's position.
    dialog.arguments = bundleOf(Pair("type_need_open_guard", seatIndex))
    dialog.show(fragmentManager, OpenRoomGuardDialog::class.java.simpleName)
}

// 设置自己上麦按钮的操作
fun setUpSeatButton(dialog: SeatMenuDialog, seat: VoiceRoomSeat, selfApplySeat: (seat: VoiceRoomSeat) -> Unit) {
    val text: String = MainApplication.getAppContext().getString(R.string.txt_mine_up_seat)
    dialog.addItem(text) { view: View ->
        onUpSeatClick(
            selfApplySeat,
            seat,
            view
        )
    }
}

private fun onUpSeatClick(function: (seat: VoiceRoomSeat) -> Unit, seat: VoiceRoomSeat, view: View) {
    // Calls the caller's callback with the seat captured when the item was added.
    function(seat)
}

// 设置座位标题
fun setSeatTitle(position: Int, dialog: SeatMenuDialog) {
    var seatTitle: String
    val context = MainApplication.getAppContext()
    // Position 0 is always the host seat; in a five-seat room position 1 is the gold guard seat
    // and every other position silver; otherwise the position is formatted into seat_num, e.g.
    // position 3 gives the seat_num text with 3.
    when {
        position == 0 -> {
            seatTitle = context.getString(R.string.seat_host)
        }
        CurrentVoiceRoomManager.getInstance().isFiveSeatRoom() -> {
            seatTitle = if (position == 1) {
                context.getString(R.string.txt_golden_guardian_seat)
            } else {
                context.getString(R.string.txt_silver_guardian_seat)
            }
        }
        else -> {
            seatTitle = context.getString(R.string.seat_num, position)
        }
    }
    dialog.setTitle(seatTitle)
}

// 金牌护卫座位菜单
fun setGoldGuardButtons(dialog: SeatMenuDialog, fragmentManager: FragmentManager, seat: VoiceRoomSeat, selfApplySeat: (seat: VoiceRoomSeat) -> Unit) {
    setGuardButtons("GOLD", dialog, fragmentManager, seat, selfApplySeat)
}

// 设置护卫菜单项
private fun setGuardButtons(type: String, dialog: SeatMenuDialog, fragmentManager: FragmentManager, seat: VoiceRoomSeat, function: (seat: VoiceRoomSeat) -> Unit) {
    // Holding either guard level enables the take-seat item on both gold and silver seats.
    if (CurrentVoiceRoomManager.getInstance().isGoldGuard() || CurrentVoiceRoomManager.getInstance().isSilverGuard()) {
        setUpSeatButton(dialog, seat) { function(seat) }
    }
    // The type maps to index 0 for GOLD and 1 for anything else, and is normalised to GOLD or
    // SILVER before setGuardButton sees it.
    val index: Int = if (TextUtils.equals("GOLD", type)) 0 else 1
    setGuardButton(
        if (TextUtils.equals("GOLD", type)) "GOLD" else "SILVER",
        dialog,
        fragmentManager,
        index,
    )
}


// 银牌护卫菜单
fun setSilverGuardButtons(dialog: SeatMenuDialog, fragmentManager: FragmentManager, seat: VoiceRoomSeat, selfApplySeat: (seat: VoiceRoomSeat) -> Unit) {
    setGuardButtons("SILVER", dialog, fragmentManager, seat, selfApplySeat)
}
