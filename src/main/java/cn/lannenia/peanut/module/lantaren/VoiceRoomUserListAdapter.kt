/*
 * Binds one user row (avatar, nickname, tags and action buttons) for the voice room's user lists.
 * The list type set through setType decides the action button text and which extra views show.
 * "online", "sing_invite", "manager" and "blacklist" relabel tv_invite and hide tv_num and
 * tv_apply; "apply" hides tv_invite and shows tv_apply only to the anchor or a manager.
 * setInviteVisible controls tv_invite for every user except the current one, and taps on the
 * invite, avatar and apply views go to the adapter's child click listener.
 */
package cn.lannenia.peanut.module.lantaren

import app.notice.filter.UserSession
import android.annotation.SuppressLint
import android.graphics.Color
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import cn.ixririo.dbeat.R
import cn.lannenia.common.view.AvatarView
import cn.lannenia.common.view.TagTextView
import cn.lannenia.im.bean.keep.VoiceSeatWaitUser
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import app.image.ImageLoader
import app.image.ImageLoaderHolder
import ui2.dpToPx
import ui2.parseColorOrZero

class VoiceRoomUserListAdapter :
    BaseQuickAdapter<VoiceSeatWaitUser, DefaultViewHolder>(R.layout.item_voice_room_online_user, ArrayList()) {

    /**
     * Read only in convert, so a change affects rows already on screen only after they are bound
     * again.
     */
    private var inviteVisible = false
    /**
     * Empty by default, which matches no branch in convert and leaves the layout's own texts and
     * visibility.
     */
    private var type = ""

    /**
     * Rebuilds the tag row on every bind, clearing it first so a recycled holder does not keep an
     * earlier user's tags. Tags with a blank desc are skipped. A tag with an image_url becomes an
     * image view 14 dp high, and a tag with no ext becomes a TagTextView coloured from font_color
     * and border_color.
     */
    private fun addTags(layout: LinearLayout, user: VoiceSeatWaitUser) {
        layout.removeAllViews()
        val params =
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        // Shared margin for text tags; image tags get their own params with the same 5 dp right
        // margin.
        params.setMargins(0, 0, dpToPx(5), 0)
        user.tags?.filter { bean ->
            !bean.desc.isNullOrBlank()
        }?.forEach { bean ->
            if (!bean.image_url.isNullOrBlank()) {
                ImageView(mContext).also {
                    layout.addView(it, LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        dpToPx(14)
                    ).apply {
                        setMargins(0, 0, dpToPx(5), 0)
                    })
                    ImageLoaderHolder.getInstance().loadWithOptions(
                        this.mContext,
                        it,
                        bean.image_url,
                        ImageLoader.LoadOptions(
                            0,
                            0,
                            ImageView.ScaleType.FIT_CENTER
                        )
                    )
                }
            } else if (bean.ext.isNullOrBlank()) {
                layout.addView(
                    TagTextView(
                        mContext,
                        bean.font_color.parseColorOrZero(),
                        bean.border_color.parseColorOrZero(),
                        bean.border_color.parseColorOrZero(),
                        bean.desc!!
                    ), params
                )
            } else {
                if (bean.ext == "") {
                    val textView: AppCompatTextView = if (user.sex == 0) {
                        TagTextView(
                            mContext,
                            Color.parseColor(""),
                            Color.parseColor(""),
                            0,
                            bean.desc!!,
                            R.drawable.icon_tag_girl
                        ).also {
                            it.setBackgroundResource(R.drawable.shape_profile_girl_bg)
                        }
                    } else {
                        TagTextView(
                            mContext,
                            Color.parseColor(""),
                            Color.parseColor(""),
                            0,
                            bean.desc!!,
                            R.drawable.icon_tag_boy
                        ).also {
                            it.setBackgroundResource(R.drawable.shape_profile_boy_bg)
                        }
                    }
                    layout.addView(textView, params)
                }
            }
        }
    }

    @SuppressLint("")
    override fun convert(helper: DefaultViewHolder, user: VoiceSeatWaitUser?) {
        val ivAvatar = helper.getView<AvatarView>(R.id.iv_avatar)
        val tvName = helper.getView<TextView>(R.id.tv_name)
        val llTags = helper.getView<LinearLayout>(R.id.ll_tags)
        // A null user leaves the holder as it was.
        user ?: return
        ivAvatar.loadAvatarWithFallback(user.avatar, user.avatarDress)
        tvName.text = user.nick
        addTags(llTags, user)
        // The current user never sees the invite action on their own row, whatever inviteVisible
        // says.
        if (UserSession.getUid2() == user.uid) {
            helper.setVisible(R.id.tv_invite, false)
        } else {
            helper.setVisible(R.id.tv_invite, inviteVisible)
        }
        when (type) {
            "online" -> {
                helper.setText(R.id.tv_invite, R.string.operation)
                helper.setGone(R.id.tv_num, false)
                helper.setGone(R.id.tv_apply, false)
            }
            "sing_invite" -> {
                helper.setText(R.id.tv_invite, R.string.invite)
                helper.setGone(R.id.tv_num, false)
                helper.setGone(R.id.tv_apply, false)
            }
            "apply" -> {
                // Unlike the other types, "apply" leaves tv_num as the layout has it.
                helper.setGone(R.id.tv_invite, false)
                helper.setVisible(
                    R.id.tv_apply,
                    CurrentVoiceRoomManager.instance.isAnchor
                            || CurrentVoiceRoomManager.instance.isManager
                )
            }
            "manager" -> {
                helper.setText(R.id.tv_invite, R.string.revocation)
                helper.setGone(R.id.tv_num, false)
                helper.setGone(R.id.tv_apply, false)
            }
            "blacklist" -> {
                helper.setText(R.id.tv_invite, R.string.txt_remove)
                helper.setGone(R.id.tv_num, false)
                helper.setGone(R.id.tv_apply, false)
            }
        }
        // Registers the child clicks on every bind, so taps reach the listener the list owner
        // sets.
        helper.addOnClickListener(
            R.id.tv_invite,
            R.id.iv_avatar,
            R.id.tv_apply
        )
    }

    fun setInviteVisible(visible: Boolean) {
        inviteVisible = visible
    }

    fun setType(type: String) {
        this.type = type
    }
}
