package cn.lannenia.peanut.bean.qchat

/**
 * <p>身份详情</p>
 */
data class IdentifyItemBean(
  var name: String,
  val role_id: Long,
  val type: String,
  var isEdit: Boolean = false
)
