/*
 * Top-level helpers for the voice room screen. Several re-anchor views inside the root
 * ConstraintLayout: the red view goes under a chosen anchor, and the message list goes between a
 * spacer or the pet area and the fast-message bar. Others wire seat item clicks, build the topic
 * or penalty text, bind the apply-list stub, show the offline-join dialog and queue noble welcome
 * popups. The welcome popups share the file-level popupShowing flag and currentPopup. Both enqueue
 * functions add to the activity's welcomeNobleQueue and call showNextWelcomePopup, which shows one
 * popup at a time. Each popup's dismiss listener clears the flag and shows the next, so the queue
 * drains in turn.
 */
package app.alreno

import app.ui.binding.VoiceRoomBinding

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import app.lantaren.dialog.DefaultActionListener

import cn.ixririo.dbeat.R
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.common.view.AvatarView
import cn.lannenia.im.bean.ChatRoomMessageWrapper
import cn.lannenia.im.custom.command.ChatRoomEnterAttachment
import cn.lannenia.im.lantaren.model.VoiceRoomSeat
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.VoiceRoomCombineInfo
import cn.lannenia.peanut.bean.room.IMWelcomeNobleBean
import cn.lannenia.peanut.bean.room.offline.JoinRoomError5210Bean
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.module.lantaren.VoiceRoomActivity
import cn.lannenia.peanut.module.lantaren.VoiceRoomEntry
import cn.lannenia.peanut.module.lantaren.CurrentVoiceRoomManager

import app.popup2.NobleWelcomePopup

import app.lantaren.mike.SeatClickListener

import bundle.BundleUtils

import exception.ApiException

import app.image.ImageLoaderHolder

import ui2.blindSeatOptions
import ui2.dpToPx
import ui2.getString2
import lantaren.sudgame.SudGameHelper

/**
 * True from the moment a welcome popup is shown until its dismiss listener runs;
 * showNextWelcomePopup checks it so only one popup is up at a time.
 */
private var popupShowing = false

@SuppressLint("StaticFieldLeak")
private var currentPopup: NobleWelcomePopup? = null

private fun VoiceRoomActivity.onWelcomePopupDismissed(
    context: Context,
    anchorView: View
) {
    // The flag must be cleared before asking for the next popup, because showNextWelcomePopup does
    // nothing while it is set and the queue would stall.
    popupShowing = false
    showNextWelcomePopup(context, anchorView)
}

fun layoutRedViewAboveMessage(
    csRoot: ConstraintLayout,
    redView: ConstraintLayout
) {
    // reset() drops every constraint the view had, so only the two set below remain.
    // ConstraintLayout.LayoutParams is itself a MarginLayoutParams, so such params get both the
    // anchors and the 15dp start and 5dp top margins; any other params type gets only the margins.
    val lp = redView.layoutParams
    if (lp is ConstraintLayout.LayoutParams) {
        lp.reset()
        lp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        lp.topToBottom = cn.ixririo.dbeat.R.id.view_flipper
    }
    if (lp is MarginLayoutParams) {
        lp.setMarginStart(dpToPx(15))
        lp.topMargin = dpToPx(5)
    }
}

fun layoutMessageBelowPetPlace(
    csRoot: ConstraintLayout,
    constraintLayout: ConstraintLayout
) {
    // The current constraints of csRoot are cloned, so applyTo at the end changes only the message
    // list's top and bottom and leaves every other view as it was.
    val set = ConstraintSet()
    set.clone(csRoot) //从原始的约束中获取约束
    val bottomlp = constraintLayout.layoutParams
    // In ConstraintLayout a 0dp size means "match constraints", so a view constrained at both top
    // and bottom stretches to fill the space between its anchors.
    bottomlp.height = dpToPx(0)
    constraintLayout.layoutParams = bottomlp
    set.clear(cn.ixririo.dbeat.R.id.voice_room_message_ll, ConstraintSet.BOTTOM) //清除原来的约束
    set.clear(cn.ixririo.dbeat.R.id.voice_room_message_ll, ConstraintSet.TOP) //清除原来的约束
    set.connect(cn.ixririo.dbeat.R.id.voice_room_message_ll, ConstraintSet.TOP, cn.ixririo.dbeat.R.id.pet_place_view, ConstraintSet.BOTTOM,dpToPx(0))
    set.connect(cn.ixririo.dbeat.R.id.voice_room_message_ll, ConstraintSet.BOTTOM, cn.ixririo.dbeat.R.id.fast_message_cl, ConstraintSet.TOP,dpToPx(5))
    set.applyTo(csRoot) //设置回去
}

