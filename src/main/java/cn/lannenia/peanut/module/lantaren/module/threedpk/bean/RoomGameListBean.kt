/*
 * Holds an optional avatar and name for one game list entry.
 */
package cn.lannenia.peanut.module.lantaren.module.threedpk.bean

class RoomGameListBean(
    val avatar: String?, val name: String?
)
