/*
 * Binds one top-level comment row in a multi-type list: author avatar, name, relative time and
 * content, a title on the first comment, a reply link, and a nested list of child comments. On
 * every full bind, convert sets each visibility from the bean and wires child-view clicks and long
 * clicks back to the parent adapter. setupChildComments gives each nested list a fresh
 * TrendChildCommentAdapter, and its click listener comes from createChildClickListener, so
 * subclasses decide how child clicks are handled.
 */
package app.trend

import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.ixririo.dbeat.R
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.common.view.gradient.GradientDazzlingTextView
import cn.lannenia.peanut.bean.CommentsBean
import cn.lannenia.peanut.bean.TrendCommentBean
import cn.lannenia.peanut.module.trend.adapter.TrendChildCommentAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.lannenia.base.adapter.DefaultViewHolder
import app.image.ImageLoaderHolder
import app.timeutil.DateTimeUtils
import ui2.setColorfulNick

open class TrendCommentProvider : BaseItemProvider<CommentsBean, DefaultViewHolder>() {

    override fun layout(): Int {
        return R.layout.item_trend_comment
    }

    override fun viewType(): Int {
        return 102
    }

    override fun convert(helper: DefaultViewHolder, data: CommentsBean?, position: Int) {
        // A null bean or a bean with no author returns before any view is touched, so a recycled
        // row keeps whatever it showed last.
        val bean = data?.author ?: return
        val csRoot = helper.getView<ConstraintLayout>(R.id.cs_root)
        val ivAvatar = helper.getView<RoundedImageView>(R.id.iv_avatar)
        val tvName = helper.getView<GradientDazzlingTextView>(R.id.tv_name)
        val tvTime = helper.getView<TextView>(R.id.tv_time)
        val tvContent = helper.getView<TextView>(R.id.tv_content)
        val tvLoadMore = helper.getView<TextView>(R.id.tv_load_more)
        val childCommentRvView = helper.getView<View>(R.id.child_comment_rv_view)
        val childCommentRv = helper.getView<RecyclerView>(R.id.child_comment_rv)

        // Position 1 is treated as the first comment: with commentNumber 4 there, it shows the
        // title with 4 and a rounded-top background. Every other row, and position 1 with no
        // comments, gets a plain white background and no title.
        if (position == 1 && data.commentNumber > 0) {
            helper.setGone(R.id.comment_title_tv, true)
            helper.setText(
                R.id.comment_title_tv,
                mContext.getString(R.string.text_comment_title, data.commentNumber)
            )
            csRoot.setBackgroundResource(R.drawable.shape_white_top_r15)
        } else {
            helper.setGone(R.id.comment_title_tv, false)
            csRoot.setBackgroundResource(R.color.white)
        }

        ImageLoaderHolder.getInstance().load(mContext, ivAvatar, bean.avatar)
        tvName.text = bean.nick_name
        setColorfulNick(tvName, bean.colorful_nick)
        tvTime.text = DateTimeUtils.formatRelativeTime(data.create_time)
        tvContent.text = data.content

        // Lets clickable spans inside the content text react to taps.
        tvContent.movementMethod = LinkMovementMethod.getInstance()

        // Sets the reply link from reply_count alone; the child-comment branch below may override
        // it.
        if (data.reply_count > 0) {
            tvLoadMore.visibility = View.VISIBLE
            tvLoadMore.text =
                mContext.getString(R.string.txt_expansion_reply, data.reply_count)
        } else {
            tvLoadMore.visibility = View.GONE
        }

        val childCommentList = data.childCommentList
        if (childCommentList != null) {
            if (childCommentList.size > 0) {
                childCommentRvView.visibility = View.VISIBLE
                childCommentRv.visibility = View.VISIBLE
                setupChildComments(childCommentList, childCommentRv)

                // With children loaded, the link asks for more only while unloaded replies remain:
                // reply_count 5 with 2 children shows the more-replies text, and reply_count 2
                // with 2 children hides it.
                if (data.reply_count > childCommentList.size) {
                    tvLoadMore.visibility = View.VISIBLE
                    tvLoadMore.text = mContext.getString(R.string.txt_expansion_more_reply)
                } else {
                    tvLoadMore.visibility = View.GONE
                }
            } else {
                childCommentRv.visibility = View.GONE
                childCommentRvView.visibility = View.GONE
            }
        } else {
            childCommentRv.visibility = View.GONE
            childCommentRvView.visibility = View.GONE
        }

        helper.addOnClickListener(
            R.id.tv_load_more,
            R.id.cs_root,
            R.id.iv_avatar,
            R.id.tv_reply,
            R.id.tv_content
        )
        helper.addOnLongClickListener(
            R.id.cs_root,
            R.id.tv_content,
        )
    }

    fun setupChildComments(replies: List<TrendCommentBean>?, view: RecyclerView) {
        val childCommentAdapter: BaseQuickAdapter<TrendCommentBean, BaseViewHolder> =
            TrendChildCommentAdapter(replies!!)
        // Subclasses must override createChildClickListener before any row with child comments is
        // bound, because the base version throws.
        childCommentAdapter.setOnItemChildClickListener(createChildClickListener())
        view.layoutManager = LinearLayoutManager(mContext)
        view.adapter = childCommentAdapter
    }

    // The base provider has no listener for child comment clicks; subclasses supply one
    open fun createChildClickListener(): BaseQuickAdapter.OnItemChildClickListener =
        throw NullPointerException()
}