fun dismissCurrentPopup() {
    currentPopup?.dismiss()
    currentPopup = null
    popupShowing = false
}

fun buildPopupText(
    isPk: Boolean,
    info: VoiceRoomCombineInfo?
): String {
    // In PK mode the text is the penalty format filled with group_heart_rates.punishment;
    // otherwise it is the room topic format. A null at any step, or an empty value, falls back to
    // the txt_null string, so an empty topic gives txt_room_topic filled with txt_null.
    if (isPk) {
        val groupHeartRates = info?.voice_room_dynamic_data?.group_heart_rates
        val content = groupHeartRates?.punishment ?: ""
        return MainApplication.instance().getString(
            R.string.txt_pk_penalty_content,
            content.ifEmpty {
                MainApplication.instance().getString(R.string.txt_null)
            })
    } else {
        val content = info?.voice_room?.topic ?: ""
        return MainApplication.instance().getString(
            R.string.txt_room_topic,
            content.ifEmpty {
                MainApplication.instance().getString(R.string.txt_null)
            })
    }
}

fun layoutMessageWithSpace(
    csRoot: ConstraintLayout,
    large: Boolean = false
) {
    //1.获取需要改变的约束Set集合
    val set = ConstraintSet()
    set.clone(csRoot) //从原始的约束中获取约束
    set.clear(cn.ixririo.dbeat.R.id.voice_room_message_ll, ConstraintSet.BOTTOM) //清除原来的约束
    set.clear(cn.ixririo.dbeat.R.id.voice_room_message_ll, ConstraintSet.TOP) //清除原来的约束
    // The list's top follows the top of message_space. The spacer's vertical bias places it within
    // its free range (0 at the top, 1 at the bottom), so the large layout's 0.26 starts the list a
    // little higher than the default 0.3.
    set.setVerticalBias(cn.ixririo.dbeat.R.id.message_space, if (large) 0.26f else 0.3f)
    set.connect(cn.ixririo.dbeat.R.id.voice_room_message_ll,
        ConstraintSet.TOP,
        cn.ixririo.dbeat.R.id.message_space,
        ConstraintSet.TOP,dpToPx(0))
    set.connect(cn.ixririo.dbeat.R.id.voice_room_message_ll, ConstraintSet.BOTTOM, cn.ixririo.dbeat.R.id.fast_message_cl, ConstraintSet.TOP,dpToPx(5))
    set.applyTo(csRoot) //设置回去
}

/**
 * Same anchoring as layoutRedViewAboveMessage, but the red view sits under the blind hold-hand
 * wall.
 */
fun layoutBlindHoldHandWall(redView: View) {
    val lp = redView.layoutParams
    if (lp is ConstraintLayout.LayoutParams) {
        lp.reset()
        lp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        lp.topToBottom = cn.ixririo.dbeat.R.id.blind_hold_hand_wall_fl
    }
    if (lp is MarginLayoutParams) {
        lp.setMarginStart(dpToPx(15))
        lp.topMargin = dpToPx(5)
    }
}

fun layoutRedViewSeatArea(redView: View) {
    val lp = redView.layoutParams
    if (lp is ConstraintLayout.LayoutParams) {
        // Anchors the red view under the seat area, with a 10dp top margin instead of the 5dp the
        // other red-view layouts use.
        lp.reset()
        lp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        lp.topToBottom = cn.ixririo.dbeat.R.id.seat_area_fl
    }
    if (lp is MarginLayoutParams) {
        lp.setMarginStart(dpToPx(15))
        lp.topMargin = dpToPx(10)
    }
}

fun layoutRedViewTopicStub(redView: View) {
    val lp = redView.layoutParams
    if (lp is ConstraintLayout.LayoutParams) {
        lp.reset()
        lp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        // Anchors the red view under the topic stub.
        lp.topToBottom = cn.ixririo.dbeat.R.id.topic_view_stub
    }
    if (lp is MarginLayoutParams) {
        lp.setMarginStart(dpToPx(15))
        lp.topMargin = dpToPx(5)
    }
}

