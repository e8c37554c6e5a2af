package cn.lannenia.peanut.bean

/**
 * content may be null.
 */
data class RandomJallaLixContentBean(
  val content: String?
)
