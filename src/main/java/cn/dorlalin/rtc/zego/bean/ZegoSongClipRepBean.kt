package cn.dorlalin.rtc.zego.bean

import java.util.ArrayList

/**
 * zego 资源缓存状态
 * @param resource_status 各歌曲的资源状态
 * */
class ZegoSongClipRepBean(val resource_status: ArrayList<ZegoSongClipBean>? = null)
