package cn.lannenia.peanut.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Either ad_list or room may be null; type is optional.
 */
@Parcelize
data class LantaRenListInfoBean(val ad_list: ArrayList<BannerBean>?,
                                 val room: LantaRenListBean?,
                                 val type: String = "") : Parcelable