fun layoutMessageSpaceSmall(csRoot: ConstraintLayout) {
    val set = ConstraintSet()
    set.clone(csRoot) //从原始的约束中获取约束
    set.clear(cn.ixririo.dbeat.R.id.voice_room_message_ll, ConstraintSet.BOTTOM) //清除原来的约束
    set.clear(cn.ixririo.dbeat.R.id.voice_room_message_ll, ConstraintSet.TOP) //清除原来的约束
    // A bias of 0.2 places the spacer, and so the top of the message list, higher than either
    // value layoutMessageWithSpace uses.
    set.setVerticalBias(cn.ixririo.dbeat.R.id.message_space, 0.2f)
    set.connect(cn.ixririo.dbeat.R.id.voice_room_message_ll,
        ConstraintSet.TOP,
        cn.ixririo.dbeat.R.id.message_space,
        ConstraintSet.TOP,dpToPx(0))
    set.connect(cn.ixririo.dbeat.R.id.voice_room_message_ll, ConstraintSet.BOTTOM, cn.ixririo.dbeat.R.id.fast_message_cl, ConstraintSet.TOP,dpToPx(5))
    set.applyTo(csRoot) //设置回去
}

fun bindSeatClickListeners(itemView: View,
                           listener: SeatClickListener?,
                           position: Int,
                           mSeats:List<VoiceRoomSeat>) {
    // Returns at once if the item view itself already has a click listener. Otherwise it sets
    // listeners on the seat-state icon, the avatar and the heart-beat text. Each lambda keeps the
    // position and seat list it was bound with.
    if (itemView.hasOnClickListeners()) return
    itemView.findViewById<ImageView>(cn.ixririo.dbeat.R.id.iv_seat_state).setOnClickListener { view: View? ->
        onSeatStateClicked(position, listener, mSeats, view)
    }
    itemView.findViewById<AvatarView>(cn.ixririo.dbeat.R.id.iv_avatar).setOnClickListener { view: View? ->
        onAvatarClicked(position, listener, mSeats, view)
    }
    itemView.findViewById<TextView>(cn.ixririo.dbeat.R.id.tv_heart_beat_value).setOnClickListener { v: View? ->
        onHeartBeatClicked(position, listener, mSeats, v)
    }
}

private fun onSeatStateClicked(
    position: Int,
    listener: SeatClickListener?,
    mSeats: List<VoiceRoomSeat>,
    view: View?
) {
    // The seat-state icon and the avatar both dispatch type 0, so they lead to the same listener
    // call.
    dispatchSeatClick(position, 0, listener, mSeats)
}

private fun onAvatarClicked(
    position: Int,
    listener: SeatClickListener?,
    mSeats: List<VoiceRoomSeat>,
    view: View?
) {
    dispatchSeatClick(position, 0, listener, mSeats)
}

private fun onHeartBeatClicked(
    position: Int,
    listener: SeatClickListener?,
    mSeats: List<VoiceRoomSeat>,
    v: View?
) {
    dispatchSeatClick(position, 1, listener, mSeats)
}

// type 为 0 时走普通点击，其余走心动值点击
private fun dispatchSeatClick(
    position: Int,
    type: Int,
    listener: SeatClickListener?,
    mSeats: List<VoiceRoomSeat>
) {
    // A position past the end of the list is silently ignored; for example, with 8 seats, position
    // 8 dispatches nothing.
    if (mSeats.size > position) {
        var seat = mSeats[position]
        if (seat == null) {
            seat = VoiceRoomSeat(0)
        }
        when (type) {
            0 -> {
                listener?.onSeatClick(seat, position)
            }
            else -> {
                // Heart-beat taps (type 1) reach the listener through onSeatLongClick.
                listener?.onSeatLongClick(seat, position)
            }
        }
    }
}

fun VoiceRoomActivity.enqueueNobleWelcome(
    context: Context,
    attachment: ChatRoomEnterAttachment,
    anchorView: View
) {
    // The first two constructor fields are left null. The rest are taken from the enter attachment
    // in order.
    val bean2 = IMWelcomeNobleBean(
        null, null,
        attachment.c_u_a, attachment.c_n, attachment.i_u_a, attachment.i_b
    )
    welcomeNobleQueue.add(bean2)
    // If a popup is already up, the new item waits in the queue until that popup is dismissed.
    showNextWelcomePopup(context, anchorView)
}

