/*
 * Bundles a nullable CpGuideBean list with the match mode and diamond fields, each nullable.
 */
package cn.lannenia.im.bean.keep

data class CPSpeedDatingListBean(val cp_list: ArrayList<CpGuideBean>?,
                                 val match_mode: String?,//足下{match_mode}
                                 val match_diamond: Int?)
