package cn.lannenia.peanut.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * @ClassName: WelfareInfoResponse
 * @Description: 福利信息
 */
@Parcelize
data class WelfareInfoResponse constructor(
    val image: String = "",       //静态图
    val button_image: String = "",//按钮图
    val reward_id: String = "",   //奖励主键
    val data_type: String = "",   //奖励类型
    val reward_icon: String = "", //奖励图片
    val reward_name: String = "", //奖励标题
    val reward_price_android: String = "" //奖励金额
) : Parcelable
