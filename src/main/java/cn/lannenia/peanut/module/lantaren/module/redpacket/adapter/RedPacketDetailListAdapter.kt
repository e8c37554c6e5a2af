/*
 * Shows one receiver per row in a red packet's detail list: avatar, nickname, receive time,
 * diamond amount and a best-luck marker. Clicks on the row and on the avatar are registered as
 * child clicks, and the list's owner handles them.
 */
package cn.lannenia.peanut.module.lantaren.module.redpacket.adapter

import cn.ixririo.dbeat.R
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.bean.RedPacketContentBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import app.image.ImageLoaderHolder
import time.TimeUtils

/**
 * @ClassName RedPacketDetailListAdapter
 * @Description 红包详情适配器
 */
class RedPacketDetailListAdapter(data: List<RedPacketContentBean>) :
    BaseQuickAdapter<RedPacketContentBean, DefaultViewHolder>(
        R.layout.layout_red_packet_detail_list_item,
        data
    ) {

    override fun convert(helper: DefaultViewHolder, bean: RedPacketContentBean?) {
        if (bean != null) {
            //头像
            val avatarView = helper.getView<RoundedImageView>(R.id.iv_avatar)
            ImageLoaderHolder.getInstance().load(mContext, avatarView, bean.avatar)
            //用户昵称
            helper.setText(R.id.tv_nick_name, bean.nick_name)
            // Only the hour and minute are shown, for example 14:05, so the date part of bean.time
            // is not displayed.
            helper.setText(R.id.tv_time, TimeUtils.formatTime(bean.time, "HH:mm"))
            //钻石数量
            helper.setText(
                R.id.diamond_count_tv,
                mContext.getString(R.string.text_diamond_count, bean.amount)
            )
            // The best-luck view's visibility follows whether is_max equals 1.
            helper.setGone(R.id.best_luck_tv, bean.is_max == 1)
        }
        // This call sits outside the null check, so both click targets are registered even when
        // the bean is null.
        helper.addOnClickListener(R.id.root_cl, R.id.iv_avatar)
    }
}
