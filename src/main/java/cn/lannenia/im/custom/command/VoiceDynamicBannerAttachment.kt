/*
 * Holds a string-keyed map of dynamic banners for VOICE_DYNAMIC_BANNER messages, readable but not
 * settable from outside, with type -1 and an empty description.
 */
package cn.lannenia.im.custom.command

import cn.lannenia.im.bean.keep.DynamicBannerBean
import cn.lannenia.im.custom.IAttachmentBean

class VoiceDynamicBannerAttachment : IAttachmentBean {
    var dynamicBanner: Map<String, DynamicBannerBean>? = null
        private set

    override fun getDesc(isSelf: Boolean): CharSequence {
        return ""
    }

    override fun getMsgType(): String {
        return "VOICE_DYNAMIC_BANNER"
    }

    override fun getType(): Int {
        return -1
    }
}
