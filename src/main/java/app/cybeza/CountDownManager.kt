/*
 * Runs per-user one-second countdowns. startCountDown writes the start number into the shared
 * countDownMap and posts a snapshot of those uids to the handler. Each tick decrements both maps,
 * tells countDownCallback to hideMicPanel and reposts until the snapshot is empty.
 * removeAbsentUsers and clearAll prune the shared map.
 */
package app.cybeza

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Message
import app.lantaren.mike.VoiceRoomView
import cn.lannenia.im.bean.keep.CountDownInfo
import cn.lannenia.im.lantaren.model.VoiceRoomSeat

object CountDownManager {
    @JvmStatic
    val countDownMap = hashMapOf<Long, Int>()
    @JvmStatic
    var countDownCallback: VoiceRoomView? = null

    @SuppressLint("HandlerLeak")
    private val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Each message carries its own snapshot map, so chains started by separate
            // startCountDown calls tick side by side.
            val map = msg.obj as? HashMap<Long, Int> ?: return
            if (map.isEmpty()) return
            // Ticks an entry down only while it still matches the shared countdown value
            val iterator = map.iterator()
            while (iterator.hasNext()) {
                val entry = iterator.next()
                // A uid that was removed, or restarted with a different number, fails this match
                // and leaves this chain, so only its newest chain decrements it. Example: started
                // at 3, the shared value goes 2, 1, 0 over three ticks, and the uid is dropped on
                // the fourth tick.
                val number = countDownMap[entry.key]
                if (number != null
                    && number == entry.value
                    && number > 0
                ) {
                    countDownMap[entry.key] = number - 1
                    entry.setValue(number - 1)
                } else {
                    iterator.remove()
                }
            }
            countDownCallback?.hideMicPanel()
            if (map.isEmpty()) return
            val newMsg = Message.obtain()
            newMsg.obj = map
            sendMessageDelayed(newMsg, 1000)
        }
    }

    @JvmStatic
    fun removeAbsentUsers(seats: List<VoiceRoomSeat?>?) {
        if (countDownMap.isEmpty()) return
        if (seats.isNullOrEmpty()) {
            clearAll()
            return
        }
        val iterator = countDownMap.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            if (seats.find { it?.user?.uid == entry.key } == null) {
                iterator.remove()
            }
        }
    }

    @JvmStatic
    fun clearCallback() {
        countDownCallback = null
    }

    @JvmStatic
    fun getRemainingCount(uid: Long): Int? {
        // Returns -1 for a uid with no countdown; a finished one reads 0 until it is pruned.
        return if (countDownMap.containsKey(uid)) countDownMap[uid] else -1
    }

    @JvmStatic
    fun clearAll() {
        countDownMap.clear()
        // Also drops every pending tick message, which stops all chains at once.
        handler.removeCallbacksAndMessages(null)
    }

    @JvmStatic
    fun startCountDown(list: List<CountDownInfo>?, number: Int) {
        if (list.isNullOrEmpty()) return
        val newMap = hashMapOf<Long, Int>()
        list.forEach {
            countDownMap[it.uid] = number
            newMap[it.uid] = number
        }
        countDownCallback?.hideMicPanel()
        val message = Message.obtain()
        message.obj = newMap
        handler.sendMessageDelayed(message, 1000)
    }
}
