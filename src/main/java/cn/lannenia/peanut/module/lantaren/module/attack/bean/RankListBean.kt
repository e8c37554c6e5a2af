/*
 * One row of a ranking: user id, name, avatar, score and rank text, all non-null.
 */
package cn.lannenia.peanut.module.lantaren.module.attack.bean

import androidx.annotation.Keep

@Keep
class RankListBean(val uid: Long,
                   val nick_name: String,
                   val avatar: String,
                   val score: Int,
                   val rank: String)
