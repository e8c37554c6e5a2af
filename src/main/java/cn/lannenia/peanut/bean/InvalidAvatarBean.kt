package cn.lannenia.peanut.bean

/**
 * Data the server sends with status 501 when the chosen avatar is refused: the refused picture
 * and the dialog's title and text.
 */
data class InvalidAvatarBean(
    val url: String? = "",
    val title: String? = "",
    val desc: String? = ""
)
