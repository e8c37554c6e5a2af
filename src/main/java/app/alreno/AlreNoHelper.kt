/*
 * Runs the tent seats of the current voice room: it binds four seat views inside a tent layout,
 * turns a seat click into a menu whose first option depends on who holds that seat, and sends
 * join, leave or take requests through VoiceRoomApi. A click travels bindTentSeats →
 * onSeatSelected → showSeatMenu → showTentAction, and a join or take ends in sendJoinTentRequest.
 * On success that request posts a room tip naming the user; on error code 6600 it opens the
 * recharge dialog. Tent and seat data are read from the CurrentVoiceRoomManager singleton, not
 * passed along. One shared VideoPlayer plays the room's background video until releaseVideo clears
 * it.
 */
package app.alreno

import android.content.Context
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.analytics.EventTracker
import app.image.ImageLoaderHolder
import app.media.VideoPlayer
import navigation.ActivityNavigator
import callback.ResponseCallback2
import exception.ApiException
import app.notice.filter.UserSession
import app.userprofile.UserProfileDialog
import app.lantaren.dialog.SeatMenuDialog
import app.lantaren.dialog.SimpleActionListener
import cn.ixririo.dbeat.R
import cn.lannenia.common.bean.HighLightBean
import cn.lannenia.common.image.NetImageView
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.im.custom.command.ChatRoomMultiTipAttachment
import cn.lannenia.peanut.bean.AlreNoInfoBean
import cn.lannenia.peanut.bean.AlreNoKeyBean
import cn.lannenia.peanut.dialog.RechargeDialog
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.module.lantaren.VoiceRoomApi
import cn.lannenia.peanut.module.lantaren.CurrentVoiceRoomManager
import com.opensource.svgaplayer.SVGAImageView
import ui2.showToast
import ui2.showToastRes

object AlreNoHelper {

    /**
     * Shared by every caller because the object is a singleton; created lazily in
     * playBackgroundVideo and set back to null only by releaseVideo, so the next play builds a
     * fresh player.
     */
    var videoPlayer: VideoPlayer? = null

    /**
     * 加入帐篷
     */
    fun joinTent(context: Context, seat: String, index: Int, type: Int) {
        // type only picks the tracking event in sendJoinTentRequest: 0 logs -7200, any other value
        // logs -7201.
        sendJoinTentRequest(context, seat, index, type)
    }

    fun releaseVideo() {
        // Releasing before dropping the reference stops playBackgroundVideo from reusing a
        // released player.
        videoPlayer?.release()
        videoPlayer = null
    }

    /**
     * 播放背景视频
     */
    fun playBackgroundVideo(context: Context) {
        // Only the first component of bgMusicInfo is used, parsed below as the video Uri.
        val bgMusicInfo =
            CurrentVoiceRoomManager.getInstance().bgMusicInfo
        if (videoPlayer == null) {
            videoPlayer = VideoPlayer(context)
        }
        videoPlayer?.let {
            it.setOnPreparedListener(null)
            // The listener is set before prepare(), so the start callback is in place when
            // preparation finishes.
            it.setOnPreparedListener { onVideoPrepared(it) }
            it.setMode(2)
            it.setDataSource(Uri.parse(bgMusicInfo.first))
            it.prepare()
        }
    }

    fun onVideoPrepared(player: VideoPlayer) {
        player.start()
    }

