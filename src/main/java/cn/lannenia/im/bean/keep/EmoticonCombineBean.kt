package cn.lannenia.im.bean.keep

/**
 * Wraps a nullable, mutable list of emoticon entries as one value.
 */
data class EmoticonCombineBean(
        val emoticon_infos: MutableList<EmoticonBean>?
)
