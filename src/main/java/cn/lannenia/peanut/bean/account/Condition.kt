package cn.lannenia.peanut.bean.account

/**
 * 注销账号的一项条件。condition_status 1 表示已满足；select 是用户在本地勾选/已处理的标记。
 */
data class Condition(
    val condition_title: String? = "",
    val condition_desc: String? = "",
    val condition_status: Int = 0,
    val btn_text: String? = "",//去处理
    val handled_btn_text: String? = "",//已处理
    val scheme_url: String? = "",
    val action_type: Int = 0,//1 本地勾选，2 打开 scheme_url
    var select: Boolean = false
)
