/*
 * Data class with two mutable strings, status and type, defaulting to empty.
 */
package cn.lannenia.peanut.bean.qchat

data class AuthsBean(var status: String = "", var type: String = "")
