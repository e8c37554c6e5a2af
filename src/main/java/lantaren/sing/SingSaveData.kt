/*
 * Pairs a SingBean with the list position it belongs to.
 */
package lantaren.sing

import cn.lannenia.peanut.bean.sing.SingBean

data class SingSaveData(val singBean: SingBean, val position: Int)
