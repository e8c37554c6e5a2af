package cn.lannenia.peanut.bean.qchat

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 首页功能入口条目
 *
 */
@Parcelize
data class FunctionItem(
  val icon: String = "",
  val title: String = "",
  val type: String = "",
  val url: String = ""
) : Parcelable
