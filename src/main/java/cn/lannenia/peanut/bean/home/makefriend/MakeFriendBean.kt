package cn.lannenia.peanut.bean.home.makefriend

import android.os.Parcelable
import cn.lannenia.peanut.bean.VoiceRoomListBean
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

/**
 * 交友首页实体类
 */
@Parcelize
data class MakeFriendBean(@SerializedName(value = "auto_join_info") var autoJoinInfo: VoiceRoomListBean?,
                          var banners: MutableList<BannersBean>?,
                          @SerializedName(value = "card_status") var cardStatus: String = "",
                          @SerializedName(value = "feed_types") var feedTypes: MutableList<FeedTypesBean>?,
                          var feeds: ArrayList<FeedsBean>?,
                          var modes: MutableList<String>?,
                          @SerializedName(value = "has_next") var hasNext: Boolean = false) : Parcelable
