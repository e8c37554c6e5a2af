/*
 * Wraps one non-null Int sofa value, with data-class value equality.
 */
package cn.lannenia.peanut.bean

data class SofaBodyBean(
    val sofa:Int,
)
