/*
 * Holds one stage's level range, description, type, images, unlock image and status, with every
 * field nullable.
 */
package cn.lannenia.peanut.bean

data class StageBean(
    val images: ArrayList<String>?,
    val max_level: Int?,
    val min_level: Int?,
    val stage_desc: String?,
    val stage_type: String?,
    val unlock_image: String?,
    val status: Int?
) {
}
