/*
 * Seat type entry with a display name, a type string and a mutable selection flag.
 */
package cn.lannenia.peanut.bean.room

class RoomSeatTypeBean(
    val typeName: String,
    val seatType: String,
    var isSelect: Boolean = false
){

}
