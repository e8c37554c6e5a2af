/*
 * Caches SeatQueueBean objects in one process-wide HashMap keyed by string. put overwrites any
 * entry with the same key. cache hands out the live map, so changes made through it affect every
 * caller.
 */
package app.blind

import cn.lannenia.peanut.bean.room.blind.SeatQueueBean
import java.util.HashMap

object SeatQueueCache {
    private val seatQueues = HashMap<String, SeatQueueBean>()

    fun clear() {
        seatQueues.clear()
    }

    val cache: HashMap<String, SeatQueueBean>
        get() = seatQueues

    operator fun get(queueKey: String): SeatQueueBean? {
        return seatQueues[queueKey]
    }

    fun put(cacheKey: String,
            cacheSeatQueueBean: SeatQueueBean) {
        seatQueues[cacheKey] = cacheSeatQueueBean
    }
}
