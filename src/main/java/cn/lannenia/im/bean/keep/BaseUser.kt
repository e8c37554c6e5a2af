/*
 * Holds a user's avatar, uid and nick, none nullable; Parcelable and Serializable.
 */
package cn.lannenia.im.bean.keep

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.io.Serializable

@Parcelize
data class BaseUser(val avatar: String, val uid: Long, val nick: String) : Parcelable, Serializable
