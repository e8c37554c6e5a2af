/*
 * Result of a match holding an optional schema string, kept by @Keep.
 */
package cn.lannenia.peanut.module.home.funny.match.bean

import androidx.annotation.Keep

@Keep
class MatchResultBean (
    val schema: String? // 匹配到用户的路由
)
