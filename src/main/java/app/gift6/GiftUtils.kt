/*
 * Resolves gift ids against a gift catalog map, treating id 0 and unknown ids as no gift. It also
 * merges catalog data with per-entry data into GiftItemBean rows.
 */
package app.gift6

import app.config3.GiftManager
import cn.lannenia.peanut.bean.GiftItemBean
import com.lannenia.work.bean.GiftBean

object GiftUtils {

    @JvmStatic
    fun findGiftById(giftId: Long): GiftBean? {
        // The catalog comes from GiftManager.getOrLoadCombine, and a null catalog yields null.
        val gifts = GiftManager.getOrLoadCombine()?.gifts
        return if (giftId != 0L && gifts != null && gifts.containsKey(giftId)) {
            gifts[giftId]
        } else {
            null
        }
    }

    @JvmStatic
    fun findGiftInMap(giftMap: Map<Long, GiftBean>?, giftId: Long): GiftBean? {
        return if (giftId != 0L && giftMap != null && giftMap.containsKey(giftId)) {
            giftMap[giftId]
        } else {
            null
        }
    }

    @JvmStatic
    fun buildGiftItems(giftMap: Map<Long, GiftBean>?, giftBeanList: List<GiftItemBean>?): ArrayList<GiftItemBean> {
        val result = ArrayList<GiftItemBean>()
        if (!giftBeanList.isNullOrEmpty()) {
            for (giftBean in giftBeanList) {
                if (giftMap?.containsKey(giftBean.id) == true && giftBean.id != 0L) {
                    val gift = giftMap[giftBean.id] ?: continue
                    // Name, icons and prices come from the catalog gift. Counts, sender,
                    // first-giver fields, can_give and level come from the input entry.
                    result.add(
                        GiftItemBean(
                            id = gift.id, name = gift.name ?: "", icon = gift.icon, tag_icon = gift.tagIcon,
                            wall_resource = gift.wall_resource,
                            receive_gift_num = giftBean.receive_gift_num, send_gift_num = giftBean.send_gift_num,
                            sender_avatar = giftBean.sender_avatar, sender_name = giftBean.sender_name,
                            first_name = giftBean.first_name, first_avatar = giftBean.first_avatar,
                            price = gift.price.toLong(), can_give = giftBean.can_give, level = giftBean.level,
                            originPrice = (if (gift.origin_price != 0) gift.origin_price else gift.price).toLong()
                        )
                    )
                }
            }
        }
        return result
    }
}
