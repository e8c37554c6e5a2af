/*
 * Carries a game's rules text, which defaults to empty when omitted.
 */
package cn.lannenia.peanut.module.lantaren.module.game.sud.bean

import androidx.annotation.Keep

@Keep
class SudGameInfoBean(
    val game_rules: String? = "",
)
