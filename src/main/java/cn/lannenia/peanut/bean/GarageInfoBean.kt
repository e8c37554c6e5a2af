package cn.lannenia.peanut.bean

/**
 * @Desc TODO(车库信息)
 */
data class GarageInfoBean(val icon_url: String?, val name: String?, val svga_anim_url: String?)
