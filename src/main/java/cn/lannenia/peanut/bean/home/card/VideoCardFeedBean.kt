package cn.lannenia.peanut.bean.home.card

/**
 * currentDuration has no default, so every construction must pass it. As a data class, equality
 * also compares the mutable playback fields.
 */
data class VideoCardFeedBean(
    var attention: String? = "",//是否关注
    val avatar: String? = "",//头像
    val sex: Int? = 0,//性别
    val cover: String? = "",//封面图
    val duration: String? = "",//时长duration
    val height: Int? = 0,//封面高度
    val md5: String? = "",//md5
    val nick_name: String? = "",//昵称
    val size: Long? = 0,//文件大小字节
    val text: String? = "",//文字
    val uid: Long? = 0,
    val url: String? = "",//视频地址
    val width: Int? = 0,//封面图宽度
    var isMute:Boolean = false ,
    var playingStatus: Int = 0,    //0:未播放 1:播放中  2:暂停 3:播放完成
    var currentDuration :Int
)
