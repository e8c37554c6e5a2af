/*
 * Wraps one nullable content string.
 */
package cn.lannenia.peanut.bean

data class RandomChatUpContentBean(
  val content: String?
)
