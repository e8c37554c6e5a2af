/*
 * Binds blacklist rows, where each item is an account ID string looked up in the NIM user service.
 * A found user shows avatar, name, age and a styled remove button, and otherwise the raw ID is
 * shown. Every bind applies margins of 14dp at both sides and 10dp below.
 */
package cn.lannenia.peanut.module.user

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import cn.ixririo.dbeat.R
import cn.lannenia.common.image.NetImageView
import cn.lannenia.im.bean.IMExtension
import com.chad.library.adapter.base.BaseQuickAdapter
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.uinfo.UserService
import com.lannenia.base.adapter.DefaultViewHolder
import app.image.ImageLoaderHolder
import json.JsonUtils
import app.util.DensityUtils
import ui2.getResizedUrl

//黑名单适配器
class BlacklistAdapter : BaseQuickAdapter<String, DefaultViewHolder>
    (R.layout.item_search_user) {

    override fun convert(helper: DefaultViewHolder, item: String) {
        // The margins are reset on each bind because rows are recycled.
        val params = helper.itemView.layoutParams as RecyclerView.LayoutParams
        params.setMargins(
            DensityUtils.dp2px(mContext, 14f),
            0,
            DensityUtils.dp2px(mContext, 14f),
            DensityUtils.dp2px(mContext, 10f)
        )
        helper.itemView.layoutParams = params
        val iv_avatar = helper.getView<NetImageView>(R.id.iv_avatar)
        // When this returns null, only the account ID is shown; the remove button is not styled or bound here.
        val userInfo = NIMClient.getService(UserService::class.java).getUserInfo(item)
        if (userInfo != null) {
            ImageLoaderHolder.getInstance().load(
                mContext,
                iv_avatar,
                getResizedUrl(userInfo.avatar, 60)
            )
            helper.setText(R.id.tv_name, userInfo.name)
            val imExtension = JsonUtils.fromJson(userInfo.extension, IMExtension::class.java)
            if (imExtension != null)
                helper.setText(R.id.tv_desc, mContext.getString(R.string.age_holder, imExtension.age))
            val tvButton = helper.getView<TextView>(R.id.tv_button)
            tvButton.setText(R.string.blacklist_remove)
            tvButton.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999))
            // Clearing all four compound drawables leaves the button as text only.
            tvButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            helper.getView<View>(R.id.view_follow_button)
                .setBackgroundResource(R.drawable.shape_f2f5fb_r16)
            // Only the button container reports taps, through the adapter's item-child click
            // callback, and only for users the service returned.
            helper.addOnClickListener(R.id.view_follow_button)
        } else {
            // Clearing the avatar and description stops a recycled row from keeping the previous
            // user's values.
            helper.setImageDrawable(R.id.iv_avatar, null)
            helper.setText(R.id.tv_name, item)
            helper.setText(R.id.tv_desc, "")
        }
    }
}
