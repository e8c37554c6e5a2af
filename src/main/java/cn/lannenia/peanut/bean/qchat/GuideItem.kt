package cn.lannenia.peanut.bean.qchat

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 首页新手福利
 *
 */
@Parcelize
data class GuideItem(
  val desc: String?,
  val title: String?,
  val icon: String?,
  val scheme_url: String?
) : Parcelable
