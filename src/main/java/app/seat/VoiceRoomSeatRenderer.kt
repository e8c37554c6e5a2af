/*
 * Draws a voice-room seat row onto a view holder: mic and mute state, avatar, empty or closed
 * background, heart-rate badges, countdown, overlay animations, and the nick or gift title.
 * bindSeat is the full redraw and calls most of the other functions in a fixed order. Each of
 * those functions can also be called alone for a partial refresh. The object keeps no state of its
 * own: it reads the room mode from CurrentVoiceRoomManager and per-seat data from
 * HeartBeatManager, CountDownManager and GiftTitleManager, and it loads images through
 * ImageLoaderHolder.
 */
package app.seat

import app.notice.filter.UserSession
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import cn.ixririo.dbeat.R
import cn.lannenia.common.view.AvatarView
import cn.lannenia.common.view.gradient.GradientDazzlingTextView
import cn.lannenia.im.lantaren.model.VoiceRoomSeat
import cn.lannenia.peanut.module.lantaren.CurrentVoiceRoomManager
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseViewHolder
import com.opensource.svgaplayer.SVGAImageView
import com.lannenia.work.bean.UserColorfulNickNameInfoBean
import app.config2.AppConfigHolder
import app.config2.LottieResources
import app.image.GlideImageLoader
import app.image.ImageLoaderHolder
import image.ImageLoader
import ui2.AppConfig
import ui2.setColorfulNick
import ui2.dpToPx
import ui2.getString2
import ui2.roomAvatarOptions
import app.cybeza.CountDownManager
import app.cybeza.GiftTitleManager
import app.cybeza.HeartBeatManager

/**
 * 语音房座位视图的无状态渲染工具。
 */
object VoiceRoomSeatRenderer {

    /**
     * 刷新座位上的契约图标
     */
    fun updateContractIcon(context: Context, seat: VoiceRoomSeat, viewHolder: BaseViewHolder) {
        val user = seat.getUser()
        val ivSvga = viewHolder.getView<SVGAImageView>(R.id.iv_contract_svga)
        // Layouts without the contract view skip this function entirely.
        if (ivSvga != null) {
            // The URL is read only for an occupied seat, and a seat without a user passes a null
            // URL to the loader. SVGA icons use the result-listener load, and other formats use
            // the plain load.
            val url = if (seat.isOn()) user?.getContractIcon() else null
            val visible = if (seat.isOn()) {
                if (GlideImageLoader.isSvga(url)) {
                    ImageLoaderHolder.getInstance().loadWithResultListener(context, ivSvga, url, null, null)
                } else {
                    ImageLoaderHolder.getInstance().load(context, ivSvga, url)
                }
                View.VISIBLE
            } else {
                View.GONE
            }
            // An empty seat only hides the view, and its previous image is not cleared.
            ivSvga.visibility = visible
        }
    }

    /**
     * 获取座位默认标题（座次号或空位文案）
     */
    fun getSeatTitle(context: Context, position: Int, gameMode: Boolean): String {
        // A negative position returns an empty title before any room lookup.
        if (position < 0) {
            return ""
        }

        val lantaRenManager = CurrentVoiceRoomManager.instance
        // Precedence: game mode gives one waiting text for every position, including 0. Outside
        // game mode, position 0 is the host; after that come the five-seat, blind-date and
        // numbered cases. Example: position 3 in a plain room gives seat_num formatted with 3, and
        // in a five-seat room position 1 gives the golden text while any higher position gives the
        // silver one.
        val resourceId = if (gameMode) {
            R.string.sea_turtle_wait_up_seat_txt
        } else {
            if (position == 0) {
                R.string.seat_host
            } else {
                if (lantaRenManager.isFiveSeatRoom()) {
                    return if (position == 1) {
                        context.getString(R.string.txt_golden_guardian_seat)
                    } else {
                        context.getString(R.string.txt_silver_guardian_seat)
                    }
                } else if (lantaRenManager.isBlindDateRoom()) {
                    return getString2(R.string.txt_seat)
                } else {
                    return context.getString(R.string.seat_num, position)
                }
            }
        }
        // Only the game-mode and host cases reach this line, because the other branches return
        // from inside.
        return context.getString(resourceId)
    }

