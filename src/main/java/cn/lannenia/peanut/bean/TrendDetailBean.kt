package cn.lannenia.peanut.bean

/*
 * @des 动态详情 动态和作者的封装对象
 */
class TrendDetailBean(val author: AuthorBean? = null, val content: ContentBean? = null,val top:Int? = 0)
