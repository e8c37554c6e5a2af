/*
 * Plays gift animations on voice-room seats. It keeps a FIFO queue and a playing flag per seated
 * user UID, so each user shows one gift at a time. addGift and addGifts append to the queue of the
 * seat holding the UID and call playGiftOnSeat, which polls one gift and shows either a scaled
 * icon (non-MAGIC) or an SVGA (MAGIC). Completion arrives through handler message 1 for icons or
 * MagicGiftCallback.onFinished for SVGAs; both clear the flag and call playNextGift to continue
 * the queue. A MAGIC gift with a sub-animation later triggers enqueueGift, which shows that
 * sub-animation to the other seated users.
 */
package app.lantaren.mike

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.view.animation.LinearInterpolator
import anim.AnimationCallbackAdapter
import cn.ixririo.dbeat.R
import cn.lannenia.common.image.NetImageView
import com.opensource.svgaplayer.SVGAImageView
import com.lannenia.work.bean.GiftBean
import app.image.ImageLoaderHolder
import listener.ImageResultListener
import java.util.LinkedList
import app.popup2.EmoticonPopup
import svga.GiftImageResult
import app.util.AppUtils

/**
 * Manages seat gift animations: gift display, magic gift SVGA playback, and gift queuing.
 *
 * @param seatLayout the seat layout providing access to seat list and seat views (only getSeats() and getSeatView() needed)
 */
