package cn.lannenia.peanut.bean.qchat

/**
 * <p>兴趣部落</p>
 */
class CustomBean(
  // 图标icon
  var icon: String,
  // 显示锁头
  val lock : Int? = null
)
