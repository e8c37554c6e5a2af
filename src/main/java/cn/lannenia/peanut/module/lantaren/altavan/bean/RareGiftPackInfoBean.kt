/*
 * Bundles a rare gift pack's goods id, end time, icons, texts, highlight parts, price string and
 * alert type.
 */
package cn.lannenia.peanut.module.lantaren.altavan.bean

import androidx.annotation.Keep
import cn.lannenia.common.bean.HighLightTextBean

/**
 * gift_icon and gift_name default to null, while the other strings default to empty.
 */
@Keep
data class RareGiftPackInfoBean(
    val goods_id: Long? = 0L,
    val gift_icon: String? = null,
    val gift_name: String? = null,
    val end_time: Long? = 0L,
    val title: String? = "",
    val hl_parts: HighLightTextBean? = null,
    val rule: String? = "",
    val title_icon: String? = "",
    val box_icon: String? = "",
    val name_icon: String? = "",
    val gift_intro: String? = "",
    val price: String? = "",
    val tag_icon: String? = "",
    val alert_type: Int? = 0,
)
