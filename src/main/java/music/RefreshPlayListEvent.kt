package music

/** 房间背景音乐播放列表需要重新拉取 */
class RefreshPlayListEvent
