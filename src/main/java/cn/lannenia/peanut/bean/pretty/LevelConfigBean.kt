/*
 * Holds nullable order, level and desc, defaulting to zero and empty strings.
 */
package cn.lannenia.peanut.bean.pretty

class LevelConfigBean(val order: Int? = 0, val level: String? = "", val desc: String? = "")
