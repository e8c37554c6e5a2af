/*
 * Holds a single nullable number, with no default value supplied.
 */
package cn.lannenia.peanut.bean.pretty

class BindValviTraBean(val number: Long?)
