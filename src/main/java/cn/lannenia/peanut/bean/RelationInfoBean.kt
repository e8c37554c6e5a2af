package cn.lannenia.peanut.bean

/**
 * 用户关注的数据
 */
class RelationInfoBean(var attention: Int = 0)