    /**
     * 展示操作
     */
    fun showTentAction(
        context: Context, type: Int, seat: String, index: Int,
        diamond: Long
    ) {
        // type uses showSeatMenu's codes: 0 joins an empty seat, 1 leaves through sleepDown, 2
        // takes an occupied seat after confirmation; any other value does nothing.
        when (type) {
            0 -> {
                sendJoinTentRequest(context, seat, index, 0)
            }

            1 -> {
                VoiceRoomApi().sleepDown(context, object : ResponseCallback2<Any>() {
                    override fun onSuccess(data: Any?) {
                        super.onSuccess(data)
                        // Only a successful leave is tracked, as event -7203; errors are left to
                        // the base callback.
                        EventTracker.logClick(context, -7203L, 25)
                    }
                })
            }

            2 -> {
                // The confirm button calls joinTent with type 1, so a take sends the same sleepUp
                // request as a join and is tracked as -7201.
                CommonDialog(
                    context,
                    object : SimpleActionListener() {
                        override fun onAction() {
                            joinTent(context, seat, index, 1)
                        }
                    }
                ).run {
                    setTitle(context.getString(R.string.hint))
                    // The message gets two amounts: the seat's diamond cost, and the room's sleep
                    // diamond, which falls back to 50 when roomInfo, sleep or its diamond is null.
                    withMessageText(
                        context.getString(
                            R.string.txt_rob_tent_hint, diamond,
                            CurrentVoiceRoomManager.getInstance().roomInfo?.sleep?.diamond
                                ?: 50L
                        )
                    )
                    withLeftText(context.getString(R.string.btn_cancel))
                    withRightText(context.getString(R.string.btn_ok))
                    showDialog()
                }
            }
        }
    }

    /**
     * 绑定座位
     */
    fun bindTentSeats(context: Context, root: ViewGroup?, imageTentKey: String, label: String) {
        // A null root binds nothing.
        root?.let {
            it.tag = label

            val tentImageView = it.findViewById<NetImageView>(R.id.sleep_tent_iv)
            val seat1 = it.findViewById<ViewGroup>(R.id.user_position_include)
            val seat2 = it.findViewById<ViewGroup>(R.id.user_position_include2)
            val seat3 = it.findViewById<ViewGroup>(R.id.user_position_include3)
            val seat4 = it.findViewById<ViewGroup>(R.id.user_position_include4)

            ImageLoaderHolder.getInstance().load(
                context,
                tentImageView,
                imageTentKey
            )

            // Each seat passes its fixed position 0 to 3; a seat view missing from the layout is
            // skipped and gets no click listener.
            seat1?.let {
                // The click handlers read this tag back as the seat string, so replacing it
                // changes which tent the click resolves to.
                it.tag = label
                it.setOnClickListener { v -> onFirstSeatClick(it, context, v) }
            }

            seat2?.let {
                it.tag = label
                it.setOnClickListener { v -> onSecondSeatClick(it, context, v) }
            }

            seat3?.let {
                it.tag = label
                it.setOnClickListener { v -> onThirdSeatClick(it, context, v) }
            }

            seat4?.let {
                it.tag = label
                it.setOnClickListener { v -> onFourthSeatClick(it, context, v) }
            }
        }
    }

    private fun onFirstSeatClick(seat1: ViewGroup, context: Context, v: View) {
        // as? gives null when the tag is not a String; onSeatSelected then uses an empty seat key.
        onSeatSelected(context, seat1.tag as? String, 0)
    }

    private fun onSecondSeatClick(seat2: ViewGroup, context: Context, v: View) {
        onSeatSelected(context, seat2.tag as? String, 1)
    }

    private fun onThirdSeatClick(seat3: ViewGroup, context: Context, v: View) {
        onSeatSelected(context, seat3.tag as? String, 2)
    }

    private fun onFourthSeatClick(seat4: ViewGroup, context: Context, v: View) {
        onSeatSelected(context, seat4.tag as? String, 3)
    }

    /**
     * 绑定整个帐篷
     */
    fun bindAllSeats(
        context: Context,
        data: AlreNoKeyBean,
        root: ViewGroup
    ) {
        // Only the first four items are bound, by position; with null items nothing is bound, and
        // with two items only the first two seat views change while the others keep their previous
        // state.
        data.items?.forEachIndexed { index, alreNoInfoBean ->
            when (index) {
                0 -> {
                    bindSeat(
                        context,
                        root.findViewById(R.id.user_position_include), alreNoInfoBean
                    )
                }

                1 -> {
                    bindSeat(
                        context,
                        root.findViewById(R.id.user_position_include2), alreNoInfoBean
                    )
                }

                2 -> {
                    bindSeat(
                        context,
                        root.findViewById(R.id.user_position_include3), alreNoInfoBean
                    )
                }

                3 -> {
                    bindSeat(
                        context,
                        root.findViewById(R.id.user_position_include4), alreNoInfoBean
                    )
                }
            }
        }
    }

