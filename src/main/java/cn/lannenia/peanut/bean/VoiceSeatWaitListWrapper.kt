package cn.lannenia.peanut.bean

import cn.lannenia.im.bean.keep.VoiceSeatWaitUser

/**
 * 语音房间等待麦位列表封装类
 */
data class VoiceSeatWaitListWrapper(
    val has_next: Boolean,//服务等级分页
    val queue_size: Int,
    val serving_type: String?,
    val content: MutableList<VoiceSeatWaitUser>?
)
