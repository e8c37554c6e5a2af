/*
 * Parcelable pair result holding two seat indexes, an SVGA string and total hearts.
 */
package cn.lannenia.im.bean.blind

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BlindPublishBean(val seat_index_one: Int, val seat_index_two: Int, val svga_str: String, val all_heart:Long) : Parcelable
