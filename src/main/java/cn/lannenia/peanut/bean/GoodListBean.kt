package cn.lannenia.peanut.bean

/**
 * api/common/goods/vip 的返回：items 为会员特权轮播，goods 为可购买的会员商品。
 */
data class GoodListBean(
    val items: List<VipInfoFunc>? = null,
    val goods: List<GoodBean>? = null
)
