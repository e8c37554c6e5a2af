package com.lannenia.work.bean

/**
 * PK 留言（嘲讽）的结果：contribution 贡献值，times 次数
 */
data class TauntResponseInfoBean(
    var contribution: Long? = null,
    var times: Int = 0
)
