/*
 * Groups a nullable one-key diamond value, id and icon, each defaulting to zero or empty.
 */
package cn.lannenia.peanut.bean

data class OneKeyBean(
        val one_key_diamond: Long? = 0,
        val one_key_id: Long? = 0L,
        val one_key_icon:String? = ""
)
