/*
 * Drives the singing mode of a voice room. It shows or hides two view-stub entry points that open
 * song dialogs, fills a center-seat view with the current song's picker and singer, and tracks
 * which room seat holds the singer. updateSingSeat finds that seat, sets its singer flag, retitles
 * seats through SeatLayout and stores it in singerSeat. bindCenterSeat and updateSingSeat both
 * pass singerSeat to bindSeatIndex, so the center view shows the seat found by the last update.
 * Taps on the center seat go to showCenterSeatMenu, and all song data is read from the combineInfo
 * given at construction.
 */
package app.lantaren.sing

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import app.ui.binding.SeatSingCenterBinding
import app.ui.binding.SingIconBinding
import app.ui.binding.SingleImageBinding
import app.ui.binding.VoiceRoomBinding
import cn.ixririo.dbeat.R
import cn.lannenia.im.bean.keep.BaseUser
import cn.lannenia.im.lantaren.model.VoiceRoomSeat
import cn.lannenia.peanut.bean.VoiceRoomCombineInfo
import cn.lannenia.peanut.module.lantaren.CurrentVoiceRoomManager
import cn.lannenia.peanut.module.lantaren.sing.SingPickListDialogFragment
import cn.lannenia.peanut.view.ClickListener
import app.config2.AppConfigHolder
import app.lantaren.dialog.SeatMenuDialog
import app.lantaren.dialog.VoiceRoomUserDialog
import app.sing.edit.SingPickPresenter2
import app.image.ImageLoader
import app.image.ImageLoaderHolder
import app.lantaren.mike.SeatLayout
import app.lantaren.seat.VoiceRoomSeatController
import app.userprofile.UserProfileDialog
import app.util.ClickThrottle

