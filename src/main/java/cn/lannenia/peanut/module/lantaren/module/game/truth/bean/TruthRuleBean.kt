/*
 * Wraps one nullable rule string; @Keep stops shrinking from removing or renaming it.
 */
package cn.lannenia.peanut.module.lantaren.module.game.truth.bean

import androidx.annotation.Keep

@Keep
class TruthRuleBean(val rule: String? = "")
