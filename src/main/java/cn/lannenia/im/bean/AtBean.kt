package cn.lannenia.im.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The user an @ message is addressed to: the nick shown after "@" and the uid. uid is the
 * uid_long as text.
 */
@Parcelize
data class AtBean(val name: String?, val uid_long: Long) : Parcelable {
    val uid: String
        get() = uid_long.toString()
}
