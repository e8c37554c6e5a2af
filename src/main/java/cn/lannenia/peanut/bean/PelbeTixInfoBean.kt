/*
 * Groups optional lists of gift boxes and gifts; either list may be null.
 */
package cn.lannenia.peanut.bean

class PelbeTixInfoBean(
    val gift_boxs: List<GiftBox>?,
    val gifts: List<GiftCell>?
)