    /**
     * 点击座位
     */
    fun onSeatSelected(context: Context, seat: String?, index: Int) {
        // When no tent matches, the menu still opens with defaults: type 0 (join), the clicked
        // index, uid 0 and cost 0.
        val tentKey = CurrentVoiceRoomManager.getInstance().getTentKey(seat)

        var seatKey = seat ?: ""
        var seatIndex = index

        var userType = 0
        var userId = 0L
        var diamondCost = 0L

        tentKey?.let {
            val seatKeyStr = it.seat
            seatKey = seatKeyStr ?: ""
            val seatItems = it.items
            val seatSize = seatItems?.size ?: 0

            // An index past the list end falls back to the first item, e.g. index 3 with two items
            // reads items[0]; an empty list gives null and the defaults stay.
            val seatData = if (index < seatSize) {
                seatItems?.get(index)
            } else {
                seatItems?.getOrNull(0)
            }

            seatData?.let { info ->
                val currentUid = UserSession.getUid2()
                // An empty seat (null uid) gives 0, the current user's own seat gives 1, anyone
                // else's gives 2.
                userType = when {
                    info.uid == null -> 0
                    info.uid == currentUid -> 1
                    else -> 2
                }
                // The index sent to the server comes from the item's own index, defaulting to 0,
                // not from the clicked view position.
                seatIndex = info.index ?: 0
                userId = info.uid ?: 0L
                diamondCost = info.diamond ?: 0L
            }
        }

        showSeatMenu(context, userType, seatKey, seatIndex, userId, diamondCost)
    }

    /**
     * 绑定单个座位
     */
    fun bindSeat(
        context: Context,
        seatRoot: ViewGroup?,
        alreNoInfoBean: AlreNoInfoBean?
    ) {
        if (seatRoot == null) return

        val avatarView = seatRoot.findViewById<RoundedImageView>(R.id.user_avatar_iv)
        val dressSVGA = seatRoot.findViewById<SVGAImageView>(R.id.user_avatar_dress_iv)
        val contractSVGA = seatRoot.findViewById<SVGAImageView>(R.id.contract_svga)
        val positionImageView = seatRoot.findViewById<RoundedImageView>(R.id.user_position_iv)
        val positionTextView = seatRoot.findViewById<TextView>(R.id.user_position_tv)

        val userId = alreNoInfoBean?.uid
        // A seat counts as occupied only with a positive uid; a null bean, a null uid or a uid of
        // 0 or less shows the empty placeholder.
        if (alreNoInfoBean != null && userId != null && userId > 0) {
            avatarView.visibility = View.VISIBLE
            dressSVGA.visibility = View.VISIBLE
            positionImageView.visibility = View.INVISIBLE

            ImageLoaderHolder.getInstance().load(context, avatarView, alreNoInfoBean.avatar)
            ImageLoaderHolder.getInstance().load(context, dressSVGA, alreNoInfoBean.avatar_dress)
            positionTextView.text = alreNoInfoBean.nick

            val contractIcon = alreNoInfoBean.contract_icon
            // The contract icon is GONE when absent so it takes no space, while the avatar and
            // dress only go INVISIBLE in the empty state.
            if (!contractIcon.isNullOrEmpty()) {
                contractSVGA.visibility = View.VISIBLE
                alreNoInfoBean.contract_icon.let {
                    ImageLoaderHolder.getInstance().load(context, contractSVGA, it)
                }
            } else {
                contractSVGA.visibility = View.GONE
            }
        } else {
            positionImageView.visibility = View.VISIBLE
            avatarView.visibility = View.INVISIBLE
            dressSVGA.visibility = View.INVISIBLE
            contractSVGA.visibility = View.GONE
            positionTextView.text = context.getString(R.string.txt_null_tent_seat)
        }
    }

