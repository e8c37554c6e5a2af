package cn.lannenia.peanut.bean

/**
 * 动态里的一张图片
 */
data class ImagesInfoBean(
    val url: String? = "",
    val width: Int = 0,
    val height: Int = 0
)