    /**
     * 刷新昵称（礼物称号逻辑/自定义座位名称标签）
     */
    fun bindNickView(
        context: Context,
        helper: BaseViewHolder,
        item: VoiceRoomSeat,
        position: Int,
        nick: Boolean = false
    ) {
        // This view is fetched without a null check, so any layout bound here must contain
        // tv_nick.
        val nickView = helper.getView<GradientDazzlingTextView>(R.id.tv_nick)
        // Gift titles are keyed by seat position, so a title stays with the seat index whoever
        // sits there.
        val giftTitle = GiftTitleManager.giftTitleMap[position]
        val lantaRenManager = CurrentVoiceRoomManager.instance

        // In a five-seat room a title shows on occupied seats and always on the host seat. In
        // other rooms it shows only while normal game or group heart mode is on.
        val showTitle = if (lantaRenManager.isFiveSeatRoom()) {
            item.isOn() || position == 0
        } else {
            lantaRenManager.isNormalGame() || lantaRenManager.isGroupHeartOpened()
        }

        // Title style: gravity 17 centers the text, and the marquee repeats without limit.
        // setSelected(true) lets the marquee scroll, and setColor(null) drops colorful-nick
        // styling left from an earlier bind.
        if (showTitle && giftTitle != null) {
            nickView.setBackgroundResource(R.drawable.gift_title_bg)
            nickView.setGravity(17)
            nickView.setEllipsize(TextUtils.TruncateAt.MARQUEE)
            nickView.setMarqueeRepeatLimit(-1)
            nickView.setSelected(true)
            nickView.setText(giftTitle.t)
            nickView.setColor(null)
        } else {
            // This undoes the title's background, marquee and selection, because the view may have
            // shown a title on a recycled row.
            nickView.setBackgroundResource(0)
            nickView.setEllipsize(TextUtils.TruncateAt.END)
            nickView.setSelected(false)

            // An occupied seat shows game_seat_holder with the position when nick is true and the
            // seat is not the host; otherwise it shows the user's nick, or "" when there is no
            // user. An empty seat shows its non-blank mic_name, or else the non-game default
            // title. Example: empty seat 2 with a blank mic_name in a plain room shows seat_num
            // for 2.
            val nickName = if (item.isOn()) {
                if (nick && position != 0) {
                    context.getString(R.string.game_seat_holder, position)
                } else {
                    item.getUser()?.getNick() ?: ""
                }
            } else {
                val micName = item.mic_name
                if (micName != null && !micName.isBlank()) {
                    item.mic_name
                } else {
                    getSeatTitle(context, position, false)
                }
            }
            nickView.setText(nickName)

            // The color is reset when there is no seated user, so a recycled view does not keep
            // another user's colorful style.
            if (item.isOn() && item.getUser() != null) {
                val user = item.getUser()
                val userColorfulNickNameInfoBean = UserColorfulNickNameInfoBean(user?.colorful_list, user?.type)
                setColorfulNick(nickView, userColorfulNickNameInfoBean)
            } else {
                nickView.setColor(null)
            }
        }
    }

    /**
     * 刷新心愿沙发 SVGA 动效
     */
    fun updateWishSofa(context: Context, helper: BaseViewHolder, seat: VoiceRoomSeat) {
        val wishSofaSvga = helper.getView<SVGAImageView>(R.id.wish_sofa_svga)
        if (wishSofaSvga != null) {
            // An occupied seat with a non-empty sofa URL plays it, and every other case clears the
            // view.
            if (seat.isOn() && !TextUtils.isEmpty(seat.getUser()?.sofa)) {
                // A sofa that is already animating is left alone, so repeated binds do not restart
                // it.
                if (wishSofaSvga.isAnimating) {
                    return
                }
                ImageLoaderHolder.getInstance().loadWithResultListener(context, wishSofaSvga, seat.getUser()!!.sofa, null, null)
            } else {
                ImageLoaderHolder.getInstance().clear(context, wishSofaSvga)
            }
        }
    }

