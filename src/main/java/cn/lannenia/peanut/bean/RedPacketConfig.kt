package cn.lannenia.peanut.bean

import java.math.BigDecimal

/**
 * api/auth/redpackets/config: fee rate (cost, "0" or empty for none), the amount in cents (money),
 * cents per diamond (money_to_diamonds) and the rules text (desc).
 */
class RedPacketConfig(
    var cost: String = "",
    var money: BigDecimal = BigDecimal.ZERO,
    var money_to_diamonds: Int = 0,
    var desc: String? = null
)
