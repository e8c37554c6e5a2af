/*
 * Holds one post: text, voice, images, topics, praise state and comments, with counters kept as
 * var so they can be updated in place.
 */
package cn.lannenia.peanut.bean

class ContentBean(
    var comments_count: Int = 0,
    val content: String? = "",
    val create_time: Long = 0,
    val post_id: Long = 0,
    var praise_count: Int = 0,
    var praise_status: Int = 0,
    val voice: VoiceBean?,
    var comments: MutableList<CommentsBean>?,
    val images: List<ImagesInfoBean>?,
    var praises: MutableList<String>?, //点赞列表
    val topics: List<TopicsBean>?, //话题
    val has_next: Boolean
)
