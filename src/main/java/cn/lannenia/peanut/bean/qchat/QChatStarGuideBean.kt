package cn.lannenia.peanut.bean.qchat

/**
 * 创建星球——接口
 */

data class QChatStarGuideBean(
    val cover: String,
    val quick: List<QuickCreateBean>?,
    val guide: List<QuickCreateBean>?
)
