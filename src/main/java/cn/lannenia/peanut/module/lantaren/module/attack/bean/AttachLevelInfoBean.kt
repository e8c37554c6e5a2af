/*
 * Level display data; every field, including sort, is a nullable string defaulting to empty.
 */
package cn.lannenia.peanut.module.lantaren.module.attack.bean

import androidx.annotation.Keep

@Keep
class AttachLevelInfoBean(
    val level: String? = "",  //显示等级
    val desc: String? = "", //说明
    val icon: String? = "",   //显示icon
    val badge_icon: String? = "", //装扮使用icon
    val sort: String? = ""//排序顺序
)
