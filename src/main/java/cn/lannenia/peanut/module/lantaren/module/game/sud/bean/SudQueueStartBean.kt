/*
 * Carries a queue-start result and exposes it through Game. A null uid or record id becomes 0, a
 * null type becomes an empty string, and only status 1 counts as on. End time is always 0 and
 * background music is always off.
 */
package cn.lannenia.peanut.module.lantaren.module.game.sud.bean

import androidx.annotation.Keep
import cn.lannenia.peanut.bean.disco.Game

@Keep
class SudQueueStartBean(
    val status: Int?,
    val game_record_id: Long?,
    val game_type: String?,
    val uid: Long?,
    val pull_url: String?
) : Game {

    /** 弹幕游戏里打赏命令礼物的收礼人 */
    val receiverUid: Long? = null

    override fun getUid(): Long {
        return uid ?: 0L
    }

    override fun gameType(): String {
        return game_type ?: ""
    }

    override fun getGameRecordId(): Long {
        return game_record_id ?: 0L
    }

    override fun on(): Boolean {
        return status == 1
    }

    override fun getGameEndTime(): Long {
        return 0
    }

    override fun bgMusicOpen(): Boolean {
        return false
    }
}
