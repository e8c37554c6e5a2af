package cn.lannenia.im.bean.keep

/**
 * countdown info
 */
data class CountDownInfo(
        var index: Int, var uid: Long)
