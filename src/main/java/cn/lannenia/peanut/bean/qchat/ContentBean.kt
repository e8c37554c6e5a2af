package cn.lannenia.peanut.bean.qchat

import cn.lannenia.peanut.bean.ImagesInfoBean

/**
 * <p>九宫格、图文、语音内容</p>
 */
class ContentBean(
  var comments_count: Int = 0,
  val content: String? = "",
  val create_time: Long = 0,
  val post_id: Long = 0,
  var praise_count: Int = 0,
  var praise_status: Int = 0, // 是否已经点赞
  val voice: VoiceBean,
  var comments: MutableList<CommentsBean>?,
  val images: MutableList<ImagesInfoBean>?,
  var praises: List<String>?,
  val topics: List<TopicsBean>?,
  val has_next: Boolean
)
