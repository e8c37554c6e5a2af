/*
 * Parcelable holder for the two avatar strings of the max-heart users.
 */
package cn.lannenia.im.bean.blind

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MaxHeartUserBean(val avatar_one: String, val avatar_two: String) : Parcelable
