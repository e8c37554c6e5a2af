/*
 * Pairs a count with a nullable WelreRaBean list, defaulting to 0 and null.
 */
package cn.lannenia.peanut.bean.snote

import java.util.ArrayList

class WelreRaResponseBean(
    val count: Int = 0,
    val bottle_list: ArrayList<WelreRaBean>? = null
)
