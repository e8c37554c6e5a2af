package music

import cn.lannenia.peanut.bean.Music

/**
 * Holds a single Music, fixed once the holder is built.
 */
class MusicHolder(val music: Music)
