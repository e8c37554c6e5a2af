/*
 * Pairs a gift item with an optional target class; both are mutable.
 */
package app.gift2

import cn.lannenia.peanut.bean.GiftItemBean

class GiftTarget(
    var giftItem: GiftItemBean,
    var targetClass: Class<*>?
)
