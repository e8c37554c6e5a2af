/*
 * Holds view and praise counts with an optional list of highlight-time records.
 */
package cn.lannenia.peanut.module.user.profile.bean

import androidx.annotation.Keep
import cn.lannenia.peanut.bean.HighlightTimeRecordsBean

@Keep
class HighlightTimeBean(val view:Long? = 0, val praise:Long? = 0,val records:ArrayList<HighlightTimeRecordsBean>? = null)
