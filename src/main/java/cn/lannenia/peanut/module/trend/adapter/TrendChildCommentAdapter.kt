/*
 * Binds one child comment row: the author's avatar, the formatted create time, the content, and a
 * name line built from the author and the reply target. Tapping the avatar opens the author's
 * profile through the router. Taps on the row root and on the reply button go to the adapter's
 * child-click listener instead.
 */
package cn.lannenia.peanut.module.trend.adapter

import androidx.core.content.ContextCompat
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import bundles.ChatBundles
import cn.ixririo.dbeat.R
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.common.span.SpanBuilder
import cn.lannenia.peanut.bean.TrendCommentBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.image.ImageLoaderHolder
import app.deeplink.AppRouter
import app.timeutil.DateTimeUtils

class TrendChildCommentAdapter(data: List<TrendCommentBean>) : BaseQuickAdapter<TrendCommentBean, BaseViewHolder>(
    R.layout.item_trend_child_comment, data
) {

    override fun convert(helper: BaseViewHolder, bean: TrendCommentBean?) {
        if (bean == null) {
            return
        }
        helper.apply {
            // A comment without an author leaves the row unbound.
            val author = bean.author ?: return
            // With no reply_user the author stands in, so the name line reads author, reply label,
            // author.
            val replyUser = bean.reply_user ?: author
            val avatarView: RoundedImageView = getView(R.id.iv_avatar)
            val tvName: TextView = getView(R.id.tv_name)
            val tvTime: TextView = getView(R.id.tv_time)
            val tvContent: TextView = getView(R.id.tv_content)

            ImageLoaderHolder.getInstance().load(
                mContext, avatarView, author.avatar
            )
            // create_time is widened to Long before formatting.
            tvTime.text = DateTimeUtils.formatDateTime(bean.create_time.toLong())

            with(SpanBuilder()) {
                // Each name part is followed by its own colour call. An empty nick name skips both
                // that part and its colour.
                if (!TextUtils.isEmpty(author.nick_name)) {
                    append(author.nick_name + " ")
                    setForegroundColor(ContextCompat.getColor(mContext, R.color.color_999999))
                }
                if (!TextUtils.isEmpty(replyUser.nick_name)) {
                    append(mContext.getString(R.string.reply)).append(" ")
                    setForegroundColor(ContextCompat.getColor(mContext, R.color.color_333333))
                    append("${replyUser.nick_name}")
                    setForegroundColor(ContextCompat.getColor(mContext, R.color.color_455897))
                }
                tvName.text = build()
                // Lets clickable spans in the built name text receive taps.
                tvName.movementMethod = LinkMovementMethod.getInstance()
            }
            tvContent.text = bean.content

            avatarView.setOnClickListener {
                openUserProfile(bean, it)
            }
            // Registers both views with the adapter so its child-click listener receives their
            // taps.
            addOnClickListener(R.id.cs_root, R.id.tv_reply)
        }
    }

    companion object {
        /**
         * Always opens the profile of the comment's author, never the reply target, by passing the
         * author's uid to "/me/info".
         */
        fun openUserProfile(item: TrendCommentBean, view: View?) {
            AppRouter.navigate(
                "/me/info",
                ChatBundles.buildUidBundle(item.author.uid)
            )
        }
    }
}
