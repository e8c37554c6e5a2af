package cn.lannenia.peanut.bean.qchat

/**
 * category_ids holds FenreRia entries rather than raw ids, and may be null.
 */
data class FenreRiaBean(val category_ids: List<FenreRia>?,
                           val server_id:Long)
