package cn.lannenia.peanut.bean

/**
 * @Desc TODO(震惊审核的请求体)
 */
data class FuzzyBodyBean(val fuzzy: Int)
