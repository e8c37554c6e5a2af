/*
 * Pairs a status code and description with an optional meeting config.
 */
package cn.lannenia.peanut.bean

data class MeetingConfigBeanWrapper(
        val desc: String?,
        val status: Int,
        val data: MeetingConfigBean?
)
