package cn.lannenia.peanut.bean

/**
 * 会员商品（api/common/goods/vip 的一项）：tag 为 "RCMD" 的是推荐商品，默认选中；discount 为空时不显示折扣角标。
 */
data class GoodBean(
    val id: Long = 0,
    val name: String? = null,
    val price_show: String? = null,
    val price_per_month: String? = null,
    val discount: String? = null,
    val tag: String? = null
)
