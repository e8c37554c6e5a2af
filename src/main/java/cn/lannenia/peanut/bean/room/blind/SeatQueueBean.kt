/*
 * Holds two integer positions, index and select_index, both fixed at construction.
 */
package cn.lannenia.peanut.bean.room.blind

class SeatQueueBean(val index: Int,val select_index:Int
) {

}
