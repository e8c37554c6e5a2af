package cn.lannenia.peanut.bean

/**
 * One tile of the post screen's image grid: a picked image (item_type 0, its uploaded url; a video also has
 * video_url) or the trailing "add image" tile (item_type 1).
 */
class TrendPostImageWrapper {
    var item_type: Int = 0
    var url: String = ""
    var is_video: Boolean = false
    var video_url: String = ""
}
