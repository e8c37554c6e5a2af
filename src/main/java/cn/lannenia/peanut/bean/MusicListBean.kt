/*
 * One page of music items with paging info and nullable label and banner lists.
 */
package cn.lannenia.peanut.bean

data class MusicListBean(
        var content: ArrayList<Music>?,
        var page_index: Int,
        var page_size: Int,
        var has_next: Boolean,
        var degrees: List<TypeLabelBean>?,//标签列表
        var ad_list: List<BannerBean>?//广告列表
)
