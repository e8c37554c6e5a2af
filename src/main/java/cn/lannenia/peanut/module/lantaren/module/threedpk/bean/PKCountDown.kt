/*
 * Wraps a single count_down value for a PK, with no behaviour.
 */
package cn.lannenia.peanut.module.lantaren.module.threedpk.bean

class PKCountDown(val count_down: Long)
