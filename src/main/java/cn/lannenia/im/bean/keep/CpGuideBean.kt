package cn.lannenia.im.bean.keep

import android.os.Parcelable
import com.lannenia.work.bean.AccompanyTagVoListBean
import com.lannenia.work.bean.MakeFriendsTagBean
import kotlinx.parcelize.Parcelize

/**
 * CP引导用户信息
 */
@Parcelize
class CpGuideBean(val accid: String?,//accid
                  val age: Int = 0,
                  val avatar: String?,//用户头像
                  val card_content: String?,//用户签名
                  val card_tags: List<AccompanyTagVoListBean>?,//用户标签
                  val content_md5: String?,//语音素材md5
                  val content_size: Int?,//语音素材大小
                  val nick_name: String?,//用户昵称
                  val sex: Int = -1,
                  val sound_ray: SoundBean?,//喜好
                  val uid: Long?,//用户id
                  val voice_duration: Long?,//音频时长
                  val voice_room_id: Long?,
                  val voice_url: String?,//用户上传语音内容地址
                  val luck: Int = 0
        , val user_tags: ArrayList<MakeFriendsTagBean>?) : Parcelable
