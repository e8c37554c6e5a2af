/*
 * Parcelable result holding seat pairs and the max-heart users' avatars.
 */
package cn.lannenia.im.bean.blind

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PublishBlindResultBean(val pair_vo_list: ArrayList<BlindPublishBean>, val max_heart_user: MaxHeartUserBean) : Parcelable