    /**
     * 绑定座位的完整视图状态（麦克风状态、头像、空位背景、昵称等）
     */
    fun bindSeat(
        context: Context,
        viewHolder: BaseViewHolder,
        seat: VoiceRoomSeat,
        position: Int,
        gameModel: Boolean = false,
        allowReplaceAvatar: Boolean = true,
        isShowHeartBeatIcon: Boolean = false,
        isPK: Boolean = false,
        isPKResult: Boolean? = false
    ) {
        // Later steps override earlier ones: lottie_active is set by the status switch, set again
        // by the occupied/empty branch, and finally handled by updateMicHalo. The nick is bound
        // last.
        val status = seat.getStatus()
        val currentUser = seat.getUser()
        val avatar = viewHolder.getView<View>(R.id.iv_avatar)
        val lantaRenManager = CurrentVoiceRoomManager.instance

        // A status not listed here, for example 1, leaves both views as the previous bind left
        // them.
        when (status) {
            0 -> {
                viewHolder.setVisible(R.id.iv_mute_status, false)
            }
            2 -> {
                viewHolder.setVisible(R.id.iv_mute_status, false).setVisible(R.id.lottie_active, true)
            }
            3, 4 -> {
                viewHolder.setVisible(R.id.iv_mute_status, false).setVisible(R.id.lottie_active, false)
            }
            5, 6, 7 -> {
                viewHolder.setVisible(R.id.iv_mute_status, true).setVisible(R.id.lottie_active, false)
            }
        }

        // 自己的麦位或管理员/主持人可看到闭麦状态
        val isMicOff = seat.isMute()
        val currentMicOffStatus = if (isMicOff) {
            if (seat.isSameAccount(UserSession.getImAccid())) {
                true
            } else {
                lantaRenManager.isManager || lantaRenManager.isAnchor
            }
        } else {
            false
        }
        val muteStatus = viewHolder.getView<View>(R.id.iv_mute_status)
        // This only sets the selected state. Whether iv_mute_status is visible comes from the
        // status switch above, so the selection can land on a hidden view.
        muteStatus?.setSelected(currentMicOffStatus)

        // isShowHeartBeatIcon picks the badge-style heart view. Otherwise the plain value text is
        // drawn with the game and PK flags.
        if (isShowHeartBeatIcon) {
            updateHeartBeatIcon(position, viewHolder)
        } else {
            updateHeartBeat(position, viewHolder, gameModel, isPK)
        }

        // Visibility 0 is View.VISIBLE and 8 is View.GONE. The MVP mark shows only in group-heart
        // mode, on the max left or max right seat index. updateHeartBeat applies the same rule
        // again when a value exists.
        val heartMvp = viewHolder.getView<ImageView>(R.id.heart_mvp_iv)
        heartMvp?.setVisibility(
            if (lantaRenManager.isGroupHeartOpened() && (position == lantaRenManager.getMaxLeftSeatIndex() || position == lantaRenManager.getMaxRightSeatIndex())) 0 else 8
        )

        val heartMc = viewHolder.getView<ImageView>(R.id.heart_mc_iv)
        // The MC mark appears only on the host seat of a disco-dance room, and only when that seat
        // has a user.
        heartMc?.setVisibility(if (lantaRenManager.isDiscoDanceRoom() && seat.getUser() != null && position == 0) 0 else 8)

        updateCountDown(seat, viewHolder)

        // For a non-host seat in a blind-date room, an empty seat uses the girl shape for
        // positions 1 to 4 and the boy shape otherwise. An occupied seat uses girl for sex 0 and
        // boy for any other value. Example: empty seat 6 gets the boy shape with the text "6".
        if (lantaRenManager.isBlindDateRoom() && position != 0) {
            val drawable = if (seat.getUser() == null) {
                if (position !in 1..4) R.drawable.shape_seat_blind_boy else R.drawable.shape_seat_blind_girl
            } else {
                val user = seat.getUser()
                if (user != null && user.sex == 0) R.drawable.shape_seat_blind_girl else R.drawable.shape_seat_blind_boy
            }

            val sexTag = viewHolder.getView<TextView>(R.id.blind_seat_sex_txt)
            sexTag?.setText(position.toString())
            sexTag?.setBackgroundResource(drawable)
        }

        if (seat.isOn()) {
            viewHolder.setVisible(R.id.iv_avatar, true)
                .setVisible(R.id.lottie_active, !seat.isMuteLocal())
                .setVisible(R.id.tv_nick, true)
                .setVisible(R.id.iv_seat_state, false)
                .setImageResource(R.id.iv_seat_state, 0)

            // When the target group is visible, setGone(false) hides tv_nick, which was just made
            // visible.
            if (lantaRenManager.isBlindDateRoom()) {
                val targetGroup = viewHolder.getView<Group>(R.id.blind_seat_target_group)
                if (targetGroup != null && targetGroup.getVisibility() == 0) {
                    viewHolder.setGone(R.id.tv_nick, false)
                }
            }

            // An AvatarView also gets the avatar dress, or "" when allowReplaceAvatar is false. A
            // plain ImageView loads only the avatar URL with the room avatar options.
            if (avatar is AvatarView) {
                avatar.loadAvatarWithFallback(
                    currentUser?.getAvatar(),
                    if (allowReplaceAvatar) currentUser?.avatar_dress else ""
                )
            } else if (avatar is ImageView) {
                ImageLoaderHolder.getInstance().loadWithOptions(
                    context,
                    avatar,
                    if (currentUser != null) currentUser.avatar else null,
                    roomAvatarOptions()
                )
            }
            // authorOfflineTxt shows only when seat.reason is 10, and the empty branch always
            // hides it.
            viewHolder.setGone(R.id.authorOfflineTxt, seat.reason == 10)

        } else {
            viewHolder.setVisible(R.id.iv_avatar, false)
                .setVisible(R.id.lottie_active, false)
                .setVisible(R.id.iv_seat_state, true)
                .setVisible(R.id.gift_iv, false)
                .setVisible(R.id.magic_gift_svga, false)

            // The avatar is cleared rather than only hidden, so a recycled row keeps no previous
            // user's image.
            if (avatar is AvatarView) {
                avatar.loadAvatarWithFallback("", "")
            } else if (avatar is ImageView) {
                avatar.setImageResource(0)
            }

            // Status 3 selects the closed drawables and any other status the empty ones. Game mode
            // checks seat.index, not position, for the host variant, and PK affects only empty
            // seats. There, a finished PK result overrides the host/guest split. Example: not
            // game, isPK true, isPKResult false, position 0 gives empty_seat_pk_mc_bg.
            if (status != 3) {
                viewHolder.setImageResource(
                    R.id.iv_seat_state,
                    if (gameModel) {
                        if (seat.index == 0) R.drawable.empty_seat_bg_game_host else R.drawable.empty_seat_bg_game
                    } else if (isPK) {
                        if (isPKResult == true) R.drawable.icon_empty_seat_disco_bg else if (position == 0) R.drawable.empty_seat_pk_mc_bg else R.drawable.empty_seat_pk_bg
                    } else {
                        R.drawable.empty_seat_bg
                    }
                )
            } else {
                viewHolder.setImageResource(
                    R.id.iv_seat_state,
                    if (gameModel) {
                        if (seat.index == 0) R.drawable.close_seat_bg_game_host else R.drawable.close_seat_bg_game
                    } else {
                        R.drawable.close_seat_bg
                    }
                )
            }

            // This hides the target group and forces the nick visible, undoing what the occupied
            // branch may have done on a recycled row.
            if (lantaRenManager.isBlindDateRoom()) {
                val targetGroup = viewHolder.getView<Group>(R.id.blind_seat_target_group)
                targetGroup?.setVisibility(View.GONE)
                viewHolder.setVisible(R.id.tv_nick, true)
            }
            viewHolder.setGone(R.id.authorOfflineTxt, false)
        }

        // These three run for occupied and empty seats alike, and each one handles the empty case
        // itself.
        updateContractIcon(context, seat, viewHolder)
        updateMicHalo(context, viewHolder, seat)
        updateWishSofa(context, viewHolder, seat)

        if (gameModel) {
            val mineView = viewHolder.getView<View>(R.id.mine_tv)
            // mine_tv shows only when the seated user's uid equals UserSession.getUid2(). It is
            // not touched outside game mode.
            mineView?.setVisibility(if (currentUser == null || currentUser.uid != UserSession.getUid2()) 8 else 0)
        }

        updateSinger(viewHolder, seat)
        // gameModel is passed as nick, so in game mode the non-host seats show game_seat_holder
        // instead of the user's nick.
        bindNickView(context, viewHolder, seat, position, gameModel)
    }

