package cn.lannenia.im.bean.blind

/**
 * 相亲房进度，存在聊天室队列 "blind_progress" 下：status 为当前环节，version 为写入时间（毫秒）
 */
data class BlindProgressBean(val status: Int, val version: Long)
