package cn.lannenia.im.bean

import android.os.Parcelable
import com.lannenia.work.bean.IncomeBG
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel code; only income_animation and income_bg may be null, other
 * fields default to empty or zero.
 */
@Parcelize
class DressUp(
    var avatar_dress: String = "",  // 头像框大图
    var chat_bubble_ios: String = "",  // 聊天气泡
    var chat_bubble_android: String = "",  // 聊天气泡
    var income_animation: String? = null, // 收钻特效动画
    var income_animation_bg: String = "",// 收钻特效动画背景图
    var income_bg: IncomeBG? = null, // 收钻背景框
    var trend_background: String = "",// 圈子背景
    var tail_light: String = "",// 进场弹幕拖尾
    var tail_light_height: Int = 0, // 拖尾图 高度
    var tail_light_width: Int = 0, // 拖尾图 宽度
    var entry_strip_animation: String = ""  //入场条纹
) : Parcelable
