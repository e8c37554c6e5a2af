package com.lannenia.work.bean

/**
 * 礼物数量选项：数量和说明（如 "一生一世"）
 */
data class GiftNumberBean(
    @JvmField val num: Int = 0,
    @JvmField val desc: String? = ""
)
