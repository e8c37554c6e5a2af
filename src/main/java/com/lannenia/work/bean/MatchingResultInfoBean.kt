package com.lannenia.work.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 送礼后 PK 结算：是否首杀（first == 1）、加成倍数和加成贡献值
 */
@Parcelize
data class MatchingResultInfoBean(
    var first: Int = 0,
    var contribution: Long = 0,
    var addition: Int = 0,
    var add_contribution: Long = 0
) : Parcelable
