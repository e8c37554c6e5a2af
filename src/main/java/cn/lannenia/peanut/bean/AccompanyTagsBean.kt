/*
 * Plain holder for one tag category, defaulting to type 0 and an empty name and list.
 */
package cn.lannenia.peanut.bean

import com.lannenia.work.bean.AccompanyTagVoListBean

/**
 * 约伴标签分类：一个分类（desc 为分类名）下的一组标签
 */
class AccompanyTagsBean {
    var type: Int = 0
    var desc: String = ""
    var data: MutableList<AccompanyTagVoListBean> = ArrayList()
}
