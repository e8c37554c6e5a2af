package flags

/** 背景音乐已停止并释放（MusicPlayer.release 之后发出） */
class ImActions
