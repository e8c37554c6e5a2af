/*
 * Callback contract through which an accompaniment player reports download and playback progress,
 * the start and end of playback, fetched accompaniment data that may be null, and errors with a
 * code and message.
 */
package cn.dorlalin.rtc.zego.ktv

import cn.dorlalin.rtc.zego.bean.SongAccompaniment
import cn.dorlalin.rtc.zego.bean.SongClipAccompaniment

interface OnPlayProgressListener {


    /**
     * 伴奏准备开始播放
     * */
    fun onPlayStart()

    /**
     * 下载伴奏进度
     * */
    fun onDownloadProgress(progress: Float)

    fun onGetSongClipAccompaniment(accompaniment: SongClipAccompaniment?)

    fun onGetSongAccompaniment(accompaniment: SongAccompaniment?)

    /**
     * 播放伴奏进度
     * */
    fun onPlayProgress(duration: Long, progress: Long)

    /**
     * 播放结束
     * */
    fun onPlayEnd()

    /**
     * 唱歌时
     * */
    fun onError(code: Int, message: String)


}
