package cn.lannenia.peanut.bean.qchat

import cn.lannenia.peanut.bean.BannerBean
import cn.lannenia.peanut.bean.home.makefriend.RoomBean

/**
 * Planet home page (api/auth/qchat/home): top banners, the secondary entry block, and the
 * recommended sections in the order given by recommend_sort ("room_recommend", "qchat_recommend").
 */
class HomePageBean(
    val top_ad_list: List<BannerBean>? = null,
    val sec_ad_list: List<BannerBean>? = null,
    val recommend_sort: List<String> = emptyList(),
    val room_recommend: List<RoomBean>? = null,
    val qchat_recommend: List<QChatStarInfoBean>? = null
)