class SeatGiftHelper(
    private var seatLayout: SeatLayout
) {
    private val TAG = "SeatGiftHelper"

    /**
     * Pending gifts per UID in arrival order; an entry is dropped when its UID is found on no
     * seat, or by release().
     */
    val giftQueues: HashMap<Long, LinkedList<GiftBean>> by lazy { HashMap() }
    /**
     * One scale AnimatorSet per seat index, built on first use and retargeted to that seat's gift
     * view on each play.
     */
    private val seatAnimators: HashMap<Int, AnimatorSet> = HashMap()
    /**
     * True while a gift is showing for a UID; a missing entry reads as false through
     * isGiftPlaying.
     */
    private val giftPlaying = HashMap<Long, Boolean>()

    fun setSeatLayout(seatLayout: SeatLayout) {
        this.seatLayout = seatLayout
    }

    /**
     * Remove gift queues for UIDs that are no longer on any seat.
     */
    fun removeGiftsOfAbsentUsers() {
        // Collects the UIDs of all seated users, then removes every queue whose key is not among
        // them; playing flags are not touched here.
        val seats = seatLayout?.getSeats() ?: return
        val uids = ArrayList<Long>()
        for (seat in seats) {
            val user = seat?.getUser()
            if (user != null) {
                uids.add(user.uid)
            }
        }
        val i = giftQueues.entries.iterator()
        while (i.hasNext()) {
            val k = i.next().key
            if (k in uids) {
                continue
            }
            i.remove()
        }
    }

    /**
     * Stops the magic gift currently shown on a seat (used for ELIMINATE gifts).
     */
    fun clearMagicGift(i: Int) {
        val layout = this.seatLayout ?: return
        val item = layout.getSeatView(i) ?: return
        val svga: SVGAImageView = item.findViewById(R.id.magic_gift_svga) ?: return
        val tag = svga.getTag(R.id.current_gift)
        // playGiftOnSeat sets this tag when a MAGIC gift starts, so the tag identifies what the
        // SVGA was last given.
        if (tag is GiftBean && tag.type == "MAGIC") {
            svga.stopAnimation()
        }
    }

    fun isGiftPlaying(uid: Long): Boolean = giftPlaying[uid] ?: false

    /**
     * Queues a copy of the gift, carrying its sub-animation, for every other seated user
     * that is not currently playing a gift, and starts playback on those seats.
     */
    fun enqueueGift(uidAnim: Long, bean: GiftBean) {
        val seats = seatLayout?.getSeats() ?: return
        // Works on a deep copy so the original bean keeps its sub-animation URL. The copy's main
        // animation becomes the sub-animation and its own sub-URL is emptied, so playing the copy
        // does not trigger enqueueGift again.
        val giftAnim = AppUtils.deepCopySerializable(bean) ?: return
        giftAnim.aniUrl = giftAnim.subAniUrl
        giftAnim.subAniUrl = ""
        // Example: seats hold UIDs 5, 7 and 9 and uidAnim is 5; UIDs 7 and 9 each get the same
        // copy queued, and playback starts on seats 1 and 2.
        for ((i, seat) in seats.withIndex()) {
            val user = seat?.getUser() ?: continue
            val uid = user.uid
            if (uid == uidAnim) continue
            val isPlaying = giftPlaying[uid] ?: false
            // A user who is already playing is skipped entirely, so the sub-animation is not
            // queued for them at all.
            if (isPlaying) continue
            val queue = giftQueues[uid]
            if (queue != null) {
                queue.add(giftAnim)
            } else {
                val newQueue = LinkedList<GiftBean>()
                newQueue.add(giftAnim)
                giftQueues[uid] = newQueue
            }
            playGiftOnSeat(uid, i)
        }
    }

    fun release() {
        // Pending handler messages are dropped first, so no delayed completion or enqueue runs
        // after the queues are cleared; the cached animators are cancelled but kept in the map.
        handler.removeCallbacksAndMessages(null)
        giftPlaying.clear()
        giftQueues.clear()
        // cancel seat animators
        for (entry in seatAnimators.entries) {
            val animatorSet = entry.value
            animatorSet.cancel()
        }
    }

    /**
     * Play next gift in queue for a given user UID.
     */
    fun playNextGift(giftUid: Long) {
        // Looks up the seat that currently holds the UID, so the next gift plays wherever the user
        // now sits.
        val seats = seatLayout?.getSeats() ?: return
        for ((i, seat) in seats.withIndex()) {
            val user = seat?.getUser() ?: continue
            if (user.uid == giftUid) {
                playGiftOnSeat(giftUid, i)
                return
            }
        }
        // The user is on no seat, so their remaining gifts are discarded.
        giftQueues.remove(giftUid)
    }

    /**
     * Play a gift animation on the specified seat.
     *
     * @param uid gift target UID
     * @param seatIndex target seat index
     */
    fun playGiftOnSeat(uid: Long, seatIndex: Int) {
        // The early return keeps one gift per UID; every completion path clears the flag and calls
        // back here.
        if (isGiftPlaying(uid)) return
        val layout = seatLayout ?: return
        val seatView = layout.getSeatView(seatIndex) ?: return

        val giftView: NetImageView? = seatView.findViewById(R.id.gift_iv)
        val magicGiftSvga: SVGAImageView? = seatView.findViewById(R.id.magic_gift_svga)
        val seatAvatarIv: View? = seatView.findViewById(R.id.iv_avatar)

        // Both views are hidden before polling, so an empty queue leaves the seat showing no gift.
        giftView?.setVisibility(View.GONE)
        magicGiftSvga?.setVisibility(View.GONE)

        val queue = giftQueues[uid] ?: return
        if (queue.isEmpty()) return
        val gift = queue.poll()
        // A null entry is skipped by recursing to the next queued gift; each recursion consumes
        // one entry, so it ends when the queue empties.
        if (gift == null) {
            playGiftOnSeat(uid, seatIndex)
            return
        }
        // check resource
        if (!TextUtils.equals(
                gift.type,
                "MAGIC"
            ) && (gift.icon == null || gift.icon!!.isEmpty() || giftView == null)
        ) {
            // A non-MAGIC gift needs an icon and a gift view; otherwise it is dropped and the next
            // gift is tried.
            playGiftOnSeat(uid, seatIndex)
            return
        }
        if (TextUtils.equals(
                gift.type,
                "MAGIC"
            ) && (gift.aniUrl == null || gift.aniUrl!!.isEmpty() || magicGiftSvga == null)
        ) {
            // A MAGIC gift likewise needs an animation URL and the SVGA view, or it is skipped.
            playGiftOnSeat(uid, seatIndex)
            return
        }

        // NORMAL gift animation
        if (!TextUtils.equals(
                gift.type,
                "MAGIC"
            )
        ) {
            giftView!!.setVisibility(View.VISIBLE)
            ImageLoaderHolder.getInstance().load(giftView.getContext(), giftView, gift.icon)
            giftPlaying[uid] = true
            // Message 1 fires 100 ms after the 1000 ms scale animation, at 1100 ms, to hide the
            // icon, clear the flag and advance the queue.
            val msg = Message.obtain(handler, 1)
            msg.obj = arrayOf<Any>(giftView, uid)
            handler.sendMessageDelayed(msg, ANIM_DURATION + 100)
            // A cached animator is pointed at the current gift view before each start.
            var animatorSet = seatAnimators[seatIndex]
            if (animatorSet == null) {
                // Scale runs 1.0 to 1.2 to 0.8 and back to 1.0 on both axes, with linear timing
                // over ANIM_DURATION.
                val animatorx = ObjectAnimator.ofFloat(giftView, "ScaleX", 1.0f, 1.2f, 0.8f, 1.0f)
                val animatory = ObjectAnimator.ofFloat(giftView, "ScaleY", 1.0f, 1.2f, 0.8f, 1.0f)
                animatorSet = AnimatorSet()
                animatorSet.setDuration(ANIM_DURATION)
                animatorSet.setInterpolator(LinearInterpolator())
                animatorSet.play(animatorx).with(animatory)
                seatAnimators[seatIndex] = animatorSet
            }
            animatorSet.setTarget(giftView)
            animatorSet.start()
        } else {
            // MAGIC gift SVGA animation
            magicGiftSvga!!.setVisibility(View.VISIBLE)
            giftPlaying[uid] = true
            // The callback is created once per SVGA view and reused. Only its uid is updated, so
            // onFinished reports the UID of the latest gift on that view.
            var callback = magicGiftSvga.getCallback()
            if (callback == null) {
                callback = MagicGiftCallback(magicGiftSvga)
                magicGiftSvga.setCallback(callback)
            }
            (callback as? MagicGiftCallback)?.setUid(uid)
            if (TextUtils.equals(
                    gift.playLimitType,
                    "TIMES"
                )
            ) {
                // With a TIMES limit the SVGA loops playLimit times, for example 3 plays 3 loops.
                // A zero or negative limit falls back to one loop, as does any other limit type.
                magicGiftSvga.setLoops(if (gift.playLimit > 0) gift.playLimit.toInt() else 1)
            } else {
                magicGiftSvga.setLoops(1)
            }
            ImageLoaderHolder.getInstance().loadWithResultListener(
                magicGiftSvga.getContext(), magicGiftSvga, gift.aniUrl,
                null,
                object : ImageResultListener() {
                    override fun onLoadFailed() {
                        super.onLoadFailed()
                        // On load failure the flag is cleared and the next gift is tried on a
                        // later main-loop turn, not inside the loader callback.
                        giftPlaying[uid] = false
                        handler.post { playGiftOnSeat(uid, seatIndex) }
                    }

                    override fun onLoadSuccess(video: GiftImageResult) {}

                })
            // This tag lets clearMagicGift tell that a MAGIC gift is on this view.
            magicGiftSvga.setTag(R.id.current_gift, gift)
            // A sub-animation is passed to the other seats through message 2 after 50 ms.
            if (gift.subAniUrl != null && !gift.subAniUrl!!.isEmpty()) {
                val msgx = Message.obtain(handler, 2)
                msgx.obj = Pair(uid, gift)
                handler.sendMessageDelayed(msgx, 50)
            }
        }
        // If the avatar carries an emoticon DismissTask, it is run when a gift starts on this
        // seat.
        val tag = seatAvatarIv?.getTag(R.id.emotion_tag)
        if (tag is EmoticonPopup.DismissTask) {
            tag.run()
        }
    }

    /**
     * Add a gift to a seat's play queue.
     *
     * @param uidAnim  UID of the user who should display the gift animation
     * @param giftBean the GiftBean instance
     */
    fun addGift(uidAnim: Long, giftBean: GiftBean) {
        val seats = seatLayout?.getSeats() ?: return
        for ((i, seat) in seats.withIndex()) {
            val user = seat?.getUser() ?: continue
            val uid = user.uid
            if (uid == uidAnim) {
                // An ELIMINATE gift is never queued; it only stops the MAGIC SVGA on the target
                // user's seat.
                if (TextUtils.equals(giftBean.type, "ELIMINATE")) {
                    clearMagicGift(i)
                    return
                }
                if (giftQueues.containsKey(uid)) {
                    giftQueues[uid]!!.add(giftBean)
                } else {
                    val queue = LinkedList<GiftBean>()
                    queue.add(giftBean)
                    giftQueues[uid] = queue
                }
                playGiftOnSeat(uid, i)
                return
            }
        }
        // The UID is on no seat, so the gift is dropped along with any queue left for it.
        giftQueues.remove(uidAnim)
    }

    /**
     * Add a batch of gifts to a seat's play queue.
     *
     * @param uidAnim   UID
     * @param giftBeans gift list
     */
    fun addGifts(uidAnim: Long, giftBeans: List<GiftBean>) {
        // Works like addGift but appends the whole list in order, with no ELIMINATE handling.
        val seats = seatLayout?.getSeats() ?: return
        for ((i, seat) in seats.withIndex()) {
            val user = seat?.getUser() ?: continue
            val uid = user.uid
            if (uid == uidAnim) {
                if (giftQueues.containsKey(uid)) {
                    giftQueues[uid]!!.addAll(giftBeans)
                } else {
                    val queue = LinkedList<GiftBean>()
                    queue.addAll(giftBeans)
                    giftQueues[uid] = queue
                }
                playGiftOnSeat(uid, i)
                return
            }
        }
        giftQueues.remove(uidAnim)
    }

    /**
     * SVGA callback for magic gift animation lifecycle.
     */
    inner class MagicGiftCallback(private val mSvgaView: SVGAImageView?) :
        AnimationCallbackAdapter() {
        /**
         * Zero until setUid is called; it is set before each MAGIC playback so onFinished releases
         * the right user's flag.
         */
        private var uid: Long = 0

        fun setUid(uid: Long) {
            this.uid = uid
        }

        override fun onRepeat() {}

        /**
         * Clears the loaded SVGA and hides the view before advancing the queue, matching handler
         * message 1 for icon gifts.
         */
        override fun onFinished() {
            if (mSvgaView != null) {
                ImageLoaderHolder.getInstance().clear(mSvgaView.getContext(), mSvgaView)
                mSvgaView.setVisibility(View.GONE)
            }
            giftPlaying[uid] = false
            playNextGift(uid)
        }
    }

    /**
     * Handler for gift animations and gift enqueue operations.
     */
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Message 1 carries [gift view, uid] from the icon path; message 2 carries (uid, gift)
            // from a MAGIC gift with a sub-animation.
            when (msg.what) {
                1 -> {
                    val obj = msg.obj
                    if (obj is Array<*>) {
                        val imageView = obj[0] as? View
                        if (imageView != null) {
                            ImageLoaderHolder.getInstance().clear(imageView.getContext(), imageView)
                            imageView.setVisibility(View.GONE)
                        }
                        val uid = obj[1] as? Long
                        if (uid != null) {
                            giftPlaying[uid] = false
                            playNextGift(uid)
                        }
                    }
                }

                2 -> {
                    @Suppress("UNCHECKED_CAST")
                    val pair = msg.obj as Pair<Long, GiftBean>
                    // The uid in the pair is the user who played the MAGIC gift, so enqueueGift
                    // leaves that user out.
                    enqueueGift(pair.first, pair.second)
                }
            }
        }
    }

    companion object {
        /**
         * Length of the icon scale animation in milliseconds; the completion message waits 100 ms
         * longer.
         */
        private const val ANIM_DURATION: Long = 1000
    }
}
