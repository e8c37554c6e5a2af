/*
 * Holds one SupremeWorshipBean, assigned once in init from the constructor argument and exposed
 * read-only as worshipBean.
 */
package app.supreme

import cn.lannenia.peanut.module.lantaren.module.player.supreme.bean.SupremeWorshipBean

/**
 * 持有 SupremeWorshipBean 的轻量包装
 */
class SupremeWorshipWrapper(supermeWorshipBean: SupremeWorshipBean) {
    val worshipBean: SupremeWorshipBean

    init {
        worshipBean = supermeWorshipBean
    }
}
