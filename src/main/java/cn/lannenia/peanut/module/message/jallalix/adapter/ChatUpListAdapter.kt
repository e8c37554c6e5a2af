/*
 * Binds one user row of the chat-up list: avatar, nickname, a match marker, online or last-active
 * status, and at most one tag. Every bind sets or clears each piece of state, so recycled rows
 * never show stale data. Each bind also logs a view event for the row's user. Taps on the chat-up
 * button and the avatar are handed to the adapter's child-click listener.
 */
package cn.lannenia.peanut.module.message.jallalix.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import app.chat2.TagLayoutHelper
import app.analytics.EventTracker
import app.image.ImageLoaderHolder
import app.timeutil.DateTimeUtils
import app.util.JsonBuilder
import cn.ixririo.dbeat.R
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.bean.ChatUpTabListBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lannenia.work.bean.MakeFriendsTagBean
import ui2.defaultAvatarOptions

/**
 * app. 搭讪列表 - 单项
 */
class ChatUpListAdapter: BaseQuickAdapter<ChatUpTabListBean, BaseViewHolder>(R.layout.layout_item_chat_up_user) {

	override fun convert(helper: BaseViewHolder, item: ChatUpTabListBean?) {
		// A null item skips all binding, but the click ids below are still registered.
		item?.let { item ->
			val tags_layout = helper.getView<LinearLayoutCompat>(R.id.ll_tags)
			val activeStatusContainer = helper.getView<LinearLayout>(R.id.online_type_layout_cl)
			val onlineIcon = helper.getView<View>(R.id.online_type_view)
			val onlineTxt = helper.getView<TextView>(R.id.online_type_tv)
			val avatarImageView = helper.getView<RoundedImageView>(R.id.iv_avatar)
			ImageLoaderHolder.getInstance().loadWithOptions(mContext, avatarImageView, item.avatar,
					defaultAvatarOptions())
			helper.setText(R.id.tv_nick_name, item.nick_name)
			// The marker is shown only when match_status is exactly 1.
			helper.setVisible(R.id.chat_up_type_tv, item.match_status == 1)

			// Only the exact value "ONLINE" counts as online. Null, empty or any other value shows
			// the relative last-active time instead.
			if (item.status.isNullOrEmpty() || item.status != "ONLINE") {
				// The selected flag is written on all three views in both branches, so a recycled
				// row doesn't keep the previous row's state.
				activeStatusContainer.isSelected = false
				onlineIcon.isSelected = false
				onlineTxt.isSelected = false
				onlineTxt.text = DateTimeUtils.formatRelativeTime(item.last_active_time)
			} else {
				activeStatusContainer.isSelected = true
				onlineIcon.isSelected = true
				onlineTxt.isSelected = true
				onlineTxt.text = mContext.getString(R.string.on_line)
			}
			// The single tag is wrapped in a one-element list for the tag renderer. Without a tag
			// the container is emptied so tags from a recycled row disappear.
			if (item.user_tag != null) {
				var tags = ArrayList<MakeFriendsTagBean>()
				tags.add(item.user_tag)
				TagLayoutHelper.renderTags(mContext, tags_layout, tags,item.sex,item.age)
			} else {
				tags_layout.removeAllViews()
			}

			// This runs on every bind, so a row scrolled back into view is logged again.
			EventTracker.logView(mContext, -6114, 25, JsonBuilder.create()
					.put("host_uid", item.uid)
					.json.toString())
		}
		// Registering these ids sends their clicks to the adapter's item-child click listener
		// rather than the row click.
		helper.addOnClickListener(R.id.chat_up_but_tv, R.id.iv_avatar)
	}
}
