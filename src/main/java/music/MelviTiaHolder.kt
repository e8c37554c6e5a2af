package music

import cn.lannenia.peanut.bean.MelviTia

/**
 * Holds a single MelviTia, fixed once the holder is built.
 */
class MelviTiaHolder(val music: MelviTia)