// 添加点击监听器
fun bindApplyList(
    info: VoiceRoomCombineInfo?,
    viewbinding:VoiceRoomBinding,
    onclickListener: View.OnClickListener
) {
    // TextUtils.equals treats a null serving_type as unequal, so a room without a serving type
    // never gets the listener.
    val needSetClickListener = info != null && (info.isAnchor() || info.isManager()) &&
            TextUtils.equals(info.voice_room?.serving_type, "CONSENT_REQUIRED")
    val h = viewbinding.bottomApplyList
    // 只有房主或管理员且上麦需要申请时才显示申请列表入口
    if (needSetClickListener) {
        // The inflate listener is set before the visibility change, because making a ViewStub
        // visible inflates it the first time. On later calls the stub is already inflated, so the
        // listener does not run again and the click handler set at first inflation stays.
        h.setOnInflateListener { stub, inflated -> setApplyListClickListener(onclickListener,stub,inflated) }
        h.visibility = View.VISIBLE
    } else {
        h.visibility = View.GONE
    }
    // inflatedId is NO_ID when the stub names no inflated id. Then no view is found, and because
    // the assignment below uses a safe call, consumeUpdateFlag is not called at all.
    val applyListView = (h.inflatedId.takeIf { it != View.NO_ID }
        ?.let { viewbinding.root.findViewById<View>(it) })
    applyListView?.isSelected = CurrentVoiceRoomManager.instance.consumeUpdateFlag()
}

private fun setApplyListClickListener(
    onclickListener: View.OnClickListener,
    stub: ViewStub?,
    inflated: View
) {
    inflated.setOnClickListener(onclickListener)
}

fun showOfflineJoinDialog(
    context: Context,
    exception: ApiException? = null,
    force: Boolean = false
): Boolean {
    // Shown only for error code 5210 unless force is set. The result tells the caller whether the
    // dialog was shown.
    if (exception?.code != 5210 && !force) {
        // Tells the caller that no dialog was shown.
        return false
    }
    CommonDialog(context)
        .withTitleText(getString2(R.string.hint))
        .withMessageText(getString2(R.string.hint_offline_no_join_other))
        .withRightText(getString2(R.string.txt_back_room))
        .withCanceledOnTouchOutside(true)
        .withListener(object : DefaultActionListener() {
            override fun onAction() {
                super.onAction()
                // The room comes from the error data when it is a JoinRoomError5210Bean that
                // carries an offline-mode room id. Otherwise it is the current room, as when force
                // is set with no exception.
                val errorInfo = exception?.data as? JoinRoomError5210Bean
                val roomId =
                    errorInfo?.self_offline_mode_voice_room_id ?: CurrentVoiceRoomManager.instance.lantaRenId
                VoiceRoomEntry.enterRoomById(
                    context, roomId,
                    BundleUtils.bundleOf(Pair("from", "offline"))
                )
            }
        })
        .showDialog()
    return true
}

fun stopRecordingIfActive() {
    // Danmu is hidden only when disco matching info is present; otherwise nothing happens.
    if (CurrentVoiceRoomManager.instance.hasDiscoMatchingInfo()) {
        SudGameHelper.hideDanmu()
    }
}

fun updateApplyVisibility(searApplyCL: ConstraintLayout) {
    // Five-seat rooms hide the apply area; every other room shows it.
    searApplyCL.visibility =
        if (CurrentVoiceRoomManager.instance.isFiveSeatRoom()) View.GONE else View.VISIBLE
}

fun VoiceRoomActivity.enqueueMessageWelcome(
    context: Context,
    wrapper: ChatRoomMessageWrapper?,
    attachment: ChatRoomEnterAttachment,
    anchorView: View
) {
    // Name, level icon and avatar come from the message wrapper and stay null when it is null; ea
    // comes from the attachment.
    val item = IMWelcomeNobleBean(
        nickName = wrapper?.nickName,
        ea = attachment.ea,
        l_l = wrapper?.levelIcon,
        av = wrapper?.avatar
    )
    welcomeNobleQueue.add(item)
    showNextWelcomePopup(context, anchorView)
}

/**
 * 加载头像url
 */
fun loadAvatar(view: RoundedImageView, url: String?) {
    ImageLoaderHolder.getInstance().loadWithOptions(view.context, view, url, blindSeatOptions())
}

fun VoiceRoomActivity.showNextWelcomePopup(
    context: Context,
    anchorView: View
) {
    // Nothing happens when the queue is empty or a popup is already up. poll() takes the item at
    // the head of the queue.
    if (welcomeNobleQueue.size > 0 && !popupShowing) {
        currentPopup = NobleWelcomePopup(context, welcomeNobleQueue.poll()).apply {
            // The dismiss listener is attached before the popup is shown, so every popup, once
            // dismissed, moves the queue on.
            setOnDismissListener { onWelcomePopupDismissed(context, anchorView) }
        }
        if (currentPopup?.isShowing == false) {
            // The flag is set before showPopup, so an enqueue that runs while the popup is opening
            // only queues its item.
            popupShowing = true
            currentPopup?.showPopup(anchorView)
        }
    }
}
