package cn.lannenia.im.bean.keep

/**
 * Request body with one non-null field: the uid to match.
 */
data class CPTelriNexMatchBody(val target_uid: Long)
