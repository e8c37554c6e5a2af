package cn.lannenia.peanut.bean

/**
 * A trend topic as the topic list answers it: the same bean as [TopicsBean].
 */
typealias TopicInfoBean = TopicsBean
