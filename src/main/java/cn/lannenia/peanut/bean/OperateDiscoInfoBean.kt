/*
 * Pairs a nullable operate record id with a nullable arguments string.
 */
package cn.lannenia.peanut.bean

data class OperateDiscoInfoBean(
    val operate_record_id: Long?,
    val operate_args: String?
)