    /**
     * 麦环同步逻辑（SVGA 播放 / 静音拦截 / 解除）
     */
    fun updateMicHalo(context: Context, helper: BaseViewHolder, seat: VoiceRoomSeat) {
        val micHalo = helper.getView<SVGAImageView>(R.id.lottie_active)
        if (micHalo == null) {
            return
        }

        // For an empty seat the halo is cleared but its visibility is left as it was.
        if (!seat.isOn()) {
            ImageLoaderHolder.getInstance().clear(context, micHalo)
            return
        }

        // The halo plays only when the seat is not locally muted and its volume is above 0. Any
        // other case clears it, so each volume payload can turn the halo on or off.
        if (!seat.isMuteLocal() && seat.volume > 0) {
            micHalo.setVisibility(View.VISIBLE)

            // A halo that is already running is kept, so frequent volume refreshes do not reload
            // it.
            if (micHalo.isAnimating) {
                return
            }

            // The user's own mike_halo wins when it is non-empty. Otherwise sex 1 takes the
            // configured male halo, and any other sex, or no user, takes the female one.
            val specificHaloUrl = if (!seat.getUser()?.mike_halo.isNullOrEmpty()) {
                seat.getUser()!!.mike_halo
            } else {
                if (seat.getUser() != null && seat.getUser()!!.sex == 1) {
                    AppConfigHolder.instance.getMaleMicHaloUrl()
                } else {
                    AppConfigHolder.instance.getFemaleMicHaloUrl()
                }
            }
            ImageLoaderHolder.getInstance().loadWithResultListener(context, micHalo, specificHaloUrl, null, null)
        } else {
            ImageLoaderHolder.getInstance().clear(context, micHalo)
        }
    }

