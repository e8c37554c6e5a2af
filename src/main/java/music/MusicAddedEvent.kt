package music

/** 曲库里的一首歌加入了房间播放列表 */
class MusicAddedEvent
