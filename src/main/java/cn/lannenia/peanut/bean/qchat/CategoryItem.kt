/*
 * Data class of four non-null strings; only status can be reassigned.
 */
package cn.lannenia.peanut.bean.qchat

data class CategoryItem(
    val desc:String,
    var status:String,
    val title:String ,
    val type:String
)
