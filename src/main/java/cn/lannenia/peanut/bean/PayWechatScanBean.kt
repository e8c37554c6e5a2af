package cn.lannenia.peanut.bean

/**
 * 微信二维码扫描支付接口返回数据
 * @param pay_url: string,//支付链接
 */
data class PayWechatScanBean(
    val pay_url: String? = "",
)
