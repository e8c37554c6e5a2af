/*
 * Adapts a gift record to the Gift interface by mapping each gift_ field to the matching property.
 */
package cn.lannenia.peanut.bean

import com.lannenia.work.bean.Gift

data class InviteDanceGiftBean(
    val gift_icon:String? = "",//礼物图标
    val gift_id: Long,//礼物id
    val gift_name:String? = "",//礼物名称
    val gift_price:Int,//礼物价格
):Gift {
    override val id: Long
        get() = gift_id

    override val name: String?
        get() = gift_name

    override val icon: String?
        get() = gift_icon

    override val price: Int
        get() = gift_price

    /**
     * Fixed at 1 for every instance, whatever the gift.
     */
    override val sendNum: Int
        get() = 1
}
