/*
 * Holds one mutable room id and has no other state or behavior.
 */
package cn.lannenia.peanut.bean

class NewRoom(var room_id: Long){

}
