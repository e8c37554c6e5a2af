/*
 * Holds one invited user's profile and derives flags from its raw status and type strings,
 * upper-cased so that letter case never matters.
 */
package cn.lannenia.peanut.bean

import android.annotation.SuppressLint

/**
 * 视频邀请的用户信息
 */

data class VideoInviteUserBean(
    val address: String?,
    val age: Int,
    val avatar: String,
    val im_account: ImAccountBean?,
    val `invite_content`: String?,
    val nick: String,
    val status: String?,
    val uid: Long,
    val `type`: String?
) {
    /**
     * A null status gives false; ONLINE and LIVING both count as online.
     */
    @get:SuppressLint("DefaultLocale")
    val isOnline: Boolean
        get() = status?.uppercase() == "ONLINE" || status?.uppercase() == "LIVING"

    /**
     * A null type makes both this flag and isVideo false.
     */
    @get:SuppressLint("DefaultLocale")
    val isAudio: Boolean
        get() = this.`type`?.uppercase() == "VOICE"

    @get:SuppressLint("DefaultLocale")
    val isVideo: Boolean
        get() = this.`type`?.uppercase() == "VIDEO"
}
