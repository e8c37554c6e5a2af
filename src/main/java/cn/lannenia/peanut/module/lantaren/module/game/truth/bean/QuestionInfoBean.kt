/*
 * Question id and text, plus a mutable select flag that CommQuestionListAdapter reads.
 */
package cn.lannenia.peanut.module.lantaren.module.game.truth.bean

import androidx.annotation.Keep

@Keep
class QuestionInfoBean(val id: Long? = 0, val content: String? = "", var select: Boolean = false)
