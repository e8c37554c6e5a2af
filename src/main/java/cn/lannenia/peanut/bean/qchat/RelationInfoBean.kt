/*
 * Mutable holder for one follow-state integer, which defaults to 0.
 */
package cn.lannenia.peanut.bean.qchat

class RelationInfoBean(
    var attention: Int = 0 // 0 未关注；1已关注：
)
