/*
 * Contract for a view holder that drives a PK panel. Callers use it in two ways: they fetch its
 * child views through getters, and they push seat, countdown, message, nickname and badge state
 * through setters. Seats arrive as a list of PKSeat and are updated through a map. Its animation
 * and reset behaviour lives in each implementing class.
 */
package lantaren.pk

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.lannenia.peanut.bean.pk.PKSeat

import com.opensource.svgaplayer.SVGAImageView

interface PkViewHolder {
    fun startAnimation()
    fun reset()
    fun getSvgaView(): SVGAImageView
    fun getHeartImage(): ImageView
    fun getLeftSeatView(): View
    fun getRightSeatView(): View
    fun getTopView(): View
    fun getBottomView(): View
    fun getSpacerView(): View
    fun getFooterView(): View
    fun getTitleText(): TextView
    fun getCountText(): TextView
    /**
     * Takes a visibility flag together with a PK duration value, so one call can both show and
     * hide the countdown.
     */
    fun setCountdown(isShow: Boolean, pkTime: Long)
    fun getHintText(): TextView
    fun getMvpImage(): ImageView
    fun getNameText(): TextView
    fun getCoverView(): View
    fun getBackgroundView(): View
    fun getRibbonImage(): ImageView
    fun getAvatarImage(): ImageView
    fun getEffectImage(): ImageView
    fun getOverlayView(): View
    fun getBadgeImage(): ImageView
    fun getEffectSvgaView(): SVGAImageView
    fun getFrameImage(): ImageView
    fun getStarImage(): ImageView
    fun getHatImage(): ImageView
    fun getVipImage(): ImageView
    fun getCrownImage(): ImageView
    fun getGiftImage(): ImageView
    fun getSeatContainer(): View
    fun getValueText(): TextView
    fun getLevelText(): TextView
    fun getSubtitleText(): TextView
    fun getFlagImage(): ImageView
    fun getMedalImage(): ImageView
    fun getScoreText(): TextView
    fun getTimerText(): TextView
    fun getRankText(): TextView

    /**
     * Sits beside reset() and clearSeats() as a separate entry point, so each implementation
     * decides what resetState() covers.
     */
    fun resetState()

    fun setSeats(list: List<PKSeat>)

    /**
     * Seat values arrive keyed by a Long, with an Int value for each key. The map is mutable, so
     * the implementation may change it.
     */
    fun updateSeatValues(seats: MutableMap<Long, Int>)

    fun clearSeats()

    /**
     * The message is passed with a Boolean flag.
     */
    fun showMessage(flag: Boolean, msg: String)

    fun setNickname(nickname: String, isVip: Boolean)

    fun setTitleBadge(badge: String, hasEffect: Boolean)

}
