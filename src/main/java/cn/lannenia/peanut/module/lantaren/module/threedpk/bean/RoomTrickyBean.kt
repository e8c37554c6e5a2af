/*
 * Seat entry whose mutable isChoose drives ThreeDPkTrickyAdapter's chosen mark.
 */
package cn.lannenia.peanut.module.lantaren.module.threedpk.bean

class RoomTrickyBean(
    val avatar: String?,
    var isChoose: Boolean
)
