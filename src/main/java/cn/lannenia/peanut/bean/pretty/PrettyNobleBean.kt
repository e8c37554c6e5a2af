/*
 * Holds nullable icon and noble_level plus a non-null light_up defaulting to true.
 */
package cn.lannenia.peanut.bean.pretty

class PrettyNobleBean(val icon: String? = "", val light_up: Boolean = true, val noble_level: String? = "")
