package cn.lannenia.peanut.bean.gift

/**
 * 互动礼物：规则说明和可送的礼物
 */
class InteractGifts(val desc: String?, val interact_list: List<InteractGift>?)