    /**
     * 计时器倒数显示逻辑
     */
    fun updateCountDown(seat: VoiceRoomSeat?, viewHolder: BaseViewHolder) {
        // The remaining count is keyed by the user's uid, not by the seat. It shows only while it
        // is above 0. Example: 5 shows "5", while 0, null, a null seat or an empty seat hides the
        // view.
        val user = seat?.getUser()
        if (user != null) {
            val remainTime = CountDownManager.getRemainingCount(user.uid)
            if (remainTime != null && remainTime > 0) {
                viewHolder.setVisible(R.id.tv_count_down, true)
                    .setText(R.id.tv_count_down, remainTime.toString())
            } else {
                viewHolder.setVisible(R.id.tv_count_down, false)
            }
        } else {
            viewHolder.setVisible(R.id.tv_count_down, false)
        }
    }

    /**
     * 刷新心动值文本与 MVP 标识
     */
    fun updateHeartBeat(position: Int, viewHolder: BaseViewHolder, isGameMode: Boolean = false, isPK: Boolean = false) {
        // The rate is keyed by seat position, and a null rate or an empty rate_str counts as no
        // value.
        val rate = HeartBeatManager.getRate(position)
        if (rate != null && !rate.rate_str.isNullOrEmpty()) {
            // In PK the text is hidden, because !isPK is false, and no text or icon is set. The
            // MVP mark below is still updated.
            if (isPK) {
                viewHolder.setVisible(R.id.tv_heart_beat_value, !isPK)
            } else {
                viewHolder.setVisible(R.id.tv_heart_beat_value, true)
                    .setText(R.id.tv_heart_beat_value, rate.rate_str)
                val heartBeatValueTv = viewHolder.getView<TextView>(R.id.tv_heart_beat_value)
                heartBeatValueTv?.let {
                    val room = CurrentVoiceRoomManager.instance
                    val drawable = if (room.isGroupHeartOpened()) {
                        // In group-heart mode positions 3, 4, 7 and 8 take the blue icon, and
                        // every other position takes the default icon.
                        if (position == 3 || position == 4 || position == 7 || position == 8) R.drawable.icon_heart_beat_blue else R.drawable.icon_heart_beat
                    } else {
                        R.drawable.icon_heart_beat
                    }
                    it.setCompoundDrawablesWithIntrinsicBounds(drawable, 0, 0, 0)
                }
            }

            val heartMvp = viewHolder.getView<ImageView>(R.id.heart_mvp_iv)
            val room = CurrentVoiceRoomManager.instance
            heartMvp?.setVisibility(
                if (room.isGroupHeartOpened() && (position == room.getMaxLeftSeatIndex() || position == room.getMaxRightSeatIndex())) 0 else 8
            )
        } else {
            // With no value, the game-mode host outside PK is set gone and gives up its space.
            // Every other seat is only made invisible by setVisible.
            if (isGameMode && position == 0 && !isPK) {
                viewHolder.setGone(R.id.tv_heart_beat_value, false)
            } else {
                viewHolder.setVisible(R.id.tv_heart_beat_value, false)
            }
        }
    }

