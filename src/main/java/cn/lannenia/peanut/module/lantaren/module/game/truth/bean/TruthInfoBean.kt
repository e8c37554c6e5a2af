/*
 * Groups a gift id, a string-keyed map of MikeInfoBean entries, and separate truth and dare
 * question lists; the collections default to null, not empty.
 */
package cn.lannenia.peanut.module.lantaren.module.game.truth.bean

import androidx.annotation.Keep
import java.util.ArrayList
import java.util.HashMap

@Keep
class TruthInfoBean(
    val gift_id: Long? = 0,
    val mike_map: HashMap<String, MikeInfoBean>? = null,
    val truth_questions: ArrayList<QuestionInfoBean>? = null,
    val dare_questions: ArrayList<QuestionInfoBean>? = null
)
