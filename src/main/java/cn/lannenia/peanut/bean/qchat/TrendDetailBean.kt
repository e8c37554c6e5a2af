/*
 * Pairs an optional author with optional content for one trend entry, both defaulting to null.
 */
package cn.lannenia.peanut.bean.qchat

class TrendDetailBean(
    val author: AuthorBean? = null,
    val content: ContentBean?=null
)
