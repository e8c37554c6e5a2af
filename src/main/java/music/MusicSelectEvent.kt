package music

/** 选择了上传背景音乐的方式（本地或网页），上传弹窗打开前发出 */
class MusicSelectEvent
