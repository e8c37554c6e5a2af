/*
 * Renders rows of a star member list, taking each item as a QChatServerRoleMember or
 * QChatServerMember and showing its nickname and avatar. The constructor flags manageMode and
 * memberRole decide whether each row shows a more icon or a delete label, based on whether the
 * row's accid matches the current user's id. Clicks on the row, avatar, more icon and delete label
 * are registered as child clicks.
 */
package cn.lannenia.peanut.module.qchat.adapter

import android.text.TextUtils
import cn.ixririo.dbeat.R
import app.notice.filter.UserSession
import cn.lannenia.common.image.RoundedImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.netease.nimlib.sdk.qchat.model.QChatServerMember
import com.netease.nimlib.sdk.qchat.model.QChatServerRoleMember
import com.lannenia.base.adapter.DefaultViewHolder
import app.image.ImageLoaderHolder

/**
 *@desc 随星列表
 */
class StarUserListAdapter(data: List<Any>, private val manageMode: Boolean, private val memberRole: Int) :
    BaseQuickAdapter<Any, DefaultViewHolder>(R.layout.layout_star_user_item, data) {

    override fun convert(helper: DefaultViewHolder, item: Any?) {
        // Only the first row hides R.id.view; other rows show it.
        helper.setGone(R.id.view, helper.position != 0)
        val nickname: String
        val avatar: String
        val accid: String
        // Both member types carry the same fields; any other item type renders an empty name and
        // avatar, and its empty accid never matches the current user.
        when (item) {
            is QChatServerRoleMember -> {
                nickname = item.nick ?: ""
                avatar = item.avatar ?: ""
                accid = item.accid
            }
            is QChatServerMember -> {
                nickname = item.nick ?: ""
                avatar = item.avatar ?: ""
                accid = item.accid
            }
            else -> {
                nickname = ""
                avatar = ""
                accid = ""
            }
        }
        helper.setText(R.id.nick_name_tv, nickname)
        val imageView = helper.getView<RoundedImageView>(R.id.avatar_iv)
        ImageLoaderHolder.getInstance().load(mContext, imageView, avatar)
        // In manage mode the delete label is always hidden; the more icon shows only when
        // memberRole is 1 and the row is not the current user. Outside manage mode the more icon
        // is hidden and the delete label shows on every row except the current user's.
        if (manageMode) {
            if (memberRole == 1) {
                helper.setGone(R.id.more_iv, !TextUtils.equals(UserSession.getUid2().toString(), accid))
            } else {
                helper.setGone(R.id.more_iv, false)
            }
            helper.setGone(R.id.delete_tv, false)
        } else {
            helper.setGone(R.id.more_iv, false)
            helper.setGone(R.id.delete_tv, !TextUtils.equals(UserSession.getUid2().toString(), accid))
        }

        // These clicks reach the adapter's item-child click listener, not the whole-item click
        // listener.
        helper.addOnClickListener(R.id.root_cl, R.id.avatar_iv, R.id.more_iv, R.id.delete_tv)
    }
}
