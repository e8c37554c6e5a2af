/*
 * Holds one comment with its author, optional reply target, counters and a mutable list of child
 * replies.
 */
package cn.lannenia.peanut.bean

class CommentsBean(
    val author: AuthorBean?,
    val reply_user: AuthorBean?,
    val content: String? = "",
    val create_time: Long,
    val id: Long,
    var reply_count: Int = 0, //评论数
    var commentNumber: Int = 0,// list序号
    var childCommentList: MutableList<TrendCommentBean>? = null // 评论列表
)
