/*
 * Wraps a single non-null target_uid Long, with no other fields.
 */
package cn.lannenia.im.bean.keep

data class CPSpeedDatingMatchBody(val target_uid: Long)
