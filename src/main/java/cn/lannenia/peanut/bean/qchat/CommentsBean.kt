package cn.lannenia.peanut.bean.qchat

import cn.lannenia.peanut.bean.TrendCommentBean

/**
 * <p>评论</p>
 */
class CommentsBean(
  val author: AuthorBean?,
  val reply_user: AuthorBean?,
  val content: String? = "",
  val create_time: Long,
  val id: Long,
  var reply_count: Int = 0,
  var commentNumber: Int = 0,
  var childCommentList: MutableList<TrendCommentBean>? = null//子评论列表
)
