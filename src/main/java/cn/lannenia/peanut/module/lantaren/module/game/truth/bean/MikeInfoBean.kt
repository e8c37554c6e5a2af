/*
 * Nullable uid and up value pair; both default to zero.
 */
package cn.lannenia.peanut.module.lantaren.module.game.truth.bean

import androidx.annotation.Keep

@Keep
class MikeInfoBean(
    val uid: Long? = 0,
    val up: Int? = 0
)
