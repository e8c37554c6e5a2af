package cn.lannenia.peanut.bean

/**
 * 礼物数据
 */
data class GiftBox(val diamond: Int, val gift_id: Long,
                   val icon: String?, val title: String?, val type: String?,
                   var isSelect: Boolean = false)
