/*
 * Read-only gift properties that implementing classes supply; no state here.
 */
package com.lannenia.work.bean

/**
 * 礼物：礼物面板、消息高亮和送礼请求共用的字段
 */
interface Gift {
    val id: Long
    val name: String?
    val icon: String?
    val price: Int
    val sendNum: Int
}
