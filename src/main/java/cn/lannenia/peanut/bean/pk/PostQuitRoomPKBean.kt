/*
 * Wraps a single nullable live record id.
 */
package cn.lannenia.peanut.bean.pk

class PostQuitRoomPKBean(val live_record_id:Long?)
