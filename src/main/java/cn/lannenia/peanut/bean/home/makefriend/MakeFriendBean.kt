package cn.lannenia.peanut.bean.home.makefriend

import android.os.Parcelable
import cn.lannenia.peanut.bean.LantaRenListBean
import kotlinx.parcelize.Parcelize
import ks.c_2

/**
 * 交友首页实体类
 */
@Parcelize
data class MakeFriendBean(@c_2(value = "auto_join_info") var autoJoinInfo: LantaRenListBean?,
                          var banners: MutableList<BannersBean>?,
                          @c_2(value = "card_status") var cardStatus: String = "",
                          @c_2(value = "feed_types") var feedTypes: MutableList<FeedTypesBean>?,
                          var feeds: ArrayList<FeedsBean>?,
                          var modes: MutableList<String>?,
                          @c_2(value = "has_next") var hasNext: Boolean = false) : Parcelable
