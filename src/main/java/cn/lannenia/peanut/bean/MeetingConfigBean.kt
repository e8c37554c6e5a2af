/*
 * Holds the tags for quick audio and quick video meetings.
 */
package cn.lannenia.peanut.bean

data class MeetingConfigBean(
        val audio_quick_meeting_tag: String?,
        val video_quick_meeting_tag: String?
)
