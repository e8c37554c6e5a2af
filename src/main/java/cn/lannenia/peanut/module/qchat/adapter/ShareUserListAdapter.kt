/*
 * Binds the mixed share list. QChatStarInfoBean rows are stars that expand into a nested channel
 * list, while FriendBean and ContactMessageWrapper rows are people with a share button. A star row
 * hides its share button and shows the grouping icon; when selected and holding channels, it shows
 * a nested ShareUserItemAdapter that reuses this adapter's child-click listener. Person rows do
 * the reverse. convertPayloads handles "NOTIFY_CHILDREN" by toggling only the expand state or the
 * share button, and a true setGone flag means shown, matching the VISIBLE that convert sets for a
 * selected star.
 */
package cn.lannenia.peanut.module.qchat.adapter

import androidx.core.content.ContextCompat
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.image.ImageLoaderHolder
import cn.ixririo.dbeat.R
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.im.bean.ContactMessageWrapper
import cn.lannenia.peanut.bean.func.FriendBean
import cn.lannenia.peanut.bean.qchat.QChatStarInfoBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder

class ShareUserListAdapter(list: List<Any>? = null) :
    BaseQuickAdapter<Any, DefaultViewHolder>(R.layout.layout_share_user_item, list) {

    override fun convert(helper: DefaultViewHolder, item: Any?) {
        val nickName = when (item) {
            is QChatStarInfoBean -> {
                helper.apply {
                    // Star rows share through their channels, so the share button is hidden and
                    // the grouping icon toggles expansion instead.
                    setGone(R.id.grouping_iv, true)
                    setGone(R.id.share_tv, false)
                    val groupingImg: ImageView = getView(R.id.grouping_iv)
                    val channelRv: RecyclerView = getView(R.id.share_channel_rv)
                    // A non-empty channel list is shown expanded with the close icon when the row
                    // is selected, and collapsed with the square icon otherwise. An empty or
                    // null list is collapsed with the square icon.
                    item.channelList?.also { list ->
                        if (list.isNotEmpty()) {
                            channelRv.visibility = if (item.isSelect) View.VISIBLE else View.GONE
                            groupingImg.setImageResource(
                                if (item.isSelect) R.drawable.icon_grouping_x else R.drawable.icon_grouping_sq
                            )
                            // Rows are recycled, so the manager is created once per RecyclerView.
                            // Scrolling is turned off so the nested list lays out all its rows
                            // inside the outer row.
                            if (channelRv.layoutManager == null) {
                                channelRv.layoutManager = object : LinearLayoutManager(
                                    mContext, LinearLayoutManager.VERTICAL, false
                                ) {
                                    override fun canScrollVertically(): Boolean = false

                                    override fun canScrollHorizontally(): Boolean = false
                                }
                            }
                            // A new adapter is built on every bind over the star's own
                            // channelList, so the nested rows and the star share the same ListBean
                            // objects. The listener is copied at bind time, so it must be set on
                            // this adapter before rows bind.
                            ShareUserItemAdapter(list).also {
                                it.onItemChildClickListener = onItemChildClickListener
                                channelRv.adapter = it
                            }
                        } else {
                            channelRv.visibility = View.GONE
                            groupingImg.setImageResource(R.drawable.icon_grouping_sq)
                        }
                    } ?: run {
                        channelRv.visibility = View.GONE
                        groupingImg.setImageResource(R.drawable.icon_grouping_sq)
                    }
                }
                item.name
            }
            is FriendBean -> {
                // Person rows hide the grouping icon and nested list that a recycled star row may
                // have left shown, and they show the share button.
                helper.setGone(R.id.grouping_iv, false)
                helper.setGone(R.id.share_channel_rv, false)
                helper.setGone(R.id.share_tv, true)
                renderShareButton(item.isSelect, helper.getView(R.id.share_tv))
                item.nick_name ?: ""
            }
            is ContactMessageWrapper -> {
                helper.setGone(R.id.grouping_iv, false)
                helper.setGone(R.id.share_channel_rv, false)
                helper.setGone(R.id.share_tv, true)
                renderShareButton(item.isSelect, helper.getView(R.id.share_tv))
                item.nickName
            }
            else -> ""
        }.apply {
            helper.setText(R.id.nick_name_tv, this)
        }
        // A star uses its cover as the avatar; a null FriendBean avatar becomes an empty string
        // before loading.
        val avatarUrl = when (item) {
            is QChatStarInfoBean -> item.cover
            is FriendBean -> item.avatar ?: ""
            is ContactMessageWrapper -> item.avatar
            else -> ""
        }.apply {
            ImageLoaderHolder.getInstance()
                .load(mContext, helper.getView<RoundedImageView>(R.id.avatar_iv), this)
        }
        helper.addOnClickListener(
            R.id.root_cl,
            R.id.avatar_iv,
            R.id.share_tv,
            R.id.grouping_iv
        )
    }

    override fun convertPayloads(helper: DefaultViewHolder, item: Any?, payloads: MutableList<Any>) {
        super.convertPayloads(helper, item, payloads)
        for (payload in payloads) {
            if (payload is String && payload == "NOTIFY_CHILDREN") {
                when (item) {
                    is QChatStarInfoBean -> helper.getView<ImageView>(R.id.grouping_iv).run {
                        if (item.isSelect) {
                            setImageResource(R.drawable.icon_grouping_x)
                            helper.setGone(R.id.share_channel_rv, true)
                        } else {
                            setImageResource(R.drawable.icon_grouping_sq)
                            helper.setGone(R.id.share_channel_rv, false)
                        }
                    }
                    is FriendBean -> renderShareButton(item.isSelect, helper.getView(R.id.share_tv))
                    is ContactMessageWrapper -> renderShareButton(item.isSelect, helper.getView(R.id.share_tv))
                    else -> {}
                }
            }
        }
    }

    /**
     * Selected shows the already-shared text on the light shape with color_c1c1c1 text; unselected
     * shows the share text on the selector background with color_17d2de text.
     */
    fun renderShareButton(isSelect: Boolean, textView: TextView) {
        if (isSelect) {
            textView.text = mContext.getString(R.string.txt_have_share)
            textView.setBackgroundResource(R.drawable.shape_f4f8fb_r12)
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.color_c1c1c1))
        } else {
            textView.text = mContext.getString(R.string.txt_share)
            textView.setBackgroundResource(R.drawable.selector_00c6e7_f2f5fb_r25)
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.color_17d2de))
        }
    }
}
