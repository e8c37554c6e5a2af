/*
 * Lets a resource config report its type as a string. The companion gives named type strings that
 * callers can compare with what getResType returns.
 */
package com.lannenia.work.bean

interface IResConfig {
    fun getResType(): String

    companion object {
        const val INFO_TYPE_TAG = "TAG"
        const val INFO_TYPE_ROOM_ENTRY_STRIP = "ROOM_ENTRY_STRIP"
        const val INFO_TYPE_TAIL_LIGHT = "TAIL_LIGHT"
        const val INFO_TYPE_AVATAR_DRESS = "AVATAR_DRESS"
        const val INFO_TYPE_COLORFUL_NICK_NAME = "COLORFUL_NICK_NAME"
        const val INFO_TYPE_MEDAL = "MEDAL"
        const val INFO_TYPE_CHAT_BUBBLE = "CHAT_BUBBLE"
        const val INFO_TYPE_INCOME_ANIMATION = "INCOME_ANIMATION"
        const val INFO_TYPE_POPULAR = "POPULAR"
        const val INFO_TYPE_WEALTH = "WEALTH"
    }
}
