/*
 * Mutable comment fields naming the post and, optionally, the reply and replied user; all start as
 * null.
 */
package cn.lannenia.peanut.bean

class TrendCommentBody(
    var content: String? = null,
    var post_id: Long? = null,
    var reply_id: Long? = null,
    var reply_uid: Long? = null
)
