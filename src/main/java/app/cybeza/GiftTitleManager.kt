/*
 * Keeps timed gift titles keyed by their i value, which getGiftTitle reads as a seat index.
 * addGiftTitles stores each unexpired title, reports it through onSeatEvent(2, ...) and posts a
 * message. At the title's end time that message removes the title and reports the same event
 * again. clearGiftTitles cancels all timers and entries.
 */
package app.cybeza

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Message
import app.lantaren.mike.VoiceRoomView
import cn.lannenia.im.bean.keep.GiftTitle

object GiftTitleManager {

    @JvmStatic
    val giftTitleMap = mutableMapOf<Int, GiftTitle>()
    @JvmStatic
    var callback: VoiceRoomView? = null

    @SuppressLint("HandlerLeak")
    private val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            giftTitleMap.remove(msg.what)
            callback?.onSeatEvent(2, msg.obj)
        }
    }

    @JvmStatic
    fun addGiftTitles(list: List<GiftTitle>?) {
        if (list == null) return
        val currentTime = System.currentTimeMillis()
        list.forEach {
            // tet is in seconds. A title ending 5 s from now is stored and expires after 5000 ms,
            // and one that has already ended is skipped.
            val endTime = it.tet * 1000
            if (endTime > currentTime) {
                giftTitleMap[it.i] = it
                callback?.onSeatEvent(2, it)
                val id = it.i
                // Re-adding the same i cancels its earlier timer, so only the latest end time
                // applies.
                handler.removeMessages(id)
                val message = handler.obtainMessage()
                message.what = id
                message.obj = it
                handler.sendMessageDelayed(message, (endTime - currentTime))
            }
        }
    }

    @JvmStatic
    fun clearGiftTitles() {
        handler.removeCallbacksAndMessages(null)
        giftTitleMap.clear()
    }

    @JvmStatic
    fun getGiftTitle(seatIndex: Int): GiftTitle? {
        return giftTitleMap[seatIndex]
    }

    @JvmStatic
    fun clearCallback() {
        callback = null
    }
}
