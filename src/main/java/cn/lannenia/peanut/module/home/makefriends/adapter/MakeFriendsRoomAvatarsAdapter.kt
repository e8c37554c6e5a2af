/*
 * Shows a row of avatar URLs and sets each item's margins from overlap. With overlap, every avatar
 * but the last gets a -6dp end margin so they stack over each other. Without it, each avatar but
 * the last gets a 2dp start margin. Each image loads resized to 20dp with the default avatar
 * options, and is cleared when its holder is recycled.
 */
package cn.lannenia.peanut.module.home.makefriends.adapter

import android.widget.FrameLayout
import android.widget.ImageView
import app.image.ImageLoaderHolder
import cn.ixririo.dbeat.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import ui2.defaultAvatarOptions
import ui2.dpToPx
import ui2.getResizedUrl

class MakeFriendsRoomAvatarsAdapter(data: List<String>, val overlap: Boolean = true) :
    BaseQuickAdapter<String, BaseViewHolder>(
        R.layout.layout_make_friends_room_avatar_item,
        data
    ) {

    override fun convert(helper: BaseViewHolder, imageUrl: String) {

        val roomParentView = helper.getView<FrameLayout>(R.id.room_parent_view)
        if (overlap) {
            val roomParams = FrameLayout.LayoutParams(roomParentView.layoutParams)
            // E.g. with three URLs, positions 0 and 1 get the shifted margin and position 2 gets
            // zero margins; the existing layout params are copied first so width and height are
            // kept.
            if (helper.layoutPosition == data.size - 1) {
                roomParams.setMargins(0, 0, 0, 0)
                roomParentView.layoutParams = roomParams
            } else {
                roomParams.setMargins(0, 0, dpToPx(-6), 0)
                roomParentView.layoutParams = roomParams
            }
        } else {
            val roomParams = FrameLayout.LayoutParams(roomParentView.layoutParams)
            if (helper.layoutPosition == data.size - 1) {
                roomParams.setMargins(0, 0, 0, 0)
                roomParentView.layoutParams = roomParams
            } else {
                roomParams.setMargins(dpToPx(2), 0, 0, 0)
                roomParentView.layoutParams = roomParams
            }
        }

        val roomInteractAvatarImageView =
            helper.getView<ImageView>(R.id.room_interact_avatar_image)
        ImageLoaderHolder.getInstance()
            .loadWithOptions(
                mContext,
                roomInteractAvatarImageView,
                imageUrl.getResizedUrl(dpToPx(20)),
                defaultAvatarOptions()
            )
    }

    /**
     * Clearing here detaches the avatar from a view that will be reused for another URL.
     */
    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        val roomInteractAvatarImageView =
            holder.getView<ImageView>(R.id.room_interact_avatar_image)
        ImageLoaderHolder.getInstance().clear(mContext, roomInteractAvatarImageView)
    }
}
