/*
 * Groups blind-date room helpers that read seats and roles from CurrentVoiceRoomManager and turn
 * match results into room UI and messages. Match results take two paths. showBlindResultFloat
 * queues SVGA animations and posts float-screen messages over EventBus, while showBlindResult
 * sends one tip message per pair and broadcasts the raw result as a room attachment. The other
 * members bind views: the hold-hand wall entrance, the self-apply seat button and that button's
 * visibility. The only state is bindSuccessList, which this object only appends to.
 */
package renvilin

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import web.H5Urls
import app.ui.binding.HandWallBinding
import bundles.ChatBundles
import cn.ixririo.dbeat.R
import cn.lannenia.common.bean.HighLightBean
import cn.lannenia.im.bean.blind.BlindProgressBean
import cn.lannenia.im.bean.blind.BlindPublishBean
import cn.lannenia.im.bean.blind.MaxHeartUserBean
import cn.lannenia.im.bean.blind.PublishBlindResultBean
import cn.lannenia.im.custom.blind.ToggleBlindResultAttachment
import cn.lannenia.im.custom.command.ChatRoomMultiTipAttachment
import cn.lannenia.im.custom.fscreen.BlindFloatScreenMsgAttachment
import cn.lannenia.im.lantaren.model.VoiceRoomSeat
import cn.lannenia.peanut.bean.room.blind.LocalBindSuccessBean
import cn.lannenia.peanut.module.lantaren.CurrentVoiceRoomManager
import com.opensource.svgaplayer.SVGAImageView
import app.config2.AppConfigHolder
import app.alreno.loadAvatar
import im.holder.AttachmentEntry
import java.util.LinkedList
import json.JsonUtils
import app.deeplink.AppRouter
import ui2.getString2
import ui2.showToast
import org.greenrobot.eventbus.EventBus

/**
 * Blind date seat helper.
 */
object BlindSeatHelper {
    /**
     * Holds animation entries built from matched pairs and is handed in full to
     * RenviLinHelper.playBlindSvgaQueue. Because it belongs to an object, every caller shares it.
     */
    private val bindSuccessList = LinkedList<LocalBindSuccessBean>()
    /**
     * Show match success float screen.
     */
    fun showBlindResultFloat(maxHeartUserList: ArrayList<BlindPublishBean>?, roomFullSvga: SVGAImageView) {
        // Without seat data, nothing is shown, queued or posted.
        val roomSeats = CurrentVoiceRoomManager.getInstance().seats ?: return
        val context = roomFullSvga.context

        // The sort is done in place, so the caller's list is reordered with the highest all_heart
        // first, and the animations and messages follow that order.
        maxHeartUserList?.takeIf { it.size > 1 }?.apply {
            sortByDescending { it.all_heart }
        }

        maxHeartUserList?.forEachIndexed { index, boostHelperData ->
            val currentHeartInfo = boostHelperData as BlindPublishBean
            val seatOneUser = roomSeats[currentHeartInfo.seat_index_one]?.user
            val seatTwoUser = roomSeats[currentHeartInfo.seat_index_two]?.user
            // An animation is queued only when the pair has an SVGA string and both seats are
            // occupied. The float message below does not depend on this check.
            if (!TextUtils.isEmpty(currentHeartInfo.svga_str)
                    && seatOneUser != null
                    && seatTwoUser != null) {
                bindSuccessList.add(LocalBindSuccessBean(
                        seatOneUser.nick,
                        seatOneUser.avatar,
                        seatTwoUser.nick,
                        seatTwoUser.avatar,
                        currentHeartInfo.svga_str))
            }

            // Icon and public screen text depend on the heart value of the pair.
            val messagePair = when (currentHeartInfo.all_heart) {
                in 1314..3343 ->
                    Pair(
                        AppConfigHolder.getBlindIconLow(),
                        context.getString(
                            R.string.blind_public_screen_0,
                            seatOneUser?.nick,
                            seatTwoUser?.nick
                        )
                    )

                in 3344..5199 ->
                    Pair(
                        AppConfigHolder.getBlindIconMid(),
                        context.getString(
                            R.string.blind_public_screen_1,
                            seatOneUser?.nick,
                            seatTwoUser?.nick
                        )
                    )

                in 5200..13139 ->
                    Pair(
                        AppConfigHolder.getBlindIconHigh(),
                        context.getString(
                            R.string.blind_public_screen_2,
                            seatOneUser?.nick,
                            seatTwoUser?.nick
                        )
                    )

                else -> Pair("", "")
            }

            // Example: an all_heart of 4000 falls in 3344..5199 and gives the mid icon with
            // blind_public_screen_1. A value below 1314 or above 13139 gives the empty pair, so no
            // float message is posted for that pair.
            if (!TextUtils.isEmpty(messagePair.first)) {
                val attachment = BlindFloatScreenMsgAttachment()
                attachment.blind_avatar_one = seatOneUser?.avatar
                attachment.blind_avatar_two = seatTwoUser?.avatar
                attachment.icon = messagePair.first
                attachment.message = messagePair.second
                // Both nicknames are highlighted in the same colour.
                attachment.hl_texts = arrayListOf<HighLightBean>().also {
                    it.add(HighLightBean(seatOneUser?.nick, "#fce680"))
                    it.add(HighLightBean(seatTwoUser?.nick, "#fce680"))
                }
                EventBus.getDefault().post(AttachmentEntry(attachment, 1))
            }
        }

        // Playback is requested once per call with the whole list, not once per pair.
        if (bindSuccessList.size > 0) {
            RenviLinHelper.playBlindSvgaQueue(bindSuccessList, roomFullSvga)
        }
    }

