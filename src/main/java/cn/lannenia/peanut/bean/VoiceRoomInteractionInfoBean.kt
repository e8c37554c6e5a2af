package cn.lannenia.peanut.bean

/**
 * 语音房互动信息
 */
data class VoiceRoomInteractionInfoBean(
    val invite_dance_gift: InviteDanceGiftBean?,
    val operate_items: ArrayList<OperateItemBean>?
)
