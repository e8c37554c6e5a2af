/*
 * Decides whether a safety notice matches the signed-in user: no tags with an empty uid list, the
 * user's uid listed, or any shared safe tag.
 */
package app.notice.filter

import cn.lannenia.im.custom.safe.CUSafeNoticeAttachment

/**
 * 安全通知过滤工具类
 */
object SafeNoticeFilter : UserSession() {

    /**
     * 判断安全通知是否命中当前用户
     * @param cuSafeNotice 安全通知附件
     * @return 命中时返回true
     */
    fun shouldHide(cuSafeNotice: CUSafeNoticeAttachment): Boolean {
        //未指定标签且uid列表为空
        if (cuSafeNotice.safe_tags.isNullOrEmpty() && cuSafeNotice.uids?.isEmpty() == true) {
            // A null uids list does not count as empty, so such notices go on to the later checks.
            return true
        }

        //当前账号在uid列表中
        if (cuSafeNotice.uids?.contains(UserSession.getUid2()) == true) {
            return true
        }
        //用户标签
        val userTags = userInfo?.safe_user_tags?.let {
            //标签交集
            it.intersect(cuSafeNotice.safe_tags?.toSet() ?: emptySet())
        }
        if (userTags?.isEmpty() == false) {
            return true
        }

        return false
    }
}