    /**
     * 展示座位菜单
     */
    fun showSeatMenu(
        context: Context,
        type: Int,  // 0 加入帐篷,1 下座,2抢座
        seat: String,
        index: Int,
        uid: Long,
        diamond: Long
    ) {
        // A FragmentActivity is needed for its fragment manager; any other Context shows nothing.
        val activity = context as? FragmentActivity ?: return
        SeatMenuDialog().apply {
            setTitle(context.getString(R.string.operation))
            // The first item's label follows type, with any value other than 0 or 1 labelled as
            // taking the seat, and its click hands the same type to showTentAction.
            addItem(
                title = context.getString(
                    when (type) {
                        0 -> R.string.txt_join_tent
                        1 -> R.string.txt_out_tent
                        else -> R.string.txt_take_position
                    }
                ),
                listener = { view ->
                    onJoinOptionClick(context, type, seat, index, diamond, view)
                }
            )

            // The profile option appears only for a seat held by another user, the one case with a
            // known uid.
            if (type == 2) {
                addItem(
                    title = context.getString(R.string.look_over_profile),
                    listener = {
                        onViewProfileClick(activity, uid, it)
                    }
                )
            }

            setConfirm(
                title = context.getString(R.string.cancel),
                listener = {
                    onCancelClick(this, it)
                }
            )

            show(activity.supportFragmentManager, this.tag)
        }
    }

    private fun onJoinOptionClick(
        context: Context,
        type: Int,
        seat: String,
        index: Int,
        diamond: Long,
        view: View
    ) {
        showTentAction(context, type, seat, index, diamond)
    }

    private fun onViewProfileClick(
        activity: FragmentActivity,
        uid: Long,
        view: View
    ) {
        UserProfileDialog.show(activity.supportFragmentManager, uid, null)

    }

    private fun onCancelClick(
        dialog: SeatMenuDialog,
        view: View
    ) {
        // Cancel only dismisses the menu; nothing is sent.
        dialog.dismiss()
    }

    private fun sendJoinTentRequest(context: Context, seat: String, index: Int, type: Int) {
        // Joins and takes share this request; only the tracking event differs.
        VoiceRoomApi().sleepUp(
            context,
            seat,
            index,
            object :
                ResponseCallback2<Any>() {
                override fun onError(t: ApiException?) {
                    super.onError(t)
                    // Code 6600 is handled as too few diamonds: a toast, then the recharge dialog,
                    // which opens only when context is a FragmentActivity.
                    if (t?.code == 6600) {
                        showToastRes(R.string.diamond_not_enough_tip)
                        val activity = context as? FragmentActivity
                        activity?.let {
                            ActivityNavigator.showDialogFragment(it, RechargeDialog::class.java, null)
                        }
                    } else {
                        // Other errors show the server's message, or a generic server error text
                        // when the exception or its message is null.
                        val message = t?.message ?: context.getString(R.string.server_error)
                        showToast(message)
                    }
                }

                override fun onSuccess(data: Any?) {
                    super.onSuccess(data)
                    // The highlight holds the user's nickname in #FFE550, and the tip text is
                    // formatted with the same nickname, so that name is coloured in the room
                    // message.
                    val list = arrayListOf<HighLightBean>()
                    list.add(
                        HighLightBean().apply {
                            text = UserSession.getNickName()
                            color = "#FFE550"
                        }
                    )
                    val attach = ChatRoomMultiTipAttachment(
                        context.getString(
                            R.string.txt_join_tent_hint,
                            UserSession.getNickName()
                        ), list
                    )
                    CurrentVoiceRoomManager.getInstance().sendRoomMessage(attach, true, true)

                    // Event -7200 marks a join, -7201 a take; both use category 25.
                    EventTracker.logClick(
                        context,
                        if (type == 0) -7200L else -7201L,
                        25
                    )
                }
            })
    }
}