    /**
     * Bind hold hands entrance.
     */
    fun bindHoldHandWall(
        blindHoldHandWallFl: FrameLayout,
        holdHandWallBinding: HandWallBinding,
        userBean: MaxHeartUserBean?
    ) {
        if (CurrentVoiceRoomManager.getInstance().isBlindDateRoom()) {
            // The child-count check means the wall view is added and its click listener set only
            // on the first call. Later calls only refresh the avatars, which are null when
            // userBean is null.
            if (blindHoldHandWallFl.childCount == 0) {
                holdHandWallBinding.root.setOnClickListener {
                    BlindSeatHelper.onHoldHandWallClick(it)
                }
                blindHoldHandWallFl.addView(holdHandWallBinding.root)
            }

            loadAvatar(holdHandWallBinding.leftAvatarIv, userBean?.avatar_one)
            loadAvatar(holdHandWallBinding.rightAvatarIv, userBean?.avatar_two)
        } else {
            // Outside blind-date rooms the container is emptied, so a later call inside such a
            // room adds the wall again.
            if (blindHoldHandWallFl.childCount > 0) {
                blindHoldHandWallFl.removeAllViews()
            }
        }
    }

    /**
     * Open wall holding page.
     */
    private fun onHoldHandWallClick(context: View) {
        // The clicked view is not used; every click opens the same web page bundle.
        AppRouter.navigate("/web/activity", ChatBundles.webBundle(H5Urls.pageUrl))
    }

    /**
     * Listen apply seat.
     */
    fun setSelfApplySeatListener(
        imageView: ImageView,
        selfApplySeat: (seat: VoiceRoomSeat?) -> Unit,
    ) {
        imageView.setOnClickListener { it ->
            onSelfApplySeatClick(selfApplySeat, it)
        }
    }


    /**
     * Apply seat.
     */
    private fun onSelfApplySeatClick(selfApplySeat: (seat: VoiceRoomSeat?) -> Unit, it: View) {
        // When hasSeats is true the callback is not invoked. Otherwise it is called with null
        // rather than with a particular seat.
        if (CurrentVoiceRoomManager.getInstance().hasSeats) {
            getString2(R.string.txt_current_on_seat).showToast()
            return
        }
        selfApplySeat(null)
    }

    /**
     * Update blind icon.
     */
    fun updateBlindIcon(
        enable: Boolean,
        imageView: ImageView,
    ) {
        // Example: if enable is true but the user is a manager, this is false, so the icon is
        // hidden and its background cleared. The icon shows only when enable is true and the user
        // is neither anchor nor manager.
        val allowSelfApply = enable && !CurrentVoiceRoomManager.getInstance().isAnchor && !CurrentVoiceRoomManager.getInstance().isManager

        imageView.apply {
            if (allowSelfApply) {
                setBackgroundResource(R.drawable.img_blind_i_up)
                visibility = View.VISIBLE
            } else {
                setBackgroundResource(0)
                visibility = View.GONE
            }
        }
    }

    /**
     * Show match success result.
     */
    fun showBlindResult(context: Context, resultBean: PublishBlindResultBean?) {
        // A null resultBean sends no tips, but sendToggleBlindResult still broadcasts an
        // attachment with null fields.
        showBlindSuccessTips(context, resultBean?.pair_vo_list)
        sendToggleBlindResult(resultBean)
    }

    /**
     * Reports the blind date progress together with the current time.
     */
    fun reportBlindProgress() {
        if (CurrentVoiceRoomManager.getInstance().isBlindDateRoom()) {
            // The first field is always 0 here; only the timestamp changes between calls.
            val blindProgressJson = JsonUtils.toJson(
                    BlindProgressBean(
                            0,
                            System.currentTimeMillis()
                    ))
            CurrentVoiceRoomManager.getInstance().updateQueueValue("blind_progress", blindProgressJson)
        }
    }

    /**
     * Show match success tip.
     */
    fun showBlindSuccessTips(context: Context, maxHeartUserList: java.util.ArrayList<BlindPublishBean>?) {
        val roomSeats = CurrentVoiceRoomManager.getInstance().seats ?: return
        // Each pair produces its own tip. A pair is skipped when either seat has no user or the
        // user's nickname is empty.
        maxHeartUserList?.forEach {
            val seatUserOne = roomSeats[it.seat_index_one]?.user?.nick
            val seatUserTwo = roomSeats[it.seat_index_two]?.user?.nick
            if (!TextUtils.isEmpty(seatUserOne) && !TextUtils.isEmpty(seatUserTwo)) {
                val content = context.getString(
                        R.string.txt_blind_success_attachment,
                        seatUserOne,
                        seatUserTwo
                )
                val hl_texts = ArrayList<HighLightBean>()
                hl_texts.add(HighLightBean(seatUserOne, "#fce680"))
                hl_texts.add(HighLightBean(seatUserTwo, "#fce680"))
                sendMultiTipMessage(content, hl_texts)
            }
        }
    }

    /**
     * Sends a highlighted tip message to the chat room.
     */
    fun sendMultiTipMessage(content: String, highligh_text: ArrayList<HighLightBean>) {
        // This is sent through the room manager, not over EventBus like the float messages in
        // showBlindResultFloat.
        CurrentVoiceRoomManager.getInstance().sendAttachment(
                ChatRoomMultiTipAttachment(
                        content,
                        highligh_text
                ))
    }

    /**
     * Broadcasts the match results as a custom room message.
     */
    fun sendToggleBlindResult(resultBean: PublishBlindResultBean?) {
        val attachment = ToggleBlindResultAttachment()
        // Both result fields are set on the attachment as they are, with no checks.
        attachment.pair_vo_list = resultBean?.pair_vo_list
        attachment.max_heart_user = resultBean?.max_heart_user
        CurrentVoiceRoomManager.getInstance().sendAttachment(attachment)
    }
}
