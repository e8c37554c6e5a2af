/*
 * One price choice with its name, warning tip, value and short name.
 */
package cn.lannenia.peanut.bean

data class PriceOption(
  val name: String?,
  val select_warn_tip: String?,
  val value: String?,
  val short_name: String?
)
