/*
 * A list of rank entries plus a separate self entry, both nullable.
 */
package cn.lannenia.peanut.module.lantaren.module.attack.bean

import androidx.annotation.Keep

@Keep
class RankBean(val rank: List<RankListBean>?,
               val self: RankListBean?)