    /**
     * 刷新头像及头饰动效
     */
    fun staticRefreshBlindHeartHat(viewHolder: BaseViewHolder, userAvatarUrl: String, hatSvgaUrl: String) {
        val seatImage = viewHolder.getView<View>(R.id.iv_avatar)
        if (seatImage is AvatarView) {
            // An empty hat URL is passed on as "". A plain ImageView loads only the avatar and
            // ignores the hat.
            seatImage.loadAvatarWithFallback(userAvatarUrl, if (TextUtils.isEmpty(hatSvgaUrl)) "" else hatSvgaUrl)
        } else if (seatImage is ImageView) {
            ImageLoaderHolder.getInstance().loadWithOptions(seatImage.getContext(), seatImage, userAvatarUrl, roomAvatarOptions())
        }
    }

    /**
     * 刷新心动值图标与背景（按热度等级区分样式）
     */
    fun updateHeartBeatIcon(position: Int, viewHolder: BaseViewHolder) {
        // heart_view holds the value text and the heart_icon view. With no value the whole badge
        // is hidden and the icon image is cleared.
        val rate = HeartBeatManager.getRate(position)
        if (rate != null && !rate.rate_str.isNullOrEmpty()) {
            viewHolder.setVisible(R.id.heart_view, true)
                .setText(R.id.tv_heart_beat_value, rate.rate_str)

            val heartBeatIconView = viewHolder.getView<LottieAnimationView>(R.id.heart_icon)
            // A level is computed only for a max rate. The loop keeps the last index whose
            // heat_level threshold is at or below rate_long, so the thresholds are expected in
            // ascending order. Without a config, 100, 500, 1000 and 3000 give levels 0 to 3.
            // Example: rate_long 1200 gives 2 with no config and 1 with levels [50, 800, 2000].
            val specialType = if (rate.max) {
                val initInfoBean = AppConfig.getInitInfo()
                val levels = initInfoBean?.heat_level
                if (levels != null && levels.isNotEmpty()) {
                    var level = -1
                    for (i in levels.indices) {
                        if (rate.rate_long >= levels[i]) {
                            level = i
                        }
                    }
                    level
                } else {
                    if (rate.rate_long >= 3000) 3
                    else if (rate.rate_long >= 1000) 2
                    else if (rate.rate_long >= 500) 1
                    else if (rate.rate_long >= 100) 0
                    else -1
                }
            } else {
                -1
            }

            // A non-max rate hides the icon and keeps level -1, which takes the black background
            // below.
            heartBeatIconView?.setVisibility(if (rate.max) 0 else 8)

            val backgroundRes = if (rate.max) {
                // Levels 0 to 2 share the static icon and get rising backgrounds. Level 3 plays
                // the configured heart Lottie on level 2's background. A level of -1, or above 3
                // from a longer config list, falls back to the plain heart icon.
                when (specialType) {
                    0 -> {
                        heartBeatIconView?.setImageResource(R.drawable.home_icon_hg)
                        R.drawable.shape_black_20_r10
                    }
                    1 -> {
                        heartBeatIconView?.setImageResource(R.drawable.home_icon_hg)
                        R.drawable.shape_eb0202_r10
                    }
                    2 -> {
                        heartBeatIconView?.setImageResource(R.drawable.home_icon_hg)
                        R.drawable.shape_ff450b_ffba00_r10
                    }
                    3 -> {
                        heartBeatIconView?.let {
                            ImageLoader.loadLottie(it, LottieResources.heartUrl)
                        }
                        R.drawable.shape_ff450b_ffba00_r10
                    }
                    else -> {
                        heartBeatIconView?.setImageResource(R.drawable.icon_heart_beat)
                        R.drawable.shape_black_20_r10
                    }
                }
            } else {
                R.drawable.shape_black_20_r10
            }

            val heartBeatValueTv = viewHolder.getView<TextView>(R.id.tv_heart_beat_value)
            val showText = rate.max

            // For a max rate the text drops its compound heart icon and left padding, since
            // heart_icon shows the mark. Otherwise it gets the heart icon, blue on positions 3, 4,
            // 7 and 8 in group-heart mode, plus 8dp of left padding. The right padding is 8dp in
            // both cases.
            heartBeatValueTv?.let {
                val room = CurrentVoiceRoomManager.instance
                val drawable = if (room.isGroupHeartOpened()) {
                    if (position == 3 || position == 4 || position == 7 || position == 8) {
                        if (showText) 0 else R.drawable.icon_heart_beat_blue
                    } else {
                        if (showText) 0 else R.drawable.icon_heart_beat
                    }
                } else {
                    if (showText) 0 else R.drawable.icon_heart_beat
                }
                it.setCompoundDrawablesWithIntrinsicBounds(drawable, 0, 0, 0)
                it.setPadding(if (showText) 0 else 8.dpToPx(), 0, 8.dpToPx(), 0)
            }

            viewHolder.getView<View>(R.id.heart_view)?.setBackgroundResource(backgroundRes)
        } else {
            viewHolder.setVisible(R.id.heart_view, false)
                .setImageResource(R.id.heart_icon, 0)
        }
    }

