package cn.lannenia.im.bean.keep

/**
 * Not Parcelable, unlike CpGuideBean; both fields may be null.
 */
data class CPSpeedDatingBean(val match_mode: String?,//足下{match_mode}
                             val match_diamond: Int?)