class SingCenterSeatHelper(
    private val activity: FragmentActivity,
    private val binding: VoiceRoomBinding,
    private val combineInfo: VoiceRoomCombineInfo?
) {

    /**
     * Seat last found to hold the singer. Only updateSingSeat sets or clears it: the stored seat
     * gets singer = true, and it is reset to false when the seat is replaced or cleared.
     */
    private var singerSeat: VoiceRoomSeat? = null

    /**
     * Filled only by the inflate listeners in setupSingViews, so both stay null until their stub
     * is inflated.
     */
    private var singTopBinding: SingIconBinding? = null
    private var singBottomBinding: SingleImageBinding? = null

    /**
     * Shows both entry points only for a "SING" room where isSingEnabled holds; otherwise it hides
     * both stubs and clears any image already loaded into the top icon.
     */
    fun setupSingViews() {
        val room = combineInfo?.voice_room
        if (room?.voice_room_type == "SING" && isSingEnabled()) {
            // The listener must be registered before the stub is made visible. Setting a ViewStub
            // to VISIBLE inflates it at once and fires the listener, which fills singTopBinding
            // for the let block below. On later calls the stub is already inflated, so the binding
            // from the first call is reused.
            binding.viewStubSingList.setOnInflateListener { _, view ->
                singTopBinding = SingIconBinding.bind(view)
            }
            binding.viewStubSingList.visibility = View.VISIBLE
            binding.viewStubSingPickList.setOnInflateListener { _, view ->
                singBottomBinding = SingleImageBinding.bind(view)
            }
            binding.viewStubSingPickList.visibility = View.VISIBLE

            singTopBinding?.let { vb ->
                vb.root.setOnClickListener { showSingDialog() }
                // The top icon image comes from a URL held in app config, not from a resource.
                val singIconUrl = AppConfigHolder.singIconUrl
                ImageLoaderHolder.getInstance().load(activity, vb.iconSingSvga, singIconUrl)
            }

            singBottomBinding?.let { vb ->
                vb.root.setOnClickListener { showSingPickListDialog() }
            }
        } else {
            binding.viewStubSingPickList.visibility = View.GONE
            binding.viewStubSingList.visibility = View.GONE

            singTopBinding?.let { vb ->
                ImageLoaderHolder.getInstance().clear(activity, vb.iconSingSvga)
            }
        }
    }

    /**
     * Does nothing for layouts that are not VoiceRoomSeatController, or when combineInfo has no
     * song.
     */
    fun bindCenterSeat(seatLayout: SeatLayout) {
        if (seatLayout !is VoiceRoomSeatController) return

        val container = seatLayout.seatContainer
        val song = combineInfo?.song ?: return

        // Any status other than 1 (for example 0) empties the whole seat container, not just the
        // center view.
        if (song.status != 1) {
            container.removeAllViews()
            return
        }

        // Reuses a view already carrying sing_center_view, so repeated calls bind that view again
        // instead of adding duplicates. Only when none is found is a new view inflated without a
        // parent and added.
        val centerSeatView = container.findViewById<View>(R.id.sing_center_view)
        val vb = centerSeatView?.let {
            SeatSingCenterBinding.bind(it)
        } ?: SeatSingCenterBinding.inflate(activity.layoutInflater)
        if (centerSeatView == null) {
            container.addView(vb.root)
        }

        // The same drawable serves as placeholder and error image when the picker has no avatar or
        // it fails to load.
        ImageLoaderHolder.getInstance().loadWithOptions(
            activity,
            vb.pickerAvatar,
            song.picker?.avatar,
            ImageLoader.LoadOptions(R.drawable.c_boss_zw, R.drawable.c_boss_zw)
        )
        vb.bossNickTv.text = song.picker?.nick

        // The avatar and nickname open the same picker menu. The song captured here is the one
        // from this call.
        vb.pickerAvatar.setOnClickListener(ClickListener {
            showCenterSeatMenu(song.picker, true)
        })

        vb.bossNickTv.setOnClickListener(ClickListener {
            showCenterSeatMenu(song.picker, true)
        })

        // The singer avatar falls back to a configured default URL, then to a local drawable.
        val defaultAvatar = AppConfigHolder.defaultAvatarUrl
        vb.singerView
            .loadAvatarWithFallback(song.singer?.avatar, defaultAvatar, R.drawable.c_show_zw)
        vb.singerNickTv.text = song.singer?.nick

        // Uses singerSeat as left by the last updateSingSeat; if no singer seat is known, the
        // position views are hidden.
        bindSeatIndex(singerSeat, vb)

        vb.singerView.setOnClickListener(ClickListener {
            showCenterSeatMenu(song.singer, false)
        })

        vb.singerPosView.setOnClickListener(ClickListener {
            showCenterSeatMenu(song.singer, false)
        })
    }


    /**
     * Runs only under the same room conditions as setupSingViews. changed records whether the
     * stored singer seat moved, which decides whether the center view's index is refreshed.
     */
    fun updateSingSeat(seatLayout: SeatLayout) {
        val room = combineInfo?.voice_room
        if (room?.voice_room_type != "SING" || !isSingEnabled()) return

        val song = combineInfo?.song ?: return

        var changed = false

        // Sets changed only when a seat was actually stored; singerSeat ends up null either way.
        fun clearSingerSeat() {
            singerSeat?.let {
                it.singer = false
                changed = true

                seatLayout.setSeatTitle(it.index, "SINGER")
            }
            singerSeat = null
        }

        // Any status other than 1, or no singer, means no seat should hold the singer.
        if (song.status != 1 || song.singer == null) {
            clearSingerSeat()
        } else {
            val seats = CurrentVoiceRoomManager.getInstance().seats
            if (seats != null) {
                var newSingerSeat: VoiceRoomSeat? = null
                // Null seats are skipped, and the first seat whose user uid equals the singer's
                // uid is taken.
                for (seat in seats.filterNotNull()) {
                    val singerUid = song.singer?.uid
                    if (singerUid == seat.user?.uid) {
                        seat.singer = true
                        newSingerSeat = seat
                        break
                    }
                }
                if (newSingerSeat != null) {
                    seatLayout.setSeatTitle(newSingerSeat.index, "SINGER")
                    // If the same seat is found again, changed stays false. A different seat takes
                    // over from the previous one, whose flag is reset.
                    if (newSingerSeat != singerSeat) {
                        singerSeat?.let {
                            it.singer = false
                            seatLayout.setSeatTitle(it.index, "SINGER")
                        }
                        singerSeat = newSingerSeat
                        changed = true
                    }
                } else {
                    // The singer is not in any seat, so the old singer seat is released.
                    clearSingerSeat()
                }
            }
        }

        // Refreshes only an existing center view and never inflates one here; if the view is
        // absent, the method returns.
        if (changed && seatLayout is VoiceRoomSeatController) {
            val container = seatLayout.seatContainer
            val centerSeatView =
                container.findViewById<View>(R.id.sing_center_view) ?: return
            val vb = SeatSingCenterBinding.bind(centerSeatView)
            bindSeatIndex(singerSeat, vb)
        }
    }

    /**
     * True only when combine info exists, the room is neither a supported game nor a special room,
     * and at least one of normal game, group heart opened or match mode holds.
     */
    fun isSingEnabled(): Boolean {
        val vrManager = CurrentVoiceRoomManager.getInstance()
        return vrManager.hasCombineInfo() && !vrManager.isSupportedGame() && !vrManager.isSpecialRoom() &&
                (vrManager.isNormalGame() || vrManager.isGroupHeartOpened() || vrManager.isMatchMode())
    }

    /**
     * Index 0 shows the host icon instead of a number. For example, index 3 shows the text "3" and
     * hides the icon. A null seat hides both, and setImageResource(0) clears the icon's drawable.
     */
    fun bindSeatIndex(seat: VoiceRoomSeat?, vb: SeatSingCenterBinding) {
        if (seat != null) {
            if (seat.index == 0) {
                vb.singerPosTv.visibility = View.GONE
                vb.singerHostIv.visibility = View.VISIBLE
                vb.singerHostIv.setImageResource(R.drawable.icon_seat_mc)
            } else {
                vb.singerPosTv.text = "${seat.index}"
                vb.singerPosTv.visibility = View.VISIBLE
                vb.singerHostIv.visibility = View.GONE
                vb.singerHostIv.setImageResource(0)
            }
        } else {
            vb.singerHostIv.visibility = View.GONE
            vb.singerHostIv.setImageResource(0)
            vb.singerPosTv.visibility = View.GONE
        }
    }

    /**
     * A null user is treated as uid 0, an empty slot. The menu appears only when the song is
     * custom and the current user sits in seat index 0. Everyone else gets the profile for an
     * occupied slot and nothing for an empty one.
     */
    fun showCenterSeatMenu(user: BaseUser?, isPicker: Boolean) {
        val uid = user?.uid ?: 0L
        val song = combineInfo?.song
        val showMenu = song?.isCustom == true && CurrentVoiceRoomManager.getInstance().mySeat?.index == 0
        if (showMenu) {
            val menuDialog = SeatMenuDialog()
            menuDialog.setTitle(
                activity.getString(
                    if (isPicker) R.string.center_seat_title_boss else R.string.center_seat_title_singer
                )
            )
            // An empty slot offers only an invite, which opens the user picker for this slot.
            if (uid == 0L) {
                menuDialog.addItem(
                    activity.getString(R.string.invite_up_center_seat),
                    ClickListener {
                        showSeatPickDialog(isPicker)
                    }
                )
            } else {
                // An occupied slot offers removal and the profile.
                menuDialog.addItem(
                    activity.getString(
                        if (isPicker) R.string.remove_center_seat_boss else R.string.remove_center_seat_singer
                    ),
                    ClickListener { sendSeatControl(isPicker, uid) }
                )
                menuDialog.addItem(
                    activity.getString(R.string.center_seat_profile),
                    ClickListener { openUserProfile(uid) }
                )
            }

            menuDialog.setConfirm(
                activity.getString(R.string.cancel)
            ) { dismissDialog(menuDialog) }
            menuDialog.show(activity.supportFragmentManager, menuDialog.tag)
        } else if (uid != 0L) {
            openUserProfile(uid)
        }
    }

    private fun showSingDialog() {
        // Repeated fast taps are dropped, so the dialog is not stacked.
        if (ClickThrottle.isFastClick()) {
            return
        }
        val singMenuDialog = SingSelectDialog()
        singMenuDialog.show(activity.supportFragmentManager, SingSelectDialog::class.java.name)
    }

    private fun showSingPickListDialog() {
        if (ClickThrottle.isFastClick()) {
            return
        }
        val listDialog = SingPickListDialogFragment()
        listDialog.show(
            activity.supportFragmentManager,
            SingPickListDialogFragment::class.java.name
        )
    }

    private fun showSeatPickDialog(isPicker: Boolean) {
        val pickerDialog = VoiceRoomUserDialog()
        // The boolean under "picker" tells the dialog whether the picker slot or the singer slot
        // is being filled.
        pickerDialog.arguments = bundleOf("picker" to isPicker)
        pickerDialog.show(activity.supportFragmentManager, VoiceRoomUserDialog::class.java.name)
    }

    /**
     * A new presenter is created with null for each call, and isPicker chooses picker or singer
     * control for uid in the current room.
     */
    private fun sendSeatControl(isPicker: Boolean, uid: Long) {
        val vrId = CurrentVoiceRoomManager.getInstance().lantaRenId
        if (isPicker) {
            SingPickPresenter2(null).hostSeatPickerControl(uid, 0, vrId)
        } else {
            SingPickPresenter2(null).hostSeatSingerControl(uid, 0, vrId)
        }
    }

    /**
     * The profile dialog is opened with null as its third argument.
     */
    private fun openUserProfile(uid: Long) {
        UserProfileDialog.show(activity.supportFragmentManager, uid, null)
    }

    private fun dismissDialog(dialog: SeatMenuDialog) {
        dialog.dismiss()
    }
}
