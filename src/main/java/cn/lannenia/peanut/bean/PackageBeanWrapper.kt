/*
 * Bundles an optional PackageBean with tip, dress, animation and background strings, plus an
 * IncomeBG.
 */
package cn.lannenia.peanut.bean

import com.lannenia.work.bean.IncomeBG

data class PackageBeanWrapper(
    val back_pack_data_item: PackageBean?,
    val tip_msg: String?,
    val avatar_dress: String?,
    val income_animation: String?,
    val trend_background: String?,
    val income_bg: IncomeBG?,
)
