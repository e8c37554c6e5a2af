/*
 * Holds a typed profile card whose mutable fields default to empty strings or zero. The card tag
 * and user tag lists stay null until they are set.
 */
package cn.lannenia.peanut.bean

import cn.lannenia.peanut.bean.UserTagsBean
import com.lannenia.work.bean.AccompanyTagVoListBean

class UserMakeFriendsInfoBean {
    var type: String? = null
    var card: CardBean? = null

    class CardBean {
        var uid: Int = 0
        var accid: String? = ""
        var avatar: String? = ""
        var nick_name: String? = ""
        var basic_info: String? = ""
        var card_content: String? = ""
        var content_md5: String? = ""
        /**
         * content_size is a nullable Long, but it starts at 0 rather than null.
         */
        var content_size: Long? = 0
        var status: String? = ""
        var voice_url: String? = ""
        var voice_duration: Int = 0
        var card_verify_status: String? = ""
        var card_tags: List<AccompanyTagVoListBean>? = null
        var user_tags: List<UserTagsBean>? = null

    }
}
