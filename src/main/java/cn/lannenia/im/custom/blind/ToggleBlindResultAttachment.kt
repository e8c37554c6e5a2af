/*
 * Holds the blind-date heart publish result, which is the pair list and the max-heart user, under
 * message type VOICE_ROOM_BLIND_DATE_PUBLISH_HEART and type code 74, with an empty description.
 */
package cn.lannenia.im.custom.blind

import cn.lannenia.im.bean.blind.BlindPublishBean
import cn.lannenia.im.bean.blind.MaxHeartUserBean
import cn.lannenia.im.custom.IAttachmentBean

class ToggleBlindResultAttachment : IAttachmentBean {
    var pair_vo_list: ArrayList<BlindPublishBean>? = null
    var max_heart_user: MaxHeartUserBean? = null

    override fun getDesc(isSelf: Boolean): CharSequence {
        return ""
    }

    override fun getMsgType(): String {
        return "VOICE_ROOM_BLIND_DATE_PUBLISH_HEART"
    }

    override fun getType(): Int {
        return 74
    }
}
