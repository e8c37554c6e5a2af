/*
 * Shows user search results as rows with avatar, nickname, an "ID:" line and a follow button. The
 * follow state can be refreshed alone through a "FOLLOW" payload, which avoids rebinding the whole
 * row.
 */
package cn.lannenia.peanut.module.lantaren.adapter

import android.view.View
import android.widget.TextView

import ui2.getResizedUrl

import cn.ixririo.dbeat.R
import cn.lannenia.common.image.NetImageView
import cn.lannenia.peanut.bean.SearchUserResponse

import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder

import app.image.ImageLoaderHolder
import app.notice.filter.UserSession

import ui.bindFollowButton

class SearchUserAdapter : BaseQuickAdapter<SearchUserResponse, DefaultViewHolder>(R.layout.item_search_user) {

    override fun convert(helper: DefaultViewHolder, item: SearchUserResponse) {
        helper.run {
            val avatarView = getView<NetImageView>(R.id.iv_avatar)
            // The avatar URL is requested at a resized size of 60 to suit the small row image.
            ImageLoaderHolder.instance.load(mContext, avatarView, getResizedUrl(item.avatar, 60))
            setText(R.id.tv_name, item.nick_name).setText(R.id.tv_desc, "ID:${item.pid}")
                    .addOnClickListener(R.id.view_follow_button, R.id.iv_avatar, R.id.voice_follow_iv)
            updateFollowButton(helper, item)
        }
    }

    /**
     * Shared by the full bind and the payload bind. The button is hidden for the logged-in user's
     * own result, since they cannot follow themselves. Otherwise state 2 is passed when already
     * followed and 0 when not.
     */
    private fun updateFollowButton(holder: DefaultViewHolder, response: SearchUserResponse) {
        val tvButton = holder.getView<TextView>(R.id.tv_button)
        val button = holder.getView<View>(R.id.view_follow_button)
        if (response.uid == UserSession.getUid2()) {
            button.visibility = View.GONE
        } else {
            bindFollowButton(mContext, button, tvButton, if (response.collect_status) 2 else 0)
        }
    }

    /**
     * Each "FOLLOW" payload redraws only the follow button from the item's current state; other
     * payload values are ignored.
     */
    override fun convertPayloads(helper: DefaultViewHolder, item: SearchUserResponse, payloads: MutableList<Any>) {
        super.convertPayloads(helper, item, payloads)
        for (payload in payloads) {
            when (payload) {
                "FOLLOW" -> updateFollowButton(helper, item)
            }
        }
    }
}
