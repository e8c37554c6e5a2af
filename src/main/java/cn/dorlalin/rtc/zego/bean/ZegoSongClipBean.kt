package cn.dorlalin.rtc.zego.bean

/**
 * zego 资源缓存状态
 * @param has_clip 是否有剪辑谱
 * @param song_id 歌曲SongId
 * */
class ZegoSongClipBean(
    val has_clip: Int? = 0,
    val song_id: String? = "",
    val has_lyric_segment: Int? = 0//是否支持分段收听
)
