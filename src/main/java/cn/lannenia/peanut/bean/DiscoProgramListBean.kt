/*
 * Wraps a nullable, mutable list of program items.
 */
package cn.lannenia.peanut.bean

data class DiscoProgramListBean(
    val program_items: MutableList<DiscoProgramItemBean>?
)
