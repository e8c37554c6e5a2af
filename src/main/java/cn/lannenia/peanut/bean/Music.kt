/*
 * Holds one music item with its metadata and URL; only status and playState can change after
 * creation.
 */
package cn.lannenia.peanut.bean

data class Music(
        val id: Long = 0,
        val create_time: Long = 0,
        val desc: String? = "",
        val name: String? = "",
        val song_name: String? = "",
        val singer: String? = "",//演唱者
        val uploader: String? = "",//上传者
        val content_size: Long = 0,
        val url: String? = "",
        var status: Int = 0,
        var playState: Boolean = false

)
