/*
 * Level data with a level, an icon and a name; only rank_name has no default, so every caller must
 * pass it.
 */
package cn.lannenia.peanut.module.lantaren.module.attack.bean

import androidx.annotation.Keep

@Keep
class RankItemBean(
        /**
         * 当前等级
         * */
        val level: String? = "",
        /**
         * 当前等级段图标
         * */
        val rank_icon: String? = "",
        /**
         * 当前等级段名称：龙的传人
         * */
        val rank_name: String?,
)
