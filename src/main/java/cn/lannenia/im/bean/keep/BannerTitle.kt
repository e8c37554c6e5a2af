/*
 * Pairs a nullable title with its color; both Parcelable and Serializable.
 */
package cn.lannenia.im.bean.keep

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.io.Serializable

@Parcelize
data class BannerTitle(val title: String?, val color: String?) : Parcelable, Serializable
