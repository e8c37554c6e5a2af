/*
 * Pairs a Long-keyed gift map with a number list, and both start null.
 */
package com.lannenia.work.bean

class GiftCombineBean {
    var gifts: Map<Long, GiftBean>? = null
    var gift_num_list: List<GiftNumberBean>? = null
}