    /**
     * 刷新歌手标识
     */
    fun updateSinger(viewHolder: BaseViewHolder, seat: VoiceRoomSeat) {
        val singerIv = viewHolder.getView<ImageView>(R.id.singer_iv)
        // Visibility and image both follow seat.singer, so a row that loses the flag also drops
        // its image.
        singerIv?.let {
            it.setVisibility(if (seat.singer) 0 else 8)
            it.setImageResource(if (seat.singer) R.drawable.singer_small_icon else 0)
        }
    }

    /**
     * 刷新 PK 结果 SVGA 动效
     */
    fun updatePkResult(context: Context, seat: VoiceRoomSeat?, viewHolder: BaseViewHolder, pkResultUrl: String?, loopForever: Boolean) {
        // Rows without a PK result view return at once.
        val pkResultSvga = viewHolder.getView<SVGAImageView>(R.id.pk_result_svga) ?: return

        // Only a seat with a user shows a result. loopForever sets loops to 0, which SVGA plays
        // endlessly, and it loads the URL even when it is null or empty. Otherwise an empty URL
        // hides the view, and a non-empty URL plays once.
        if (seat?.getUser() != null) {
            if (loopForever) {
                pkResultSvga.setVisibility(View.VISIBLE)
                pkResultSvga.setLoops(0)
                ImageLoaderHolder.getInstance().loadWithResultListener(context, pkResultSvga, pkResultUrl, null, null)
            } else {
                if (pkResultUrl != null && pkResultUrl.isNotEmpty()) {
                    pkResultSvga.setVisibility(View.VISIBLE)
                    pkResultSvga.setLoops(1)
                    ImageLoaderHolder.getInstance().loadWithResultListener(context, pkResultSvga, pkResultUrl, null, null)
                } else {
                    pkResultSvga.setVisibility(View.GONE)
                }
            }
        } else {
            pkResultSvga.setVisibility(View.GONE)
        }
    }
}
